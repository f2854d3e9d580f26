package unnamed;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;
import app.main.presenter.MainContract;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The old VIP tab's (nav id 25) presenter: its newest top rows and its other rows, asked as the
 * film tab's (MainFilmPresenter) are.
 */
public class MainVipPresenter {

    public final HomeCustomApi homeRepository;
    public final MainTabEntity tab = new MainTabEntity(25, "vip", "1");
    public MainContract.View view;

    public MainVipPresenter(HomeCustomApi homeRepository) {
        this.homeRepository = homeRepository;
    }

    public void attachView(MainContract.View view) {
        this.view = view;
    }

    public void loadNewTopData() {
        MainFilmPresenter.rowsOf(homeRepository.getTabRowsAlt(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showHomeTopData(rows);
            }
        });
    }

    public void loadExtraData() {
        MainFilmPresenter.rowsOf(homeRepository.getTabRows(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showHomeExtraData(rows);
            }
        });
    }

    abstract class RowsObserver extends CompatNextObserver<List<HomeAppRowVM>> {
        @Override
        public void onCompatSubscribe(Disposable d) {
        }

        @Override
        public void onCompatError(RxCompatException e) {
            view.showRequestError(e);
        }
    }
}
