/*
 * Callbacks through which VipPayPresenter reports to the pay screens: user info and login failure,
 * dialog contents, single-purchase data, pay results from the card list and from order polling as
 * two showPayResult overloads, order errors, and the error, timeout and completion signals of the
 * polling and countdown timers. It extends PlayerHost, the type the presenter receives and casts.
 */
package app.vippay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;

import app.mvp.view.PlayerHost;

public interface VipPayView extends PlayerHost {

    void showUserInfo(UserInfoEntity vm);

    void onLoginFailed();

    void showDialog(DialogContent entity);

    void showPayResult(VipCardPayResponse.DataBean vm);

    void showError(Throwable th);

    void showPayDialog(DialogContent entity);

    void showSingleBuy(SingleBuy singleBuy);

    void showPaymentPending(VipPayPollingResponse.DataBean vm);

    void onPollingError();

    void onPollingTimeout();

    void onPollingComplete();

    void onCountdownError();

    void onCountdownTimeout();

    void onCountdownComplete();

    void showOrderError(String msg);

    void showPayResult(VipPayPollingResponse.DataBean vm);
}
