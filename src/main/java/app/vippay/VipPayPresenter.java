/*
 * Drives the VIP card and single-purchase pay screens: each load method subscribes to a repository
 * call, registers its Disposable with the base presenter and forwards results to the weakly held
 * VipPayView. Two timers tick every two seconds: startPolling re-queries an order's status and
 * startCountdown reloads user info, and each keeps its Disposable so a final result can stop it. A
 * paid order or a logged-in user switches the application user before the view is updated. The
 * repository fields are set by the members injector after construction, so they are null until
 * injection.
 */
package app.vippay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardCouponsListResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.UserApi;
import app.data.repository.VipPayApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.util.StringUtils2;
import app.mvp.view.PlayerHost;
import app.zip.collection.CollectionUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipPayPresenter extends BaseDisposablePresenter implements VipPayPresenterContract {

    public static final String TAG7 = "u";
    public UserApi userRepository;
    public VipPayApi vipRepository;
    /**
     * Held so loadUserInfo can stop the countdown once a logged-in user arrives; startCountdown
     * writes it.
     */
    public Disposable payDisposable;
    /**
     * Handle of the startPolling timer; queryOrderStatus disposes it on a paid, cancelled or
     * bad-parameter result.
     */
    public Disposable rotateDisposable;
    /**
     * The constructor casts the PlayerHost to VipPayView, so the host passed in must implement
     * VipPayView.
     */
    public final WeakReference<VipPayView> viewRef;

    public VipPayPresenter(PlayerHost view) {
        viewRef = new WeakReference<>((VipPayView) view);
    }

    public void disposePayDisposable() {
        if (payDisposable != null) {
            payDisposable.dispose();
        }
    }

    public void disposeRotateDisposable() {
        if (rotateDisposable != null) {
            rotateDisposable.dispose();
        }
    }

    /**
     * 观影卡列表
     */
    public void pay(String type, String uid, int sx, String qd) {
        // zip waits for both the pay info and the coupon list and emits one combined bean; if
        // either request fails, onCompatError shows the error and no result is shown. The coupon
        // response is reduced to its list first so the combiner receives a List.
        Observable.zip(vipRepository.getVipCardPay(type, uid, sx, qd), vipRepository.getCardCoupons(type).map(VipCardCouponsListResponse.DataBean::getList),
                new VipPayCouponCombiner(this))
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.subscribeWithCallback(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<VipCardPayResponse.DataBean>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(VipCardPayResponse.DataBean dataBean) {
                        viewRef.get().showPayResult(dataBean);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().showError(e);
                    }
                });
    }

    /**
     * 获取最终价格
     */
    public final VipCardPayResponse.DataBean applyCouponPrices(VipCardPayResponse.DataBean result, List<VipCardCouponsListResponse.VipListCoupons> list) {
        // A null result or an empty coupon list returns the input untouched; otherwise the vip
        // beans are changed in place and the same object is returned.
        if (result == null || CollectionUtils.isEmpty(list)) {
            return result;
        }
        // Amounts are divided by 100 and printed with at most two decimals and no trailing zeros:
        // couponMoney 500 gives "5", and price 1990 minus couponMoney 500 gives 1490 / 100 =
        // "14.9".
        NumberFormat df = new DecimalFormat("#.##");

        if (!CollectionUtils.isEmpty(result.getViplist())) {
            for (VipCardPayResponse.DataBean.ViplistBean bean : result.getViplist()) {
                for (VipCardCouponsListResponse.VipListCoupons coupons : list) {
                    // Entries match when gid equals the coupon id; if several coupons share an id,
                    // the last one in the list wins because each match overwrites the prices.
                    if (StringUtils2.equalsSafe(bean.getGid(), coupons.getId())) {
                        String discountPrices = String.valueOf(df.format(coupons.getCouponMoney() / 100F));
                        // The pay price uses the coupon's own price, not a price from the vip
                        // entry.
                        String payPrice = String.valueOf(df.format((coupons.getPrice() - coupons.getCouponMoney()) / 100F));
                        bean.setDiscountPrice(discountPrices);
                        bean.setPayPrice(payPrice);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取用户详情
     */
    public void loadUserInfo(String userid, long action) {
        userRepository.updateUserInfo(userid, action, false)
                .observeOn(RxTransformers.dbScheduler())
                .filter((Predicate<UserInfoEntity>) vm -> {
                    if (vm == null) {
                        viewRef.get().onLoginFailed();
                        return false;
                    }
                    return true;
                })
                .subscribe(new CompatNextObserver<UserInfoEntity>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(UserInfoEntity vm) {
                        // Only a logged-in user ends the countdown: its timer is disposed before
                        // the user switch and view update, so later ticks stop reloading; any
                        // other user leaves the countdown running.
                        if (vm != null && vm.isLogin()) {
                            //成功购买支付结束 旧定时器关闭
                            disposePayDisposable();
                            TV_application.getInstance().switchUser(vm.getUserid().longValue(), vm);
                            viewRef.get().showUserInfo(vm);
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }


    /**
     * Submits the order; the response and any error are ignored, and only the subscription is
     * registered for disposal.
     */
    public void submit(String orderNo, String userid) {
        vipRepository.submitPay(orderNo, userid)
                .subscribe(new CompatNextObserver<BaseHttpResponse>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(BaseHttpResponse response) {

                    }

                    @Override
                    public void onCompatError(RxCompatException e) {

                    }
                });
    }

    /**
     * 轮询订单状态
     */
    public void startPolling(String orderNo, String userid) {
        // Emits at once and then every two seconds for 152 ticks, the last at 302 seconds; each
        // tick queries the order status, and after the last tick the view gets onPollingComplete.
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .take(2 * 76)
                .compose(RxTransformers.dbTransformer())
                .doOnNext(count -> {
                    if (count >= (2 * 150)) {
                        String msg = "rotateTask:" + count;
                        viewRef.get().onPollingTimeout();
                    }
                }).subscribe(new CompatNextObserver<Long>() {
            @Override
            public void onCompatSubscribe(Disposable d) {
                VipPayPresenter.this.addDisposable(d);
                // Kept apart from the base presenter's list so queryOrderStatus can stop this
                // timer alone on a final status.
                rotateDisposable = d;
            }

            @Override
            public void onCompatError(RxCompatException e) {
                viewRef.get().onPollingError();
            }

            @Override
            public void onCompatNext(Long count) {
                // Each tick starts its own request, so a slow response can overlap the next tick's
                // query.
                queryOrderStatus(orderNo, userid);
                String tag = TAG7;
            }

            @Override
            public void onCompatComplete() {
                viewRef.get().onPollingComplete();
                String tag = TAG7;
            }
        });
    }

    /**
     * 获取弹窗信息
     */
    public void loadDialogInfo(String type) {
        // No error callback is overridden here, so a failure gets CompatNextObserver's default
        // handling and the view is not told.
        vipRepository.getDialogContent(type)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<DialogContent>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(DialogContent vm) {
                        viewRef.get().showDialog(vm);
                    }
                });
    }

    /**
     * The exit tip of the card page: the same dialog content, handed to showPayDialog.
     */
    public void loadExitTip(String type) {
        // Differs from loadDialogInfo only in calling showPayDialog instead of showDialog.
        vipRepository.getDialogContent(type)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<DialogContent>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(DialogContent vm) {
                        viewRef.get().showPayDialog(vm);
                    }
                });
    }

    /**
     * 开始倒计时轮询获取用户信息
     */
    public void startCountdown(String userid, long sx) {
        // Emits at once and then every two seconds for 62 ticks, the last at 122 seconds,
        // reloading user info on each; loadUserInfo stops it early for a logged-in user, otherwise
        // the view gets onCountdownComplete.
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .take(31 * 2)
                .compose(RxTransformers.dbTransformer())
                .doOnNext(count -> {
                    if (count >= (60 * 2)) {
                        String msg = "rotateTask:" + count;
                        viewRef.get().onCountdownTimeout();
                    }
                })
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                        // Stored so loadUserInfo can stop this timer; a second startCountdown call
                        // overwrites the handle from the first.
                        payDisposable = d;
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().onCountdownError();
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        loadUserInfo(userid, sx);
                        String tag = TAG7;
                    }

                    @Override
                    public void onCompatComplete() {
                        viewRef.get().onCountdownComplete();
                        String tag = TAG7;
                    }
                });
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus(String orderNo, String userid) {
        vipRepository.pollPayResult(orderNo, userid)
                .observeOn(RxTransformers.dbScheduler())
                .filter(dataBean -> {
                    dataBean.getMsg();
                    switch (dataBean.getMsg()) {
                        case "已支付":
                            return true;
                        case "未支付":
                            return true;
                        case "已取消":
                            disposeRotateDisposable();
                            viewRef.get().showOrderError(dataBean.getMsg());
                            return false;
                        case "请求参数错误":
                            disposeRotateDisposable();
                            viewRef.get().showOrderError(dataBean.getMsg());
                            return false;
                        case "订单不存在":
                        default:
                            return false;
                    }
                })
                .filter((Predicate<VipPayPollingResponse.DataBean>) item -> item != null)
                .subscribe(new CompatNextObserver<VipPayPollingResponse.DataBean>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(VipPayPollingResponse.DataBean item) {
                        String msg = TAG7;
                        item.getMsg();
                        // Paid stops polling, switches the application user to the order's user
                        // info, then shows the result; unpaid shows the pending state and leaves
                        // polling running, so it repeats each tick until another status comes
                        // back.
                        switch (item.getMsg()) {
                            case "已支付":
                                disposeRotateDisposable();
                                TV_application.getInstance().switchUser(item.getUserInfo().getUserid().longValue(), item.getUserInfo());
                                viewRef.get().showPayResult(item);
                                break;
                            case "未支付":
                                //显示未支付页面
                                viewRef.get().showPaymentPending(item);
                                break;
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    /**
     * 获取单片购买信息
     */
    public void loadSingleBuy(String aid, String sx, String linkUrl) {
        vipRepository.getSingleBuy(aid, sx, linkUrl)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<SingleBuy>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(SingleBuy entity) {
                        viewRef.get().showSingleBuy(entity);
                    }

                    // Errors only get the base handling; the view is not notified.
                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    public void loadSingleBuyDialog(String linkUrl) {
        // Shows the fetched content through showPayDialog, the same view method loadExitTip uses,
        // but the content is looked up by link URL instead of type.
        vipRepository.getPayDialog(linkUrl)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<DialogContent>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        VipPayPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(DialogContent vm) {
                        viewRef.get().showPayDialog(vm);
                    }
                });
    }
}
