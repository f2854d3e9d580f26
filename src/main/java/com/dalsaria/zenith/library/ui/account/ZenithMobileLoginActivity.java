/*
 * Runs the phone-side WeChat step of login or sharing. onCreate reads EXTRA_TYPE and checks that
 * the package com.tencent.mm is installed. It then either sends an auth request through the
 * ZenithWechatAuth singleton or hands EXTRA_INFO to ZenithMobileShareActivity. The auth code comes
 * back as a broadcast, which the receiver forwards to the injected ZenithLoginPresenter; the
 * activity is also that presenter's viewer and an AuthListener, and its completion paths end by
 * finishing it. onDestroy releases the auth helper and the receiver that onCreate set up.
 */
package com.dalsaria.zenith.library.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.dalsaria.haqu.thirdparty.a.a.b.AuthListener;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.constants.ZenithConstants;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserLoginEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.share.mobile.ZenithMobileShareActivity;
import com.dalsaria.zenith.library.util.ZenithAppUtil;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuth;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuthEntry;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;

public class ZenithMobileLoginActivity extends ZenithBaseActivity implements AuthListener, ZenithLoginContract.IZenithLoginViewer {
    private static final String TAG = ZenithMobileLoginActivity.class.getSimpleName();
    /**
     * These are the values for EXTRA_TYPE. When the package is installed, a value that matches
     * neither constant sends no request and starts nothing, so the activity stays open with only
     * the receiver registered.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_SHARE = 1;
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_INFO = "EXTRA_INFO";
    ZenithLoginPresenter presenter;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private ZenithWechatAuth weixinAuth;
    private BroadcastReceiver wechatAuthEntryBroadcastReceiver;

    /**
     * The info string is read only in TYPE_SHARE mode; in TYPE_LOGIN mode it is ignored.
     */
    public static void startZenithMobileMobileActivity(Context context, int type, String info) {
        Intent intent = new Intent(context, ZenithMobileLoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_mobile_login);
        // Injection has to come before bind, because presenter stays null until the component
        // fills it in.
        getViewerComponent().inject(this);
        presenter.bind(this);
        weixinAuth = ZenithWechatAuth.getInstance();

        //注册APP到微信
        weixinAuth.registerApp();


        // A missing extra defaults to TYPE_LOGIN.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_LOGIN);

        final boolean isSupport;


        if (ZenithAppUtil.isAppExist(this, "com.tencent.mm")) {
            if(type == TYPE_LOGIN){
                try {
                    // When this returns false, the activity shows a toast and closes before the
                    // receiver is registered. An exception is only printed, and the activity then
                    // stays open and waits for the broadcast.
                    isSupport = weixinAuth.sendAuthReq();
                    if (!isSupport) {
                        showToast(R.string.wechat_sdk_not_supported);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else if(TYPE_SHARE == type){
                String info = getIntent().getStringExtra(EXTRA_INFO);
                // The hand-off to the share screen happens only in touch mode; outside it, this
                // activity stays open and starts nothing.
                if (getWindow().getDecorView().isInTouchMode()) {
                    ZenithMobileShareActivity.startZenithMobileShareActivity(this,info);
                    finish();
                }
            }
        }else{
            // finish() does not stop onCreate, so the receiver below is still registered here and
            // is removed in onDestroy.
            Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            finish();
        }


        // Broadcasts without an entry or without a code are ignored. A non-null code goes to the
        // presenter, which answers through the viewer callbacks below; of these, onRequestUserInfo
        // closes the activity.
        wechatAuthEntryBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ZenithWechatAuthEntry entry = (ZenithWechatAuthEntry) intent.getSerializableExtra("ACTION_WECHAT_AUTH_PARAM_ENTRY");
                if (entry != null) {
                    String code = entry.getCode();
                    if (code != null) {
                        presenter.requestMobileLogin(code);
                    }
                }
            }
        };
        // The receiver matches only the action string that ZenithConstants provides, and it lives
        // until onDestroy.
        registerReceiver(wechatAuthEntryBroadcastReceiver, new IntentFilter(ZenithConstants.getWechatAuthAction()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng's share API, then closes the activity for every request and
        // result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    public void onNoInstallClient(String s) {
        Toast.makeText(this, "onNoInstallClient", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Maps a platform number to an id/secret pair. 1 and 4 give the same pair, as do 2 and 5, and
     * any other number returns null, so callers must check the result.
     */
    public static com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig getPlatformId(int platform) {
        com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig config = null;
        switch (platform) {
            case 1:
                config = new com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                break;
            case 2:
                config = new com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig("YOUR_APP_ID_2", "YOUR_APP_SECRET_2");
                break;
            case 3:
                config = new com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig("YOUR_APP_ID_3", "YOUR_APP_SECRET_3");
                break;
            case 4:
                config = new com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                break;
            case 5:
                config = new com.dalsaria.haqu.thirdparty.a.a.a.PlatformConfig("YOUR_APP_ID_2", "YOUR_APP_SECRET_2");
                break;
            default:
                break;
        }
        return config;
    }


    @Override
    public void onComplete(com.dalsaria.haqu.thirdparty.a.a.c.AuthResult result) {
        // The uid goes out on RxBus2 as a ZenithUserLoginEvent. ZenithWechatLoginDialog subscribes
        // to that event type and passes it on to its presenter's mobile login.
        String uid = result.getUid();
        Toast.makeText(this, "登录" + result.getUid(), Toast.LENGTH_SHORT).show();
        RxBus2.get().post(new ZenithUserLoginEvent(uid));
        finishSelf();
    }

    @Override
    public void onError(com.dalsaria.haqu.thirdparty.a.a.c.AuthResult error) {
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        finishSelf();
    }

    @Override
    public void onCancel(com.dalsaria.haqu.thirdparty.a.a.c.AuthResult cancel) {
        finishSelf();
    }

    /**
     * Observable.empty emits no items and completes at once, so only the completion action,
     * finish, runs. It is delivered through RxCompat's main-thread scheduler whatever thread
     * invoked the auth callback.
     */
    private void finishSelf() {
        Observable.empty().observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(o -> {
                }, throwable -> {
                }, this::finish);
    }


    /**
     * These viewer callbacks are empty because this screen shows no QR code and runs no rotate
     * task.
     */
    @Override
    public void onRequestQrCode(ZenithQRCodeComb zenithQRCodeComb) {

    }

    @Override
    public void onRequestRotateTask() {

    }

    /**
     * This is treated as the end of the login and closes the activity.
     */
    @Override
    public void onRequestUserInfo() {
        finish();
    }

    @Override
    public void onRequestNetQrUrl(String netQrUrl, String qrContent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registerApp call from onCreate, then detaches the shared instance.
        weixinAuth.unregisterApp();
        weixinAuth.detach();

        if (wechatAuthEntryBroadcastReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // swallowed so that destruction always completes.
            try {
                unregisterReceiver(wechatAuthEntryBroadcastReceiver);
            } catch (Exception ignored) {
            }
        }
    }
}
