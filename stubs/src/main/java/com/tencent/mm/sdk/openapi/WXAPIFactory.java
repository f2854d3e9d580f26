// Stand-in for the WeChat SDK (a sign-in service, which can't be had). There is no WeChat on this
// machine: every sign-in request is answered "not signed in" (ERR_AUTH_DENIED), unless a test's
// own call to signIn(code) has set the code that WeChat would hand back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public final class WXAPIFactory {

    private static String signedInCode;

    private WXAPIFactory() {
    }

    /** For tests only: the next answers carry this sign-in code (null: not signed in again). */
    public static void signIn(String code) {
        signedInCode = code;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private SendAuth.Req lastRequest;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (handler == null) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.state = lastRequest == null ? null : lastRequest.state;
                if (signedInCode == null) {
                    resp.errCode = BaseResp.ERR_AUTH_DENIED;
                } else {
                    resp.errCode = BaseResp.ERR_OK;
                    resp.code = signedInCode;
                }
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendAuth.Req) {
                    lastRequest = (SendAuth.Req) req;
                }
                return true;
            }
        };
    }
}
