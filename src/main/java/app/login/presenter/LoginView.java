/*
 * View contract for the login screen. It extends PlayerHost with callbacks to show and dismiss
 * loading, report success, failure or error, prompt a QR scan, and display login data and user
 * info.
 */
package app.login.presenter;

import app.mvp.view.PlayerHost;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.login.LoginDataResponse;

public interface LoginView extends PlayerHost {

    //展示加载视图
    void showLoading();

    //隐藏加载视图
    void hideLoading();

    //展示登录成功
    void showLoginSuccess();

    //展示登录失败
    void showLoginFailure();

    //展示提示扫描二维码的视图
    void showLoginQr();

    void showLoginData(LoginDataResponse.LoginData loginData);

    void showUserInfo(UserInfoEntity userInfo);

    void showError();

    void dismissLoading();
}
