/*
 * Loads the data for a "mine" screen and delivers it to a MineView. Each fetch subscribes to a
 * repository stream, passes its Disposable to addDisposable from the base class, and reports
 * through the weakly held view. loadHomeRows zips filtered content rows with VipInfo, and
 * MineVipCombiner calls mergeVipRows to insert the VIP row. dataManager and userRepo are set by
 * injection after construction and must be present before any fetch method runs.
 */
package app.mine;

import app.base.disposable.BaseDisposablePresenter;
import app.core.ClickStats;
import app.data.repository.MineApi;
import app.data.repository.UserApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;
import app.rx.observer.CompatObserver;
import app.zip.collection.CollectionUtils;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.mine.Vip;
import com.wellavex.provider.dal.net.http.response.mine.VipInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BaseDisposablePresenter implements MinePresenterContract {

    /**
     * Source for getMineMore, getMineWx, getMineRows and getVipInfo; filled by injection, not by
     * the constructor.
     */
    public MineApi dataManager;

    /**
     * Held weakly so the presenter does not stop the view from being garbage collected.
     */
    public final WeakReference<MineView> viewRef;

    public UserApi userRepo;

    /**
     * The host is cast to MineView, so a PlayerHost that is not a MineView fails here with
     * ClassCastException.
     */
    public MinePresenter(PlayerHost view) {
        viewRef = new WeakReference<>((MineView) view);
    }

    /**
     * Requests the "more" data for mediaFrom; a result goes to onMoreLoaded, and a failure goes to
     * onMoreError after the base observer's own error handling.
     */
    public void fetchMoreComb(String mediaFrom) {
        dataManager.getMineMore(mediaFrom)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<MineMoreComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        MinePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(MineMoreComb mineMoreComb) {
                        viewRef.get().onMoreLoaded(mineMoreComb);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().onMoreError(e);
                    }
                });
    }

    /**
     * Subscribes to userRepo.getUserInfo(tags) with the same scheduler and Disposable handling as
     * the other fetches.
     */
    public void fetchUserInfo(String tags) {
        userRepo.getUserInfo(tags)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<UserInfoEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        MinePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(UserInfoEntity data) {

                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    /**
     * When the config result is not null, its two values are copied into the static
     * ClickStats.sourceId and ClickStats.sourceName fields. With no onCompatError override,
     * failures get only CompatObserver's default handling.
     */
    public void fetchWxConfig() {
        dataManager.getMineWx()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatObserver<MineWxComb>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        MinePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(MineWxComb mineWxComb) {
                        if (mineWxComb != null) {
                            ClickStats.sourceId = mineWxComb.getAppid();
                            ClickStats.sourceName = mineWxComb.getAppsecret();
                        }
                    }

                });
    }

    /**
     * The rows list is flattened into single rows; rows with no items are dropped, the rest are
     * wrapped in HomeAppRowVM, rows whose isSingleAppAndInstalled is true are dropped, and the
     * survivors are collected back into one list. zip waits for that list and a VipInfo before
     * combining them. For example, four rows where one has no items and one is a single installed
     * app leave two rows; if VIP entries exist, a VIP row goes in at index 1, giving three.
     */
    public void loadHomeRows() {
        Observable
                .zip(dataManager.getMineRows()
                        .observeOn(RxTransformers.downloadScheduler())
                        .flatMap((Function<List<HomeRowEntity>, Observable<HomeRowEntity>>) Observable::fromIterable)
                        .filter((Predicate<HomeRowEntity>) homeRowEntity ->
                                !CollectionUtils.isEmpty(homeRowEntity.getItems()))
                        .map((Function<HomeRowEntity, HomeAppRowVM>) HomeAppRowVM::new)
                        .filter((Predicate<HomeAppRowVM>) rowVM -> !rowVM.isSingleAppAndInstalled())
                        .toList()
                        .toObservable(),
                        dataManager.getVipInfo()
                                .observeOn(RxTransformers.downloadScheduler())
                        , MineVipCombiner.INSTANCE)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<List<HomeAppRowVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        MinePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<HomeAppRowVM> rowVMs) {
                        viewRef.get().showHomeRows(rowVMs);
                    }

                    // An error from either the rows stream or the VIP stream ends the zip and
                    // arrives here, and the view is then told through onLoadError.
                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().onLoadError(e);
                    }
                });

    }

    // Builds a VIP row from vipInfo and inserts it as the second row (first when only one row exists).
    public static List mergeVipRows(List<HomeAppRowVM> vms, VipInfo vipInfo) throws Exception {
        // When vipInfo is null or its list is empty, vms is returned exactly as it came in.
        if (vipInfo != null && vipInfo.getList().size() > 0) {
            HomeRowEntity entity = new HomeRowEntity();
            entity.setType("-2");
            List<HomeItemData> dataList = new ArrayList<>();
            entity.setItems(dataList);
            // Each Vip becomes its own HomeItemData holding a one-element list. The item type is
            // taken from vipInfo, not from the Vip, so every item in the row shares one type.
            for (Vip vip : vipInfo.getList()) {
                HomeItemData data = new HomeItemData();
                ArrayList<HomeItemEntity> itemList = new ArrayList<>();
                HomeItemEntity homeItemEntity = new HomeItemEntity();
                homeItemEntity.setTitle(vip.getTitle());
                homeItemEntity.setPic(vip.getPic());
                homeItemEntity.setId(vip.getId());
                homeItemEntity.setType(vipInfo.getType());
                homeItemEntity.setJumpConfig(vip.getJumpConfig());
                itemList.add(homeItemEntity);
                data.setData(itemList);
                dataList.add(data);
            }
            // vms is changed in place. With rows [A, B, C], the VIP row V lands at index 1, giving
            // [A, V, B, C]; [A] gives [V, A]; an empty list gives [V].
            switch (vms.size()) {
                default:
                    vms.add(1, new HomeAppRowVM(entity));
                    break;
                case 0:
                    vms.add(new HomeAppRowVM(entity));
                    break;
                case 1:
                    vms.add(0, new HomeAppRowVM(entity));
                    break;
            }
        }
        return vms;
    }

}
