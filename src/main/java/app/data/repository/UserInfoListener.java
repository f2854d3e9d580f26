/*
 * A single callback that receives a UserInfoEntity.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

/**
 * 用户信息监听器
 */
public interface UserInfoListener {
    void onUserInfo(UserInfoEntity userInfoEntity);
}
