package unnamed;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The old film tab's (nav id 4) presenter: its top rows and its other rows, asked as the live tabs
 * ask a tab's rows (HomeCustomApi's "customtop" and "customrec").
 */
public class MainFilmPresenter {

    public final HomeCustomApi homeRepository;
    public final MainTabEntity tab = new MainTabEntity(4, "film", "1");
    public MainFilmContract.IView view;

    public MainFilmPresenter(HomeCustomApi homeRepository) {
        this.homeRepository = homeRepository;
    }

    public void attachView(MainFilmContract.IView view) {
        this.view = view;
    }

    public void requestTopData() {
        rowsOf(homeRepository.getTabRowsAlt(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showTopData(rows);
            }
        });
    }

    public void requestExtraData() {
        rowsOf(homeRepository.getTabRows(tab)).subscribe(new RowsObserver() {
            @Override
            public void onCompatNext(List<HomeAppRowVM> rows) {
                view.showExtraData(rows);
            }
        });
    }

    /**
     * The rows that have items, as row models, answered on the main thread.
     */
    static Observable<List<HomeAppRowVM>> rowsOf(Observable<List<HomeRowEntity>> request) {
        return request.map(entities -> {
            List<HomeAppRowVM> rows = new ArrayList<>();
            for (HomeRowEntity entity : entities) {
                if (!CollectionUtils.isEmpty(entity.getItems())) {
                    rows.add(new HomeAppRowVM(entity));
                }
            }
            return rows;
        }).observeOn(RxTransformers.dbScheduler());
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
