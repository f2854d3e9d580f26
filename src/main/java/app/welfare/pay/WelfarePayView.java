package app.welfare.pay;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;

import app.mvp.view.PlayerHost;

import java.util.List;

/**
 * Screen contract for the welfare payment flow. WelfarePayPresenter casts its PlayerHost to this
 * type, so the host must implement it. Login polling reports through onLoginTimeout, onLoginError
 * and onLoginComplete; redeem polling reports through onRedeemTimeout, onRedeemError and
 * onRedeemComplete.
 */
public interface WelfarePayView extends PlayerHost {
    /**
     * show pay list
     *
     * @param data entityList
     */
    void showPayList(List<PayEntity> data);

    /**
     * show user info
     *
     * @param entity user info
     */
    void showUserInfo(UserInfoEntity entity);

    /**
     * redeem failed
     *
     * @param code failure message
     */
    void showRedeemFailure(String code);

    /**
     * redeem pending
     *
     * @param codeInfo codeInfo
     */
    void showRedeemPending(RedeemCodeInfo codeInfo);

    /**
     * redeem success
     *
     * @param codeInfo codeInfo
     */
    void showRedeemSuccess(RedeemCodeInfo codeInfo);

    /**
     * redeem error
     */
    void onRedeemError();

    /**
     * login error
     */
    void onLoginError();


    /**
     * show error
     *
     * @param exception error
     */
    void showError(Throwable exception);

    /**
     * polling redeem time out
     */
    void onRedeemTimeout();

    /**
     * polling redeem complete
     */
    void onRedeemComplete();

    /**
     * polling login time out
     */
    void onLoginTimeout();

    /**
     * polling login failed
     */
    void onLoginFailed();

    /**
     * polling login complete
     */
    void onLoginComplete();

}
