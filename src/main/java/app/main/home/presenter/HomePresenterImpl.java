/*
 * Loads the home screen's data from the injected API in three independent RxJava streams and hands
 * each result to a weakly held view. Every subscription's disposable is registered with the base
 * presenter so the streams can be disposed together. The app row stream splits the row list into
 * single rows, drops rows with no items or with one installed app, sorts and trims each remaining
 * row, then gathers them back into one list for the view. homeTopApi is assigned by member
 * injection after the constructor runs, so no load method may be called before injection.
 */
package app.main.home.presenter;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.mvp.view.PlayerHost;
import app.data.repository.HomeTopApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.CompatSingleObserver;
import app.data.rx.RxTransformers;
import app.zip.collection.CollectionUtils;
import app.base.disposable.BaseDisposablePresenter;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePresenterImpl extends BaseDisposablePresenter implements HomePresenter {

    /**
     * Held weakly so a pending stream does not keep the screen alive; every callback checks get()
     * for null before using the view.
     */
    public final WeakReference<HomeView> viewRef;
    /**
     * Null until the members injector assigns it, which happens right after construction.
     */
    public HomeTopApi homeTopApi;

    public HomePresenterImpl(PlayerHost view) {
        this.viewRef = new WeakReference<>((HomeView) view);
    }

    /**
     * Raw-typed accessor used by the anonymous observers, which cast the referent to HomeView
     * themselves.
     */
    public static WeakReference getView(HomePresenterImpl presenter) {
        return presenter.viewRef;
    }

    public void loadTopRecommend() {
        this.homeTopApi.getHomeTopRecommend().observeOn(RxTransformers.dbScheduler()).subscribe(new CompatNextObserver<HomeTopRecommendComb>() {
            @Override
            public void onCompatSubscribe(Disposable disposable) {
                HomePresenterImpl.this.addDisposable(disposable);
            }

            @Override
            public void onCompatNext(HomeTopRecommendComb obj) {
                if (getView(HomePresenterImpl.this).get() != null) {
                    ((HomeView) getView(HomePresenterImpl.this).get()).showTopRecommend(obj);
                }
            }

            @Override
            public void onCompatError(RxCompatException rxCompatException) {
                // The parent handling runs first, then the view is told whether the failure was a
                // network error.
                super.onCompatError(rxCompatException);
                if (getView(HomePresenterImpl.this).get() != null) {
                    ((HomeView) getView(HomePresenterImpl.this).get()).showLoadError(rxCompatException.isNetWorkError());
                }
            }
        });
    }

    public void loadMoviesClassify() {
        // This observer does not override onCompatError, so a failure here never reaches
        // showLoadError.
        this.homeTopApi.getMoviesClassify().observeOn(RxTransformers.dbScheduler()).subscribe(new CompatNextObserver<MoviesClassifyComb>() {
            @Override
            public void onCompatSubscribe(Disposable disposable) {
                HomePresenterImpl.this.addDisposable(disposable);
            }

            @Override
            public void onCompatNext(MoviesClassifyComb obj) {
                if (getView(HomePresenterImpl.this).get() != null) {
                    ((HomeView) getView(HomePresenterImpl.this).get()).showMoviesClassify(obj);
                }
            }
        });
    }

    public void loadAppRows() {
        // Example: rows [A with no items, B holding one installed app, C of type 4 with six items]
        // leave only C, trimmed to four items, and the view receives the list [C].
        this.homeTopApi.getHomeRows().observeOn(RxTransformers.downloadScheduler()).flatMap(new Function<List<HomeRowEntity>, Observable<HomeRowEntity>>() {
            @Override
            public Observable<HomeRowEntity> apply(List<HomeRowEntity> homeRows) throws Exception {
                return Observable.fromIterable(homeRows);
            }
        }).filter(new Predicate<HomeRowEntity>() {
            @Override
            public boolean test(HomeRowEntity homeRow) throws Exception {
                return !CollectionUtils.isEmpty(homeRow.getItems());
            }
        }).map(new Function<HomeRowEntity, HomeAppRowVM>() {
            @Override
            public HomeAppRowVM apply(HomeRowEntity homeRow) throws Exception {
                return new HomeAppRowVM(homeRow);
            }
        }).filter(new Predicate<HomeAppRowVM>() {
            @Override
            public boolean test(HomeAppRowVM appRow) throws Exception {
                return !appRow.isSingleAppAndInstalled();
            }
        }).map(HomeAppRowSorter.INSTANCE).toList().observeOn(RxTransformers.dbScheduler()).subscribe(new CompatSingleObserver<List<HomeAppRowVM>>() {
            @Override
            public void onCompatSubscribe(Disposable disposable) {
                HomePresenterImpl.this.addDisposable(disposable);
            }

            @Override
            public void onCompatSuccess(List<HomeAppRowVM> list) {
                if (getView(HomePresenterImpl.this).get() != null) {
                    ((HomeView) getView(HomePresenterImpl.this).get()).showAppRows(list);
                }
            }
        });
    }

    // Rows of type 4-7 list uninstalled apps first; rows of type 4 and 5 keep at most four items.
    public static HomeAppRowVM sortAndTrimRows(HomeAppRowVM row) throws Exception {
        // Sorting reorders this list in place; trimming then swaps in a four-item subList view of
        // it.
        List mItemVMs = row.getItemVMs();
        // A type that is not a plain integer makes parseInt throw NumberFormatException, which
        // surfaces as an error in the app row stream.
        int rowType = Integer.parseInt(row.getModel().getType());
        if (rowType == 4 || rowType == 5 || rowType == 6 || rowType == 7) {
            Collections.sort(mItemVMs, new Comparator<HomeAppRowVM.HomeAppItemDataVM>() {
                @Override
                public int compare(HomeAppRowVM.HomeAppItemDataVM rhs, HomeAppRowVM.HomeAppItemDataVM lhs) {
                    boolean lhsInstalled = rhs.getItemVMS().get(0).getViewVM().isInstalled();
                    boolean rhsInstalled = lhs.getItemVMS().get(0).getViewVM().isInstalled();
                    if (!lhsInstalled && rhsInstalled) {
                        return -1;
                    }
                    if (lhsInstalled == rhsInstalled) {
                        return 0;
                    }
                    return 1;
                }
            });
        }
        // Trimming runs after sorting, so uninstalled apps take the four kept slots first.
        if ((4 == rowType || 5 == rowType) && !CollectionUtils.isEmpty(mItemVMs) && mItemVMs.size() > 4) {
            row.setItemVMs(mItemVMs.subList(0, 4));
        }
        return row;
    }
}
