package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.login.LoginDataResponse;
import g.a.l_2;

/**
 * updateUserInfo takes expires as a long and vip as a boolean alongside the token.
 */
public interface UserApi {

    /**
     * 获取登录信息
     */
    l_2<LoginDataResponse.LoginData> getLoginData(String rockId);

    /**
     * 更新用户信息
     */
    l_2<UserInfoEntity> getUserInfo(String userName);

    /**
     * 异步更新用户信息
     */
    l_2<UserInfoEntity> updateUserInfo(String token, long expires, boolean vip);

    /**
     * Takes no user name, unlike getUserInfo.
     */
    l_2<UserInfoEntity> getCurrentUser();

    /**
      * 更新验证账号
     * rockid
     */
    l_2<Boolean> checkAccount(String rockid);

}
