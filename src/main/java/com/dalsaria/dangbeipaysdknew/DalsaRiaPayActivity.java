/*
 * Runs a full-screen payment page with a left column of pay-method items (WeChat, Alipay and, when
 * the server allows, SMS) and a right content area that shows either a QR code or a phone-number
 * keypad. onCreate reads the product fields from the launching intent, checks the app keys in the
 * manifest metadata, shows a spinning loading image and starts InitThread. Listener, thread and
 * handler classes reach this activity's fields and steps through the public static bridge methods.
 * Results travel as integer codes through messageHandler, and finishWithResult hands a result code
 * and the server order number back to the caller. Much state is shared through fields such as
 * orderNo, payStep, payMode, payThread, phoneNumber and currentView.
 */
package com.dalsaria.dangbeipaysdknew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import pay.sdk.core.common.util.EncodeUtils;
import pay.sdk.core.common.util.FontCache;
import pay.sdk.core.common.util.ImageUtils;
import pay.sdk.core.common.util.LayoutParamsUtils;
import pay.sdk.core.common.util.ScaleUtils;
import pay.sdk.core.common.util.SignUtils;
import app.pay.ui.SimpleOrderQueryThread;
import app.pay.ui.SendCodeClickListener;
import pay.sdk.core.CodeButtonFocusListener;
import app.pay.ui.LeftArrowKeyListener;
import pay.sdk.core.CommitClickListener;
import app.pay.ui.ConfirmButtonFocusListener;
import pay.sdk.core.DeleteClickListener;
import app.pay.ui.DeleteButtonFocusListener;
import app.pay.ui.HintClearTask;
import pay.sdk.core.InitThread;
import app.pay.ui.KeyboardDigitListener;
import app.pay.ui.KeyboardButtonFocusListener;
import app.pay.ui.KeypadNavigationListener;
import app.pay.ui.PayResultHandler;
import pay.sdk.core.PayQueryThread;
import app.pay.ui.LeftKeyListener;
import app.pay.ui.ActivityRefreshTask;
import app.pay.ui.InputLengthWatcher;
import app.pay.ui.KeyboardPanelClickListener;
import app.pay.ui.FocusHighlightListener;
import app.pay.ui.NoteFocusKeyListener;
import app.pay.ui.OrderQueryThread;
import pay.sdk.core.support.HttpUtils;
import pay.sdk.core.support.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面：微信、支付宝扫码及短信计费
 */
@SuppressLint("NewApi")
public class DalsaRiaPayActivity extends Activity {

	/**
	 * Filled in initWindow; its scaledDensity turns ScaleUtils pixel sizes into the sp values that
	 * setTextSize expects.
	 */
	public DisplayMetrics displayMetrics;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Holds the bitmap from the latest asset load; every helper that loads an asset overwrites it,
	 * and onDestroy recycles whatever it holds at that time.
	 */
	public Bitmap bitmap;
	public int screenDensity;
	/**
	 * Set in initWindow, which onCreate runs first, so it is ready before any loadAssetBitmap or
	 * FontCache call.
	 */
	public AssetManager am;
	public ImageView loadingView;// 等待图片
	public RelativeLayout contentLayout;// 右侧内容容器
	/**
	 * Both are created in createRootLayouts and created again by requestPayInfo when pay info
	 * arrives.
	 */
	public RelativeLayout.LayoutParams contentParams, payStyleParams;// 出现支付方式时
	/**
	 * overlayLayout has the same 900×900 area as contentLayout and is added last in
	 * buildPayStyleView, so result views placed in it draw above the content.
	 */
	public RelativeLayout rootLayout, overlayLayout, payStyleLayout;// rootLayout 为总容器
	public EditText phoneInput; // 手机号输入框
	public Button codeButton; // 获取验证码按钮
	public Button commitButton; // 提交按钮
	/**
	 * Drawn over the countdown ImageButton (id 11), which it shares a row with.
	 */
	public ImageView deleteView; // 删除键盘的数字 用作于倒计时
	public TextView hintView; // 短信计费提示
	public RelativeLayout wechatItem; // 微信item
	public RelativeLayout alipayItem; // 支付宝item
	public RelativeLayout smsItem; // 短信item
	public String appKey; // APPKEY
	public String dbAppKey; // DALSARIA_APPKEY，用于短信支付，服务器查询
	/**
	 * Thread CPU time taken in initWindow, not wall-clock time; onCreate logs the difference as
	 * its startup cost.
	 */
	public long startTime;
	/**
	 * Only changed through decrementCountdown, which uses post-decrement.
	 */
	public int countdown;

	/**
	 * Filled from the DingDanHao entry in fetchPayInfo; returned to the caller as Out_trade_no and
	 * sent as user_no by requestSmsPay.
	 */
	public String orderNo = ""; // 订单号
	public Drawable alipayQrDrawable = null; // 支付宝二维码
	public Drawable wechatQrDrawable = null; // 微信二维码
	/**
	 * Cancelled by stopPolling when it is not null.
	 */
	public TimerTask pollTask; // 定时任务
	/**
	 * Holds one map at index 0 after a successful requestPayInfo; selectPayItem reads its
	 * ZhiFuJinE entry, so an item can only be selected after pay info has loaded.
	 */
	public ArrayList<HashMap<String, Object>> payResultList; // 微信，支付宝二维码结果
	public String phoneNumber = ""; // 存储手机号
	/**
	 * Appended to an order number or user code before SignUtils.a builds the sign parameter in
	 * sendSmsCode and queryPayState.
	 */
	public String signSalt = "SIGN_SALT_PLACEHOLDER"; // 加密盐值
	/**
	 * Refers to the latest polling thread only; each start method overwrites it, and stopPolling
	 * and onDestroy interrupt and drop it.
	 */
	public Thread payThread; // 查询接口回调
	/**
	 * Chooses which SMS controls dimPayItems and restoreItemAlpha touch, and whether appendDigit
	 * inserts spaces.
	 */
	public int payStep = 0; // 短信充值步骤，0 为第一步

	public String productId = ""; // PID
	public String productName = ""; // 商品名
	public String productPrice = ""; // 价格
	public String productDesc = ""; // 商品描述
	public String channel = ""; // 渠道号
	public String payChannel = ""; // 记录渠道
	public String orderId = "";// 自定义订单号
	public String extra = "";// 自定义字符串

	/**
	 * Set true at the end of selectPayItem and false by stopPolling; the back key branches on it.
	 */
	public boolean payStyleShowing = false;// 判断 支付方式是否存在
	public boolean subMenuShowing = false;// 判断 支付方式是否存在
	/**
	 * Written and read only through the static bridges setChannelTag and getChannelTag.
	 */
	public String channelTag = "";
	/**
	 * The view currently shown in overlayLayout, or null; the back key removes it before doing
	 * anything else.
	 */
	public View currentView = null;

	/**
	 * Set by requestPayInfo; when true buildPayStyleView adds a third (SMS) item.
	 */
	public boolean vpEnabled = false;// 是否显示短信支付项
	public int payMode = 0; // 0 扫码 1 短信
	public boolean destroyed = false; // 活动是否销毁
	public ArrayList<HashMap<String, Object>> orderList;
	/**
	 * View id of the item chosen last: 101 WeChat, 102 Alipay, 103 SMS; selectPayItem compares
	 * against it before updating it.
	 */
	public int lastSelectedItem = 101; // 当前选择的项目
	/**
	 * When either flag is true, the matching start method returns without creating a thread.
	 */
	public boolean alipayPollStopped = false; // 支付宝轮询线程是否停了
	public boolean wechatPollStopped = false; // 微信轮询线程是否停了

	/**
	 * Reset to zero by postPollReset; read and written by other classes through the static
	 * bridges.
	 */
	public int pollCount = 0; // 轮询次数
	/**
	 * menuKeyCount and lastMenuKeyTime count MENU presses that each come within 800 ms of the last
	 * one.
	 */
	public int menuKeyCount = 0;
	public long lastMenuKeyTime;
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new PayResultHandler(this);

	// 以下静态方法供监听器、线程等外部类访问本页面
	public static void startPayQuery(DalsaRiaPayActivity activity) {
		activity.startPayQueryThread();
	}

	public static ImageView getDeleteView(DalsaRiaPayActivity activity) {
		return activity.deleteView;
	}

	public static Button getCommitButton(DalsaRiaPayActivity activity) {
		return activity.commitButton;
	}

	public static String getProductId(DalsaRiaPayActivity activity) {
		return activity.productId;
	}

	public static String getOrderId(DalsaRiaPayActivity activity) {
		return activity.orderId;
	}

	public static String getChannelTag(DalsaRiaPayActivity activity) {
		return activity.channelTag;
	}

	public static String getOrderNo(DalsaRiaPayActivity activity) {
		return activity.orderNo;
	}

	public static RelativeLayout.LayoutParams getContentParams(DalsaRiaPayActivity activity) {
		return activity.contentParams;
	}

	public static RelativeLayout.LayoutParams getPayStyleParams(DalsaRiaPayActivity activity) {
		return activity.payStyleParams;
	}

	public static void buildPayStyle(DalsaRiaPayActivity activity) {
		activity.buildPayStyleView();
	}

	/**
	 * Returns the value before the decrement: with countdown at 60 the caller gets 60 and the
	 * field becomes 59.
	 */
	public static int decrementCountdown(DalsaRiaPayActivity activity) {
		return activity.countdown--;
	}

	public static TimerTask getPollTask(DalsaRiaPayActivity activity) {
		return activity.pollTask;
	}

	public static int getPayMode(DalsaRiaPayActivity activity) {
		return activity.payMode;
	}

	public static void dimQr(DalsaRiaPayActivity activity) {
		activity.dimQrItems();
	}

	public static int getPollCount(DalsaRiaPayActivity activity) {
		return activity.pollCount;
	}

	public static RelativeLayout getRootLayout(DalsaRiaPayActivity activity) {
		return activity.rootLayout;
	}

	public static boolean isActivityDestroyed(DalsaRiaPayActivity activity) {
		return activity.destroyed;
	}

	public static ArrayList<HashMap<String, Object>> getOrderList(DalsaRiaPayActivity activity) {
		return activity.orderList;
	}

	public static void loadPayInfo(DalsaRiaPayActivity activity) {
		activity.fetchPayInfo();
	}

	public static void loadPayChannel(DalsaRiaPayActivity activity) {
		activity.fetchPayChannel();
	}

	public static RelativeLayout getAlipayItem(DalsaRiaPayActivity activity) {
		return activity.alipayItem;
	}

	public static RelativeLayout getSmsItem(DalsaRiaPayActivity activity) {
		return activity.smsItem;
	}

	public static RelativeLayout getWechatItem(DalsaRiaPayActivity activity) {
		return activity.wechatItem;
	}

	public static RelativeLayout getPayStyleLayout(DalsaRiaPayActivity activity) {
		return activity.payStyleLayout;
	}

	public static RelativeLayout getContentLayout(DalsaRiaPayActivity activity) {
		return activity.contentLayout;
	}

	public static int getPayStep(DalsaRiaPayActivity activity) {
		return activity.payStep;
	}

	public static EditText getPhoneInput(DalsaRiaPayActivity activity) {
		return activity.phoneInput;
	}

	public static Button getCodeButton(DalsaRiaPayActivity activity) {
		return activity.codeButton;
	}

	public static View getCurrentView(DalsaRiaPayActivity activity) {
		return activity.currentView;
	}

	public static RelativeLayout getOverlayLayout(DalsaRiaPayActivity activity) {
		return activity.overlayLayout;
	}

	public static void dimPay(DalsaRiaPayActivity activity) {
		activity.dimPayItems();
	}

	public static void restoreAlpha(DalsaRiaPayActivity activity) {
		activity.restoreItemAlpha();
	}

	public static String getPhoneNumber(DalsaRiaPayActivity activity) {
		return activity.phoneNumber;
	}

	public static ImageView getLoadingView(DalsaRiaPayActivity activity) {
		return activity.loadingView;
	}

	public static void startLoading(DalsaRiaPayActivity activity) {
		activity.startLoadingAnimation();
	}

	public static Bitmap loadBitmap(DalsaRiaPayActivity activity, String fileName) throws IOException {
		return activity.loadAssetBitmap(fileName);
	}

	/**
	 * The setter bridges write the field and return the same value, so a caller can use them
	 * inside an expression.
	 */
	public static String setChannelTag(DalsaRiaPayActivity activity, String tag) {
		activity.channelTag = tag;
		return tag;
	}

	public static int setPayMode(DalsaRiaPayActivity activity, int mode) {
		activity.payMode = mode;
		return mode;
	}

	public static int setPollCount(DalsaRiaPayActivity activity, int count) {
		activity.pollCount = count;
		return count;
	}

	public static void finishWith(DalsaRiaPayActivity activity, int resultCode) {
		activity.finishWithResult(resultCode);
	}

	public static int setPayStep(DalsaRiaPayActivity activity, int step) {
		activity.payStep = step;
		return step;
	}

	public static View newResultView(DalsaRiaPayActivity activity, int type, String text) {
		return activity.createResultView(type, text);
	}

	public static void addDigit(DalsaRiaPayActivity activity, int digit) {
		activity.appendDigit(digit);
	}

	public static View setCurrentView(DalsaRiaPayActivity activity, View view) {
		activity.currentView = view;
		return view;
	}

	/**
	 * Returns a raw list holding at most one map; see queryPayState for its keys.
	 */
	public static ArrayList queryState(DalsaRiaPayActivity activity, String order_n, int flag) {
		return activity.queryPayState(order_n, flag);
	}

	public static void selectItem(DalsaRiaPayActivity activity, View item) {
		activity.selectPayItem(item);
	}

	public static String setPhoneNumber(DalsaRiaPayActivity activity, String number) {
		activity.phoneNumber = number;
		return number;
	}

	public static ArrayList smsPay(DalsaRiaPayActivity activity, String pid, String orderNo, String mobile) {
		return activity.requestSmsPay(pid, orderNo, mobile);
	}

	public static ArrayList setOrderList(DalsaRiaPayActivity activity, ArrayList list) {
		activity.orderList = list;
		return list;
	}

	public static void postResultMessage(DalsaRiaPayActivity activity, int messageType) {
		activity.sendResultMessage(messageType);
	}

	public static void resetItem(DalsaRiaPayActivity activity, View item) {
		activity.resetItemStyle(item);
	}

	public static void setButtonBackground(DalsaRiaPayActivity activity, Button button, String fileName) {
		activity.setButtonBackgroundFromAsset(button, fileName);
	}

	public static void setImageButtonBackground(DalsaRiaPayActivity activity, ImageButton button,
			String fileName) {
		activity.setImageButtonBackgroundFromAsset(button, fileName);
	}

	public static void setImage(DalsaRiaPayActivity activity, ImageView imageView, String fileName) {
		activity.setImageFromAsset(imageView, fileName);
	}

	public static void sendCode(DalsaRiaPayActivity activity, String pid, String orderNo, String mobile,
			String paycode, String easyCode) {
		activity.sendSmsCode(pid, orderNo, mobile, paycode, easyCode);
	}

	/**
	 * The order matters: initWindow must request the no-title feature before setContentView and
	 * sets am and displayMetrics for later steps, and readIntentExtras must run before
	 * checkPayParams so an intent channel wins over the manifest one.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initWindow();
		readIntentExtras();
		setupSslContext();
		createRootLayouts();
		// When the check fails, an error code has already been posted to messageHandler, and no
		// content view is set.
		if (checkPayParams())
			return;
		showLoadingView();
		startInitThread();
		// Set last, after the loading image has been placed in contentLayout inside rootLayout.
		setContentView(rootLayout);

		LogUtils.a("耗时 " + (SystemClock.currentThreadTimeMillis() - startTime)
				+ "ms");
	}

	/**
	 * The destroyed flag lets threads ask isActivityDestroyed before touching views; the polling
	 * thread is interrupted and the QR drawables dropped.
	 */
	public void onDestroy() {
		destroyed = true;
		if (bitmap != null) {
			bitmap.recycle();
		}
		if (rootLayout != null) {
			rootLayout.removeAllViews();
		}
		wechatQrDrawable = null;
		alipayQrDrawable = null;
		if (payThread != null) {
			payThread.interrupt();
			payThread = null;
		}
		super.onDestroy();
		System.gc();
	}

	/**
	 * Returns false for every key, so it never marks an event as consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// With a pay item showing, BACK first closes an overlay view if there is one; only
			// when no overlay is shown does it stop polling and post a refresh.
			if (payStyleShowing) {
				if (currentView != null) {
					overlayLayout.removeAllViews();
					currentView = null;

					// Without a sub-menu, the dimmed controls are brought back; with one, both
					// flags clear and the three tagged main buttons become focusable again.
					if (!subMenuShowing) {
						restoreItemAlpha();
					} else {
						payStyleShowing = false;
						subMenuShowing = false;

						contentLayout.findViewWithTag("mainButton0")
								.setFocusable(true);
						contentLayout.findViewWithTag("mainButton1")
								.setFocusable(true);
						contentLayout.findViewWithTag("mainButton2")
								.setFocusable(true);

					}
				} else {

					stopPolling();
					postPollReset();
				}

			} else {
				// With no pay item showing, BACK posts a refresh and interrupts any polling
				// thread.
				postPollReset();
				if (payThread != null) {
					payThread.interrupt();
					payThread = null;
				}
			}
		}

		// Three MENU presses, each within 800 ms of the one before, show payChannel. Trace: first
		// press moves the count from 0 to 1, a quick second makes it 2, and a quick third hits the
		// branch below and resets it to 0.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (menuKeyCount == 2
					&& System.currentTimeMillis() - lastMenuKeyTime < 800) {
				menuKeyCount = 0;

				// Shown only when fetchPayChannel has stored a channel; the content behind is
				// dimmed by payMode first.
				if (!TextUtils.isEmpty(payChannel)) {
					if (payMode > 0) {
						dimPayItems();
					} else {
						dimQrItems();
					}
					// Type 2 is not 1, so createResultView uses its second icon; HintClearTask
					// runs after 3000 ms.
					View view = createResultView(2, payChannel);
					currentView = view;
					overlayLayout.addView(view);
					new Handler().postDelayed(new HintClearTask(this), 3000);
				}

			} else {
				// After a gap over 800 ms with a count already started, this press restarts the
				// count at 1 instead of adding to it.
				if (System.currentTimeMillis() - lastMenuKeyTime > 800
						&& menuKeyCount != 0) {
					menuKeyCount = 1;
				} else
					menuKeyCount += 1;

				lastMenuKeyTime = System.currentTimeMillis();
			}

			LogUtils.b("菜单键 " + menuKeyCount);
		}

		return false;
	}

	/**
	 * Stores payChannel only when the first map has a code whose string form is "0", so a numeric
	 * 0 and the string "0" both match; an error map or an empty list leaves it unchanged.
	 */
	public final void fetchPayChannel() {
		ArrayList<HashMap<String, Object>> rlist = requestChannelInfo(channel);
		if (rlist == null || rlist.size() < 1) {
			LogUtils.a("getPayChannel return data is null ");
			return;
		}

		if (rlist.get(0).get("code") != null
				&& "0".equals(rlist.get(0).get("code").toString())) {
			payChannel = rlist.get(0).get("channel").toString();
		}
	}

	/**
	 * Requests pay info with SDK version "1.7", device id and version name from SignUtils, then
	 * stores the order number and product id and loads both QR drawables. Each image load is tried
	 * a second time when the first returns null.
	 */
	public final void fetchPayInfo() {
		payResultList = new ArrayList<HashMap<String, Object>>();
		String deviceid = SignUtils.b(DalsaRiaPayActivity.this);
		String versionName = SignUtils.a(DalsaRiaPayActivity.this);

		payResultList = requestPayInfo(productId, productName, productPrice,
				productDesc, channel, orderId, extra, "1.7", deviceid,
				versionName);
		if (payResultList == null || payResultList.size() < 1) {
			LogUtils.a("getPayInfo return data is null ");
			return;
		}

		LogUtils.b("reList.get(0) = " + payResultList.get(0) + ",DingDanHao="
				+ orderNo);
		// requestPayInfo puts "" under error on success; a missing key gives null, which also
		// fails this test and returns.
		if (!"".equals(payResultList.get(0).get("error"))) {
			LogUtils.a("getPayInfo return error " + payResultList.get(0).get("error"));
			return;
		}
		// The first URL read is the alimg entry and feeds alipayQrDrawable; the same variable then
		// carries the wximg URL below.
		String wxURL = payResultList.get(0).get("alimg").toString();
		LogUtils.a("paysdk", "wxURL = " + wxURL);
		orderNo = payResultList.get(0).get("DingDanHao").toString();
		productId = payResultList.get(0).get("pid").toString();

		alipayQrDrawable = ImageUtils.loadDrawable(wxURL);
		if (alipayQrDrawable == null) {
			alipayQrDrawable = ImageUtils.loadDrawable(wxURL);
		}

		wxURL = payResultList.get(0).get("wximg").toString();
		LogUtils.b("paysdk", "wxURL = " + wxURL);
		wechatQrDrawable = ImageUtils.loadDrawable(wxURL);
		if (wechatQrDrawable == null) {
			wechatQrDrawable = ImageUtils.loadDrawable(wxURL);
		}

	}

	/**
	 * Adds the loading image to contentLayout and contentLayout to rootLayout; buildPayStyleView
	 * later clears both before rebuilding.
	 */
	public final void showLoadingView() {
		loadingView = new ImageView(this);
		loadingView.setLayoutParams(LayoutParamsUtils.createLayoutParams(150, 250, 300, 300, false));
		setImageFromAsset(loadingView, "dangbeipay_loading.png");

		startLoadingAnimation();
		contentLayout.addView(loadingView);

		rootLayout.addView(contentLayout);
	}

	/**
	 * One full turn around the image center every 2000 ms, repeated forever with a linear
	 * interpolator, so the spin speed stays constant.
	 */
	public final void startLoadingAnimation() {

		RotateAnimation loadingAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		loadingAnimation.setDuration(2000);
		// 无限重复
		loadingAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator interpolator = new LinearInterpolator(); // 匀速动画
		loadingAnimation.setInterpolator(interpolator);
		loadingView.startAnimation(loadingAnimation);
	}

	@SuppressLint("RtlHardcoded")
	public final void buildPayStyleView() {

		if (rootLayout != null) {
			rootLayout.removeAllViews();
		}

		if (payStyleLayout != null) {
			payStyleLayout.removeAllViews();
		}

		if (contentLayout != null) {
			contentLayout.removeAllViews();
		}

		final TextView title = new TextView(this);
		title.setText("\u652f\u4ed8\u65b9\u5f0f");
		title.setTextColor(Color.parseColor("#FFFFFF"));
		// setTextSize takes sp, so the scaled pixel size is divided by scaledDensity; the same
		// pattern is used for every text in this class.
		title.setTextSize(ScaleUtils.scale(36) / displayMetrics.scaledDensity);
		title.setGravity(Gravity.CENTER);
		title.setLayoutParams(LayoutParamsUtils.createLayoutParams(0, 30, 300, 120, false));
		payStyleLayout.addView(title);

		ImageView lineImage = new ImageView(this);
		setImageFromAsset(lineImage, "dangbeipay_pay_style_item_line.png");
		payStyleLayout.addView(lineImage,
				LayoutParamsUtils.createLayoutParams(0, 175, 300, 5, false));

		hintView = new TextView(this);
		hintView.setTextColor(Color.parseColor("#FF333333"));
		hintView.setTextSize(ScaleUtils.scale(30) / displayMetrics.scaledDensity);
		hintView.setGravity(Gravity.CENTER);
		hintView.setLayoutParams(LayoutParamsUtils.createLayoutParams(0, 830, -2, -2, false));
		payStyleLayout.addView(hintView);

		// Two items, or three when vpEnabled is true.
		int c = vpEnabled ? 3 : 2;
		for (int i = 0; i < c; i++)
		{

			RelativeLayout layout = new RelativeLayout(this);
			// Item ids are 101 + i, icon ids 111 + i and text ids 121 + i; for i = 1 they are 102,
			// 112 and 122. Ids 101 to 103 are what selectPayItem and resetItemStyle test.
			layout.setId(i + 101);
			layout.setGravity(Gravity.CENTER);

			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setId(i + 11 + 100);

			TextView text = new TextView(this);
			text.setId(i + 21 + 100);
			text.setTextSize(ScaleUtils.scale(36) / displayMetrics.scaledDensity);

			text.setTextColor(Color.WHITE);
			text.setAlpha(0.2f);
			text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			// Items stack 120 apart under the title line: y is 180, 300 and 420.
			int y = 180 + 120 * i;
			// i == 0 becomes the WeChat item, 1 the Alipay item, 2 the SMS item.
			if ((i != 0)) {
				if ((i != 1)) {
					if (i == 2) {
						smsItem = layout;
						text.setText("短信");
						setImageFromAsset(imageView, "dangbeipay_note_foc_nor.png");
					}
				} else {
					alipayItem = layout;
					text.setText("支付宝");
					setImageFromAsset(imageView, "dangbeipay_zhifubao_nor.png");
				}
			} else {
				wechatItem = layout;
				text.setText("微信");
				setImageFromAsset(imageView, "dangbeipay_weixin_foc.png");
			}

			// The icon is added first (child 0) and the text second (child 1); resetItemStyle and
			// selectPayItem depend on this child order.
			payStyleLayout.addView(layout, LayoutParamsUtils.createLayoutParams(0, y, 300, 120, false));
			layout.addView(imageView, LayoutParamsUtils.createLayoutParams(60, 39, 50, 42, false));
			layout.addView(text, LayoutParamsUtils.createLayoutParams(130, 0, -2, -2, false));
			layout.setEnabled(true);
			layout.setFocusable(true);

			ImageView pay_item_line = new ImageView(this);
			setImageFromAsset(pay_item_line, "dangbeipay_pay_style_item_line.png");
			layout.addView(pay_item_line,
					LayoutParamsUtils.createLayoutParams(0, 116, 300, 5, false));

			layout.setOnClickListener(new KeyboardPanelClickListener(this, i));

			layout.setOnFocusChangeListener(new FocusHighlightListener(this));

			// Only the SMS item gets its own key listener, built with its icon, text and layout.
			if (i == 2)
				layout.setOnKeyListener(new NoteFocusKeyListener(this,
						imageView, text, layout));

			// The first item takes focus and is selected at once, which shows the WeChat QR and
			// starts its polling; this needs payResultList to be loaded.
			if (i == 0) {
				layout.requestFocus();
				selectPayItem(wechatItem);
			}
		}

		// overlayLayout is added last so its views draw above both other containers.
		rootLayout.addView(payStyleLayout);
		rootLayout.addView(contentLayout);
		rootLayout.addView(overlayLayout);

	}

	@SuppressLint({ "ResourceType", "SetTextI18n" })
	public final void buildPhoneInputView() {

		TextView hintView = new TextView(DalsaRiaPayActivity.this);
		hintView.setTag("title1");
		hintView.setTextSize(ScaleUtils.scale(26) / displayMetrics.scaledDensity);
		SpannableString styledText = new SpannableString(
				"短信支付仅支持电信、联通的手机用户\n短信验证码可能与实际产品名称不同，请放心充值");
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#e69310"));
		ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#e69310"));
		// Offsets 7–9 and 10–12 pick out the two carrier names in the notice; they must be changed
		// if the text changes.
		styledText.setSpan(fcs, 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		styledText.setSpan(fcs1, 10, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		hintView.setText(styledText);
		hintView.setAlpha(0.7f);
		hintView.setTextColor(Color.parseColor("#c1c3c8"));
		hintView.setGravity(Gravity.CENTER_HORIZONTAL);
		hintView.setLayoutParams(LayoutParamsUtils.createLayoutParams(0, 142, -2, -2, false));

		contentLayout.addView(hintView);

		// 手机号输入框
		phoneInput = new EditText(this);
		// dimPayItems and restoreItemAlpha look this field up by this exact tag.
		phoneInput.setTag("phoneNubmer");
		phoneInput.setId(15);
		// Input type 0 and no focus keep the soft keyboard away; digits arrive only through
		// appendDigit from the on-screen keys.
		phoneInput.setInputType(0);
		phoneInput.setHint(" 请输入手机号");
		// Starts from phoneNumber, so typed digits survive a rebuild of this view.
		phoneInput.setText(phoneNumber);

		phoneInput.setTextSize(ScaleUtils.scale(36) / displayMetrics.scaledDensity);
		phoneInput.setTextColor(Color.WHITE);
		Typeface tf = FontCache.getInstance().getTypeface(am, "fonts/DIN_bold.ttf");
		phoneInput.setTypeface(tf); // 设置字体
		phoneInput.setFocusable(false);
		try {
			bitmap = loadAssetBitmap("input_box_nor.png");
			phoneInput.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
		phoneInput.setPadding(30, 0, 0, 0);

		RelativeLayout.LayoutParams mRlp = LayoutParamsUtils.createLayoutParams(0, 227, 546, 100, false);
		mRlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.addView(phoneInput, mRlp);
		phoneInput.addTextChangedListener(new InputLengthWatcher(this));
		phoneInput.setOnKeyListener(new LeftKeyListener(this));

		codeButton = new Button(this);
		codeButton.setTag("getYzm");
		codeButton.setId(12);
		codeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
		codeButton.setTextSize(ScaleUtils.scale(36) / displayMetrics.scaledDensity);
		codeButton.setTextColor(Color.parseColor("#ffffff"));
		codeButton.setGravity(Gravity.CENTER);
		codeButton.setPadding(0, 2, 0, 0);
		// commitButton is later placed at the same 177, 740 spot and created GONE.
		codeButton.setLayoutParams(LayoutParamsUtils.createLayoutParams(177, 740, 546, 100, false));
		try {
			bitmap = loadAssetBitmap("input_box_nor.png");
			codeButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}

		codeButton
				.setOnFocusChangeListener(new CodeButtonFocusListener(this));
		codeButton.setOnClickListener(new SendCodeClickListener(this));
		codeButton.setOnKeyListener(new LeftArrowKeyListener(this));

		contentLayout.addView(codeButton);

		// 键盘按钮
		int cc = 0;
		// Three rows of four places, skipping row 2 after its second place, give ten keys. Row 0
		// holds 1–4, row 1 holds 5–8, row 2 holds 9 and then 0. Each key sits at x = 205 + 130n, y
		// = 380 + 120k; for example, key 7 is at 465, 500.
		for (int k = 0; k < 3; k++) {
			for (int n = 0; n < 4; n++) {
				if (!((k == 2) && (n > 1))) {
					Button num = new Button(this);
					num.setTag("button");
					// The key's id equals its digit, so keys use ids 0 to 9, apart from ids 11,
					// 12, 14, 15 and 17 on the other controls here.
					if ((k == 2) && (n == 1)) {
						num.setId(0);
						num.setText(String.valueOf(0));
					} else {
						num.setId(cc + 1);
						num.setText(String.valueOf(cc + 1));

					}

					num.setTextSize(ScaleUtils.scale(50) / displayMetrics.scaledDensity);
					num.setTextColor(Color.parseColor("#ffffff"));
					Typeface tf0 = FontCache.getInstance().getTypeface(am, "fonts/DIN_bold.ttf");
					num.setTypeface(tf0); // 设置字体
					num.setGravity(Gravity.CENTER);
					num.setPadding(0, 2, 0, 0);
					num.setLayoutParams(LayoutParamsUtils.createLayoutParams(205 + n * 130, 380 + k
							* 120, 100, 100, false));

					setButtonBackgroundFromAsset(num, "keyboard_nor.png");
					cc++;
					contentLayout.addView(num);

					num.setOnFocusChangeListener(new KeyboardButtonFocusListener(
							this, num));
					num.setOnClickListener(new KeyboardDigitListener(this));

					num.setOnKeyListener(new KeypadNavigationListener(this));
				}
			}
		}

		// 倒计时框
		ImageButton button = new ImageButton(this);
		button.setId(11);
		button.setTag("button1");
		button.setScaleType(ImageView.ScaleType.CENTER);
		// The 230-wide box starts at x 465; deleteView at x 529 is 100 wide and is added after it,
		// so it draws on top.
		button.setLayoutParams(LayoutParamsUtils.createLayoutParams(465, 620, 230, 100, false));
		try {
			bitmap = loadAssetBitmap("time_box_nor.png");
			button.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}

		button.setOnFocusChangeListener(new DeleteButtonFocusListener(this,
				button));
		button.setOnClickListener(new DeleteClickListener(this));

		contentLayout.addView(button);
		// 删除图标
		deleteView = new ImageView(this);
		deleteView.setId(17);
		try {
			bitmap = loadAssetBitmap("dangbeipay_delete.png");
			deleteView.setImageDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}

		deleteView.setTag("button1");
		deleteView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		deleteView.setLayoutParams(LayoutParamsUtils.createLayoutParams(529, 620, 100, 100, false));
		contentLayout.addView(deleteView);

		// 确认按钮
		commitButton = new Button(this);
		commitButton.setTag("buttonCommit");
		commitButton.setId(14);
		commitButton.setText("\u786e\u8ba4");
		commitButton.setTextSize(ScaleUtils.scale(36) / displayMetrics.scaledDensity);
		commitButton.setTextColor(Color.parseColor("#ffffff"));
		commitButton.setGravity(Gravity.CENTER);
		commitButton.setPadding(0, 2, 0, 0);
		commitButton.setLayoutParams(LayoutParamsUtils.createLayoutParams(177, 740, 546, 100, false));

		try {
			bitmap = loadAssetBitmap("input_box_nor.png");
			commitButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}

		commitButton.setOnFocusChangeListener(new ConfirmButtonFocusListener(this));
		commitButton.setOnClickListener(new CommitClickListener(this));

		contentLayout.addView(commitButton);
		// Added hidden; only codeButton is visible at that spot at first.
		commitButton.setVisibility(View.GONE);
	}

	public final void startPayQueryThread() {
		PayQueryThread th = new PayQueryThread(this);
		th.start();
	}

	// 微信轮询线程
	public final void startWechatPollThread() {
		if (wechatPollStopped)
			return;

		payThread = new OrderQueryThread(this);
		payThread.start();
	}

	// 支付宝轮询线程
	public final void startAlipayPollThread() {
		if (alipayPollStopped)
			return;

		payThread = new SimpleOrderQueryThread(this);
		payThread.start();
	}

	// 短信支付界面变暗
	public final void dimPayItems() {
		if (contentLayout.findViewWithTag("ZhiFuJinE") != null) {
			contentLayout.findViewWithTag("ZhiFuJinE").setAlpha(0.1f);
		}
		if (contentLayout.findViewWithTag("phoneNubmer") != null) {
			contentLayout.findViewWithTag("phoneNubmer").setAlpha(0.1f);
		}
		if (contentLayout.findViewWithTag("title") != null) {
			rootLayout.findViewWithTag("title").setAlpha(0.1f);
		}
		if (contentLayout.findViewWithTag("title1") != null) {
			rootLayout.findViewWithTag("title1").setAlpha(0.1f);
		}

		if (payStep == 0) {
			if (contentLayout.findViewWithTag("getYzm") != null) {
				contentLayout.findViewWithTag("getYzm").setAlpha(0.1f);
			}

		} else {
			if (contentLayout.findViewWithTag("getYzmRetry") != null) {
				contentLayout.findViewWithTag("getYzmRetry").setAlpha(0.1f);
			}
			if (contentLayout.findViewWithTag("buttonBack") != null) {
				contentLayout.findViewWithTag("buttonBack").setAlpha(0.1f);
			}
			if (contentLayout.findViewWithTag("buttonCommit") != null) {
				contentLayout.findViewWithTag("buttonCommit").setAlpha(0.1f);
			}

		}
	}

	/**
	 * Dims the QR image, amount and first "title" view to 0.1; findViewWithTag returns only the
	 * first match.
	 */
	public final void dimQrItems() {

		if (contentLayout.findViewWithTag("erweima") != null) {
			contentLayout.findViewWithTag("erweima").setAlpha(0.1f);
		}
		if (contentLayout.findViewWithTag("ZhiFuJinE") != null) {
			contentLayout.findViewWithTag("ZhiFuJinE").setAlpha(0.1f);
		}
		if (contentLayout.findViewWithTag("title") != null) {
			contentLayout.findViewWithTag("title").setAlpha(0.1f);
		}
	}

	/**
	 * Restores both QR and SMS tags; any tag not on screen is skipped by its null check. The QR
	 * image and titles go back to 0.7, the rest to 1.
	 */
	public final void restoreItemAlpha() {

		if (contentLayout.findViewWithTag("ZhiFuJinE") != null) {
			contentLayout.findViewWithTag("ZhiFuJinE").setAlpha(1f);
		}
		if (contentLayout.findViewWithTag("erweima") != null) {
			contentLayout.findViewWithTag("erweima").setAlpha(0.7f);
		}
		if (contentLayout.findViewWithTag("phoneNubmer") != null) {
			contentLayout.findViewWithTag("phoneNubmer").setAlpha(1f);
		}

		if (payStep == 0) {
			if (contentLayout.findViewWithTag("getYzm") != null) {
				contentLayout.findViewWithTag("getYzm").setAlpha(1f);
			}

		} else {
			if (contentLayout.findViewWithTag("getYzmRetry") != null) {
				contentLayout.findViewWithTag("getYzmRetry").setAlpha(1f);
			}
			if (contentLayout.findViewWithTag("buttonBack") != null) {
				contentLayout.findViewWithTag("buttonBack").setAlpha(1f);
			}
			if (contentLayout.findViewWithTag("buttonCommit") != null) {
				contentLayout.findViewWithTag("buttonCommit").setAlpha(1f);
			}
		}

		if (rootLayout.findViewWithTag("title") != null) {
			rootLayout.findViewWithTag("title").setAlpha(0.7f);
		}

		if (rootLayout.findViewWithTag("title1") != null) {
			rootLayout.findViewWithTag("title1").setAlpha(0.7f);
		}

	}

	/**
	 * Posts ActivityRefreshTask with zero delay, so it runs on the handler's looper after the
	 * current work finishes.
	 */
	public final void postPollReset() {
		pollCount = 0;

		messageHandler.postDelayed(new ActivityRefreshTask(this), 0);
	}

	/**
	 * Interrupts and drops the polling thread, cancels pollTask, and clears payStyleShowing so the
	 * next BACK takes the other branch.
	 */
	public final void stopPolling() {
		if (payThread != null) {
			payThread.interrupt();
			payThread = null;
		}

		if (pollTask != null)
			pollTask.cancel();

		payStyleShowing = false;
	}

	/**
	 * The content area is 900×900 at x 300 and the pay-method column 300×900 at x 0; overlayLayout
	 * gets the same area as the content so it covers it exactly.
	 */
	public final void createRootLayouts() {
		rootLayout = new RelativeLayout(this);
		rootLayout.setGravity(Gravity.CENTER);

		contentLayout = new RelativeLayout(this);
		contentParams = LayoutParamsUtils.createLayoutParams(300, 0, 900, 900, false);
		contentLayout.setLayoutParams(contentParams);

		overlayLayout = new RelativeLayout(this);
		overlayLayout.setLayoutParams(LayoutParamsUtils.createLayoutParams(300, 0, 900, 900, false));

		payStyleLayout = new RelativeLayout(this);
		payStyleParams = contentParams = LayoutParamsUtils.createLayoutParams(0, 0, 300, 900, false);
		payStyleLayout.setLayoutParams(payStyleParams);
	}

	public final void startInitThread() {
		InitThread th = new InitThread(this);
		th.start();
	}

	/**
	 * Returns true when the page must stop, after posting a code: 1005 for a missing app key, 1003
	 * for a missing product field or channel, 1006 when ImageUtils.a rejects the context. The key
	 * check runs first, so missing keys give 1005 even when product fields are also empty.
	 */
	public final boolean checkPayParams() {
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			dbAppKey = appInfo.metaData.getString("DALSARIA_APPKEY");
			appKey = appInfo.metaData.getString("APPKEY");
			// An intent channel takes precedence; the manifest value is only a fallback.
			if (TextUtils.isEmpty(channel)) {
				channel = appInfo.metaData.getString("DALSARIA_CHANNEL");
			}
			// Only a toast here; the empty channel is then caught below and reported as 1003.
			if (TextUtils.isEmpty(channel)) {

				Toast.makeText(this, "channel is null", Toast.LENGTH_SHORT)
						.show();

			}

			if (TextUtils.isEmpty(dbAppKey) || TextUtils.isEmpty(appKey)) { // 双appkey为空
				this.sendResultMessage(1005);
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this, "Appkey is null", Toast.LENGTH_SHORT)
					.show();
		}
		// 判断参数是否正确
		if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName)
				|| TextUtils.isEmpty(productPrice)
				|| TextUtils.isEmpty(productDesc)
				|| TextUtils.isEmpty(channel)) {
			this.sendResultMessage(1003);
			return true;
		} else if (!ImageUtils.a(this)) {
			this.sendResultMessage(1006);
			return true;
		}

		return false;
	}

	/**
	 * Each extra replaces its "" default only when present, so these fields are never null
	 * afterwards.
	 */
	public final void readIntentExtras() {
		Intent _intent = getIntent();

		if (_intent != null && _intent.getStringExtra("PID") != null)
			productId = _intent.getStringExtra("PID");

		if (_intent != null && _intent.getStringExtra("Pname") != null)
			productName = _intent.getStringExtra("Pname");

		if (_intent != null && _intent.getStringExtra("Pdesc") != null)
			productDesc = _intent.getStringExtra("Pdesc");

		if (_intent != null && _intent.getStringExtra("Pprice") != null)
			productPrice = _intent.getStringExtra("Pprice");

		if (_intent != null && _intent.getStringExtra("Pchannel") != null) {
			channel = _intent.getStringExtra("Pchannel");
		}
		if (_intent != null && _intent.getStringExtra("order") != null) {
			orderId = _intent.getStringExtra("order");
		}
		if (_intent != null && _intent.getStringExtra("extra") != null) {
			extra = _intent.getStringExtra("extra");
		}
		LogUtils.a(productId + "--" + productPrice + "--" + productName
				+ "---" + productDesc + "----" + channel);
	}

	// 初始化默认的 HTTPS 连接工厂，使用系统证书校验
	public final void setupSslContext() {
		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	/**
	 * Writes the result code under "back" and the server order number under "Out_trade_no".
	 * getExtras returns a copy, so putExtras is needed to store them. The intent goes back with
	 * RESULT_OK for every code; when it has no extras, neither key is added.
	 */
	public final void finishWithResult(int resultCode) {
		Intent _intent = getIntent();
		Bundle bundle = _intent.getExtras();
		if (bundle != null) {
			bundle.putInt("back", resultCode);
			bundle.putString("Out_trade_no", orderNo);
			_intent.putExtras(bundle);
		}
		// 返回结果
		setResult(RESULT_OK, _intent);
		finish();
	}

	/**
	 * requestWindowFeature has to come before setContentView, which is why onCreate calls this
	 * first; ScaleUtils.init also has to come before any scale call.
	 */
	public final void initWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ScaleUtils.init(this);
		startTime = SystemClock.currentThreadTimeMillis();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels; // 屏幕分辨率宽度
		screenHeight = displayMetrics.heightPixels; // 屏幕分辨率高度
		screenDensity = displayMetrics.densityDpi; // 屏幕密度
		// 获取资源管理器
		am = getResources().getAssets();
	}

	@SuppressLint("ResourceType")
	public final void resetItemStyle(View item) {
		if (item == null)
			return;

		item.setBackgroundColor(Color.parseColor("#FF232325"));

		try {
			ViewGroup itemView = (ViewGroup) item;
			TextView text = (TextView) itemView.getChildAt(1);
			text.setTextColor(Color.parseColor("#FFFFFF"));
			text.setAlpha(0.5f);

			ImageView image = (ImageView) itemView.getChildAt(0);
			if (item.getId() == 101) {
				setImageFromAsset(image, "dangbeipay_weixin_nor.png");
			} else if (item.getId() == 102) {
				setImageFromAsset(image, "dangbeipay_zhifubao_nor.png");
			} else if (item.getId() == 103) {
				setImageFromAsset(image, "dangbeipay_note_foc_nor.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 选择支付项
	@SuppressLint("ResourceType")
	public final void selectPayItem(View item) {
		if (item == null)
			return;

		if (item.getId() == 101 || item.getId() == 102) {
			if (contentLayout != null) {
				contentLayout.removeAllViews();
			}
			phoneNumber = "";
			// 中断轮询
			stopPolling();
		}

		if (item.getId() == 103) {

			if (lastSelectedItem == 102) {
				// 之前选中支付宝，切换
				if (contentLayout != null) {
					contentLayout.removeAllViews();
				}
			} else {
				if (payStep == 0) {
					if (contentLayout != null) {
						contentLayout.removeAllViews();
					}
				}

			}

		}

		try {
			ViewGroup itemView = (ViewGroup) item;
			TextView text = (TextView) itemView.getChildAt(1);
			text.setTextColor(Color.parseColor("#FF333333"));
			text.setAlpha(1.0f);

			ImageView image = (ImageView) itemView.getChildAt(0);
			if (item.getId() == 101) {
				setImageFromAsset(image, "dangbeipay_weixin_foc.png");
			} else if (item.getId() == 102) {
				setImageFromAsset(image, "dangbeipay_zhifubao_foc.png");
			} else if (item.getId() == 103) {
				setImageFromAsset(image, "dangbeipay_note_foc_black.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		item.setBackgroundColor(Color.parseColor("#FFF0C41C"));

		// 添加金额
		contentLayout.setGravity(Gravity.CENTER);
		TextView top = new TextView(this);
		top.setTextColor(Color.parseColor("#ffffff"));
		top.setTextSize(ScaleUtils.scale(44) / displayMetrics.scaledDensity);
		top.setGravity(Gravity.CENTER_HORIZONTAL);
		top.setTag("ZhiFuJinE");

		// The prefix before the amount is 5 characters, so the span starts at 5 and covers only
		// the amount: with "6.00" it colors offsets 5 to 9.
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				"支付金额：" + payResultList.get(0).get("ZhiFuJinE").toString() + " 元");
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FFF0C41C"));
		ssb.setSpan(fcs, 5,
				payResultList.get(0).get("ZhiFuJinE").toString().length() + 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		top.setText(ssb);

		top.setLayoutParams(LayoutParamsUtils.createLayoutParams(0, 65, -2, -2, false));
		contentLayout.addView(top);

		// 展示二维码
		if (item.getId() == 101) {
			showQrCode(wechatQrDrawable, "请用微信扫描二维码");
			// Both QR items reset payStep and payMode, so a later switch to SMS starts again at
			// step 0.
			payStep = 0;
			payMode = 0;
		}

		if (item.getId() == 102) {
			showQrCode(alipayQrDrawable, "请用支付宝扫描二维码");
			payStep = 0;
			payMode = 0;
		}

		// Rebuilds the keypad under the same conditions that cleared the content above.
		if (item.getId() == 103) {
			payMode = 1;
			if (lastSelectedItem == 102) {
				buildPhoneInputView();
				// 之前选中支付宝，切换
			} else
			{
				if (payStep == 0) {
					buildPhoneInputView();
				}

			}

		}

		if (item.getId() == 101) {
			startWechatPollThread();
		}

		if (item.getId() == 102) {
			startAlipayPollThread();
		}

		// lastSelectedItem is updated only here, after the checks above have used the previous
		// selection.
		payStyleShowing = true;
		lastSelectedItem = item.getId();
	}
	
	/**
	 * In step 0, a space is added when the text has 3 or 8 characters, giving a 3-4-4 layout:
	 * after "138" the next digit gives "138 0", and after "138 0000" the next gives "138 0000 1".
	 * In later steps digits are appended with no spaces.
	 */
	public final void appendDigit(int digit) {
		if (payStep == 0) {
			if ((phoneNumber.length() == 3) || (phoneNumber.length() == 8)) {
				phoneNumber = phoneNumber + " " + String.valueOf(digit);
				phoneInput.setText(phoneNumber);
			} else {
				phoneNumber = phoneNumber + String.valueOf(digit);
				phoneInput.setText(phoneNumber);
			}

		} else {
			phoneNumber = phoneNumber + String.valueOf(digit);
			phoneInput.setText(phoneNumber);
		}

	}

	/**
	 * Sends the channel and reads the reply: an error key gives a map with only error, otherwise
	 * channel, code and message are copied. A reply that cannot be parsed as JSON gives an empty
	 * list.
	 */
	public final ArrayList<HashMap<String, Object>> requestChannelInfo(String channel) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channel", channel);

		ArrayList<HashMap<String, Object>> reList = new ArrayList<HashMap<String, Object>>();
		String urlString = "https://pay.example/newapi/getchannel.php";
		String result = HttpUtils.a(urlString, "", params);
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject json = new JSONObject(result);
			if (json.has("error")) {
				map.put("error", json.opt("error"));
			} else {
				map.put("channel", json.opt("channel"));
				map.put("code", json.opt("code"));
				map.put("message", json.opt("message"));
			}
			reList.add(map);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return reList;
	}

	/**
	 * A fresh Message per call; sendMessage queues it, so PayResultHandler handles the code later
	 * rather than inside this call.
	 */
	public final void sendResultMessage(int messageType) {
		Message msg = new Message();
		msg.what = messageType;
		messageHandler.sendMessage(msg);
	}

	// 支付宝微信二维码页面
	public final void showQrCode(Drawable qrDrawable, String message) {
		TextView top = new TextView(this);
		top.setTag("title");
		top.setText(productName);
		top.setTextColor(Color.parseColor("#FFFFFF"));
		top.setAlpha(0.6f);
		top.setSingleLine(true);
		top.setEllipsize(TextUtils.TruncateAt.END);
		top.setTextSize(ScaleUtils.scale(40) / displayMetrics.scaledDensity);
		top.setGravity(Gravity.CENTER_HORIZONTAL);

		// margin
		RelativeLayout.LayoutParams param = LayoutParamsUtils.createLayoutParams(0, 138, 590, -2, false);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		top.setLayoutParams(param);
		contentLayout.addView(top);

		ImageView qrBgImage = new ImageView(this);
		qrBgImage.setLayoutParams(LayoutParamsUtils.createLayoutParams(160, 230, 580, 580, false));
		setImageFromAsset(qrBgImage, "dangbeipay_zxing_border_bg.png");

		contentLayout.addView(qrBgImage);
		ImageView qrcode = new ImageView(this);
		qrcode.setTag("erweima");
		qrcode.setLayoutParams(LayoutParamsUtils.createLayoutParams(206, 276, 488, 488, false));
		qrcode.setBackgroundColor(Color.WHITE);
		qrcode.setImageDrawable(qrDrawable);
		contentLayout.addView(qrcode);

		TextView message1 = new TextView(this);
		// The hint shares the "title" tag with the product name; findViewWithTag returns the
		// product name, which was added first.
		message1.setTag("title");
		message1.setText(message);
		message1.setTextColor(Color.parseColor("#FFFFFF"));
		message1.setAlpha(0.3f);
		message1.setTextSize(ScaleUtils.scale(30) / displayMetrics.scaledDensity);
		message1.setGravity(Gravity.CENTER_HORIZONTAL);
		message1.setLayoutParams(LayoutParamsUtils.createLayoutParams(0, 830, -2, -2, false));

		contentLayout.addView(message1);

	}

	/**
	 * On IOException the image is left as it was and the error is logged.
	 */
	public final void setImageFromAsset(ImageView imageView, String fileName) {
		try {
			bitmap = loadAssetBitmap(fileName);
			imageView.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The stream is closed in finally even when decoding throws; BitmapFactory returns null for
	 * data it cannot decode.
	 */
	public final Bitmap loadAssetBitmap(String fileName) throws IOException {
		InputStream in = am.open(fileName);
		try {
			return BitmapFactory.decodeStream(in, null, null);
		} finally {
			in.close();
		}
	}

	private Drawable readAssetDrawable(AssetManager assets, String fileName,
			String srcName) throws IOException {
		InputStream in = assets.open(fileName);
		try {
			return Drawable.createFromStream(in, srcName);
		} finally {
			in.close();
		}
	}

	public final void setButtonBackgroundFromAsset(Button button, String fileName) {
		try {
			bitmap = loadAssetBitmap(fileName);
			button.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void setImageButtonBackgroundFromAsset(ImageButton button,
			String fileName) {
		try {
			bitmap = loadAssetBitmap(fileName);
			button.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Signs the user code with the salt and posts 1008 when the reply status is "0000", and 1010
	 * for any other status. An error key or an unparseable reply posts nothing.
	 */
	public final void sendSmsCode(String pid, String orderNo, String mobile,
			String paycode, String easyCode) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		params.put("order", orderNo);
		params.put("mobile", mobile);
		params.put("code", paycode);
		params.put("user_no", easyCode);
		params.put("sign", SignUtils.a(easyCode + signSalt));

		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		String urlString = "https://pay.example/newapi/vpay/codepayapi.php";
		String str = HttpUtils.a(urlString, "", params);
		LogUtils.b("sendCode info" + str);
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject json = new JSONObject(str);
			if (json.has("error")) {
				map.put("error", json.opt("error"));
			} else {
				String zt = json.optString("status");
				if ("0000".equals(zt)) { // 发送验证码
					this.sendResultMessage(1008);
				} else {
					this.sendResultMessage(1010);
				}

				map.put("error", "");
			}
			result.add(map);
			json.optString("info");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order parameter shadows the field, so user_no takes the activity's server order number
	 * through this.orderNo. A null app key becomes the string "null" through String.valueOf. On
	 * success the map holds DingDanHao, zt and info, and error is ""; on an error reply zt and
	 * info are blank.
	 */
	public final ArrayList<HashMap<String, Object>> requestSmsPay(String pid,
			String orderNo, String mobile) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		params.put("order", orderNo);
		params.put("mobile", mobile);
		params.put("user_no", this.orderNo);
		params.put("dbkey", String.valueOf(dbAppKey));
		params.put("appidkey", String.valueOf(appKey));
		params.put("pchannel", channel);
		params.put("sdkversion", "1.7");

		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		String urlString = "https://pay.example/newapi/vpay/smspayapi.php";
		String str = HttpUtils.a(urlString, "", params);
		Log.e("xcc", "sms info:" + str);

		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject json = new JSONObject(str);
			if (json.has("error")) {
				map.put("error", json.opt("error"));
				map.put("zt", "");
				map.put("info", "");
			} else {
				map.put("DingDanHao", json.opt("order_no"));
				map.put("zt", json.opt("status"));
				map.put("info", json.opt("info"));
				map.put("error", "");
			}
			result.add(map);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/*
	 * 请求支付信息：参数编码后提交，并附带签名；返回值逐项解码
	 */
	public final ArrayList<HashMap<String, Object>> requestPayInfo(String Pid,
			String Pname, String Pprice, String Pdesc, String dbmObject,
			String order, String extra2, String sdkversion2, String deviceid2,
			String vername2) {

		if (Pname.length() > 30) {
			Pname = Pname.substring(0, 30);
		}

		HashMap<String, String> params = new HashMap<String, String>();
		StringBuilder sb = new StringBuilder();

		// Both values are only logged, as the product name encoded by EncodeUtils.a and its
		// EncodeUtils.b round trip.
		String encodePid = EncodeUtils.a(Pname);
		String decodePid = EncodeUtils.b(encodePid);

		LogUtils.a("encodePid = " + encodePid + ",decodePid = " + decodePid);

		params.put("pid", EncodeUtils.a(Pid));
		params.put("pname", EncodeUtils.a(Pname));
		params.put("pdesc", EncodeUtils.a(Pdesc));
		params.put("dbkey", EncodeUtils.a(dbAppKey));
		params.put("vername", EncodeUtils.a(vername2));
		params.put("deviceid", EncodeUtils.a(deviceid2));
		params.put("appidkey", EncodeUtils.a(appKey));
		params.put("total_fee", EncodeUtils.a(Pprice));
		params.put("sdkversion", EncodeUtils.a(sdkversion2));

		// The sign string joins the raw, unencoded values as key=value pairs in a fixed order;
		// order, extra and pchannel are sent but not signed. Any change to this order or to the
		// values included changes the sign.
		sb.append("pid=");
		sb.append(Pid);
		sb.append("&");

		sb.append("pname=");
		sb.append(Pname);
		sb.append("&");

		sb.append("pdesc=");
		sb.append(Pdesc);
		sb.append("&");

		sb.append("dbkey=");
		sb.append(dbAppKey);
		sb.append("&");

		sb.append("vername=");
		sb.append(vername2);
		sb.append("&");

		sb.append("deviceid=");
		sb.append(deviceid2);
		sb.append("&");

		sb.append("appidkey=");
		sb.append(appKey);
		sb.append("&");

		sb.append("total_fee=");
		sb.append(Pprice);
		sb.append("&");

		sb.append("sdkversion=");
		sb.append(sdkversion2);

		// A fixed trailing segment goes after sdkversion and before signing.
		sb.append("&SIGN_KEY_PLACEHOLDER");

		String sign = SignUtils.a(sb.toString());
		params.put("sign", EncodeUtils.a(sign));
		params.put("order", EncodeUtils.a(order));
		params.put("extra", EncodeUtils.a(extra2));
		params.put("pchannel", EncodeUtils.a(dbmObject));

		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		String urlString = "https://pay.example/newapi/index.php";

		String str = HttpUtils.a(urlString, "", params);
		LogUtils.a("getPayInfo result = " + str);

		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Every reply value is decoded with EncodeUtils.b; vpimg and pid go through
			// String.valueOf first, so a number or a missing value is turned into text instead of
			// being cast.
			JSONObject json = new JSONObject(str);
			if (json.has("error")) {
				map.put("error",
						EncodeUtils.b((String) json.opt("error")));
			} else {
				map.put("wximg", EncodeUtils.b((String) json.opt("wximg")));
				map.put("alimg", EncodeUtils.b((String) json.opt("alimg")));
				map.put("ZhiFuJinE",
						EncodeUtils.b((String) json.opt("Total_fee")));

				map.put("ZhiFuNeiRong",
						EncodeUtils.b((String) json.opt("Body")));
				map.put("DingDanHao",
						EncodeUtils
								.b((String) json.opt("Out_trade_no")));
				map.put("vpimg",
						EncodeUtils.b(String.valueOf(json.opt("vpimg"))));
				map.put("pid",
						EncodeUtils.b(String.valueOf(json.opt("pid"))));

				// optString returns "" for a missing key, so SMS is enabled unless the decoded
				// value is exactly "0".
				vpEnabled = !EncodeUtils.b(
						String.valueOf(json.optString("vpimg"))).equals("0");

				contentParams = LayoutParamsUtils.createLayoutParams(300, 0, 900, 900, false);

				payStyleParams = LayoutParamsUtils.createLayoutParams(0, 0, 300, 900, false);
				// An empty error entry is what fetchPayInfo treats as success.
				map.put("error", "");
			}
			result.add(map);
		} catch (JSONException e) {
			LogUtils.a("e....JSONException = " + e.toString());
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns a wrapper centered in its parent, holding a framed row of an icon and a text. The
	 * frame is half the screen width minus dpToPx(130) wide and a tenth of the screen height tall.
	 * If dpToPx returns 195 on a 1920×1080 screen, the frame is 765 by 108. Type 1 uses one icon
	 * asset and any other type the other.
	 */
	public final View createResultView(int type, String text) {

		// This local AssetManager hides the field of the same name within this method.
		AssetManager am = this.getResources().getAssets();

		RelativeLayout l = new RelativeLayout(this);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-2,
				-2);
		rp.addRule(RelativeLayout.CENTER_IN_PARENT);
		l.setLayoutParams(rp);

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2
				- ImageUtils.dpToPx(this, 130), screenHeight / 10));
		layout.setGravity(Gravity.CENTER);

		try {
			layout.setBackgroundDrawable(readAssetDrawable(am,
					"dangbeipay_kuang.png", "dangbeipay_kuang"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		ImageView iw = new ImageView(this);
		iw.setLayoutParams(new ViewGroup.LayoutParams(ImageUtils.dpToPx(this, 30),
				ImageUtils.dpToPx(this, 30)));
		try {
			if (type == 1) {
				iw.setBackgroundDrawable(readAssetDrawable(am,
						"dangbeipay_gou.png", "dangbeipay_gou"));

			} else {
				iw.setBackgroundDrawable(readAssetDrawable(am,
						"dangbeipay_cha.png", "dangbeipay_cha"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		layout.addView(iw);

		TextView tvText = new TextView(this);
		tvText.setText(text);
		tvText.setTextSize(ImageUtils.textSizeForDensity(screenDensity)
				- ImageUtils.dpToPx(this, 2));
		tvText.setTextColor(Color.parseColor("#ffffff"));
		tvText.setPadding(ImageUtils.dpToPx(this, 10), 0, 0, 0);
		layout.addView(tvText);

		l.addView(layout);

		return l;
	}

	// flag 1 查询支付宝订单，0 查询微信订单
	public final ArrayList<HashMap<String, Object>> queryPayState(String order_n,
			int flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("out_trade_no", order_n);
		params.put("sign", SignUtils.a(order_n + signSalt));
		params.put("dbkey", String.valueOf(dbAppKey));

		ArrayList<HashMap<String, Object>> reList = new ArrayList<HashMap<String, Object>>();
		String paystate;
		if (flag == 1) {
			paystate = HttpUtils.a("https://pay.example/newapi/alipay/orderquery.php", "", params);
		} else if (flag == 0) {
			paystate = HttpUtils.a("https://pay.example/newapi/wx/orderquery.php", "", params);
		} else {
			paystate = null;
		}
		LogUtils.a("paystate info = " + paystate);

		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject json = new JSONObject(paystate);
			LogUtils.a("trade_state info = " + json.opt("trade_state"));
			if (json.has("trade_state")) {
				map.put("ZhiFuZhuangTai", json.opt("trade_state"));
			} else {
				map.put("ZhiFuZhuangTai", "CLOSED");
			}
			if (json.has("back")) {
				map.put("back", json.getString("back"));
			} else {
				map.put("back", "null");
			}
			reList.add(map);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return reList;
	}
}
