package unnamed;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The old teleplay tab's (nav id 5) presenter: its top rows and its other rows, asked as the
 * film tab's (MainFilmPresenter) are.
 */
public class TeleplayPresenter {

    public final HomeCustomApi homeRepository;
    public final MainTabEntity tab = new MainTabEntity(5, "teleplay", "1");
    public TeleplayContract.IView view;

    public TeleplayPresenter(HomeCustomApi homeRepository) {
        this.homeRepository = homeRepository;
    }

    public void attachView(TeleplayContract.IView view) {
        this.view = view;
    }

    public void requestTopData() {
        MainFilmPresenter.rowsOf(homeRepository.getTabRowsAlt(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showTopData(rows);
            }
        });
    }

    public void requestExtraData() {
        MainFilmPresenter.rowsOf(homeRepository.getTabRows(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showExtraData(rows);
            }
        });
    }

    abstract class RowsObserver extends CompatNextObserver<List<HomeAppRowVM>> {
        @Override
        public void onCompatSubscribe(Disposable d) {
        }

        @Override
        public void onCompatError(RxCompatException e) {
            view.showErrorView(e.isNetWorkError());
        }
    }
}
