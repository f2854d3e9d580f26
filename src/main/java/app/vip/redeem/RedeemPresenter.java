/*
 * Submits redeem codes and refreshes the current user afterwards, reporting to a weakly held
 * RedeemView. redeem sends the code, waits 300 ms, triggers fetchUserInfo when the response
 * reports success, and then tells the view the result or the message on a database scheduler.
 * fetchUserInfo switches the application's user, posts change or login events, and registers its
 * subscription with the base presenter, as redeem does, so both can be disposed together.
 */
package app.vip.redeem;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.UserInfoChangedEvent;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.login.event.LoginEvent;

import app.base.disposable.BaseDisposablePresenter;
import app.util.ResourceUtil;
import app.mvp.view.PlayerHost;
import app.data.repository.UserApi;
import app.data.repository.VipPayApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class RedeemPresenter extends BaseDisposablePresenter implements RedeemBaseView {
    /**
     * A weak reference, so a pending request does not keep the dialog alive.
     */
    public final WeakReference<RedeemView> viewRef;

    public VipPayApi redeemService;
    public UserApi userRepository;

    public RedeemPresenter(PlayerHost view) {
        // The injected PlayerHost must also implement RedeemView, or this cast throws.
        viewRef = new WeakReference<>((RedeemView) view);
    }

    public final void fetchUserInfo() {
        userRepository.getCurrentUser().observeOn(RxTransformers.dbScheduler()).subscribe(new CompatNextObserver<UserInfoEntity>() {
            @Override
            public void onCompatSubscribe(Disposable disposable) {
                RedeemPresenter.this.addDisposable(disposable);
            }

            @Override
            public void onCompatNext(UserInfoEntity userInfoEntity) {
                // A logged-in user becomes the application's current user, and a change event is
                // posted for listeners.
                if (userInfoEntity != null && userInfoEntity.isLogin()) {
                    TV_application.getInstance().switchUser(userInfoEntity.getUserid(), userInfoEntity);
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                } else {
                    // Otherwise the application switches to this fixed id with no user entity. A
                    // kicked-out flag of 1 also posts a LoginEvent with 1.
                    TV_application.getInstance().switchUser(-3377459L, null);
                    if (userInfoEntity != null && userInfoEntity.getKickOut() == 1) {
                        EventBus.getDefault().post(new LoginEvent(1));
                    }
                }
            }
        });
    }

    /**
     * Sends the code together with the type, which is passed through unchanged to the service and
     * later to onRedeemResult.
     */
    public void redeem(final int type, String code) {
        redeemService.submitPayCode(type, code)
                .delay(300L, TimeUnit.MILLISECONDS)
                .doOnNext(response -> {
                    // The user refresh starts inside doOnNext, before the observer sees the
                    // response, and only on business success.
                    if (response.isBizSucceed(false)) {
                        // 兑换兑换成功后,立即掉用拉取数据接口 更新本地数据
                        fetchUserInfo();
                    }
                })
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<BaseHttpResponse>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        RedeemPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(BaseHttpResponse baseHttpResponse) {
                        if (baseHttpResponse.isBizSucceed(false)) {
                            // 兑换结果只用来显示,会员信息由 fetchUserInfo 拉取后更新
                            viewRef.get().onRedeemResult(type);
                        } else {
                            viewRef.get().showMessage(baseHttpResponse.getMsg());
                        }
                    }

                    // Any stream error is first handled by the base observer, then shown as the
                    // network error hint.
                    @Override public void onCompatError(RxCompatException exception) {
                        super.onCompatError(exception);
                        viewRef.get().showMessage(ResourceUtil.getStringSafe(R.string.vip_paycode_network_error_hint));
                    }
                });
    }
}
