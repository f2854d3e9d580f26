/*
 * Runs the purchase flow for one paid video inside an activity with an empty layout. start passes
 * the goods, user id and picture URL as extras and stores a static link interceptor. onCreate then
 * either asks for login or requests the video's payment info through PaymentRequester. The answer
 * arrives in onPaymentInfo: code 0 hands the play link to the interceptor or plays it, and code 1
 * on a first check places an order. The payment screen reports back through onActivityResult,
 * which queries again with isQuery set, and a login returning as an activity result or as a
 * LoginEvent repeats the payment-info request.
 */
package com.tv.wellavex.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.wxapi.WXEntryActivity;

import app.login.presenter.WeChatLoginDialog;
import app.ui.pay.PaymentRequester;
import app.ui.pay.dialog.VideoPayDialog;
import app.video.payment.PaymentVideoView;
import app.util.PayLauncher;
import app.util.ResourceUtil;
import app.util.ToastUtils;

import app.event.EventBus;

import app.event.EventStream;

/**
 * PayLogicActivity 处理点播支付逻辑
 */
public class PayLogicActivity extends BaseActivity implements PaymentVideoView, VideoPayDialog.PayDialogListener {
    /**
     * Read from the intent in onCreate; every later request, and the price in onPay, uses its
     * fields.
     */
    public AnthologyEntity.GoodsBean goods; // 购买的商品
    // 请求登录的 requestCode
    private static final int REQUST_LOGIN_CODE = 1;
    public String userId;// 请求视频支付信息用的参数
    public String picUrl;
    /**
     * Static, so it is not tied to one activity instance: the latest start call replaces it, and
     * onDestroy of any instance clears it.
     */
    public static LinkInterceptor payResultListener;

    /**
     * @param context  context
     * @param goods    主体业务，商品
     * @param userId   用户ID
     * @param picUrl   主体业务，视频id
     * @param listener 捕获支付结果link 相应的处理接口
     */
    public static void start(Context context, AnthologyEntity.GoodsBean goods, String userId,
                         String picUrl, LinkInterceptor listener) {
        Intent intent = new Intent(context, PayLogicActivity.class);
        intent.putExtra("EXTRA_GOODS", goods);
        intent.putExtra("EXTRA_USERID", userId);
        intent.putExtra("EXTRA_PICURL", picUrl);
        context.startActivity(intent);
        // Stored after the launch call; startActivity only queues the launch, so the listener is
        // in place before onCreate runs.
        onRadioItemSelected(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        paymentRequester = new PaymentRequester(this);
        if (getIntent() != null) {
            goods = (AnthologyEntity.GoodsBean) getIntent().getSerializableExtra("EXTRA_GOODS");
            userId = getIntent().getStringExtra("EXTRA_USERID");
            picUrl = getIntent().getStringExtra("EXTRA_PICURL");
            // An empty product id ends the flow before any request is made and before the login
            // listener below is registered.
            if (TextUtils.isEmpty(goods.getpId())) {
                ToastUtils.showToastIfNotEmpty("\u4fe1\u606f\u6709\u8bef");
                finish();
                return;
            }
            // A user id from the caller wins; otherwise the application's current user is used,
            // and login is requested only when both are empty.
            if (TextUtils.isEmpty(userId)) {
                userId = TV_application.getInstance().userId;
            }
            if (TextUtils.isEmpty(userId)) {
                requestLogin();// 未登录，请求登录
            } else {
                paymentRequester.requestVideoInfo(goods.getpId(), userId,false);// 请求视频支付信息
            }
        } else {
            ToastUtils.showToastIfNotEmpty("\u4fe1\u606f\u6709\u8bef");
            finish();
        }
        // 监听登录消息
        (loginEventObserver = EventBus.getInstance().register(LoginEvent.class)).onEvent(event -> {
            // Only types 0 and 2 act; any other login type leaves the screen waiting.
            switch (event.getLoginType()) {
                case 0:// 取消登录
                    finish();
                    break;
                case 2: // 登录成功
                    if (loginDialog != null) loginDialog.dismiss();
                    userId = TV_application.getInstance().userId;
                    paymentRequester.requestVideoInfo(goods.getpId(), userId,false); // 获取商品信息
                    break;
                default:
                    break;
            }
        });

    }
    public EventStream<LoginEvent> loginEventObserver;

    @Override
    public void onDestroy() {
        // Drops the static interceptor so it is no longer referenced once this screen is gone.
        payResultListener = null;
        if (loginEventObserver != null) {
            EventBus.getInstance().unregister(LoginEvent.class, loginEventObserver);
            loginEventObserver = null;
        }
        super.onDestroy();
    }

    public PaymentRequester paymentRequester;
    public WeChatLoginDialog loginDialog;

    public final void requestLogin() {
        ToastUtils.showToastIfNotEmpty("\u8bf7\u5148\u767b\u5f55");
        // The cached flag picks the login route: either WXEntryActivity started for result with
        // REQUST_LOGIN_CODE and answered in onActivityResult, or a login dialog answered through
        // LoginEvent.
        if (ResourceUtil.getCachedFlag()) {
            startActivityForResult(new Intent(this, WXEntryActivity.class), REQUST_LOGIN_CODE);
        } else {
            loginDialog = new WeChatLoginDialog(this, 2131755213, true);
            loginDialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    public void onPaymentError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries the payment result; a result code other than RESULT_OK ends up in
        // neither branch, and the screen stays open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 返回1：支付成功
            int result = bundle.getInt("back");
            bundle.getString("Out_trade_no");
            // 支付完成后需要进行订单查询
            if (1 == result && !TextUtils.isEmpty(userId)) {
                paymentRequester.requestVideoInfo(goods.getpId(), userId,true);
            } else {
                ToastUtils.showToastIfNotEmpty("\u672a\u652f\u4ed8");
                finish();
            }
        } else if (requestCode == REQUST_LOGIN_CODE) {
            // 从登录页面返回
            userId = TV_application.getInstance().userId;
            // An empty id after returning means login did not happen, so the flow ends here.
            if (TextUtils.isEmpty(userId)) {
                ToastUtils.showToastIfNotEmpty("\u672a\u767b\u5f55");
                finish();
            } else {
                paymentRequester.requestVideoInfo(goods.getpId(), userId,false);// 获取商品信息
            }
        }
    }

    @Override
    public void onPay(String payParam) {
        // The goods price is read as hundredths and divided by 100: a price string "1990" becomes
        // 19.9f and the string "19.9"; a non-numeric price makes Float.parseFloat throw.
        String price = String.valueOf(Float.parseFloat(goods.getpPrice("0")) / 100);
        PayLauncher.startPay(this, goods.pId, goods.pName, price, goods.pDesc, payParam);
    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * 设置捕获支付成功link的处理接口
     * payResultListener 返回true 表示拦截了link,进行了相应的处理
     * 未拦截link 的情况下，默认播放支付成功的link
     */
    public static void onRadioItemSelected(LinkInterceptor listener) {
        payResultListener = listener;
    }

    /**
     * 捕获支付成功link后的处理接口
     */
    public interface LinkInterceptor {
        boolean handleLink(PaymentVideoInfo.LinkBean link); // 返回true 表示拦截了link信息，未拦截，默认播放link
    }

    public VideoPayDialog payDialog;

    /**
     * This activity registers itself as the dialog's listener, so the dialog reports back through
     * onPay and onCancel.
     */
    public void showPayDialog(String payParam) {
        payDialog = new VideoPayDialog(this, R.style.customDialog, 1800000L);
        payDialog.setListener(this);
        payDialog.setPayParam(payParam);
        payDialog.show();
        payDialog.setVideoId(picUrl);
        payDialog.bindGoods(goods);
    }

    @Override
    public void onPaymentInfo(PaymentVideoInfo entity, boolean isQuery, String orderID) {
        if ("0".equals(entity.error_code)) {// 0 成功
            // The interceptor gets the first chance at the link; the episode is played here only
            // when the interceptor is absent or returns false, and the screen closes either way.
            boolean intercept = false;
            if (payResultListener != null) intercept = payResultListener.handleLink(entity.getLink());
            if (!intercept) playAnthology(entity);
            finish();
        } else if ("1".equals(entity.error_code)) { // 1 失败
            if (isQuery) { // 查询   失败
                ToastUtils.showToastIfNotEmpty("\u652f\u4ed8\u72b6\u6001\u5f02\u5e38,\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff0c\u6216\u8054\u7cfbQQ\u7fa4");
            } else {// 支付
                // An unpaid first check turns into an order for the same goods under the app's
                // current user and the stored user name, which falls back to null.
                String tvUserId = TV_application.getInstance().userId;
                String tvUserName = SpUtil.getString(SpUtil.SpKey.USER_NAME, null);
                paymentRequester.requestOrder(goods.pId, goods.pName, goods.pDesc, goods.pPrice,
                        tvUserId, tvUserName, goods.validPeriod);
            }
        } else if ("2".equals(entity.error_code)) {
            ToastUtils.showToastIfNotEmpty("\u89c6\u9891\u72d7\u5e26\u4e86\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01");
        }
    }

    /**
     * Copies the link's ids, episode name and three play URLs into a new AnthologyEntity, chooses
     * a clarity, then starts playback and closes this screen.
     */
    public final void playAnthology(PaymentVideoInfo entity) {
        AnthologyEntity anthologyEntity = new AnthologyEntity();
        PaymentVideoInfo.LinkBean data = entity.link;
        anthologyEntity.aid = data.aid;
        anthologyEntity.anthologyId = data.epid;
        anthologyEntity.anthologyName = data.epname;
        anthologyEntity.playUrlFhd = data.eplink_hq;
        anthologyEntity.playUrlHd = data.eplink_sd;
        anthologyEntity.playUrlSt = data.eplink_st;
        anthologyEntity.id = data.id;

        // Clarity prefers HD, then FHD, then ST, by which URL is non-empty: with only eplink_hq
        // set, playUrlFhd is the one filled, so FHD is chosen; with none set, clarity keeps its
        // default.
        if (!TextUtils.isEmpty(anthologyEntity.playUrlHd)) {
            anthologyEntity.clarity = AnthologyEntity.Clarity.HD;
        } else if (!TextUtils.isEmpty(anthologyEntity.playUrlFhd)) {
            anthologyEntity.clarity = AnthologyEntity.Clarity.FHD;
        } else if (!TextUtils.isEmpty(anthologyEntity.playUrlSt)) {
            anthologyEntity.clarity = AnthologyEntity.Clarity.ST;
        }
        VideoActivity.startWithEntity(PayLogicActivity.this, anthologyEntity);
        finish();
    }
}
