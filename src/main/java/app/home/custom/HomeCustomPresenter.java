/*
 * Loads one page of custom home rows and turns it into a HomeAppRowVM list for the view.
 * loadHomeData streams the page's rows one by one, drops rows with no items or with only a single
 * installed app, sorts and trims each row's items through RowVmSorter, then collects the remaining
 * rows into one list. Paging numbers are captured in a side array during doOnNext and read back
 * when the list is delivered. The homeRepository field must be injected before loading.
 */
package app.home.custom;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.base.disposable.BaseDisposablePresenter;
import app.mvp.view.PlayerHost;
import app.zip.collection.CollectionUtils;
import app.data.repository.HomeCustomApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.install3.DeviceIdUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HomeCustomPresenter extends BaseDisposablePresenter implements HomeCustomContract {

    /**
     * Set by HomeCustomPresenter_MembersInjector after construction; loading before that throws a
     * NullPointerException.
     */
    public        HomeCustomApi         homeRepository;
    /**
     * A weak view reference; the constructor's cast requires the PlayerHost to implement
     * HomeCustomView.
     */
    public final WeakReference<HomeCustomView> viewRef;

    public HomeCustomPresenter(PlayerHost playerHost) {
        this.viewRef = new WeakReference<>((HomeCustomView)playerHost);
    }

    public void loadHomeData(MainTabEntity tabEntity, int page, String vtk) {
        // Index 0 holds the current page and index 1 the page count; an array is used because
        // lambdas can only capture effectively final locals. Both stay 0 if the request emits
        // nothing.
        final int[] pageArr = new int[2];
        // The device id is sent with each request as the idfa argument.
        final String idfa = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
        homeRepository.getCustomData(tabEntity, page, idfa, vtk)
            .observeOn(RxTransformers.downloadScheduler())
            .doOnNext((Consumer<HomeCustomDataEntity>) entity -> { // 保存分页信息
                pageArr[0] = entity.getCurrentpage();
                pageArr[1] = entity.getCountpage();
            })
            .flatMap(new Function<HomeCustomDataEntity, Observable<HomeRowEntity>>() { // 解析模块, 发射事件
                @Override
                public Observable<HomeRowEntity> apply(HomeCustomDataEntity entity) {
                    // Emits each row on its own so that the filters and mappers below work per
                    // row; toList gathers them again later.
                    return Observable.fromIterable(entity.getRows());
                }
            })
            .filter((Predicate<HomeRowEntity>) t -> !CollectionUtils.isEmpty(t.getItems())) // 去除无子项的模块
            .map(new Function<HomeRowEntity, HomeAppRowVM>() { // 转换数据
                @Override
                public HomeAppRowVM apply(HomeRowEntity entity) {
                    return new HomeAppRowVM(entity);
                }
            })
            .filter((Predicate<HomeAppRowVM>) rowVM -> !rowVM.isSingleAppAndInstalled()) // 过滤仅含单个已安装应用的模块
            .map(RowVmSorter.INSTANCE) // 子项排序
            .toList().toObservable()
            .observeOn(RxTransformers.dbScheduler())
            .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
            .subscribe(new CompatNextObserver<List<HomeAppRowVM>>() {
                @Override
                public void onCompatSubscribe(Disposable item) {
                    addDisposable(item);
                }

                @Override
                public void onCompatNext(List<HomeAppRowVM> rowVMS) {
                    // A second check, on the item VMs rather than on the raw entity items: removes
                    // rows left with no item VMs after conversion, sorting and trimming.
                    Iterator<HomeAppRowVM> iterator = rowVMS.iterator();
                    while (iterator.hasNext()) {
                        if (CollectionUtils.isEmpty(iterator.next().getItemVMs())) {
                            iterator.remove();
                        }
                    }
                    viewRef.get().showHomeRows(rowVMS, pageArr[0], pageArr[1]);
                }

                @Override
                public void onCompatError(RxCompatException e) {
                    super.onCompatError(e);
                    // Any failure in the chain, including one thrown while sorting a row, shows
                    // the load error.
                    viewRef.get().showLoadError(true);
                }
            });
    }

    /**
     * Sorts a row's items in place and trims them by the row's numeric type: types 4 to 7 move
     * uninstalled items ahead of installed ones, and types 4 and 5 then keep only the first four.
     * Integer.parseInt throws NumberFormatException on a non-numeric type, which the Rx map step
     * turns into an error for the whole page.
     */
    public static HomeAppRowVM sortAndTrimRows(HomeAppRowVM rowVM) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> rowList = rowVM.getItemVMs();
        int rowType = Integer.parseInt(rowVM.getModel().getType());
        switch (rowType) {
            case 4:
            case 5:
            case 6:
            case 7:
                // 未安装的应用排在前面
                Collections.sort(rowList, new Comparator<HomeAppRowVM.HomeAppItemDataVM>() {
                    @Override
                    public int compare(HomeAppRowVM.HomeAppItemDataVM rowVM, HomeAppRowVM.HomeAppItemDataVM t1) {
                        HomeAppItemVM itemVM = rowVM.getItemVMS().get(0);
                        boolean firstUninstalled = !itemVM.getViewVM().isInstalled();
                        HomeAppItemVM itemVM2 = t1.getItemVMS().get(0);
                        boolean secondUninstalled = !itemVM2.getViewVM().isInstalled();
                        if (firstUninstalled && !secondUninstalled) return -1;
                        if (firstUninstalled == secondUninstalled) return 0;
                        return 1;
                    }
                });
                break;
        }
        // subList is a view over the sorted list, so the row keeps its first four items, e.g.
        // seven sorted items become the first four, with uninstalled ones first.
        if ((rowType == 4 || rowType == 5)
                && !CollectionUtils.isEmpty(rowList)
                && rowList.size() > 4) {
            rowVM.setItemVMs(rowList.subList(0, 4));
        }
        return rowVM;
    }
}
