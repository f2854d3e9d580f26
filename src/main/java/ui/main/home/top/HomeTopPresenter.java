/*
 * Loads the parts of the top home screen from the injected repository and passes each one to a
 * HomeTopView2. The parts are the sport classifies, the app rows and the top recommendation. The
 * three load methods are independent and may be called in any order. Each delivers on the db
 * scheduler and skips delivery when the weakly held view is gone. repository must be injected
 * before any load method is called.
 */
package ui.main.home.top;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.SportClassifyApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.base.disposable.BaseDisposablePresenter;
import app.mvp.view.PlayerHost;
import app.rx.observer.SuccessObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class HomeTopPresenter extends BaseDisposablePresenter implements HomeTopPresenterContract {

    /**
     * Weak so a destroyed view can be collected; the constructor's cast requires a HomeTopView2.
     */
    public WeakReference<HomeTopView2> viewRef;
    public SportClassifyApi repository;

    public HomeTopPresenter(PlayerHost view) {
        viewRef = new WeakReference<>((HomeTopView2) view);
    }

    /**
     * onCompatError is not overridden here, so a failed sport classify load sends nothing to the
     * view.
     */
    public void loadSportClassify() {
        repository.getSportClassifies()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<SportClassifyComb>>() {
                    @Override
                    public void onCompatNext(List<SportClassifyComb> sportClassifyCombs) {
                        if (viewRef.get() != null) {
                            viewRef.get().showSportClassify(sportClassifyCombs);
                        }
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                    }
                });
    }

    public void loadAppRows() {
        // Each emission is a list of rows, which is flattened into single rows. For example, [[r1,
        // r2], [r3]] yields three view models, and if r2 is a single installed app it is dropped.
        // toList waits for the source to complete and then delivers the remaining rows as one
        // list, or an empty list if no rows remain.
        repository.getSportRows().observeOn(RxTransformers.downloadScheduler())
                .flatMap(homeModelRow -> Observable.fromIterable(homeModelRow))
                .map(HomeAppRowVM::new)
                .filter(it2 -> !it2.isSingleAppAndInstalled())
                .map(AppRowSortMapper.INSTANCE)
                .toList()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new SuccessObserver<List<HomeAppRowVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onValue(List<HomeAppRowVM> homeAppRowVMs) {
                        if (viewRef.get() != null) {
                            viewRef.get().showAppRows(homeAppRowVMs);
                        }
                    }
                });
    }

    public void loadTopRecommend() {
        // On failure the view is told whether the exception was a network error, after the
        // inherited handling runs.
        repository.getHomeTopRecommend()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<HomeTopRecommendComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(HomeTopRecommendComb topRecommendComb) {
                        if (viewRef.get() != null) {
                            viewRef.get().showTopRecommend(topRecommendComb);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        if (viewRef.get() != null) {
                            viewRef.get().showNetworkError(exception.isNetWorkError());
                        }
                    }
                });

    }

    // App rows of types 4 to 7 list apps that are not installed first
    public static HomeAppRowVM sortAppItems(HomeAppRowVM it) throws Exception {
        // Same ordering rule as the grid version but with no trimming: a type 4 row of 6 items
        // keeps all 6. The list is sorted in place and stably, so items with equal installed flags
        // keep their order. A non-numeric type throws NumberFormatException from parseInt.
        List<HomeAppRowVM.HomeAppItemDataVM> items = it.getItemVMs();
        int rowType = Integer.parseInt(it.getModel().getType());
        switch (rowType) {
            case 4:
            case 5:
            case 6:
            case 7:
                Collections.sort(items, (o1, o2) -> {
                    boolean o1Installed = o1.getItemVMS().get(0).getViewVM().isInstalled();
                    boolean o2Installed = o2.getItemVMS().get(0).getViewVM().isInstalled();
                    if (!o1Installed && o2Installed) {
                        return -1;
                    } else if (o1Installed == o2Installed) {
                        return 0;
                    } else {
                        return 1;
                    }
                });
                return it;
            default:
                return it;
        }
    }
}
