/*
 * Loads three parts of the home tab from HomeTopApi2 (the classify comb, the app rows and the top
 * recommend comb) and hands each to a HomeTabView that is held only weakly. Every subscription
 * registers its Disposable with the base presenter, so all pending loads can be cleared together.
 * Results arriving after the view has been collected are dropped. repository is set by field
 * injection after construction and must be present before any load method is called.
 */
package app.main.home.tab;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.HomeTopApi2;
import app.data.rx.CompatNextObserver;
import app.data.rx.CompatSingleObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.zip.collection.CollectionUtils;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class HomeTabPresenterImpl extends BaseDisposablePresenter implements HomeTabPresenter {

    /**
     * Null until HomeTabPresenterMembersInjector runs; each load method dereferences it directly.
     */
    public HomeTopApi2 repository;
    /**
     * Held weakly so the presenter does not keep a destroyed view alive; each callback checks
     * get() for null before use.
     */
    public WeakReference<HomeTabView> viewRef;

    public HomeTabPresenterImpl(PlayerHost view) {
        // The cast throws ClassCastException for a PlayerHost that is not a HomeTabView.
        this.viewRef = new WeakReference<>((HomeTabView) view);
    }

    public void loadClassify() {
        repository.getMoviesClassify()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new CompatNextObserver<MoviesClassifyComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        HomeTabPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(MoviesClassifyComb moviesClassifyComb) {
                        if (viewRef.get() != null) {
                            viewRef.get().showClassify(moviesClassifyComb);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        // Classify failures go only to the base observer's handling and never
                        // reach showNetworkError, unlike loadTopRecommend.
                        super.onCompatError(e);
                    }
                });
    }

    public void loadAppRows() {

        // Flattens the row list, drops rows with empty items, wraps each row in HomeAppRowVM,
        // drops rows where isSingleAppAndInstalled is true, sorts and trims each row through
        // SortItemsFunction, then toList delivers a single list to the view. Errors are left to
        // CompatSingleObserver's default handling.
        repository.getHomeRows()
                .compose(RxTransformers.applySchedulers())
                .flatMap((Function<List<HomeRowEntity>, Observable<HomeRowEntity>>) Observable::fromIterable)

                .filter((Predicate<HomeRowEntity>) input -> !CollectionUtils.isEmpty(input.getItems()))

                .map(HomeAppRowVM::new)

                .filter((Predicate<HomeAppRowVM>) homeRowVM -> !homeRowVM.isSingleAppAndInstalled())

                .map(SortItemsFunction.INSTANCE)

                .compose(RxTransformers.applySchedulers())
                .toList()
                .subscribe(new CompatSingleObserver<List<HomeAppRowVM>>() {

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        HomeTabPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatSuccess(List<HomeAppRowVM> homeAppRowVMS) {
                        if (viewRef.get() != null) {
                            viewRef.get().showAppRows(homeAppRowVMS);
                        }
                    }
                });
    }

    public void loadTopRecommend() {

        repository.getHomeTopRecommend()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new CompatNextObserver<HomeTopRecommendComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        HomeTabPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(HomeTopRecommendComb homeTopRecommendComb) {
                        if (viewRef.get() != null) {
                            viewRef.get().showTopRecommend(homeTopRecommendComb);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        if (viewRef.get() != null) {
                            // Passes whether the failure was a network error, so the view can
                            // choose how to present it.
                            viewRef.get().showNetworkError(e.isNetWorkError());
                        }
                    }
                });
    }

    public static HomeAppRowVM sortAndTrim(HomeAppRowVM row) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> itemVMS = row.getItemVMs();
        int type = Integer.parseInt(row.getModel().getType());
        if (type >= 4 && type <= 7) {
            // rows whose first app is not installed come first
            Collections.sort(itemVMS, (o1, o2) -> {

                // Assumes each item has at least one sub-item; an empty one throws
                // IndexOutOfBoundsException during the sort.
                boolean f1 = o1.getItemVMS().get(0).getViewVM().isInstalled();
                boolean f2 = o2.getItemVMS().get(0).getViewVM().isInstalled();

                if (!f1 && f2) {
                    return -1;
                } else if (f1 == f2) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }

        if ((4 == type || 5 == type) && !CollectionUtils.isEmpty(itemVMS) && itemVMS.size() > 4) {
            // subList returns a view backed by the sorted list, not a separate copy.
            row.setItemVMs(itemVMS.subList(0, 4));
        }

        return row;
    }
}
