/*
 * Runs the app's launch screen. The injected presenter fetches app configuration, and the result
 * is stored in preferences. An agreement dialog appears when the stored agreement code is older
 * than the server's, and missing permissions may then be requested. A one-second DNS lookup of the
 * start API host decides what comes next: a third-party splash ad, a fetched splash image with an
 * ad countdown, a plain countdown over a default background, or the home screen straight away.
 * Every path ends in navigateToHome, and the countdowns are driven by SplashHandler messages with
 * what 666, each posting the next second.
 */
package com.tv.wellavex.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity;
import com.wellavex.provider.dal.net.http.entity.splash.AppConfigDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.elder.ElderHomeActivity;
import com.tv.wellavex.ui.main.KSMainActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import app.util.function.VoidAction;
import app.json.GsonProvider;
import app.net.url.ApiUrls;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.router.JumpHelper;
import app.children.mode.ChildrenModeHelper;
import permission.dialog.PermissionDialog;
import app.main.title.di.UserGuideDialog;
import app.splash.SplashPresenterImpl;
import app.splash.SplashView;
import app.util.DrawableFactory;
import net.calnovan.NetworkUtil2;
import app.util.PermissionUtil;
import app.util.ResourceUtil;
import modules.tv.app.util.permission.PermissionRequester;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the presenter's SplashView: the presenter reports back through showAppConfig,
 * onConfigError, showMobileEnter, showSplashImage and onRequestSplashIvDataFail, and each of these
 * moves the startup flow one step on.
 */
public class SplashActivity extends BaseActivity implements SplashView {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private KSTextView licenseText;

    private KSImageView splashImage;

    private KSTextView countdownText;

    private KSTextView adCountdownText;

    @Inject
    SplashPresenterImpl presenter;

    /**
     * Replaced with a new instance on every startCountdown call; it stays null until a countdown
     * starts, which is why onDestroy checks it.
     */
    private SplashHandler handler;
    /**
     * Passed to KSMainActivity on navigation; it is still null if loadMobileEnter was skipped on a
     * large screen or has not answered yet.
     */
    private MobileEnterInfoEntity mobileEnterInfo;
    private SplashIvEntity splashEntity;
    private Timer timer;
    /**
     * Set only by the skip button's click handler; finishSplash reads it to decide whether to
     * follow the splash entity's jump config.
     */
    private boolean clicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection must run before attachView, because the presenter field is null until then.
        createViewerComponent().inject(this);
        presenter.attachView((SplashView) this);
        licenseText = (KSTextView) findViewById(R.id.iv_splash_licence);
        splashImage = (KSImageView) findViewById(R.id.iv_mobile_enter);
        countdownText = (KSTextView) findViewById(R.id.iv_splash_countdown);
        adCountdownText = (KSTextView) findViewById(R.id.iv_mobile_countdown);
        adCountdownText.setBackground(DrawableFactory.createRoundRect(ResourceUtil.getColor(2131034359), (float) ScreenScaler.scale(50)));
        setInputEnabled(false);
        // Shows the licence text cached by an earlier showAppConfig, or the bundled string on
        // first launch; the fresh server value only appears on the next launch.
        String licence = SpUtil.getString(SpUtil.SpKey.SP_KEY_APP_REGISTER_LICENSE, ResourceUtil.getStringSafe(R.string.app_register_license));
        licenseText.setText(licence);
        // Starts the chain: the presenter answers with showAppConfig on success or onConfigError
        // on failure.
        presenter.loadSplashConfig();
    }

    /**
     * 显示倒计时时间
     */
    private void updateCountdown(int time) {
        // Only one of the two countdown views is visible at a time, so only that view's text is
        // updated; if neither is visible, the tick is still scheduled.
        try {
            if (countdownText.getVisibility() == View.VISIBLE) {
                countdownText.setText(String.valueOf(time));
            } else if (adCountdownText.getVisibility() == View.VISIBLE) {
                adCountdownText.setText(buildCountdownText(time));
            }
            // Starting from 3, ticks run for 3, 2, 1 and 0, one second apart, so home opens about
            // three seconds after the countdown starts.
            if (time >= 1) {
                Message message = Message.obtain();
                message.what = 666;
                message.arg1 = time - 1;
                handler.sendMessageDelayed(message, 1000);
            }
            if (time == 0) {
                navigateToHome();
            }
        } catch (Throwable throwable) {
            // Any failure while ticking goes straight home, so the splash cannot hang on a broken
            // countdown.
            navigateToHome();
            throwable.printStackTrace();
        }
    }

    /**
     * The prefix "广告倒计时 " is six characters, so for time 3 the seconds text "3s" sits at indices 6
     * and 7, and the end-exclusive span 6 to 8 covers it. Counting on from there, index 8 is a
     * space, 9 the bar, 10 a space, 11 "按" and 12 a space, so 13 to 16 covers "返回键". The countdown
     * never exceeds 3, so the number is always one digit and these fixed offsets line up.
     */
    private SpannableString buildCountdownText(int time) {
        String text = "广告倒计时 " + time + "s | 按 返回键 关闭";
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 6, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 6, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 13, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 13, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    @Override
    public void showAppConfig(AppConfigDataEntity appConfigDataEntity) {
        // The licence and definition values are overwritten every time, while the feedback QR
        // fields below are written only when non-empty, so an empty server value keeps the
        // previously stored one.
        SpUtil.putString(SpUtil.SpKey.SP_KEY_APP_REGISTER_LICENSE, appConfigDataEntity.getAppLicence());
        SpUtil.putString(SpUtil.SpKey.SP_KEY_ICP_LICENSE, appConfigDataEntity.getIcpLicence());
        SpUtil.putString(SpUtil.SpKey.SP_KEY_ICP_LICENSE_URL, appConfigDataEntity.getIcpLicenceLink());
        SpUtil.putString(SpUtil.SpKey.SP_KEY_DEFINITION_CONFIG, GsonProvider.getPlainGson().toJson(appConfigDataEntity.getDefinition()));
        if (appConfigDataEntity.getFeedbackInfo() != null) {
            String feedbackInfo = appConfigDataEntity.getFeedbackInfo().getQrTitle();
            if (!StringUtils2.isEmpty(feedbackInfo)) {
                SpUtil.putString(SpUtil.SpKey.SP_KEY_FEEDBACK_INFO_QR_TITLE, feedbackInfo);
            }
            feedbackInfo = appConfigDataEntity.getFeedbackInfo().getQrUrl();
            if (!StringUtils2.isEmpty(feedbackInfo)) {
                SpUtil.putString(SpUtil.SpKey.SP_KEY_FEEDBACK_INFO_QR_URL, feedbackInfo);
            }
            feedbackInfo = appConfigDataEntity.getFeedbackInfo().getQrDesc();
            if (!StringUtils2.isEmpty(feedbackInfo)) {
                SpUtil.putString(SpUtil.SpKey.SP_KEY_FEEDBACK_INFO_QR_DESC, feedbackInfo);
            }
        }

        // The stored code defaults to -1, so on first launch any agreement code of 0 or more shows
        // the dialog. Later, a stored 2 against a server 3 shows it again, while an equal code
        // goes straight on to permissions.
        if (SpUtil.getInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, -1) < appConfigDataEntity.getAgreementCode()) {
            SpUtil.putString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, appConfigDataEntity.getAgreementUrl());
            showAgreementDialog(appConfigDataEntity.getAgreementCode());
        } else {
            requestPermissionsAndProceed();
        }
    }

    private void showAgreementDialog(int agreementCode) {
        UserGuideDialog dialog = new UserGuideDialog(this);
        dialog.setListener(new UserGuideDialog.UserGuideListener() {
            @Override
            public void onAgree() {
                // The code is saved only on agree, so choosing exit leaves the old code and the
                // dialog returns on the next launch.
                SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, agreementCode);
                requestPermissionsAndProceed();
            }

            @Override
            public void onExit() {
                finish();
                // finish alone would leave the process running; System.exit ends it right after
                // the activity is finished.
                System.exit(0);
            }
        });
        dialog.show();
    }

    private void requestPermissionsAndProceed() {
        List<String> missionPermissions = PermissionUtil.getMissingPermissions();
        // The dialog is shown only when PermissionUtil says permissions should be requested and at
        // least one is missing.
        if (PermissionUtil.shouldRequestPermission() && !CollectionUtils.isEmpty(missionPermissions)) {
            PermissionDialog.launcher.show(this, missionPermissions, new VoidAction() {
                @SuppressLint("CheckResult")
                @Override
                public void call() {
                    PermissionRequester permissionRequester = new PermissionRequester(SplashActivity.this);
                    // Requests a fixed list of five permissions rather than the missing list, and
                    // the granted value is not checked, so the flow continues whether or not the
                    // user allows them.
                    permissionRequester.request("android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                            .subscribe(granted -> checkHostAndProceed(ApiUrls.StartApi.start));
                }
            });
        } else {
            // 不需要检测权限，直接继续
            checkHostAndProceed(ApiUrls.StartApi.start);
        }
    }

    private void checkHostAndProceed(String url) {
        // The SDKs are initialised only here, after the agreement has been accepted or was already
        // accepted.
        TV_application.getInstance().initSdks();
        // The scheme prefix is dropped, the rest is cut at the first slash, and any port is split
        // off: "a.b:8080/x" becomes "a.b:8080" and then "a.b".
        int startIndex = -1;
        if (url.startsWith("http://")) {
            startIndex = "http://".length();
        } else if (url.startsWith("https://")) {
            startIndex = "https://".length();
        }
        String host = url.substring(startIndex);
        int endIndex = host.indexOf("/");
        host = host.substring(0, endIndex).split(":")[0];
        // An unresolvable host skips both the network check and the ads and goes straight home.
        if (isHostReachable(host)) {
            checkNetworkAndLoad();
        } else {
            navigateToHome();
        }
    }

    /**
     * The lookup runs on its own thread and the caller waits at most 1000 ms. If resolution has
     * not finished by then, the address is still null and the host counts as unreachable, while
     * the lookup thread keeps running in the background.
     */
    private static boolean isHostReachable(String hostname) {
        try {
            HostResolver resolver = new HostResolver(hostname);
            Thread thread = new Thread(resolver);
            thread.start();
            thread.join(1000);
            return resolver.getResolvedAddress() != null;
        } catch (Exception e) {
            return false;
        }
    }

    // Inner class to perform hostname resolution in a separate thread
    private static class HostResolver implements Runnable {
        private final String host;
        /**
         * Written by the resolver thread and read by the waiting thread, so both accessors are
         * synchronized.
         */
        private InetAddress resolvedAddress;

        public HostResolver(String host) {
            this.host = host;
        }

        /**
         * Wraps any non-IO exception in an IOException so that run's single catch can print every
         * failure the same way.
         */
        void handleResolveError(Exception e) throws IOException {
            if (e instanceof IOException) {
                throw (IOException) e;
            } else {
                throw new IOException(e);
            }
        }

        @Override
        public void run() {
            try {
                // On failure the address stays null, which isHostReachable treats as unreachable.
                InetAddress resolved = InetAddress.getByName(host);
                setResolvedAddress(resolved);
            } catch (Exception e) {
                try {
                    handleResolveError(e);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        public synchronized void setResolvedAddress(InetAddress address) {
            this.resolvedAddress = address;
        }

        public synchronized InetAddress getResolvedAddress() {
            return resolvedAddress;
        }
    }

    @Override
    public void onConfigError() {
        // When config fails, the dialog appears only if no agreement was ever accepted. Code 1 is
        // stored on agree, so a later config with agreement code 2 prompts again, while code 1
        // does not.
        if (SpUtil.getInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, -1) == -1) {
            showAgreementDialog(1);
        } else {
            requestPermissionsAndProceed();
        }
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    /**
     * 根据网络状态显示开屏广告或倒计时页面
     */
    private void checkNetworkAndLoad() {

        try {
            // With no network, ads and statistics are skipped and the default countdown is shown.
            if (!NetworkUtil2.isNetworkConnected()) {
                //未连接上网络，直接显示引导页面
                showCountdownView();
            } else {
                // Mobile enter info is loaded only on non-large screens; its answer lands in
                // showMobileEnter.
                if (!ResourceUtil.isLargeScreen(this)) {
                    presenter.loadMobileEnter();
                }
                presenter.loadStatisticsConfig();
                // Child mode never shows the ad splash, only the plain countdown.
                if (ChildrenModeHelper.isChildMode()) {
                    showCountdownView();
                } else {
                    showAdSplash();
                }
            }
        } catch (Exception e) {
            navigateToHome();
        }
    }

    /**
     * 显示默认背景并开始倒计时
     */
    private void showCountdownView() {
        BackgroundUtil.applyBackground(splashImage, R.drawable.bitmap_guide_background_default);
        // Hiding the ad countdown also disables the back key, because onBackPressed only acts
        // while that view is visible.
        adCountdownText.setVisibility(View.GONE);
        countdownText.setVisibility(View.VISIBLE);
        startCountdown();
    }

    @Override
    public void showMobileEnter(MobileEnterInfoEntity mobileEnterInfoEntity) {
        mobileEnterInfo = mobileEnterInfoEntity;
    }

    @Override
    public void showSplashImage(SplashIvEntity splashIvEntity) {
        // Reached after an ad failure makes the presenter call loadSplashIv; the image then races
        // the 800 ms timeout in loadSplashImage.
        splashEntity = splashIvEntity;
        loadSplashImage();
    }

    /**
     * These two flags settle the race between the image load and the 800 ms timeout. Both are only
     * read and written on the main thread, because the timeout posts its work through
     * runOnUiThread.
     */
    private Target<Drawable> imageRequest;
    private boolean timedOut = false;
    private boolean imageLoaded = false;
    private final TimerTask timeoutTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // isDestroyed exists only from API 17, so older versions check isFinishing
                    // alone before touching views.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                } else if (isFinishing()) {
                    return;
                }
                // The image arrived after this task was posted, so its countdown already runs.
                if (imageLoaded) {
                    return;
                }
                // Set before the request is cleared, so a load callback arriving afterwards
                // returns early and cannot start a second countdown.
                timedOut = true;
                Glide.with(SplashActivity.this).clear(imageRequest);
                showCountdownView();
            });
        }
    };

    /**
     * 加载图片
     */
    private void loadSplashImage() {
        String url = splashEntity.getPic();
        timer = new Timer();
        // If the image has not loaded within 800 ms, the task clears the request and shows the
        // default countdown. An onFailed call does nothing, so a failed load also ends in this
        // timeout.
        timer.schedule(timeoutTask, 800);//设置最长延时
        imageRequest = ImageLoader.load(this, url, splashImage, new ImageLoader.OnLoadListener() {
            @Override
            public void onLoaded(@NonNull Drawable drawable) {
                if (timedOut) return;
                imageLoaded = true;
                // Cancelling the timer stops the timeout from replacing the loaded image with the
                // default background.
                timer.cancel();
                splashImage.setImageDrawable(drawable);
                StatisticsHttpManager.getInstance().reportExposure("dbys_popup", System.currentTimeMillis(), buildAdStatParams());
                // The Lottie skip button appears only when the entity's extra has a non-empty
                // uuid; without it, the back key is the only way to skip.
                if (splashEntity.getExtra() != null && !StringUtils2.isEmpty(splashEntity.getExtra().getUuid())) {
                    showLottieSkipButton();
                }
                // Showing the ad countdown view is what lets the back key skip to home during the
                // ad.
                adCountdownText.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                startCountdown();
                presenter.submitCredentials(splashEntity.getId(), "show");
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @NotNull
    private ArrayMap<String, String> buildAdStatParams() {
        // Returns an empty map when no splash entity is set, so callers never receive null.
        ArrayMap<String, String> statisticsParams = new ArrayMap<>();
        if (splashEntity != null) {
            statisticsParams.put("function", "advert");
            statisticsParams.put("adv_id", splashEntity.getId());
            statisticsParams.put("adv_name", splashEntity.getTitle());
        }
        return statisticsParams;
    }

    /**
     * 显示带 Lottie 动画的跳过按钮
     */
    private void showLottieSkipButton() {
        ViewStub viewStub = (ViewStub) findView(R.id.iv_splash_skip_ad);
        ScreenScaler.setScaledLayout(viewStub, 300, 300, 0, 0, 100, 100);
        // The inflated layout is a ViewGroup, and its first child is expected to be the Lottie
        // view.
        ViewGroup inflate = (ViewGroup) viewStub.inflate();
        LottieAnimationView adSkipLottieView = (LottieAnimationView) inflate.getChildAt(0);
        // Taking focus lets key input reach the skip button without the user moving focus first.
        adSkipLottieView.requestFocus();
        adSkipLottieView.playAnimation();
        adSkipLottieView.setOnClickListener(v -> {
            // Set before navigating so that finishSplash follows the jump config; removing the
            // pending tick stops the countdown from navigating a second time.
            clicked = true;
            handler.removeMessages(666);
            navigateToHome();
            presenter.submitCredentials(splashEntity.getId(), "click");
            StatisticsHttpManager.getInstance().reportAction("dbys_popup", "click", System.currentTimeMillis(), buildAdStatParams());
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Each countdown starts at 3; the first tick is sent at once, so the number is shown
        // immediately.
        handler = new SplashHandler(this);
        Message message = new Message();
        message.what = 666;
        message.arg1 = 3;
        handler.sendMessage(message);
    }

    /**
     * 显示开屏广告
     */
    private void showAdSplash() {
        IAdContainer container = DalsariaAdManager.getInstance().createSplashAdContainer(this);
        // No ad container means no ad can be shown, so the app goes straight home.
        if (container == null) {
            navigateToHome();
        } else {
            container.setOnAdDisplayListener(new OnAdDisplayListener() {
                @Override
                public void onFetch() {
                }

                @Override
                public void onDisplaying() {
                }

                // Finished, skipped, closed, terminated and triggered all end the splash; fetch
                // and displaying need no action.
                @Override
                public void onFinished() {
                    navigateToHome();
                }

                @Override
                public void onSkipped() {
                    navigateToHome();
                }

                @Override
                public void onClosed() {
                    navigateToHome();
                }

                @Override
                public void onTerminated() {
                    navigateToHome();
                }

                @Override
                public void onTriggered() {
                    navigateToHome();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // An ad failure falls back to the presenter's splash image request, which
                    // answers with showSplashImage or onRequestSplashIvDataFail.
                    presenter.loadSplashIv();
                }
            });
            container.open(false);
        }
    }

    /**
     * 判断进入哪个首页
     */
    private void navigateToHome() {
        // The children home finishes directly, without the ad jump handling in finishSplash.
        if (ChildrenModeHelper.isChildMode()) {
            ChildrenHomeActivity.Companion.start(SplashActivity.this);
            finish();
        } else {
            // User mode 3 opens the elder home; every other mode opens the main home with any
            // mobile enter info.
            if (ChildrenModeHelper.getUserMode() != 3) {
                KSMainActivity.start(SplashActivity.this, null, mobileEnterInfo);
                finishSplash();
            } else {
                ElderHomeActivity.Companion.start(SplashActivity.this);
                finishSplash();
            }
        }
    }

    /**
     * finish 启动页
     */
    private void finishSplash() {
        SplashIvEntity entity = clicked ? splashEntity : null;
        // The jump target is started first and the splash finishes 800 ms later.
        if (entity != null && clicked) {// 点击广告，延长 finish 时间
            RouterInfo jumpConfig = entity.getJumpConfig();
            if (jumpConfig != null) {
                JumpHelper.jump(this, jumpConfig);
            }
            splashImage.postDelayed(this::finish, 800);
        } else {
            finish();
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean canShowScreenSaver() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is handled only while the ad countdown is visible; at any other time the key does
        // nothing here, because super is not called.
        if (adCountdownText.getVisibility() == View.VISIBLE) {
            navigateToHome();
        }
    }

    @Override
    public void onRequestSplashIvDataFail(String msg) {
        showCountdownView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending ticks and cancelling the timeout keep either of them from navigating or
        // touching views after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Holds the activity weakly, so a delayed tick still in the queue does not keep a destroyed
     * activity alive; the tick is dropped if the reference has been cleared.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        SplashHandler(SplashActivity splashActivity) {
            activityRef = new WeakReference<>(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 666) {
                int time = msg.arg1;
                SplashActivity activity = activityRef.get();
                if (activity != null) {
                    activity.updateCountdown(time);
                }
            }
        }
    }

    /**
     * Starts the splash with a plain intent and no extra flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }
}
