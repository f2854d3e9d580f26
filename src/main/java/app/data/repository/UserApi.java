/*
 * Declares user-account calls as Observables: login data by rockId, user info by user name, an
 * update from a token, a long expiry and a VIP flag, the current user, and a Boolean account
 * check.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.login.LoginDataResponse;
import io.reactivex.Observable;

public interface UserApi {

    /**
     * 获取登录信息
     */
    Observable<LoginDataResponse.LoginData> getLoginData(String rockId);

    /**
     * 更新用户信息
     */
    Observable<UserInfoEntity> getUserInfo(String userName);

    /**
     * 异步更新用户信息
     */
    Observable<UserInfoEntity> updateUserInfo(String token, long expires, boolean vip);

    /**
     * Takes no argument, unlike getUserInfo, which needs a user name.
     */
    Observable<UserInfoEntity> getCurrentUser();

    /**
      * 更新验证账号
     * rockid
     */
    Observable<Boolean> checkAccount(String rockid);

}
