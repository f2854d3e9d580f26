/*
 * Loads a user's coupons through CouponApi and hands the list or the error to a CouponView. The
 * model field is filled by a members injector after construction, so loadCoupons must run only
 * after injection. Each subscription is registered with the base presenter through addDisposable,
 * and the host's loading indicator is hidden through the callback passed to subscribeWithCallback.
 */
package app.welfare.coupon;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.mvp.view.PlayerHost;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.data.repository.CouponApi;
import app.base.disposable.BaseDisposablePresenter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class CouponPresenterImpl extends BaseDisposablePresenter implements CouponPresenter{

    /**
     * Held weakly so the presenter does not keep the view alive.
     */
    private final WeakReference<CouponView> viewRef;
    CouponApi model;

    public CouponPresenterImpl(PlayerHost view) {
        // The host must implement CouponView, or this cast throws ClassCastException.
        this.viewRef = new WeakReference<>((CouponView) view);
    }

    public void loadCoupons(String userCode) {
        model.getCoupons(userCode)
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> {
                    viewRef.get().hideHostLoading();
                }))
                .subscribe(new CompatNextObserver<List<CouponEntity>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Hands the subscription to BaseDisposablePresenter so it is tracked with
                        // the presenter's other requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(List<CouponEntity> couponList) {
                        viewRef.get().showCoupons(couponList);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().showError(e);
                        e.getMessage();
                    }
                });
    }
}
