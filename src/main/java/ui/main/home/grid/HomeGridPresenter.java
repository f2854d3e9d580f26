/*
 * Loads one page of home grid rows for a tab and hands them to a HomeGridView. loadHomeData
 * requests custom data through the injected dataSource and records the page numbers. It turns each
 * row that has items into a HomeAppRowVM, drops rows that are a single installed app, and reorders
 * and trims app rows through sortAppItems. It then collects the rows into one list, delivered on
 * the db scheduler. The view is held weakly, and dataSource must be injected before loadHomeData
 * runs.
 */
package ui.main.home.grid;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.data.repository.MarkerInterface;
import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.base.disposable.BaseDisposablePresenter;
import app.install3.DeviceIdUtil;
import app.mvp.view.PlayerHost;
import app.zip.collection.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HomeGridPresenter extends BaseDisposablePresenter implements HomeGridPresenterContract {
    /**
     * Weak so the presenter never keeps a destroyed view alive; the constructor casts the
     * PlayerHost, so a host that is not a HomeGridView throws ClassCastException.
     */
    private final WeakReference<HomeGridView> viewRef;
    public HomeCustomApi dataSource;
    public MarkerInterface repository;

    public HomeGridPresenter(PlayerHost view) {
        viewRef = new WeakReference<>((HomeGridView) view);
    }

    public void loadHomeData(MainTabEntity model, int currentPage, String tabId) {
        // Written in doOnNext and read in onCompatNext: index 0 is the current page, index 1 the
        // page count. An array is used because a lambda cannot assign a local variable.
        int[] pageInfo = new int[2];
        dataSource.getCustomData(model, currentPage, new DeviceIdUtil().getDeviceId(TV_application.getInstance()), tabId)
                .observeOn(RxTransformers.downloadScheduler())
                .doOnNext(it -> {
                    pageInfo[0] = it.getCurrentpage();
                    pageInfo[1] = it.getCountpage();
                })
                .flatMap(homeCustomData -> Observable
                        .fromIterable(homeCustomData.getRows()))
                .filter(homeRowEntity -> !CollectionUtils.isEmpty(homeRowEntity.getItems()))
                .map(HomeAppRowVM::new)
                .filter(vm -> !vm.isSingleAppAndInstalled())
                .map(GridAppRowSortMapper.INSTANCE)
                .toList()
                .toObservable()
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<HomeAppRowVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        // Registered with the base presenter so the request can be disposed
                        // together with it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<HomeAppRowVM> appRowVMList) {
                        // Rows whose view-model item list is empty are dropped before display,
                        // even though their source row had items. Removal goes through the
                        // iterator so the list is not changed under a running loop.
                        Iterator<HomeAppRowVM> iterator = appRowVMList.iterator();
                        while (iterator.hasNext()) {
                            if (CollectionUtils.isEmpty(iterator.next().getItemVMs())) {
                                iterator.remove();
                            }
                        }
                        HomeGridView view = viewRef.get();
                        if (view != null) {
                            view.showHomeRows(appRowVMList, pageInfo[0], pageInfo[1]);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        // The inherited handling runs first; the view then shows its error state
                        // with true for every kind of failure.
                        super.onCompatError(exception);
                        HomeGridView view = viewRef.get();
                        if (view != null) {
                            view.showError(true);
                        }
                    }
                });
    }

    // App rows of types 4 to 7 list apps that are not installed first; rows of type 4 and 5 show at most 4 items
    public static HomeAppRowVM sortAppItems(HomeAppRowVM it) throws Exception {
        // Sorts the row's own list in place. A non-numeric type makes parseInt throw
        // NumberFormatException, which leaves the map step as a stream error and reaches
        // onCompatError. Each item's installed flag comes from its first sub-item.
        // Collections.sort is stable, so items with equal flags keep their order: [A installed, B
        // not, C installed, D not] becomes [B, D, A, C].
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
        }
        // Trimming happens after sorting, so not-installed apps survive it first. For example, a
        // type 5 row with 6 items keeps its first 4, while types 6 and 7 keep all of theirs.
        // subList returns a view backed by the sorted list.
        if ((4 == rowType || (5 == rowType)) && !CollectionUtils.isEmpty(items)
                && items.size() > 4) {
            it.setItemVMs(items.subList(0, 4));
        }
        return it;
    }

}
