/*
 * Runs the WeChat login flow in a full-screen activity that shows a LoginDialog. If stored prefs
 * mark the user as logged in, onCreate shows that user. Otherwise it gets the app id and secret,
 * either decrypted locally or fetched through ResourceCallback, then creates the IWXAPI and hands
 * it the intent. sendAuthRequest starts authorization, and the SDK calls onResp, which exchanges
 * the code for a token through MobileLoginCallback, AccessTokenValidationCallback and
 * UserInfoCallback in turn. The api, appId, appSecret and loginDialog fields are package-visible
 * so these callbacks can read and set them.
 */
package com.tv.wellavex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.util.security.DesCipher;
import com.dalsaria.http.client.HttpManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tv.wellavex.R;
import app.net.ApiRequests;
import com.tv.wellavex.config.StoragePaths;
import com.tv.wellavex.dialog.LoginDialog;
import com.tv.wellavex.parser.AccessTokenParser;
import com.tv.wellavex.utils.dataUtil.SpUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 微信登录
 * <p>
 * 微信登录流程
 * 1,用户点击微信登录
 * 2,跳转微信登录页面
 * 3,登录成功后回调onResp方法
 * 4,如果errCode为0,说明请求成功,获取用户的授权临时票据code
 * 5,将用户的授权票据code以及微信授权的appid与secret发送网络请求获取access_token
 * 6,将用户访问凭证access_token进行验证
 * 7,发送网络请求通过验证,说明access_token是有效的
 * 8,将access_token与用户标识openid发送网络请求到服务器,获取对应用户信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * This stays null until onCreate or ResourceCallback creates it. onNewIntent and
     * sendAuthRequest check for null, but registerWeChat may only be called after it is set.
     */
    IWXAPI api;
    /**
     * Both credentials start empty. They are filled by decryptionAppIdInfo or ResourceCallback and
     * sent as appid and secret in onResp.
     */
    String appId = "";
    String appSecret = "";
    LoginDialog loginDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weixin);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The dialog is created before any request starts, so UserInfoCallback later finds a
        // non-null dialog to fill.
        loginDialog = new LoginDialog(this, R.style.CustomDialog);
        loginDialog.show();
        decryptionAppIdInfo();
        //已登录时直接显示用户信息
        boolean isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        // The logged-in branch creates no WeChat API, so api stays null and sendAuthRequest does
        // nothing.
        if (isLogin) {
            String userHeaderUrl = SpUtil.getString(SpUtil.SpKey.USER_HEADER, "");
            String userName = SpUtil.getString(SpUtil.SpKey.USER_NAME, "");
            loginDialog.loadHeader(userHeaderUrl);
            loginDialog.setDisplayText(userName);
            loginDialog.setLoggedIn(isLogin);
        } else {
            // The server fetch runs only when both values are empty. If only one was decrypted,
            // the local branch runs with that value and the other left empty.
            if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(appSecret)) {
                ApiRequests.loadWeixinLoginData(null, new ResourceCallback(this));
            } else {
                api = WXAPIFactory.createWXAPI(this, appId, true);
                registerWeChat(appId);
                try {
                    api.handleIntent(getIntent(), this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decrypts StoragePaths.rootPath into appId and StoragePaths.userPath into appSecret. Each
     * field keeps its current value when its source is empty, and nothing happens if the activity
     * has no intent.
     */
    private void decryptionAppIdInfo() {
        if (getIntent() == null) {
            return;
        }
        if (!TextUtils.isEmpty(StoragePaths.rootPath)) {
            appId = DesCipher.decrypt(StoragePaths.rootPath);
        }

        if (!TextUtils.isEmpty(StoragePaths.userPath)) {
            appSecret = DesCipher.decrypt(StoragePaths.userPath);
        }

    }

    public final void registerWeChat(String appId) {
        api.registerApp(appId);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信请求的回调方法
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Any non-zero error code is ignored and the dialog is left as it is. The cast relies on
        // this activity sending only SendAuth requests.
        if (baseResp.errCode == 0) { //请求成功,交换access_token
            String code = ((SendAuth.Resp) baseResp).code;
            MobileLoginCallback callback = new MobileLoginCallback(this);
            Map<String, String> params = new LinkedHashMap<>();
            params.put("appid", appId);
            params.put("secret", appSecret);
            params.put("code", code);
            params.put("grant_type", "authorization_code");
            // AccessTokenParser, built with this activity, parses the reply before
            // MobileLoginCallback receives it.
            HttpManager.request(8194, "https://api.weixin.qq.com/sns/oauth2/access_token", params, callback,
                    new AccessTokenParser(this), null);
        }
    }


    /**
     * 收到新的Intent时交给微信处理
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which ResourceCallback reads if it
        // finishes later.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window does not outlive
        // the activity.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        super.onDestroy();
    }

    //发送微信授权请求
    public final void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; //授权作用域


        req.state = "wechat_sdk_wellavex";
        // While api is still null, in the logged-in branch or before ResourceCallback completes,
        // the request is silently dropped.
        if (api != null) {
            api.sendReq(req);
        }
    }
}
