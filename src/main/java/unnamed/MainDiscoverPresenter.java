package unnamed;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The old discover tab's (nav id 23) presenter: its top rows and its other rows, asked as the
 * film tab's (MainFilmPresenter) are; a new load first drops the answers still awaited.
 */
public class MainDiscoverPresenter {

    public final HomeCustomApi homeRepository;
    public final MainTabEntity tab = new MainTabEntity(23, "discover", "1");
    public MainDiscoverContract.IView view;
    public final io.reactivex.disposables.CompositeDisposable requests = new io.reactivex.disposables.CompositeDisposable();

    public MainDiscoverPresenter(HomeCustomApi homeRepository) {
        this.homeRepository = homeRepository;
    }

    public void prepareLoad() {
        requests.clear();
    }

    public void attachView(MainDiscoverContract.IView view) {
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
            requests.add(d);
        }

        @Override
        public void onCompatError(RxCompatException e) {
            view.onLoadError(e.isNetWorkError());
        }
    }
}
