/*
 * Lazily loads the current user once and caches it in a volatile field, using double-checked
 * locking on the holder instance so concurrent first calls do only one lookup. The stored id comes
 * from appComponent.source(). A real id is looked up through the UserInfoDao from
 * interactorInjector, and the record's VIP list is rebuilt from JSON. When no record results, the
 * cache holds UserInfoEntity.USER_NOT_LOGIN, so getCurrentUser() never returns null.
 */
package app.session;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity;

import app.provider.ProviderApplication;

import java.util.List;

public class CurrentUserHolder {

    public volatile UserInfoEntity userInfo;

    @NonNull
    public UserInfoEntity getCurrentUser() {
        if (userInfo == null) {
            synchronized (CurrentUserHolder.this) {
                // The second check stops a thread that waited on the monitor from reloading after
                // another thread has already filled userInfo.
                if (userInfo == null) {
                    UserInfoEntity found = null;
                    try {
                        ProviderApplication app = ProviderApplication.getInstance();
                        long userId = app
                                .appComponent
                                .source()
                                .getLong("PREFS_GLOBAL_USER_ID", -3377459L);
                        String userIdMessage = "query userId:" + userId;
                        // -3377459L is the default passed to getLong, so equality means no id is
                        // stored and the DAO is not queried.
                        if (-3377459L != userId) {
                            found = app.interactorInjector
                                    .getRepository()
                                    .findByUserId(userId);
                            if (null != found) {
                                String loginCache = found.getVipListJsonStr();
                                String loginCacheMessage = "loginCache:" + loginCache;
                                // The TypeToken gives Gson the full generic type, so it builds a
                                // List of VipInfoEntity instead of untyped maps.
                                List<VipInfoEntity> vipList = new Gson().fromJson(loginCache, new TypeToken<List<VipInfoEntity>>() {
                                }.getType());
                                found.setVipinfo(vipList);
                                String userInfoMessage = "query userInfo:" + found.toString();
                            }
                        }
                    } catch (Exception e) {
                    }
                    // If the lookup throws, found stays null and becomes USER_NOT_LOGIN. If only
                    // the JSON step throws, the record is kept without its VIP list set.
                    if (found == null) {
                        found = UserInfoEntity.USER_NOT_LOGIN;
                    }
                    // Whatever is stored here, USER_NOT_LOGIN included, stays cached. A later
                    // login is only picked up once userInfo is set to null or replaced, because
                    // the id is read only when the field is null.
                    userInfo = found;
                }
            }
        }
        return userInfo;
    }
}
