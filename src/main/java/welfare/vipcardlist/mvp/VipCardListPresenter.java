/*
 * Loads VIP card data, a coupon count and coupon dialog data from the VipCardApi in repository,
 * then forwards each result or error to a VipCardListView. Each request subscribes a
 * CompatNextObserver that registers its Disposable through the base class's addDisposable and
 * receives results on RxTransformers.dbScheduler(). VipCardListPresenterInjector sets repository
 * after construction, so injection has to run before any request method is called.
 */
package welfare.vipcardlist.mvp;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.VipCardApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class VipCardListPresenter extends BaseDisposablePresenter implements VipCardListPresenterContract {
    public VipCardApi repository;

    /**
     * The view is held weakly so the presenter does not keep it alive. Every callback reads it
     * through get().
     */
    public final WeakReference<VipCardListView> viewRef;

    public VipCardListPresenter(PlayerHost view) {
        // The host passed in must implement VipCardListView; otherwise this cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((VipCardListView) view);
    }

    /**
     * Unlike the other two requests, this one has no hideHostLoading callback. The count or the
     * error goes straight to the view.
     */
    public void requestCount(String productId) {
        repository.getCouponCount(productId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<Integer>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(Integer couponCount) {
                        viewRef.get().showCount(couponCount);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        // The base error handling runs before the view is told about the error.
                        super.onCompatError(exception);
                        viewRef.get().onCountError(exception);
                    }
                });
    }

    public void loadVipCards() {
        repository.getVipCardList()
                .map(VipCardSortFunction.INSTANCE)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<VipCardListEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<VipCardListEntity> vipCardListEntities) {
                        viewRef.get().showVipCards(vipCardListEntities);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        viewRef.get().onVipListError(exception);
                    }
                });
    }

    /**
     * Sorts in place by VipCardListEntity's natural order and returns the same list object, so the
     * caller's list is reordered too.
     */
    public static List<VipCardListEntity> sortList(List<VipCardListEntity> vipCardListEntities) throws Exception {
        Collections.sort(vipCardListEntities);
        return vipCardListEntities;
    }

    public void loadCoupon(String couponId) {
        repository.getCouponDialog(couponId)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<CouponDialogEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(CouponDialogEntity couponShowPojo) {
                        viewRef.get().showCoupon(couponShowPojo);
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        // On failure the view receives showCoupon(null), so its showCoupon must
                        // accept null.
                        viewRef.get().showCoupon(null);
                    }
                });
    }
}
