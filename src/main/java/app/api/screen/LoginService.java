/*
 * Handles account calls: loading login screen data, fetching and updating user info, reading the
 * current user, and checking an account. Each method builds one request on requestFactory, which
 * the constructor's inject call must set, subscribes on the download scheduler, and unwraps the
 * business response. updateUserInfo with autoLogin false and getCurrentUser also write the user's
 * VIP purchase tip into SpUtil as each user entity passes, so that stored value tracks the latest
 * such response.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.login.LoginDataResponse;
import com.wellavex.provider.dal.net.http.response.login.LoginOrLogoutResponse;
import com.wellavex.provider.dal.prefs.SpUtil;

import app.data.repository.UserApi;
import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

import io.reactivex.Observable;

public class LoginService extends RxHelper implements UserApi {
    public ApiRequestBuilder requestFactory;

    public LoginService() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<LoginDataResponse.LoginData> getLoginData(String r) {

        HttpRequest request = requestFactory.createHttpRequest("/v4/nav/loginbackground");
        request.usePost();
        request.addParameter("r_o",r);
        // The response is unwrapped twice: mapBizResponse yields the LoginDataEntity, and the
        // following map pulls out its LoginData. In RxJava 2 a null from getLoginData becomes a
        // NullPointerException error instead of an emission.
        return request.execute(LoginDataResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<LoginDataResponse, LoginDataResponse.LoginDataEntity>mapBizResponse(
                        response -> response.getData()))
                .map(LoginDataResponse.LoginDataEntity::getLoginData);

    }

    @Override
    public Observable<UserInfoEntity> getUserInfo(String authid) {
        HttpRequest request = requestFactory.createHttpRequest("/v2/wx/login/");
        request.useGet();
        // getwx is 2 for this GET lookup, while both update paths below send 1.
        request.addParameter("getwx", 2);
        request.addParameter("authid", authid);
        return  request.execute(LoginOrLogoutResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<LoginOrLogoutResponse, UserInfoEntity>mapBizResponse(
                        response -> response.getData()));

    }

    @Override
    public Observable<UserInfoEntity> updateUserInfo(String authid, long time, boolean autoLogin) {
        // autoLogin chooses the endpoint: true posts to the wx login path with the time value, and
        // false posts to the vip login path without time and records the tip.
        if (autoLogin) {
            HttpRequest request = requestFactory.createHttpRequest("/v2/wx/login/");
            request.usePost();
            request.addParameter("getwx", 1);
            request.addParameter("authid", authid);
            request.addParameter("time", time);
            return  request.execute(LoginOrLogoutResponse.class)
                    .subscribeOn(RxTransformers.downloadScheduler())
                    .compose(RxHelper.<LoginOrLogoutResponse, UserInfoEntity>mapBizResponse(
                            response -> response.getData()));
        } else {
            HttpRequest request = requestFactory.createHttpRequest("/v3/vip/login");
            request.usePost();
            request.addParameter("getwx", 1);
            request.addParameter("authid", authid);
            return request.execute(LoginOrLogoutResponse.class)
                    .subscribeOn(RxTransformers.downloadScheduler())
                    .compose(RxHelper.<LoginOrLogoutResponse, UserInfoEntity>mapBizResponse(
                            response -> response.getData()))
                    .doOnNext((io.reactivex.functions.Consumer<UserInfoEntity>) entity -> {
                        if (entity != null && entity.getTip() != null) {
                            SpUtil.putString(SpUtil.SpKey.SP_KEY_USER_BUY_VIP_TIP, entity.getTip());
                        } else {
                            SpUtil.putString(SpUtil.SpKey.SP_KEY_USER_BUY_VIP_TIP, "");
                        }
                    });
        }

    }

    @Override
    public Observable<UserInfoEntity> getCurrentUser() {
        HttpRequest request = requestFactory.createHttpRequest("/v3/vip/getuserinfo/");
        // Sends no parameters; the tip handling below matches the non-auto branch of
        // updateUserInfo.
        request.usePost();
        return request.execute(LoginOrLogoutResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<LoginOrLogoutResponse, UserInfoEntity>mapBizResponse(
                        response -> response.getData()))
                .doOnNext((io.reactivex.functions.Consumer<UserInfoEntity>) entity -> {
                    if (entity != null && entity.getTip() != null) {
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_USER_BUY_VIP_TIP, entity.getTip());
                    } else {
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_USER_BUY_VIP_TIP, "");
                    }
                });

    }

    @Override
    public Observable<Boolean> checkAccount(String user_id) {
        HttpRequest request = requestFactory.createHttpRequest("/ref/user/loginout");
        request.usePost();
        request.addParameter("user_id",user_id);
        return request.execute(BaseHttpResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.<BaseHttpResponse,Boolean>mapBizResponse(msg -> {
                    return msg.isBizSucceed(false);
                }));
    }
}
