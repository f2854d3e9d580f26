package unnamed;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The old channel tab's (nav id 10) presenter: its rows (the tab's "customrec"), asked as the
 * film tab's (MainFilmPresenter) are.
 */
public class MainChannelPresenter {

    public final HomeCustomApi homeRepository;
    public final MainTabEntity tab = new MainTabEntity(10, "channel", "1");
    public MainChannelContract.IView view;

    public MainChannelPresenter(HomeCustomApi homeRepository) {
        this.homeRepository = homeRepository;
    }

    public void attachView(MainChannelContract.IView view) {
        this.view = view;
    }

    public void requestData() {
        MainFilmPresenter.rowsOf(homeRepository.getTabRows(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showAppRows(rows);
            }
        });
    }

    abstract class RowsObserver extends CompatNextObserver<List<HomeAppRowVM>> {
        @Override
        public void onCompatSubscribe(Disposable d) {
        }

        @Override
        public void onCompatError(RxCompatException e) {
            view.onLoadError(e.isNetWorkError());
        }
    }
}
