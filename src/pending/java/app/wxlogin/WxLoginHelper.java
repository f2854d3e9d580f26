/*
 * Runs the steps of a Weixin login over HTTP and reports each result back to the WXEntryActivity:
 * loading resources, exchanging a code for an access token, validating the token, then fetching
 * user data and switching the application's user. Each request carries its own tag string, which
 * clearCache uses to cancel all four while in flight. The helper does not chain the calls itself;
 * each method starts exactly one request.
 */
package app.wxlogin;

import com.wellavex.provider.dal.net.http.response.login.LoginOrLogoutResponse;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;
import com.tv.wellavex.bean.WXResourceData;
import com.tv.wellavex.wxapi.WXEntryActivity;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.net.ApiRequests;

import okhttp3.Call;

public class WxLoginHelper {
    public final WXEntryActivity activity;

    public WxLoginHelper(WXEntryActivity activity) {
        this.activity = activity;
    }

    public void loadResource() {
        // Only a non-null success reaches the activity; a failure is dropped with no callback,
        // unlike the other three requests.
        ApiRequests.getWeixinLoginData("wx_login_resoure", new HttpCallback<WXResourceData>() {
            @Override
            public void onSuccess(WXResourceData wxResourceData) {
                if (wxResourceData != null) {
                    if (activity != null) {
                        activity.onResourceLoaded(wxResourceData);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String json) {

            }
        });
    }


    public void requestAccessToken(String appSecret, String appId, String code) {
        // A network failure is reported as a failed login through onLoginResult(null), while a
        // null success result produces no callback at all.
        ApiRequests.getWeixinAccessToken("wx_login_accesstoken", appSecret, appId, code, new HttpCallback<MobileWeiXinLoginResult>() {
            @Override
            public void onSuccess(MobileWeiXinLoginResult mobileWeiXinLoginResult) {
                if (mobileWeiXinLoginResult != null) {
                    if (activity != null) {
                        activity.onAccessTokenReceived(mobileWeiXinLoginResult);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (activity != null) {
                    activity.onLoginResult(null);
                }
            }

            @Override
            public void onResponse(String json) {

            }
        });
    }

    public void validateAccessToken(final String openId, final String accessToken) {
        ApiRequests.validateWeixinToken("wx_login_validation_accesstoken", openId, accessToken, new HttpCallback<ValidationAccessTokenInfo>() {
            @Override
            public void onSuccess(ValidationAccessTokenInfo validationAccessTokenInfo) {
                // An error code of 0 counts as valid; a non-zero code or null body produces no
                // callback, while a network failure reports onLoginResult(null). openId and
                // accessToken are final so the anonymous callback can pass them on.
                if (validationAccessTokenInfo != null && validationAccessTokenInfo.getErrcode() == 0) {
                    if (activity != null) {
                        activity.onAccessTokenValidated(openId, accessToken);
                    }
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (activity != null) {
                    activity.onLoginResult(null);
                }
            }

            @Override
            public void onResponse(String json) {

            }
        });
    }

    public void loginWithData(String openId, String accessToken) {
        // registerType is the current time in milliseconds written as a decimal string, for
        // example 12345 becomes "12345".
        String registerType = System.currentTimeMillis() + "";
        ApiRequests.fetchWeixinUserInfo("wx_login_data", openId, accessToken, registerType, new HttpCallback<LoginOrLogoutResponse>() {
            @Override
            public void onSuccess(LoginOrLogoutResponse loginOrLogoutResponse) {
                if (activity != null) {
                    if (loginOrLogoutResponse != null && loginOrLogoutResponse.getData() != null) {
                        // Only data that reports isLogin switches the application's user, and that
                        // happens before the activity is told; every other outcome, including a
                        // null body or null data, reports null.
                        if (loginOrLogoutResponse.getData().isLogin()) {
                            TV_application.getInstance().switchUser(loginOrLogoutResponse.getData().getUserid(), loginOrLogoutResponse.getData());
                            activity.onLoginResult(loginOrLogoutResponse.getData());
                        } else {
                            activity.onLoginResult(null);
                        }
                    } else {
                        activity.onLoginResult(null);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (activity != null) {
                    activity.onLoginResult(null);
                }
            }

            @Override
            public void onResponse(String json) {

            }
        });
    }

    public void clearCache() {
        // Cancels by the same tag strings passed to ApiRequests above, so a tag changed in only
        // one place would leave that request running.
        HttpClient.cancelByTag("wx_login_resoure");
        HttpClient.cancelByTag("wx_login_accesstoken");
        HttpClient.cancelByTag("wx_login_validation_accesstoken");
        HttpClient.cancelByTag("wx_login_data");
    }
}
