/*
 * Loads home rows and sport items from a SportApi and hands them to a HomeRowView that is held
 * only weakly. loadHomeRows and loadSortedHomeRows run one pipeline on different sources: flatten,
 * wrap each entry as a HomeAppRowVM, drop single installed-app rows, reorder items so installed
 * apps come last, then deliver one list. loadSportList passes items straight through. dataManager
 * must be injected before any load call, and every subscription goes to setDisposable.
 */
package app.main.sport.presenter;

import com.wellavex.provider.dal.net.http.response.sport.SportListInfo;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM.HomeAppItemDataVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.SportApi;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.rx.observer.CompatObserver;
import app.rx.observer.SuccessObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class HomeRowPresenter extends BaseDisposablePresenter implements HomeRowPresenterContract {

    /**
     * Set by field injection after construction, so it is null until injection runs; any load call
     * made before that throws NullPointerException.
     */
    public SportApi dataManager;

    /**
     * The presenter does not keep the view alive; get() yields null once the view has been
     * collected.
     */
    public final WeakReference<HomeRowView> viewRef;

    public HomeRowPresenter(PlayerHost menuHost) {
        // The host must be a HomeRowView; any other PlayerHost makes this cast throw
        // ClassCastException.
        this.viewRef = new WeakReference<>((HomeRowView) menuHost);
    }

    public void loadHomeRows() {
        // Each emitted List is split into elements, and each element is cast to HomeRowEntity and
        // wrapped. Rows where isSingleAppAndInstalled() is true are dropped, and HomeAppRowSorter
        // reorders items inside each surviving row. toList then emits all rows, in order, once the
        // source completes. Example: two rows, one of them a single installed app, gives a
        // one-element list.
        dataManager.getSportBanners()
                .observeOn(RxTransformers.downloadScheduler())
                .flatMap((Function) (Function<List, Observable>) Observable::fromIterable)
                .map(row -> new HomeAppRowVM((com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity) row))
                .filter((Predicate<HomeAppRowVM>) homeAppRowVM -> !homeAppRowVM.isSingleAppAndInstalled())
                .map(HomeAppRowSorter.INSTANCE)
                .toList()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new SuccessObserver<List<HomeAppRowVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        HomeRowPresenter.this.setDisposable(d);
                    }

                    @Override
                    public void onValue(List<HomeAppRowVM> models) {
                        viewRef.get().showRows(models);
                    }
                });
    }

    public void loadSortedHomeRows() {
        // Same pipeline as loadHomeRows, but fed by getSportRows, sorted through
        // HomeSportRowSorter, and delivered to showSortedRows.
        dataManager.getSportRows()
                .observeOn(RxTransformers.downloadScheduler())
                .flatMap((Function) (Function<List, Observable>) Observable::fromIterable)
                .map(row -> new HomeAppRowVM((com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity) row))
                .filter((Predicate<HomeAppRowVM>) homeAppRowVM -> !homeAppRowVM.isSingleAppAndInstalled())
                .map(HomeSportRowSorter.INSTANCE)
                .toList()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new SuccessObserver<List<HomeAppRowVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        HomeRowPresenter.this.setDisposable(d);
                    }

                    @Override
                    public void onValue(List<HomeAppRowVM> homeAppRowVMs) {
                        viewRef.get().showSortedRows(homeAppRowVMs);
                    }
                });
    }

    public void loadSportList() {
        // No flattening or sorting is done here: each emitted SportListInfo reaches the view as
        // its getItems() list, one callback per emission.
        dataManager.getSportListInfo()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<SportListInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        HomeRowPresenter.this.setDisposable(d);
                    }

                    @Override
                    public void onCompatNext(SportListInfo sportListInfo) {
                        viewRef.get().showSportItems(sportListInfo.getItems());
                    }
                });
    }

    /**
     * 根据应用安装情况重新排序的
     *
     * @param homeAppRowVM 首页行
     * @return 与住内容相同的同一个首页行
     * @throws Exception 解析异常
     */
    public static HomeAppRowVM sortInstalledLast(HomeAppRowVM homeAppRowVM) throws Exception {
        // The list is sorted in place, so the row passed in is changed and then returned as the
        // same object.
        List<HomeAppItemDataVM> itemVMs = homeAppRowVM.getItemVMs();
        // The row type is parsed from text; text that is not an integer throws
        // NumberFormatException, which fails the Rx stream. Only types 4 to 7 are reordered, and
        // other types are returned untouched.
        int rowType = Integer.parseInt(homeAppRowVM.getModel().getType());
        if (rowType == 4 || rowType == 5 || rowType == 6 || rowType == 7) {
            // Each entry is judged only by the installed flag of its first inner item, so an empty
            // inner list makes get(0) throw. Collections.sort is stable, so items with the same
            // state keep their order: [A installed, B not, C installed, D not] becomes [B, D, A,
            // C].
            Collections.sort(itemVMs, (vm1, vm2) -> {
                HomeAppItemVM homeAppItemVM1 = vm1.getItemVMS().get(0);
                HomeAppItemVM homeAppItemVM2 = vm2.getItemVMS().get(0);
                boolean default1 = homeAppItemVM1.getViewVM().isInstalled();
                boolean default2 = homeAppItemVM2.getViewVM().isInstalled();
                if (!default1 && default2) {
                    return -1;
                }
                if (default1 == default2) {
                    return 0;
                }
                return 1;
            });
        }
        return homeAppRowVM;
    }

    /**
     * 根据应用安装情况重新排序
     * 将已安装的排列到最后
     *
     * @param homeAppRowVM 首页行
     * @return 与住内容相同的同一个首页行
     * @throws Exception 解析异常
     */
    public static HomeAppRowVM sortInstalledLastCopy(HomeAppRowVM homeAppRowVM) throws Exception {
        // Same steps and result as sortInstalledLast; HomeSportRowSorter uses this method, so
        // changes here affect only loadSortedHomeRows.
        List<HomeAppItemDataVM> itemVMs = homeAppRowVM.getItemVMs();
        int rowType = Integer.parseInt(homeAppRowVM.getModel().getType());
        if (rowType == 4 || rowType == 5 || rowType == 6 || rowType == 7) {
            Collections.sort(itemVMs, (vm1, vm2) -> {
                HomeAppItemVM homeAppItemVM1 = vm1.getItemVMS().get(0);
                HomeAppItemVM homeAppItemVM2 = vm2.getItemVMS().get(0);
                boolean default1 = homeAppItemVM1.getViewVM().isInstalled();
                boolean default2 = homeAppItemVM2.getViewVM().isInstalled();
                if (!default1 && default2) {
                    return -1;
                }
                if (default1 == default2) {
                    return 0;
                }
                return 1;
            });
        }
        return homeAppRowVM;
    }
}
