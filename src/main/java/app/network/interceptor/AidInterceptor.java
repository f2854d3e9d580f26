/*
 * Request interceptor that makes sure an aid is available before a request goes out. The aid is
 * read from UserAgent and cached in the field. When the aid is missing and the request needs it, a
 * fetch is started through AidStore and the request is rejected with InterceptException.
 */
package app.network.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

import app.config.AppConfig2;
import sdk.request.RequestInterceptor;
import sdk.util.AidStore;
import sdk.util.UserAgent;

import cn.telsarel.sdk.network.IRequestParam;
import cn.telsarel.sdk.network.exception.InterceptException;

public class AidInterceptor implements RequestInterceptor {
    /**
     * Cached across requests once it is non-empty, so later calls skip the lookup.
     */
    public String aid;

    @Override
    public boolean shouldIntercept(IRequestParam requestParam, Bundle bundle) {
        return true;
    }

    @Override
    public boolean intercept(IRequestParam requestParam, Bundle bundle) throws InterceptException {
        boolean isRequired = isAidRequired(requestParam);
        if (TextUtils.isEmpty(aid)) {
            try {
                aid = UserAgent.getUserAgent();
                if (TextUtils.isEmpty(aid) && isRequired) {
                    AidStore aidStore = AidStore.get(requestParam.getContext());
                    // The fetch result is not read back here, so this request still fails below; a
                    // later request reads UserAgent again.
                    aidStore.fetch(AppConfig2.getAppKey(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(aid) && isRequired) {
            throw new InterceptException("aid get error");
        }
        return false;
    }

    // The aid request itself and log uploads other than type 1 may go out without an aid.
    public final boolean isAidRequired(IRequestParam requestParam) {
        String url = requestParam.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/sdk/getaid")) {
                return false;
            }
            if (url.contains("/sdk/log")) {
                Bundle headers = requestParam.getHeaders();
                if (headers != null) {
                    String data = headers.getString("data");
                    // For example, a /sdk/log request whose data header holds "ott_log_type":"2"
                    // needs no aid; missing headers or empty data keep the aid required.
                    if (!TextUtils.isEmpty(data) && !data.contains("\"ott_log_type\":\"1\"")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
