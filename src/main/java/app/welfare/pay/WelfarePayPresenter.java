/*
 * Drives the welfare payment screen: it loads the pay list, then polls the server for a login
 * result and for a redeem status, and reports each outcome to a WelfarePayView that it holds only
 * weakly. Two loops, startLoginPolling and startRedeemPolling, tick every two seconds, and each
 * tick fires a one-shot request through checkLogin or redeemCode. Their loop subscriptions are
 * kept in loadDisposable and rotateDisposable, so a final answer can stop the loop: a logged-in
 * user ends login polling, and a cancelled or bad-parameter redeem ends redeem polling. Every
 * subscription is also passed to the base presenter's addDisposable. The two services are set only
 * after construction, so no request method may run before injection.
 */
package app.welfare.pay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.TV_application;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.PayApi;
import app.data.repository.UserApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelfarePayPresenter extends BaseDisposablePresenter implements WelfarePresenter {
    public static final String TAG = "n";
    /**
     * Held weakly so that a long poll does not keep the view reachable on its own.
     */
    public final WeakReference<WelfarePayView> viewRef;
    /**
     * Null until member injection sets it; loadPayList and redeemCode read it, and checkLogin
     * reads userService.
     */
    public PayApi payService;

    public UserApi userService;
    /**
     * Loop subscription of the latest startRedeemPolling call; each new call overwrites it, so
     * cancelRotate stops only the newest loop.
     */
    public Disposable rotateDisposable;
    /**
     * Loop subscription of the latest startLoginPolling call, which cancelLoad disposes.
     */
    public Disposable loadDisposable;

    public WelfarePayPresenter(PlayerHost playerHost) {
        // The host must also implement WelfarePayView, or this cast throws ClassCastException.
        this.viewRef = new WeakReference<>((WelfarePayView) playerHost);
    }

    /**
     * Does nothing if polling never started; it stops further ticks, but a redeemCode request
     * already sent keeps its own subscription and can still report.
     */
    public void cancelRotate() {
        if (rotateDisposable != null) {
            rotateDisposable.dispose();
        }
    }

    public void cancelLoad() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    /**
     * One-shot fetch whose results are moved to RxTransformers.dbScheduler() before the observer
     * runs: a list goes to showPayList, and an error goes to showError after the base handler.
     */
    public void loadPayList(String id, String userId) {
        payService.getPayList(id, userId).observeOn(RxTransformers.dbScheduler()).compose(RxTransformers.subscribeWithCallback(
                () -> viewRef.get().hideHostLoading())
        ).subscribe(new CompatNextObserver<List<PayEntity>>() {
                        @Override
                        public void onCompatSubscribe(Disposable disposable) {
                            WelfarePayPresenter.this.addDisposable(disposable);
                        }

                        @Override
                        public void onCompatNext(List<PayEntity> payEntities) {
                            viewRef.get().showPayList(payEntities);
                        }

                        @Override
                        public void onCompatError(RxCompatException e) {
                            super.onCompatError(e);
                            viewRef.get().showError(e);
                        }
                    }
        );
    }

    /**
     * One login check, called once per tick by startLoginPolling. A null user info reports
     * onLoginFailed and is dropped by the filter, while a user who is not yet logged in is
     * ignored, so the next tick asks again.
     */
    public void checkLogin(String openid, long totalFee) {
        userService.updateUserInfo(openid, totalFee, true).observeOn(RxTransformers.dbScheduler())
                .filter((Predicate<UserInfoEntity>) userInfoEntity -> {
                    if (userInfoEntity == null) {
                        viewRef.get().onLoginFailed();
                        return false;
                    }
                    return true;
                }).subscribe(new CompatNextObserver<UserInfoEntity>() {
            @Override
            public void onCompatSubscribe(Disposable disposable) {
                WelfarePayPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onCompatNext(UserInfoEntity userInfoEntity) {
                if (userInfoEntity.isLogin()) {
                    // Stops the login loop before switching the app-wide user, so no new ticks
                    // repeat the switch.
                    cancelLoad();
                    TV_application.getInstance().switchUser(userInfoEntity.getUserid(), userInfoEntity);
                    viewRef.get().showUserInfo(userInfoEntity);
                }
            }

            @Override
            public void onCompatError(RxCompatException e) {
                // Errors of a single check reach only the base handler; the loop keeps ticking.
                super.onCompatError(e);
            }

        });
    }

    /**
     * interval(0, 2 s).take(62) emits ticks 0 to 61, the first at once and the last about 122 s
     * later, so there are at most 62 checkLogin calls. After the last tick onLoginComplete runs,
     * unless cancelLoad disposed the loop first.
     */
    public void startLoginPolling(String openid, long totalFee) {
        Observable.interval(0L, 2L, TimeUnit.SECONDS).take(62L).compose(((RxTransformers) null).dbTransformer()).doOnNext((Consumer<Long>) aLong -> {
            if (aLong >= 120) {
                String msg = "rotateTask:" + aLong;
                viewRef.get().onLoginTimeout();
            }
        }).subscribe(new CompatNextObserver<Long>() {
            @Override
            public void onCompatSubscribe(Disposable disposable) {
                WelfarePayPresenter.this.addDisposable(disposable);
                // Saved so cancelLoad can end this loop; checkLogin calls it on success.
                loadDisposable = disposable;
            }

            @Override
            public void onCompatError(RxCompatException e) {
                // Only errors of the interval chain land here; each checkLogin request handles its
                // own failures.
                viewRef.get().onLoginError();
            }

            @Override
            public void onCompatNext(Long aLong) {
                checkLogin(openid, totalFee);
                String tag = TAG;
            }

            @Override
            public void onCompatComplete() {
                viewRef.get().onLoginComplete();
                String tag = TAG;
            }
        });
    }

    /**
     * Same scheme as login polling with take(152): ticks 0 to 151 run every 2 s, about 302 s in
     * all, and each calls redeemCode. onRedeemComplete runs only if every tick passes without
     * cancelRotate.
     */
    public void startRedeemPolling(String id, String userId, long totalFee) {
        Observable.interval(0L, 2L, TimeUnit.SECONDS).take(152L).compose(((RxTransformers) null).dbTransformer())
                .doOnNext((Consumer<Long>) aLong -> {
                    if (aLong >= 300) {
                        String msg = "rotateTask:" + aLong;
                        viewRef.get().onRedeemTimeout();
                    }
                })
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        WelfarePayPresenter.this.addDisposable(disposable);
                        // Saved so cancelRotate can end this loop when a final failure arrives.
                        rotateDisposable = disposable;
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().onRedeemError();
                    }

                    @Override
                    public void onCompatNext(Long aLong) {
                        redeemCode(id, userId, totalFee);
                        String tag = TAG;
                    }

                    @Override
                    public void onCompatComplete() {
                        viewRef.get().onRedeemComplete();
                        String tag = TAG;
                    }
                });
    }

    /**
     * One redeem status check that maps the server message to a status number and acts on it
     * inside the filter.
     */
    public void redeemCode(String id, String userId, long totalFee) {
        payService.getRedeemByTime(id, userId, totalFee)
                .observeOn(RxTransformers.dbScheduler())
                .filter(redeemCodeEntity -> {
                    // Example: "已取消" gives 2, so cancelRotate runs and showRedeemFailure receives
                    // "已取消". "订单不存在" gives 4 and an unknown message gives -1; both are dropped
                    // silently, so polling goes on.
                    int status;
                    switch (redeemCodeEntity.getMsg()) {
                        case "订单不存在":
                            status = 4;
                            break;
                        case "请求参数错误":
                            status = 3;
                            break;
                        case "success":
                            status = 0;
                            break;
                        case "已取消":
                            status = 2;
                            break;
                        case "未支付":
                            status = 1;
                            break;
                        default:
                            status = -1;
                            break;
                    }
                    // 0 and 1 pass to the observer; 2 and 3 count as final failures.
                    switch (status) {
                        case 0:
                        case 1:
                            return true;
                        case 2:
                        case 3:
                            //支付失败
                            cancelRotate();
                            viewRef.get().showRedeemFailure(redeemCodeEntity.getMsg());
                            break;
                    }
                    // False drops the result here.
                    return false;
                })
                .filter((Predicate<RedeemCodeInfo>) o -> o != null)
                .subscribe(new CompatNextObserver<RedeemCodeInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        WelfarePayPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(RedeemCodeInfo codeEntity) {
                        // Only "未支付" and "success" get here, because every other message was
                        // filtered out.
                        switch (codeEntity.getMsg()) {
                            case "未支付":
                                viewRef.get().showRedeemPending(codeEntity);
                                break;
                            case "success":
                                viewRef.get().showRedeemSuccess(codeEntity);
                                break;
                        }
                    }

                    @Override
                    public void onCompatError(RxCompatException exception) {
                        // Request errors go only to the base handler, and polling continues.
                        super.onCompatError(exception);
                    }
                });
    }
}
