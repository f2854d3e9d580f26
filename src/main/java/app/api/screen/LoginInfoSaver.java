/*
 * Saves a logged-in user's info to the UserInfoDao when it is notified through UserInfoListener.
 * First it stores the VIP info as JSON text on the entity. Its dependencies are injected in the
 * constructor via getUserStore().
 */
package app.api.screen;

import com.google.gson.Gson;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import app.config2.PrefsHelper;
import app.data.repository.UserInfoListener;
import app.dao.api.UserInfoDao;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.session.CurrentUserHolder;

public class LoginInfoSaver extends RxHelper implements UserInfoListener {
    public UserInfoDao userInfoCache;
    public CurrentUserHolder settings;
    public ApiRequestBuilder requestFactory;
    public PrefsHelper sharedPrefs;
    public PrefsHelper userPrefs;

    public LoginInfoSaver() {
        getUserStore().inject(this);
    }

    /**
     * 保存登录用户信息
     *
     * @param userInfoEntity 待保存的用户信息
     */

    @Override
    public void onUserInfo(UserInfoEntity userInfoEntity) {
        // Any Exception is caught and printed, including the NullPointerException a null entity
        // would raise, so the caller never learns that the save failed.
        try {
            // Gson writes a null vip list as the text null.
            userInfoEntity.setVipListJsonStr(new Gson().toJson(userInfoEntity.getVipinfo()));
            userInfoCache.save(userInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
            String message = "requestSaveLoginInfoSync:" + e;
        }
    }

}
