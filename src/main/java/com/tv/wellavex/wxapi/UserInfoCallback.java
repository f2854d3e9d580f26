/*
 * Shows the fetched WeChat profile in the activity's login dialog, the last step of the login
 * chain. A null response or a request error shows a long failure toast.
 */
package com.tv.wellavex.wxapi;

import android.widget.Toast;

import com.dalsaria.http.callback.ResultHandler;
import com.tv.wellavex.bean.MobileUsreInfo;
import com.tv.wellavex.bean.WXMobileUserInfo;

final class UserInfoCallback extends ResultHandler {
    private WXEntryActivity activity;

    UserInfoCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        MobileUsreInfo usreInfo = (MobileUsreInfo) o;
        if (usreInfo != null) {
            // A non-null response needs code 10000, an existing dialog and non-null info.
            // Otherwise it is dropped without any toast.
            if (10000 == usreInfo.getErrcode() && activity.loginDialog != null) {
                WXMobileUserInfo info = usreInfo.getInfo();
                if (info != null) {
                    //加载显示
                    activity.loginDialog.showUserInfo(info);
                }
            }
        } else {
            Toast.makeText(activity, "微信登录失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError() {
        Toast.makeText(activity, "微信登录失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStart(String url) {

    }
}
