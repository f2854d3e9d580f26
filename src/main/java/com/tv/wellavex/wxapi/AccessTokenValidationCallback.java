/*
 * Checks the result of the access-token validation. When the parsed response is non-null and its
 * error code is 0, it requests the user profile and passes the reply to a UserInfoCallback bound
 * to the same activity. Error and start events are ignored.
 */
package com.tv.wellavex.wxapi;

import com.dalsaria.http.callback.ResultHandler;
import app.net.ApiRequests;
import com.tv.wellavex.bean.ValidationAccessTokenInfo;

final class AccessTokenValidationCallback extends ResultHandler {
    private WXEntryActivity activity;
    private String accessToken;
    private String openId;

    AccessTokenValidationCallback(WXEntryActivity activity, String accessToken, String openId) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public final void onSuccess(Object o) {
        ValidationAccessTokenInfo validationAccessTokenInfo = (ValidationAccessTokenInfo) o;
        if (validationAccessTokenInfo != null && validationAccessTokenInfo.getErrcode() == 0) {
            UserInfoCallback callback = new UserInfoCallback(activity);
            // The token and openid used here come from the constructor, not from the validation
            // response. The current time in milliseconds is passed as a string argument.
            ApiRequests.loadWeixinUserInfo(
                    accessToken, openId, System.currentTimeMillis() + "", callback);
        }
    }

    @Override
    public final void onError() {

    }

    @Override
    public final void onStart(String url) {

    }
}
