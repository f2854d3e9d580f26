/*
 * A player view for TV-style playback. It inflates a layout holding a SurfaceView, ad and boot-ad
 * countdown widgets, and detached loading, info-loading and buffering overlays, and it wraps a
 * StandardPlayerLayer that is attached only while full screen. Player and ad callbacks from the
 * carousel contract arrive through the ICarouselPlayerContract.View methods. Most of them forward
 * to that layer only when fullScreen is set, and branch on playType 0, 1 or 2. Countdown text and
 * info-loader toggles go through a static Handler that holds the view weakly, and pending messages
 * are dropped on detach. Key events go first to an optional OnKeyEventListener, then through
 * size-switch and back handling, and then to OTTPlayerManager.
 */
package com.ixraren.ottplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.LiveShelterBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.external.IAdBootListener;
import com.ixraren.ottplayer.external.ICarouselPlayerContract;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.ui.Interface.SettingSelectListener;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.videoview.util.ViewUtils;
import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.FocusFrameLayout;
import com.ixraren.playerservice.iplayer.IPlayer.Scale;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Still in use as the contract's view; every field lookup happens in init(), so the instance is
 * usable as soon as any constructor returns.
 */
@Deprecated
public class StandardPlayerView extends FocusFrameLayout implements
        ICarouselPlayerContract.View {
    /**
     * Log tag for the shelter-logo geometry logs and the collection-view debug log.
     */
    private static final String TAG = StandardPlayerView.class.getSimpleName();

    /**
     * Overlay layer with the controller, toasts, settings and collection views. It is created in
     * init(), so it is never null after construction, but showFullScreen adds it as a child only
     * while full screen.
     */
    StandardPlayerLayer root;
    /**
     * Handler message id for boot-ad ticks; it differs from ON_AD_COUNT_DOWN (1001) and the
     * info-loader ids 0 and 1, so one switch can tell all four apart.
     */
    private static final int ON_BOOT_AD_COUNT_DOWN = 1002;
    /**
     * Read by onReady together with its isSetNext argument to decide whether the start-play toast
     * is shown.
     */
    public boolean isChangeToNext = false;
    /**
     * Set only by showFullScreen; when false, nearly every callback below skips the layer
     * entirely.
     */
    public boolean fullScreen = false;
    /**
     * Selects the UI path: 0 drives the status button, seek bar and history toast, 1 reads
     * carousel channel and next-program titles, and 2 enables the shelter logo.
     */
    public int playType = 0;

    /**
     * Supplies the fractions ax, ay, aW and ah used to place the shelter logo relative to the
     * video area; while null, onVideoSizeChanged hides the logo.
     */
    private LiveShelterBean shelterBean;

    /**
     * Inflated detached in initLoadingView, then added and removed as a child by showInfoLoadView.
     */
    private View infoLoadView;
    private Bitmap pauseAdBitmap;
    /**
     * mAdCountText and bootCountText receive formatted countdown strings from the handler, for
     * example " 5S".
     */
    TextView mAdCountText, bootCountText;
    View bootCountDownView;
    private View adView, countDownView, pauseHintView;
    public AsyncImageView mAdImageView;
    public ImageView pasterImageView;

    private VideoBean mBean;

    private LoadingVideoInfo videoInfo;

    private static final int ON_AD_COUNT_DOWN = 1001;

    private static final int BTN_PLAY = 0;
    private static final int BTN_PASUE = 1;
    private static final int BTN_SEEKFORWARD = 2;
    private static final int BTN_SEEKBACKWARD = 3;
    private static final int BTN_STOP = 4;
    private static final int SHOW_LOADINFO_PROGRESS = 0;
    private static final int DISSMISS_LOADINFO_PROGRESS = 1;

    private View loadingView, bufferView;
    private TextView titleView, sourceView, bufferTimeView, bufferSpeedview;
    /**
     * True only while loadingView is attached; showLoadingUI and dissmissLoadingUI keep it in step
     * with the child list.
     */
    public boolean isLoaded = false;

    private int pauseAdVisblity;

    /**
     * The info-loader's frame animation, captured once in initLoadingView and started or stopped
     * every time showInfoLoadView runs.
     */
    AnimationDrawable progressAnimationDrawable;

    /**
     * Returns the SurfaceView found in init() unless setVideoView replaced it; onVideoSizeChanged
     * measures this view's screen rectangle to place the logo.
     */
    public SurfaceView getVideoView() {
        return surfaceView;
    }

    public void setVideoView(SurfaceView videoView) {
        surfaceView = videoView;
    }

    private ImageView progressImgView, infoloadprogressView, bufferprogress;
    private ImageView liveShelterLogo;

    /**
     * Each of the three constructors ends in init(), so inflation and listener wiring run exactly
     * once per instance.
     */
    public StandardPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StandardPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StandardPlayerView(Context context) {
        super(context);
        init();
    }

    /**
     * Field initializers run after the superclass constructor and before init(), so this null is
     * overwritten by the lookup in init().
     */
    protected SurfaceView surfaceView = null;

    /**
     * A Handler built without a Looper argument binds to the constructing thread's looper, so
     * handleMessage runs on the thread that built the view.
     */
    MHanlder mHandler = new MHanlder(this);

    /**
     * Inflates the three overlays without attaching them, either by resource name through RUtil or
     * by R constants, depending on AppConfig. They are added and removed later as children, so
     * attaching them here would show them at once.
     */
    private void initLoadingView() {

        if (!AppConfig.config.useReflectResource) {

            loadingView = LayoutInflater.from(getContext()).inflate(
                    R.layout.ottplayer_loading_view, null);
            titleView = (TextView) loadingView.findViewById(R.id.loading_title);
            sourceView = (TextView) loadingView
                    .findViewById(R.id.loading_source);
            progressImgView = (ImageView) loadingView
                    .findViewById(R.id.loading_progress);

            infoLoadView = LayoutInflater.from(getContext()).inflate(
                    R.layout.ottplayer_info_loadview, null);
            infoloadprogressView = (ImageView) infoLoadView
                    .findViewById(R.id.info_loading_progress);

            bufferView = LayoutInflater.from(getContext()).inflate(
                    R.layout.ottplayer_buffering_view, null);
            bufferTimeView = (TextView) bufferView.findViewById(R.id.time_tx);

        } else {

            loadingView = LayoutInflater.from(getContext()).inflate(
                    RUtil.getLayoutId("ottplayer_loading_view"), this, false);
            titleView = (TextView) loadingView
                    .findViewById(RUtil.getId("loading_title"));
            sourceView = (TextView) loadingView
                    .findViewById(RUtil.getId("loading_source"));
            progressImgView = (ImageView) loadingView
                    .findViewById(RUtil.getId("loading_progress"));

            infoLoadView = LayoutInflater.from(getContext()).inflate(
                    RUtil.getLayoutId("ottplayer_info_loadview"), this, false);
            infoloadprogressView = (ImageView) infoLoadView
                    .findViewById(RUtil.getId("info_loading_progress"));

            bufferView = LayoutInflater.from(getContext()).inflate(
                    RUtil.getLayoutId("ottplayer_buffering_view"), null, false);
            bufferprogress = (ImageView) bufferView
                    .findViewById(RUtil.getId("player_title_progress"));
            bufferSpeedview = (TextView) bufferView
                    .findViewById(RUtil.getId("speed_tx"));
            bufferTimeView = (TextView) bufferView
                    .findViewById(RUtil.getId("time_tx"));

        }

        // The info-loading image must carry an AnimationDrawable, because this cast runs on both
        // branches and showInfoLoadView calls start and stop on the result.
        progressAnimationDrawable = (AnimationDrawable) infoloadprogressView
                .getDrawable();

    }

    /**
     * The getParent checks make repeated calls harmless; addView throws IllegalStateException if
     * the child already has a parent. The animation is started or stopped on every call, even when
     * the child list does not change.
     */
    public void showInfoLoadView(boolean isShow) {
        if (infoLoadView != null) {
            if (isShow) {
                if (infoLoadView.getParent() == null) {
                    addView(infoLoadView);
                }
                progressAnimationDrawable.start();
            } else {
                if (infoLoadView.getParent() != null) {
                    removeView(infoLoadView);
                }
                progressAnimationDrawable.stop();
            }
        }
    }

    /**
     * Acts only when the loading view is not yet attached, and hides the info loader first so the
     * two overlays are not both up. The title concatenates the two strings, so "Episode" and " 3"
     * show as "Episode 3". videoInfo must be non-null; onLoading passes the field set by
     * initUIWithVideoInfo.
     */
    public void showLoadingUI(LoadingVideoInfo videoInfo) {
        if (loadingView != null) {
            if (loadingView.getParent() == null) {
                addView(loadingView);
                showInfoLoadView(false);
                isLoaded = true;
                titleView.setText(videoInfo.currentTitle + videoInfo.subTitle);
                LogUtils.v("showloadingUi", videoInfo.currentTitle
                        + videoInfo.subTitle);
                AnimationDrawable aw = (AnimationDrawable) progressImgView
                        .getDrawable();
                aw.start();
            }
        }
    }

    /**
     * Clears the title and isLoaded only when the view was actually attached, so calling it twice
     * is a no-op.
     */
    public void dissmissLoadingUI() {
        if (loadingView != null && loadingView.getParent() != null) {
            removeView(loadingView);
            titleView.setText("");
            isLoaded = false;
        }
    }

    /**
     * One listener at a time; addBootAdListener replaces any earlier one rather than adding to a
     * list.
     */
    BootAdListener bootAdListener;

    /**
     * adStarted follows bootAdStarted. adFinished follows boot-ad finish, skip or error, or the
     * report that no boot ad exists.
     */
    public interface BootAdListener {
        public void adStarted();

        public void adFinished();
    }

    public void addBootAdListener(BootAdListener listener) {
        bootAdListener = listener;
    }

    private OnSizeChangedListener sizeChangedListener;
    private OnKeyEventListener keyEventListener;

    /**
     * Despite its name, it receives key events when the view should switch size: BACK/ESCAPE
     * key-up while the width is MATCH_PARENT, or CENTER/ENTER key-up while it is not.
     */
    public interface OnSizeChangedListener {
        void handleKeyEvent(KeyEvent event);

    }

    /**
     * When set, this listener receives every key event and its return value is the dispatch
     * result; no other handling runs.
     */
    public interface OnKeyEventListener {
        public boolean onKeyEvent(KeyEvent event);
    }

    public OnSizeChangedListener getSizeChangedListener() {
        return sizeChangedListener;
    }

    public void setSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public OnKeyEventListener getKeyEventListener() {
        return keyEventListener;
    }

    public void setKeyEventListener(OnKeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    /**
     * Order of handling: the optional key listener, then the BACK/ESCAPE chain, then the
     * CENTER/ENTER size switch, then the player manager, and finally normal child dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventListener != null)
            return keyEventListener.onKeyEvent(event);
        // The manager gets BACK first, then the children through super. Only if neither consumes
        // it does a key-up at full width go to the size listener. An unconsumed BACK falls through
        // to the general path at the end.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {

            if (OTTPlayerManager.getInstance(this).dispatchKeyEvent(event)) {
                return true;
            }

            else if (super.dispatchKeyEvent(event))
                return true;
            else if (event.getAction() == KeyEvent.ACTION_UP
                    && sizeChangedListener != null
                    && getLayoutParams().width == LinearLayout.LayoutParams.MATCH_PARENT) {
                sizeChangedListener.handleKeyEvent(event);
                return true;
            }

        }
        // Only key-up is consumed here, and only while the view is not full width; the matching
        // key-down reaches the manager below. Focus is requested so later keys arrive at this
        // view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP
                    && getLayoutParams().width != LinearLayout.LayoutParams.MATCH_PARENT) {
                if (sizeChangedListener != null) {
                    sizeChangedListener.handleKeyEvent(event);
                }
                requestFocus();
                return true;
            }

        }

        // The manager decides first for every remaining key; the view's own children see the event
        // only if the manager declines it.
        if (OTTPlayerManager.getInstance(this).dispatchKeyEvent(event)) {
            LogUtils.i("KeyEvent--", "controller has  consumed the keyevent");
            return true;
        } else {
            LogUtils.i("KeyEvent--",
                    "controller did not consume the keyevent");
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Steps must stay in this order: the layout is inflated into this view before findViewById
     * runs in initLoadingView and initView, and root is built last so its listeners can reach the
     * fully initialised view.
     */
    protected void init() {

        setFocusable(true);
        if (AppConfig.config.useReflectResource) {
            LayoutInflater.from(getContext()).inflate(
                    RUtil.getLayoutId("ottplayer_standard_palyer_view"), this,
                    true);
        } else {
            LayoutInflater.from(getContext()).inflate(
                    R.layout.ottplayer_standard_palyer_view, this, true);
        }

        if (AppConfig.config.useReflectResource) {
            surfaceView = (SurfaceView) findViewById(RUtil.getId("video_view"));
        } else {
            surfaceView = (SurfaceView) findViewById(R.id.video_view);
        }
        initLoadingView();

        initView();

        // The layer gets a back-reference to this view, and its settings view is wired below, so
        // root must exist before setPlayType or any full-screen call.
        root = new StandardPlayerLayer(getContext());
        root.setVideoView(this);
        // When the layer reports its views dismissed while onStatus last reported 1, the status
        // button and activate view are shown again.
        root.addDissmissListener(new IViewDissmissedListener() {

            @Override
            public void onViewDissmissed() {
                if (1 == currentStatus) {
                    root.showPlayerStatusBtn(true);

                    showActivateView(true);
                }
            }
        });
        // Scale changes go to the manager when an instance exists. Engine and resolution changes
        // require an active carousel presenter, and order and auto-skip selections are ignored.
        root.playSettingView
                .setSelectListener(new SettingSelectListener() {

                    @Override
                    public void onScaleSelected(Scale mScale) {
                        if (OTTPlayerManager.getInstance(StandardPlayerView.this) != null)

                            OTTPlayerManager.getInstance(StandardPlayerView.this).changeScale(mScale);
                    }

                    @Override
                    public void onOrderSelected(int order) {
                    }

                    @Override
                    public void onEngineChanged(int engine, String version) {
                        if (OTTPlayerManager.getInstance(StandardPlayerView.this).getCarouselPresenter() != null)
                            OTTPlayerManager.getInstance(StandardPlayerView.this).setEngine(version);
                    }

                    @Override
                    public void onFtSelected(int changeFt) {
                        if (OTTPlayerManager.getInstance(StandardPlayerView.this).getCarouselPresenter() != null)

                            OTTPlayerManager.getInstance(StandardPlayerView.this).changeFt(changeFt);
                    }

                    @Override
                    public void isAutoSkip(boolean auto) {
                    }
                });
    }

    /**
     * Boot-ad progress comes back through mbootAdListener, which updates the countdown view and
     * relays to the registered BootAdListener.
     */
    public void playBootAd(HashMap<String, String> params) {
        OTTPlayerManager.getInstance(this).playBootAd(params, this, mbootAdListener);

    }

    /**
     * Every terminal boot-ad callback removes queued countdown messages before hiding the
     * countdown. Otherwise a tick still in the queue would make the view visible again, because
     * the handler sets it VISIBLE.
     */
    private IAdBootListener mbootAdListener = new IAdBootListener() {
        @Override
        public void isBootAdExist(boolean yes) {
            if (!yes) {
                bootCountDownView.setVisibility(View.GONE);
                if (bootAdListener != null) {
                    bootAdListener.adFinished();
                }
            }
        }

        @Override
        public void bootAdFinished() {
            mHandler.removeMessages(ON_BOOT_AD_COUNT_DOWN);
            bootCountDownView.setVisibility(View.GONE);
            if (bootAdListener != null)
                bootAdListener.adFinished();

        }

        @Override
        public void bootAdStarted() {
            if (bootAdListener != null)
                bootAdListener.adStarted();
        }

        @Override
        public void bootAdcountDown(int countDown, int mp) {

            // For countDown 7 the text is " 7S"; posting it through the handler moves the widget
            // update onto the handler's thread.
            String sec = " " + countDown + "S";
            Message msg = mHandler.obtainMessage(ON_BOOT_AD_COUNT_DOWN);
            msg.obj = sec;
            mHandler.sendMessage(msg);

        }

        @Override
        public void bootAdSkip() {
            mHandler.removeMessages(ON_BOOT_AD_COUNT_DOWN);
            bootCountDownView.setVisibility(View.GONE);
            if (bootAdListener != null)
                bootAdListener.adFinished();
        }

        @Override
        public void bootAdError() {
            mHandler.removeMessages(ON_BOOT_AD_COUNT_DOWN);
            bootCountDownView.setVisibility(View.GONE);
            if (bootAdListener != null)
                bootAdListener.adFinished();
        }

        @Override
        public void bootAdPause() {
            // Pause only hides the countdown and does not notify adFinished, so the ad is not
            // treated as over.
            bootCountDownView.setVisibility(View.GONE);
        }
    };

    /**
     * && binds tighter than ||, so this returns early when the ad view is already in the requested
     * state. INVISIBLE rather than GONE keeps the ad widgets' layout space.
     */
    @Override
    public void showAd(boolean isShow, int count_and_skip) {
        if (isShow && adView.getVisibility() == View.VISIBLE || !isShow
                && adView.getVisibility() != View.VISIBLE)
            return;
        adView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        countDownView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Finds the ad, countdown, pause-hint and shelter-logo views inside the layout that init()
     * already inflated into this view.
     */
    private void initView() {
        if (AppConfig.config.useReflectResource) {

            bootCountDownView = findViewById(RUtil
                    .getId("boot_countdown"));
            mAdCountText = (TextView) findViewById(RUtil
                    .getId("player_ad_count_and_skip"));
            bootCountText = (TextView) findViewById(RUtil
                    .getId("boot_countdown_tx"));
            mAdImageView = (AsyncImageView) findViewById(RUtil
                    .getId("player_ad"));
            pasterImageView = (ImageView) findViewById(RUtil
                    .getId("paster_imageView"));
            adView = findViewById(RUtil.getId("player_ad_view"));
            countDownView = findViewById(RUtil
                    .getId("countdown_view"));
            pauseHintView = findViewById(RUtil
                    .getId("ottplayer_pause_hint"));
            liveShelterLogo = (ImageView) findViewById(RUtil
                    .getId("live_shelter_logo"));

        } else {
            liveShelterLogo = (ImageView) findViewById(R.id.live_shelter_logo);
            bootCountDownView = findViewById(R.id.boot_countdown);
            bootCountText = (TextView) findViewById(R.id.boot_countdown_tx);
            mAdCountText = (TextView) findViewById(R.id.player_ad_count_and_skip);
            pasterImageView = (ImageView) findViewById(R.id.paster_imageView);
            mAdImageView = (AsyncImageView) findViewById(R.id.player_ad);
            adView = findViewById(R.id.player_ad_view);
            countDownView = findViewById(R.id.countdown_view);
            pauseHintView = findViewById(R.id.ottplayer_pause_hint);
        }
        // The ad counter starts visible and the pause hint starts hidden, regardless of what the
        // layout declares.
        mAdCountText.setVisibility(View.VISIBLE);
        pauseHintView.setVisibility(View.INVISIBLE);
        ((Activity) getContext())
                .getWindow()
                .addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Stored locally for the branching below and also forwarded so the layer can adjust its own
     * controls.
     */
    @Override
    public void setPlayType(int type) {
        playType = type;
        root.setPlayType(type);
    }

    @Override
    public void setProgressBarData(int start, int end) {
    }

    @Override
    public void setViewPropProtation(boolean isProtation) {


    }

    /**
     * For adCountDown 3 the text " 3S" is posted. The handler then sets it and calls showAd(true,
     * …), which only changes visibility on the first tick.
     */
    private void updateAdCountDownView(int adCountDown) {
        String count_and_skip = " " + adCountDown + "S";
        Message msg = mHandler.obtainMessage(ON_AD_COUNT_DOWN);
        msg.obj = count_and_skip;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onAdCountDown(int adCountDown) {
        updateAdCountDownView(adCountDown);
    }

    @Override
    public void onAdError(int errCode, int playType) {
    }

    /**
     * Hides the ad overlay and its countdown; if they are already hidden, showAd returns without
     * change.
     */
    @Override
    public void onAdFinished() {
        showAd(false, -1);
    }

    /**
     * The info loader is taken down through the handler once an ad begins, keeping it off the ad
     * image.
     */
    @Override
    public void onAdStarted() {
        mHandler.sendEmptyMessage(DISSMISS_LOADINFO_PROGRESS);
    }

    /**
     * On start in full screen the status button is set to play and then hidden, and the toast's
     * time display is turned off.
     */
    @Override
    public void onStarted() {
        if (fullScreen) {
            root.setPlayerStatusBtn(BTN_PLAY);
            root.showPlayerStatusBtn(false);
            root.toastView.showToastTime(false);
        }
    }

    @Override
    public void onBufferingUpdate(int progress) {
        root.updateBufferingProgressBar(progress);
    }

    /**
     * The buffering spinner is shown only when the layer is not already showing its own loading
     * state. The isbuffering flag is set either way.
     */
    @Override
    public void onBufferStart() {
        if (fullScreen) {
            if (!root.isLoaded) {
                root.toastView.showProgress(true);
            }
            root.isbuffering = true;
        }
    }

    /**
     * Recomputed on every size change because the video rectangle can move or resize; the logo
     * appears only for playType 2 with a shelter bean set.
     */
    @Override
    public void onVideoSizeChanged() {
        if (playType == 2 && shelterBean != null) {
            liveShelterLogo.setVisibility(View.VISIBLE);
            showCibnLogo(liveShelterLogo, ViewUtils.getPositionOnScreen(getVideoView()));
        } else {
            liveShelterLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Logo size and margins are fractions of the video rectangle plus the gap between the video
     * and the logo's parent. Example: a video rect of 0..1920 by 0..1080 inside an equal parent,
     * with ax 0.05, ay 0.04, aW 0.1 and ah 0.05, gives rightMargin 96, topMargin 43 (43.2
     * truncated), width 192 and height 54.
     */
    private void showCibnLogo(View shelter, Rect videoRect) {
        if (videoRect == null) {
            Log.e(TAG, "videoRect is null !");
        } else {
            Log.e(TAG, "videoRect : left=" + videoRect.left + ", top=" + videoRect.top + ", right=" + videoRect.right + ", bottom=" + videoRect.bottom);
            Log.e(TAG, "parentRect : left=" + videoRect.left + ", top=" + videoRect.top + ", right=" + videoRect.right + ", bottom=" + videoRect.bottom);
            Rect parentRect = ViewUtils.getPositionOnScreen((View) shelter.getParent());
            // rightMargin is measured from the parent's right edge, so the space between the
            // video's right edge and the parent's right edge is added.
            int marginRight = (int) ((videoRect.right - videoRect.left)
                    * shelterBean.ax + (parentRect.right - videoRect.right));
            int marginTop = (int) ((videoRect.bottom - videoRect.top)
                    * shelterBean.ay + (videoRect.top - parentRect.top));
            int width = (int) ((videoRect.right - videoRect.left) * shelterBean.aW);
            int height = (int) ((videoRect.bottom - videoRect.top) * shelterBean.ah);
            Log.e(TAG, "marginRight=" + marginRight + ", marginTop=" + marginTop + ", logoWidth=" + width + ", logoHeight=" + height);
            // The logo's parent must be a RelativeLayout, or this cast of its layout params
            // throws.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) liveShelterLogo.getLayoutParams();
            lp.width = width;
            lp.height = height;
            lp.rightMargin = marginRight;
            lp.topMargin = marginTop;
            shelter.setLayoutParams(lp);
        }
    }

    /**
     * When buffering ends without playback, the status button shows pause if the last reported
     * status is 0 and play otherwise; the spinner is hidden in both cases.
     */
    @Override
    public void onBufferEnd(boolean isPlaying) {

        if (fullScreen) {
            root.isbuffering = false;
            if (!isPlaying) {
                if (currentStatus == 0) {
                    root.setPlayerStatusBtn(BTN_PASUE);
                } else {
                    root.setPlayerStatusBtn(BTN_PLAY);
                }
            }
            root.toastView.showProgress(false);
        }

    }

    /**
     * playType 0 shows the stop state in full screen; playType 2 hides the shelter logo when
     * playback completes.
     */
    @Override
    public void onCompletion() {
        if (playType == 0) {


            if (fullScreen) {

                root.setPlayerStatusBtn(BTN_STOP);
            }
        } else if (2 == playType) {
            liveShelterLogo.setVisibility(View.GONE);
        }

    }

    /**
     * The progress spinner is cleared only for playType 0, but the error view is shown for every
     * type while full screen.
     */
    @Override
    public void onError(String code, String info, boolean isFinised) {
        if (fullScreen) {

            if (playType == 0) {

                root.toastView.showProgress(false);

            }
            root.showErrorView(info, isFinised);
        }

    }

    /**
     * For playType 0, a positive lastTime shows the resume toast for 5000 ms with the time
     * formatted by the layer; then the play button is set and the seek bar reset to 0/0. Types 1
     * and 2 show the start-play toast unless the settings panel is open.
     */
    @Override
    public void onReady(int lastTime, boolean isSetNext) {
        if (fullScreen) {
            if (playType == 0) {


                if (lastTime > 0) {
                    String str = root.secToTime(lastTime);

                    root.toastView.showLastWatchToast(str, 5 * 1000);

                } else if (isSetNext && !isChangeToNext) {
                    isChangeToNext = false;

                    root.toastView.startPlay();
                }
                root.setPlayerStatusBtn(BTN_PLAY);
                root.updateSeekBar(0, 0);
            }

            if (1 == playType || 2 == playType) {
                if (!isPlaySettingViewShow()) {
                    root.toastView.startPlay();
                }
            }

        }

    }

    /**
     * Both paths are queued on the handler; the show case also removes the loading UI before the
     * info loader appears.
     */
    @Override
    public void onInfoLoading(boolean isInfoLoading) {

        if (isInfoLoading) {
            mHandler.sendEmptyMessage(SHOW_LOADINFO_PROGRESS);
        } else {
            mHandler.sendEmptyMessage(DISSMISS_LOADINFO_PROGRESS);
        }

    }

    /**
     * Uses the videoInfo stored by initUIWithVideoInfo, which must have been called before a
     * loading-start event.
     */
    @Override
    public void onLoading(boolean isLoading) {
        if (isLoading) {
            showLoadingUI(videoInfo);
        } else {
            dissmissLoadingUI();
        }
    }

    /**
     * The seek bar is updated only while the layer is attached.
     */
    @Override
    public void onProgressUpdate(int current,
                                 int totalDuration) {
        if (fullScreen) {

            root.updateSeekBar(current, totalDuration);
        }

    }

    /**
     * The pause button applies only to playType 0. The status button is shown unless the manager
     * reports controls disabled, and the toast time is shown for every type.
     */
    @Override
    public void onPaused() {
        if (fullScreen) {
            if (playType == 0) {
                root.setPlayerStatusBtn(BTN_PASUE);
            }
            if (!OTTPlayerManager.getInstance(this).isDisableControll())
                root.showPlayerStatusBtn(true);
            root.toastView.showToastTime(true);
        }
    }

    /**
     * Needs videoInfo set; the resolution label is built from ft by SettingPreferenceUtils.
     */
    @Override
    public void onResolutionChanged(int ft) {

        if (fullScreen) {
            if (playType == 0)
                root.titleBarView.setTitleTextInfo(videoInfo.currentTitle, videoInfo.subTitle, SettingPreferenceUtils.getFormatResolutionString(ft));
        }
    }

    @Override
    public void onStoped() {

    }

    /**
     * Last value from onStatus, read by the dismiss listener, onBufferEnd, showPlaySetting and the
     * collection-view methods.
     */
    int currentStatus = 0;

    @Override
    public void onStatus(int status) {
        currentStatus = status;
    }

    /**
     * Only the resolution and scale lists reach the layer; the auto-advance and engine values and
     * lists are not used here.
     */
    @Override
    public void onPlaySetting(int ftValue, int scaleValue,
                              int autoAdvanceValue, int engineValue, List<Integer> ftList,
                              List<Scale> scaleList, List<String> engineList) {

        root.setFtlist(ftValue, ftList, videoInfo);
        root.showScaleType( scaleValue, scaleList);
    }

    @Override
    public void onAdLoading() {

    }

    @Override
    public void showActivateView(boolean isShow) {
        if (fullScreen) {
            root.showActivateView(isShow);
        }
    }

    @Override
    public void showProtationView(boolean isShow) {
    }

    /**
     * While the settings panel is open the status button is hidden, but only when the last status
     * is 0.
     */
    @Override
    public void showPlaySetting(boolean isShow) {
        if (fullScreen) {
            root.showPlaySetting(isShow);
            if (currentStatus == 0)
                root.showPlayerStatusBtn(!isShow);
        }
    }

    /**
     * Before a user seek on playType 0, the status button shows the seek direction and the
     * seek-bar indicator appears.
     */
    @Override
    public void onPreUserSeek(boolean isforward) {

        if (fullScreen) {
            if (playType == 0) {
                if (isforward) {
                    root.setPlayerStatusBtn(BTN_SEEKFORWARD);
                } else {
                    root.setPlayerStatusBtn(BTN_SEEKBACKWARD);
                }
                root.showPlayerStatusBtn(true);
                root.showSeekbarIndicator(true);
            }
        }

    }

    /**
     * After the seek the indicator is hidden. The status button stays up only when
     * isAutoStartTimer is true, leaving the timer to hide it later.
     */
    @Override
    public void onAfterUserSeek(boolean isforward, boolean isAutoStartTimer) {
        if (fullScreen) {

            if (playType == 0) {
                if (isforward) {
                    root.setPlayerStatusBtn(BTN_SEEKFORWARD);
                } else {
                    root.setPlayerStatusBtn(BTN_SEEKBACKWARD);
                }
                if (!isAutoStartTimer) {
                    root.showPlayerStatusBtn(false);
                }
                root.showSeekbarIndicator(false);
            }
        }

    }

    /**
     * The controller layout is visible for playType 0, and the toast layer is showing for types 1
     * and 2; outside full screen the answer is always false.
     */
    @Override
    public boolean isActivateViewShow() {
        if (fullScreen) {
            if (playType == 0) {
                return root.mControllerLayout.getVisibility() == View.VISIBLE;
            } else if (1 == playType
                    || 2 == playType) {
                return root.toastView.isToastShow();
            }
        }

        return false;
    }

    @Override
    public void showHintView(boolean isShow) {

    }

    @Override
    public void showSwitchStartToast() {

    }

    @Override
    public void showSwitchEndToast() {

    }

    private void resetViewOnTypeChanged() {

        if (fullScreen) {
            root.resetView();
        }

    }

    /**
     * The info is stored even when not full screen, so a later onLoading or onResolutionChanged
     * can use it. For type 0 the title is replaced by the EPG title when present. Type 1 needs the
     * whole channel and next-program chain to be non-null.
     */
    @Override
    public void initUIWithVideoInfo(LoadingVideoInfo mVideoInfo) {
        videoInfo = mVideoInfo;
        if (fullScreen && videoInfo != null) {
            if (playType == 0) {

                if (videoInfo != null && videoInfo.vBean != null && videoInfo.vBean.getEpgVideoBean() != null)
                    videoInfo.currentTitle = videoInfo.vBean
                            .getEpgVideoBean().title;
            } else if (1 == playType) {

                root.toastView
                        .setCurrentInfo(videoInfo.currentTitle);
                root.toastView
                        .setNextInfo(videoInfo.vBean.getCarsouProgramListBean().getCurrentChannel().getNextProgram().getTitle());
                root.toastView
                        .setChannelText(videoInfo.vBean.getCarsouProgramListBean().getCurrentChannel().getTitle());

            } else if (2 == playType) {
                root.toastView.setCurrentInfo(videoInfo.currentTitle);

            }
        }

    }

    /**
     * Hides the activate view, seek indicator and status button on the layer, then resets the
     * layer itself when full screen.
     */
    @Override
    public void resetView() {
        showActivateView(false);
        root.showSeekbarIndicator(false);
        root.showPlayerStatusBtn(false);
        resetViewOnTypeChanged();
    }

    /**
     * The flag is stored before the layer is added or removed, and the getParent checks prevent a
     * double add or a remove of a detached view.
     */
    @Override
    public void showFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;

        if (fullScreen) {
            if (root.getParent() == null) {
                addView(root);
            }
        } else {

            if (root.getParent() != null) {
                removeView(root);
            }
        }
    }

    /**
     * Only stored here; the logo is placed on the next onVideoSizeChanged.
     */
    @Override
    public void setLiveShelterLogo(LiveShelterBean shelterBean) {
        this.shelterBean = shelterBean;
    }

    /**
     * When the last status is 0 the status button is hidden, so it does not sit over the
     * collection view.
     */
    @Override
    public void showCollectionView() {
        LogUtils.d(TAG, "[showCollectionView] :");
        if (fullScreen) {
            root.showCollectionView(videoInfo, currentStatus,
                    this);
            if (currentStatus == 0) {
                root.showPlayerStatusBtn(false);
            }
        }
    }

    @Override
    public void removeCollectionView() {
        if (fullScreen) {
            root.removeCollectionView(1, currentStatus);
        }
    }

    @Override
    public boolean isCollectionViewShow() {
        // Queries the layer even outside full screen, because root always exists.
        return root.isCollectionViewShow();
    }

    @Override
    public <T> void setVodCollectionData(List<T> list, VideoBean bean) {

    }

    @Override
    public boolean isPlaySettingViewShow() {
        return root.isPlaySettingViewShow();
    }

    @Override
    public boolean isHistoryToastViewShow() {

        if (fullScreen) {
            if (playType == 0) {
                return root.toastView.isLastWatchTimeToastView();
            }
        }

        return false;
    }

    @Override
    public void showHistoryToastView(boolean show) {
        if (fullScreen) {
            if (playType == 0) {
                root.toastView.showLastWatchView(show);
            }
        }
    }

    @Override
    public void showPauseAd(boolean show, Bitmap bitmap) {
        return;
    }

    /**
     * The stuck-buffering toast is shown at the given speed only when the layer is attached.
     */
    @Override
    public void showBufferingStuckToast(boolean show, int speed) {
        if (fullScreen) {
            root.toastView.showBufferingStuckView(show, speed);
        }
    }

    @Override
    public boolean isBufferingStuckToastShow() {
        // Returns false outside full screen without consulting the layer.
        return fullScreen ? root.toastView.isBufferingToastViewShow() : false;
    }

    @Override
    public boolean isHintShow() {
        return false;
    }

    @Override
    public void onSpeedUpdate(int bandwidth) {
    }

    /**
     * Passes mBean and this view to the layer, which builds the channel list.
     */
    @Override
    public void showSelectChannel(boolean show) {
        if (fullScreen) {
            root.showSelectChannel(show, mBean,
                    StandardPlayerView.this);
        }
    }

    @Override
    public boolean isChannelViewShow() {
        return fullScreen ? root.isChannelViewShow() : false;
    }

    /**
     * Reads the ad image's visibility directly, with no fullScreen check.
     */
    @Override
    public boolean isPauseAdImageViewShow() {
        return mAdImageView.getVisibility() == View.VISIBLE;
    }

    /**
     * All four message types are removed first, so no queued countdown or loader update touches
     * the view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler.removeMessages(ON_AD_COUNT_DOWN);
            mHandler.removeMessages(ON_BOOT_AD_COUNT_DOWN);
            mHandler.removeMessages(SHOW_LOADINFO_PROGRESS);
            mHandler.removeMessages(DISSMISS_LOADINFO_PROGRESS);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Holding the view only weakly lets it be collected while messages are still queued; the
     * switch maps each message id to one UI update.
     */
    static class MHanlder extends Handler {
        private final WeakReference<StandardPlayerView> selfview;

        public MHanlder(StandardPlayerView view) {
            selfview = new WeakReference<StandardPlayerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the view has been collected, get() returns null and the message is dropped.
            if (selfview != null && selfview.get() != null) {

                switch (msg.what) {

                    // The loading UI is removed before the info loader appears, so only one
                    // loading overlay is visible.
                    case SHOW_LOADINFO_PROGRESS:
                        selfview.get().dissmissLoadingUI();
                        selfview.get().showInfoLoadView(true);
                        break;

                    case DISSMISS_LOADINFO_PROGRESS:
                        selfview.get().showInfoLoadView(false);

                        break;

                    // Each ad tick sets the counter text and makes sure the ad overlay is visible.
                    case ON_AD_COUNT_DOWN:
                        String counter = (String) msg.obj;
                        selfview.get().mAdCountText.setText(counter);
                        selfview.get().showAd(true, 300001);

                        LogUtils.d("player", "onAdcountDown:" + counter);
                        break;

                    // The countdown view is made visible on every tick, so it reappears after
                    // bootAdPause hid it once ticks arrive again.
                    case ON_BOOT_AD_COUNT_DOWN:
                        selfview.get().bootCountDownView.setVisibility(View.VISIBLE);
                        String booter = (String) msg.obj;
                        selfview.get().bootCountText.setText(booter);
                        break;
                    default:
                        break;
                }

            }
        }

    }

}
