/*
 * A FrameLayout that keeps a WallpaperVideoView as its first child and stacks overlay views
 * (loading, buffering, ad, error, control bar, probation hint) on top as IBaseView playback
 * callbacks arrive. Each overlay is inflated once by its init method and then added or removed by
 * checking getParent(), so repeated show calls never attach a view twice. Boot-ad events from
 * OTTPlayerManager are posted as messages to MHandler, which holds this view weakly and updates
 * the countdown text and ad views; pending messages are dropped on detach. Key events go to an
 * installed KeyEventListener if there is one, otherwise to OTTPlayerManager, the children and the
 * size listener, depending on key and width. Choices made in the settings panel are applied
 * through OTTPlayerManager and stored with SettingPreferenceUtils.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.base.IBaseView;
import com.ixraren.ottplayer.data.bean.LiveShelterBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.external.IAdBootListener;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.player.interfaces.OnSizeChangedListener;
import com.ixraren.ottplayer.player.interfaces.KeyEventListener;
import com.ixraren.ottplayer.ui.Interface.IPlaySetting;
import com.ixraren.ottplayer.ui.Interface.OnMultiListItemClickListener;
import com.ixraren.ottplayer.ui.Interface.SettingSelectListener;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.ottplayer.util.VideoUtil.VideoType;
import com.ixraren.ottplayer.widget.DButton;
import com.ixraren.ottplayer.widget.DTextView;
import com.ixraren.ottplayer.widget.IndicateSeekBar;
import com.ixraren.ottplayer.widget.IndicateSeekBar.DecorationDrawable;
import com.ixraren.ottplayer.widget.springlistview.CheckedSettingItem;
import com.ixraren.player.widget.WallpaperVideoView;
import com.ixraren.playerservice.iplayer.IPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements IViewDissmissedListener so the settings panel created in onPlaySetting can call back
 * here when it closes and the control bar can be restored.
 */
public class StandBaseVideoView extends FrameLayout implements IBaseView, IViewDissmissedListener {

    public static final String TAG = "StandVideoView";
    /**
     * Message what-codes posted to cHandler; MHandler switches on the first four, and both
     * countdown codes end up writing the same vstCountText.
     */
    private final static int ON_AD_COUNT_DOWN = 1001;
    private final static int ON_BOOT_AD_COUNT_DOWN = 1002;
    private final static int ON_BOOT_AD_SHOW = 1003;
    private static final int ON_BOOT_AD_DISSMISS = 1004;
    private static final int MSG_GET_SETTING_DATA = 1006;
    /**
     * Drawable levels passed to setLevel on the play button image in setPlayStatusBtn, so the
     * button's drawable picks its state from these values.
     */
    public static final int BTN_PLAY = 0;
    public static final int BTN_PASUE = 1;
    public static final int BTN_SEEKFORWARD = 2;
    public static final int BTN_SEEKBACKWARD = 3;
    /**
     * Set by initUIWithVideoInfo; setTitleBarData and setLoadingData read its titles, so it should
     * be set before the control bar or loading overlay is shown.
     */
    public LoadingVideoInfo loadingbean;
    /**
     * Derived from the EPG bean in initUIWithVideoInfo; stays UNKNOWN if the info carries no EPG
     * bean.
     */
    public VideoType videoType = VideoUtil.VideoType.UNKNOWN;
    /**
     * String form of the EPG bean's vt, written only when vt is not -1; otherwise it keeps its
     * previous value, initially empty.
     */
    public String mVt = "";
    /**
     * Resolution code stored by onResolutionChanged and formatted into the title bar text; -1
     * until the first change arrives.
     */
    public int mCurrentFt = -1;
    /**
     * Last value passed to onStatus; status 8 stops showControlView from resetting the play button
     * and makes onViewDissmissed re-show the control bar.
     */
    public int currentStatus = -1;
    /*
        播放需要的view
     */
    public WallpaperVideoView playerView;
    public View loadingView;
    public View adview;
    public View errorView;
    public View controlView;
    public View bufferView;
    public View protationView;
    public ImageView loadingImageView;
    /**
     * Outside listener for boot-ad start and finish; addBootAdListener replaces it, so only one is
     * notified at a time.
     */
    BootAdListener bootAdListener;
    public ImageView bufferImageView;
    public ImageView pasterImageView;
    public DButton errorBackBtn;
    /**
     * Started when the buffer overlay is attached and stopped when it is removed, so the animation
     * only runs while visible.
     */
    AnimationDrawable bufferDrawable;
    public StandardPlayerTitleBar titleBar;
    public View adCountDown;
    public View adLastText;
    public View adLine;
    AnimationDrawable loadDrawable;
    /**
     * Set by setPlayType; 0 lets onStarted, onReady and onPaused update the play button, and 4
     * makes showAd use the boot-ad label.
     */
    public int playType;
    /**
     * Created on the first onPlaySetting call and reused afterwards.
     */
    public IPlaySetting iPlaySetting;
    public boolean isChangeToNext;
    TextView vstCountText;
    boolean probation;
    /**
     * Created with the Looper of the thread that constructs the view, so boot-ad callbacks that
     * post here have their view updates run on that thread.
     */
    MHandler cHandler = new MHandler(this);
    private TextView titleView;
    private TextView sourceView;
    /**
     * 开机广告监听*
     */
    private IAdBootListener mbootAdListener = new IAdBootListener() {

        @Override
        public void isBootAdExist(boolean exist) {
            if (!exist) {
                cHandler.sendEmptyMessage(ON_BOOT_AD_DISSMISS);
                if (bootAdListener != null)
                    bootAdListener.adFinished();
            }

        }

        @Override
        public void bootAdStarted() {
            cHandler.sendEmptyMessage(ON_BOOT_AD_SHOW);
            if (bootAdListener != null)
                bootAdListener.adStarted();
        }

        @Override
        public void bootAdFinished() {
            cHandler.sendEmptyMessage(ON_BOOT_AD_DISSMISS);
            if (bootAdListener != null)
                bootAdListener.adFinished();
        }

        @Override
        public void bootAdcountDown(int countdown, int totol) {
            String adText = " " + countdown;
            Message msg = cHandler.obtainMessage(ON_BOOT_AD_COUNT_DOWN);
            msg.obj = adText;
            cHandler.sendMessage(msg);
        }

        @Override
        public void bootAdSkip() {
            cHandler.sendEmptyMessage(ON_BOOT_AD_DISSMISS);
            if (bootAdListener != null)
                bootAdListener.adFinished();
        }

        @Override
        public void bootAdError() {
            cHandler.sendEmptyMessage(ON_BOOT_AD_DISSMISS);
            if (bootAdListener != null)
                bootAdListener.adFinished();
        }

        @Override
        public void bootAdPause() {
            cHandler.sendEmptyMessage(ON_BOOT_AD_DISSMISS);
        }
    };
    private KeyEventListener keyEventListener;
    private OnSizeChangedListener sizeChangedListener;
    private TextView errorCodeTx;
    private TextView errorMsgTx;
    private TextView mCurrentTimeTv = null;
    private TextView mDurationTv = null;
    private IndicateSeekBar mSeekBar = null;
    private ImageView mPlayBtn = null;
    private TextView bufferingSpeedTv;
    private OnMultiListItemClickListener settingCallback;
    /**
     * Custom settings entries; they reach the settings panel only when it is created in
     * onPlaySetting, so appendUserDefineMenuList must run before the first onPlaySetting call to
     * take effect.
     */
    private LinkedHashMap<String, ArrayList<CheckedSettingItem>> append = new LinkedHashMap<>();

    private TextView vstLabelText;

    public StandBaseVideoView(@NonNull Context context) {
        super(context);
        initVideoView();
    }

    public StandBaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public StandBaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * Shared by all three constructors; the player fills the frame, centred, and the frame is made
     * focusable so it can receive key events in dispatchKeyEvent.
     */
    private void initVideoView() {
        playerView = new WallpaperVideoView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(playerView, layoutParams);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public WallpaperVideoView getPlayerView() {
        return playerView;
    }


    public void initErrorView() {
        if (errorView == null) {
            // Inflated with this frame as root but not attached, so the XML layout_ attributes
            // become FrameLayout params; the other overlays inflate with a null root and get the
            // frame's default params when added.
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_error_view, this, false);
            errorCodeTx = (TextView) errorView.findViewById(R.id.error_code_tx);
            errorMsgTx = (TextView) errorView.findViewById(R.id.ottplayer_error_title);
            errorBackBtn = (DButton) errorView.findViewById(R.id.error_back_btn);
            errorBackBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Walks from the last child down, so each removal leaves the lower indices still to visit
     * unchanged.
     */
    @Override
    public void removeAllViews() {

        // Stops at index 1 so child 0, the player view from initVideoView, is never removed.
        for (int i = getChildCount() - 1; i >= 1; i--) {
            removeView(getChildAt(i));
        }
    }

    /**
     * Inflated once; the bar sizes scale with SizeUtil.screenWidthScale, so at a scale of 1.5 the
     * bottom controller is 135 px high, the seek bar 48 px, with a 54 px top and 57 px right
     * margin.
     */
    public void initControlView() {
        if (controlView == null) {
            controlView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_title_control, null);
            mCurrentTimeTv = (TextView) controlView.findViewById(R.id.current_time);
            mDurationTv = (TextView) controlView.findViewById(R.id.duration_time);
            mSeekBar = (IndicateSeekBar) controlView.findViewById(R.id.seekbar);
            mSeekBar.anchorView = (DButton) controlView.findViewById(R.id.inticatetime);
            titleBar = (StandardPlayerTitleBar) controlView.findViewById(R.id.player_title_bar);
            mPlayBtn = (ImageView) controlView.findViewById(R.id.player_status);
            View player_bottom = controlView.findViewById(R.id.main_controller);
            // These casts need the controller, seek bar and time anchor to sit inside a
            // RelativeLayout in the inflated layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player_bottom.getLayoutParams();
            layoutParams.height = (int) (90 * SizeUtil.screenWidthScale);
            player_bottom.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams seekBarlayoutParmars = mSeekBar.getLayoutParams();
            seekBarlayoutParmars.height = (int) (32 * SizeUtil.screenWidthScale);
            // Same object as seekBarlayoutParmars, cast so margins can be set before the params
            // are written back below.
            RelativeLayout.LayoutParams anchroLayoutParams = (RelativeLayout.LayoutParams) seekBarlayoutParmars;
            anchroLayoutParams.setMargins(0, (int) (36 * SizeUtil.screenWidthScale), (int) (38 * SizeUtil.screenWidthScale), 0);
            mSeekBar.setLayoutParams(seekBarlayoutParmars);
            RelativeLayout.LayoutParams anchoryLayoutParams = (RelativeLayout.LayoutParams) mSeekBar.anchorView.getLayoutParams();
            anchoryLayoutParams.setMargins(0, 0, 0, (int) (40 * SizeUtil.screenWidthScale));
            mSeekBar.anchorView.setLayoutParams(anchoryLayoutParams);

            SizeUtil.resetViewWithScale(titleBar, SizeUtil.screenWidthScale);
            SizeUtil.resetViewWithScale(mPlayBtn, SizeUtil.screenWidthScale);
        }
    }

    public void initProtationView() {
        if (protationView == null) {
            protationView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_protation_hint_view, null);
            SizeUtil.resetViewWithScale(protationView, SizeUtil.screenWidthScale);
        }
    }

    /**
     * Showing also needs probation to be true, while hiding ignores probation so the hint can
     * always be taken down.
     */
    public void showProtationView(boolean show) {
        LogUtils.v("VIEW--", "showProtationView" + show + ",isProtation:" + probation);
        initProtationView();
        if (show) {
            if (probation && protationView != null && protationView.getParent() == null)
                addView(protationView);
        } else {
            if (protationView != null && protationView.getParent() != null)
                removeView(protationView);
        }
    }

    /**
     * The title is refreshed and the button reset only when the bar is newly attached; with
     * currentStatus 8 the button keeps its current level.
     */
    public void showControlView(boolean show) {
        initControlView();
        if (show) {
            if (controlView.getParent() == null) {
                setTitleBarData();
                addView(controlView);
                if (8 != currentStatus)
                    setPlayStatusBtn(BTN_PLAY);
            }
        } else {
            if (controlView.getParent() != null)
                removeView(controlView);
        }
    }

    public void showSeekbarIndicator(boolean show) {
        initControlView();
        // INVISIBLE rather than GONE, so the time anchor keeps its layout space while hidden.
        mSeekBar.anchorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The EPG config flag uses current title plus subtitle, a collection uses the subtitle, and
     * otherwise the EPG title is used; if no branch matches, the previous text stays but showTitle
     * still runs.
     */
    public void setTitleBarData() {
        if (AppConfig.config.detail_api_epg) {
            titleBar.setTitleTextInfo(loadingbean.currentTitle, loadingbean.subTitle, SettingPreferenceUtils.getFormatResolutionString(mCurrentFt));
        } else if (loadingbean.vBean != null && VideoUtil.isCollection(loadingbean.vBean.getEpgVideoBean())) {
            titleBar.setTitleTextInfo(loadingbean.subTitle, SettingPreferenceUtils.getFormatResolutionString(mCurrentFt));
        } else if (loadingbean.vBean != null && loadingbean.vBean.getEpgVideoBean() != null && loadingbean.vBean.getEpgVideoBean().title != null)
            titleBar.setTitleTextInfo(loadingbean.vBean.getEpgVideoBean().title, SettingPreferenceUtils.getFormatResolutionString(mCurrentFt));

        LogUtils.i("VIEW--", " [StandBaseVideoView][setTitleBarData]--with title info     ----"
                + loadingbean.currentTitle + "-----" + loadingbean.subTitle);
        titleBar.showTitle(true, true);
    }

    public void setPlayStatusBtn(int status) {
        initControlView();
        // The play button's drawable must be non-null; its level (BTN_PLAY, BTN_PASUE and so on)
        // selects what it draws.
        mPlayBtn.getDrawable().setLevel(status);
    }

    /**
     * Both values go to TimeUtil.secToTime for the labels, and current is used directly as seek
     * bar progress, so it must be in the same unit as the max set by setProgressBarData.
     */
    public void updateSeekBar(int current, int total) {
        initControlView();
        mCurrentTimeTv.setText(TimeUtil.secToTime(current));
        mDurationTv.setText(TimeUtil.secToTime(total));
        mSeekBar.anchorView.setText(TimeUtil.secToTime(current));
        mSeekBar.setProgress(current);

    }

    public void playBootAd(HashMap<String, String> map) {
        // Passes this view and mbootAdListener, so boot-ad events return through the handler
        // messages above.
        OTTPlayerManager.getInstance(this).playBootAd(map, this, mbootAdListener);

    }

    public void addBootAdListener(BootAdListener listener) {
        this.bootAdListener = listener;
    }

    private void initBufferView() {
        if (bufferView == null) {
            bufferView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_buffering_view, null);
            bufferImageView = (ImageView) bufferView.findViewById(R.id.loading_progress);
            // Uses the same configured resource as the loading overlay, but its own drawable
            // object, so the two animations start and stop separately.
            bufferDrawable = (AnimationDrawable) getResources().getDrawable(AppConfig.config.loadingDrawableRes);
            bufferImageView.setImageDrawable(bufferDrawable);

            bufferingSpeedTv = (TextView) bufferView.findViewById(R.id.ottplayer_buffering_loading_tx);
        }
    }

    private void initInfoLoadView() {

    }

    private void initLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_loading_view, null);
            loadingImageView = (ImageView) loadingView.findViewById(R.id.loading_progress);
            loadDrawable = (AnimationDrawable) getResources().getDrawable(AppConfig.config.loadingDrawableRes);
            loadingImageView.setImageDrawable(loadDrawable);

            LogUtils.d("VIEW--", "[View][StandBaseVideoView][initLoadingView][initLoadAniDrawable with id" + AppConfig.config.loadingDrawableRes + "]");

            titleView = (TextView) loadingView.findViewById(R.id.loading_title);
            sourceView = (TextView) loadingView.findViewById(R.id.loading_source);
        }
    }

    /**
     * Reads titleView, so initLoadingView must have run; onLoading calls it first.
     */
    private void setLoadingData() {


        if (loadingbean != null) {

            // If either title contains the ad keyword and currentTitle is shorter than 12
            // characters, the title is blanked; a 12-or-more character title, or one without the
            // keyword, shows currentTitle followed by subTitle.
            if (loadingbean.currentTitle.contains("广告") || loadingbean.subTitle.contains("广告")) {
                if (loadingbean.currentTitle.length() < 12)
                    titleView.setText("");
                else
                    titleView.setText(loadingbean.currentTitle + loadingbean.subTitle);
            } else
                titleView.setText(loadingbean.currentTitle + loadingbean.subTitle);
            LogUtils.i("VIEW--", "setloadingdata_tv--with title info     ----"
                    + loadingbean.currentTitle + "-----" + loadingbean.subTitle);
        } else
            LogUtils.i("VIEW--", "setloadingdata_tv--loadingbean is null");


    }

    /**
     * Inflated once and caches the countdown, label, line and paster image views used by showAd,
     * getPasterImageView and MHandler.
     */
    private void initVstAdView() {
        if (adview == null) {
            adview = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_ad_view, null);
            vstCountText = (TextView) adview.findViewById(R.id.player_ad_count_and_skip);
            adLastText = adview.findViewById(R.id.ad_last_text);
            adLine = adview.findViewById(R.id.ad_line);
            adCountDown = adview.findViewById(R.id.countdown_view);
            vstLabelText = (TextView) adview.findViewById(R.id.ad_label_tx);
            pasterImageView = (ImageView) adview.findViewById(R.id.paster_imageView);
        }
    }

    public ImageView getPasterImageView() {
        initVstAdView();
        return pasterImageView;
    }

    /**
     * Called by the settings panel when it closes; the control bar comes back only when the last
     * status was 8.
     */
    @Override
    public void onViewDissmissed() {
        if (8 == currentStatus)
            showControlView(true);
    }

    public OnSizeChangedListener getSizeChangedListener() {
        return sizeChangedListener;
    }

    public void setSizeChangedListener(OnSizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public KeyEventListener getKeyEventListener() {
        return keyEventListener;
    }

    public void setKeyEventListener(KeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An installed listener receives every key and its result is returned directly, so none of
        // the handling below runs.
        if (keyEventListener != null)
            return keyEventListener.dispatchKeyEvent(event);
        // Back or escape goes first to OTTPlayerManager, then to the children; if neither consumes
        // it, a key-up while the width is MATCH_PARENT goes to the size listener. Otherwise the
        // event falls through to the checks below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            if (OTTPlayerManager.getInstance(this).dispatchKeyEvent(event))
                return true;
            else if (super.dispatchKeyEvent(event))
                return true;
            else {
                if (event.getAction() == KeyEvent.ACTION_UP && sizeChangedListener != null) {
                    if (getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        sizeChangedListener.handleKeyEvent(event);
                        return true;
                    }
                }
            }
        }
        // Centre or enter on key-up while not full width is always consumed: the size listener, if
        // any, gets it and this view takes focus.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP && getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
            if (sizeChangedListener != null)
                sizeChangedListener.handleKeyEvent(event);
            this.requestFocus();
            return true;
        } else {
            // Every other key is offered to OTTPlayerManager first and then to the normal child
            // dispatch.
            if (OTTPlayerManager.getInstance(this).dispatchKeyEvent(event)) {
                LogUtils.i("KeyEvent--", "controller has  consumed the keyevent");
                return true;
            } else {
                LogUtils.i("KeyEvent--", "controller did not consume the keyevent");
                return super.dispatchKeyEvent(event);
            }
        }

    }

    @Override
    public void setLiveShelterLogo(LiveShelterBean bean) {

    }

    /**
     * The label comes from config, the boot variant when playType is 4; the countdown views'
     * visibility depends only on tag: 300107 replaces the label with the ad word and hides count,
     * remaining text and line, and any other tag shows them.
     */
    @Override
    public void showAd(boolean show, int tag) {
        initVstAdView();
        if (playType == 4)
            vstLabelText.setText(AppConfig.config.adCountDownLable_boot);
        else
            vstLabelText.setText(AppConfig.config.adCountDownLable);
        if (tag == 300107) {
            vstLabelText.setText("广告");
            vstCountText.setVisibility(GONE);
            adLastText.setVisibility(GONE);
            adLine.setVisibility(GONE);
        } else {
            adCountDown.setVisibility(VISIBLE);
            vstCountText.setVisibility(VISIBLE);
            adLastText.setVisibility(VISIBLE);
            adLine.setVisibility(VISIBLE);
        }
    }

    /**
     * Posted through the handler rather than set directly, so the text is written on the handler's
     * thread; countdown 3 becomes " 3".
     */
    @Override
    public void onAdCountDown(int countdown) {
        String adtext = " " + countdown;
        Message msg = cHandler.obtainMessage(ON_AD_COUNT_DOWN);
        msg.obj = adtext;
        cHandler.sendMessage(msg);
    }

    @Override
    public void onAdError(int tag, int errorCode) {

    }

    @Override
    public void onAdFinished() {
    }

    @Override
    public void onAdLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onStarted() {
        if (playType == 0)
            setPlayStatusBtn(BTN_PLAY);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Maps percent onto the bar's max, e.g. a max of 3600 and 25 percent gives secondary
        // progress 900; skipped until the control bar has been inflated.
        if (mSeekBar != null)
            mSeekBar.setSecondaryProgress((int) (mSeekBar.getMax() * percent / 100.0f));
    }

    @Override
    public void onBufferStart() {

        showBuffer(true);
    }

    /**
     * A show request is turned into a hide while the loading overlay is attached, so buffering and
     * loading never appear together.
     */
    public void showBuffer(boolean show) {
        initBufferView();
        if (show && !isLoadingShow()) {
            if (bufferView.getParent() == null) {
                addView(bufferView);
                bufferDrawable.start();

            }
        } else {
            if (bufferView.getParent() != null) {
                removeView(bufferView);
                bufferDrawable.stop();
            }
        }
    }

    public boolean isLoadingShow() {
        if (loadingView != null && loadingView.getParent() != null)
            return true;
        return false;
    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onBufferEnd(boolean end) {

        showBuffer(false);

    }

    @Override
    public void onCompletion() {
    }

    /**
     * Showing first strips every child except the player, then fills in the texts and adds the
     * error view; a null error or code keeps the previous text.
     */
    @Override
    public void onError(String error, String errorCode, boolean show) {
        initErrorView();
        if (show) {
            removeAllViewInlayout(playerView);
            if (errorView.getParent() == null) {
                if (error != null)
                    errorMsgTx.setText(error);
                if (errorCode != null)
                    errorCodeTx.setText("错误码:" + errorCode);
                addView(errorView);
            }
        } else if (errorView.getParent() != null)
            removeView(errorView);
    }

    @Override
    public void onReady(int ft, boolean bAuthorized) {
        if (playType == 0)
            setPlayStatusBtn(BTN_PLAY);

    }

    @Override
    public void onInfoLoading(boolean loading) {
        initInfoLoadView();
        showBuffer(loading);
    }

    /**
     * Keeps only subView. For 5 children with subView at 2, removing 0..1 leaves it at index 0
     * among 3, then indices 1 and 2 go. The in-layout removals do not request a new layout
     * themselves.
     */
    public void removeAllViewInlayout(final View subView) {
        int index = indexOfChild(subView);
        if (index == 0)
            removeViewsInLayout(index + 1, getChildCount() - 1);
        else if (index == getChildCount() - 1)
            removeViewsInLayout(0, getChildCount() - 1);
        else {
            removeViewsInLayout(0, index);
            removeViewsInLayout(1, getChildCount() - 1);
        }
    }

    /**
     * Children not in the list are collected first and removed afterwards, because removing during
     * the index loop would shift later children; null entries for views never inflated match no
     * child.
     */
    public void removeAllViewInlayout(final List subviews) {
        LogUtils.i("VIEW--", "StandBaseVideoView remove all view--");
        int childCount = getChildCount();
        List<View> removeViews = new ArrayList<View>(); // 只能先做标记，再移除
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            boolean isContained = subviews.contains(child);
            if (!isContained) {
                removeViews.add(child);
            }
        }

        int removeCount = removeViews.size();
        for (int i = 0; i < removeCount; i++) {
            removeViewInLayout(removeViews.get(i));
        }
    }


    /**
     * setLoadingData runs on every true call, so the title refreshes even if the overlay is
     * already attached.
     */
    @Override
    public void onLoading(boolean loading) {
        initLoadingView();
        if (loading) {
            if (loadingView.getParent() == null) {
                addView(loadingView);
                loadDrawable.start();
            }
            setLoadingData();
        } else if (loadingView.getParent() != null) {
            removeView(loadingView);
            loadDrawable.stop();
            LogUtils.v("VIEW--", "[View][StandBaseVideoView][onLoading][false]");
        }
    }

    @Override
    public void onProgressUpdate(int current, int duration) {
        LogUtils.v("VIEW--", "[View][StandBaseVideoView][onProgressUpdate][log>>>current:" + current + "duration:" + duration + "]");
        updateSeekBar(current, duration);
    }

    @Override
    public void onPaused() {
        if (playType == 0) {
            setPlayStatusBtn(BTN_PASUE);
        }
    }

    @Override
    public void onResolutionChanged(int ft) {
        mCurrentFt = ft;
    }

    @Override
    public void onStoped() {
    }

    @Override
    public void onStatus(int status) {
        currentStatus = status;
    }

    public void appendUserDefineMenuList(LinkedHashMap<String, ArrayList<CheckedSettingItem>> append, OnMultiListItemClickListener clickCallback) {
        this.append = append;
        this.settingCallback = clickCallback;
    }

    /**
     * The first call builds the panel, sets its play type, dismiss listener, custom menus and
     * callback; later calls only push new data through setData.
     */
    @Override
    public void onPlaySetting(int playerType, int ft, int scale, int ttsType, List playerTypeList, List ftList, List scaleList) {
        if (iPlaySetting == null) {
            iPlaySetting = new StandardPlaySettingSpringView(getContext());
            ((StandardPlaySettingSpringView) iPlaySetting.getView()).setPlayType(playType);
            ((StandardPlaySettingSpringView) iPlaySetting.getView()).setDismissViewListener(this);
            iPlaySetting.appendUserDefineMenuList(append, settingCallback);
            iPlaySetting.setCallback(new SettingSelectListener() {
                @Override
                public void onScaleSelected(IPlayer.Scale type) {
                    // Scale is applied and saved whenever the manager instance exists, and the
                    // panel stays open.
                    if (OTTPlayerManager.getInstance(getSelf()) != null) {
                        OTTPlayerManager.getInstance(getSelf()).changeScale(type);
                        SettingPreferenceUtils.saveScalePreference(type);
                    }
                }

                @Override
                public void onOrderSelected(int type) {
                }

                @Override
                public void onEngineChanged(int item, String playerValue) {
                    // Engine and resolution changes need a carousel presenter; then they are
                    // applied, saved and the panel is detached from this view.
                    if (OTTPlayerManager.getInstance(getSelf()).getCarouselPresenter() != null) {
                        OTTPlayerManager.getInstance(getSelf()).setEngine(playerValue);
                        SettingPreferenceUtils.saveEngPreference(item);
                        iPlaySetting.disattach(StandBaseVideoView.this);
                    }
                }

                @Override
                public void onFtSelected(int ft) {
                    if (OTTPlayerManager.getInstance(getSelf()).getCarouselPresenter() != null) {
                        OTTPlayerManager.getInstance(getSelf()).changeFt(ft);
                        SettingPreferenceUtils.saveFtReference(ft);
                        iPlaySetting.disattach(StandBaseVideoView.this);

                    }
                }

                @Override
                public void isAutoSkip(boolean skip) {

                    // Auto-skip only saves the preference; nothing is applied to the player here.
                    if (OTTPlayerManager.getInstance(getSelf()).getCarouselPresenter() != null) {
                        LogUtils.d("VIEW--", "[View][Setting][Callback][log>>user click跳过片头片尾，" + "skip:" + skip + "]");
                        SettingPreferenceUtils.saveSkipReference(skip);
                    }
                }


            });
        }
        iPlaySetting.setData(playerType, ft, scale, ttsType, playerTypeList, ftList, scaleList);
    }

    @Override
    public void setPlayType(int type) {
        // Type 1 also clears isChangeToNext before the type is stored.
        if (type == 1)
            isChangeToNext = false;
        playType = type;
        LogUtils.d("VIEW--", "--StandBaseVideoView setPlayType = " + this.playType);
    }

    /**
     * Gives the anonymous settings callback this view, since this inside it refers to the
     * callback.
     */
    public StandBaseVideoView getSelf() {
        return StandBaseVideoView.this;
    }

    /**
     * In probation a 2 px yellow marker sits at current/duration, and the hint shows whole
     * minutes: current 360 and duration 3600 give a marker at 0.1 and the text "6", while 359
     * would give "5".
     */
    @Override
    public void setProgressBarData(int current, int duration) {
        initControlView();
        mSeekBar.setMax(duration);
        if (probation) {
            mSeekBar.clearDecorationDrawables();
            DecorationDrawable decoration = new IndicateSeekBar.DecorationDrawable();
            decoration.rationX = 1.0f * current / duration;
            decoration.width = 2;
            decoration.decoration = new ColorDrawable(Color.YELLOW);
            mSeekBar.addDecorationDrawable(decoration);
            initProtationView();
            DTextView textView = (DTextView) protationView.findViewById(R.id.ottplayer_protation_tv);
            textView.setText(current / 60 + "");

        } else
            mSeekBar.clearDecorationDrawables();
        mDurationTv.setText(TimeUtil.secToTime(duration));
    }

    @Override
    public void setViewPropProtation(boolean isProtation) {
        probation = isProtation;
        LogUtils.d("VIEW--", "[StandBaseVideoView][setViewPropProtation][" + isProtation + "]");
    }

    /**
     * A null info or a missing EPG bean only replaces loadingbean, leaving videoType and mVt as
     * they were.
     */
    @Override
    public void initUIWithVideoInfo(LoadingVideoInfo info) {
        loadingbean = info;
        if (loadingbean != null && loadingbean.vBean != null && loadingbean.vBean.getEpgVideoBean() != null) {
            videoType = VideoUtil.getVideoType(loadingbean.vBean.getEpgVideoBean());
            if (loadingbean.vBean.getEpgVideoBean().vt != -1) {
                mVt = loadingbean.vBean.getEpgVideoBean().vt + "";
                LogUtils.i("VIEW--", "setLoadingInfo:" + loadingbean.subTitle
                        + "  ," + info.currentTitle);
            }
        }

    }

    /**
     * Keeps only the player and loading overlay, and clears probation so the hint and marker stop
     * until setViewPropProtation sets it again.
     */
    @Override
    public void resetView() {
        LogUtils.i("VIEW--", "--StandBaseVideoView --reset view-");
        List visibleViews = new ArrayList();
        visibleViews.add(playerView);
        visibleViews.add(loadingView);
        removeAllViewInlayout(visibleViews);
        probation = false;


    }

    /**
     * Leaving full screen keeps the player, ad, loading, error and buffer overlays and drops the
     * rest, such as the control bar and probation hint; entering shows the hint only in probation
     * with no ad or loading overlay attached.
     */
    @Override
    public void showFullScreen(boolean show) {
        if (!show) {
            List visibleViews = new ArrayList();
            visibleViews.add(playerView);
            visibleViews.add(adview);
            visibleViews.add(loadingView);
            visibleViews.add(errorView);
            visibleViews.add(bufferView);
            removeAllViewInlayout(visibleViews);
        } else if (probation && (adview == null || adview.getParent() == null)
                && (loadingView == null || loadingView.getParent() == null)) {
            showProtationView(true);
        }
    }

    @Override
    public void showPauseAd(boolean show, Bitmap bmp) {

    }

    @Override
    public boolean isPauseAdImageViewShow() {

        return false;
    }

    @Override
    public void onSpeedUpdate(int speed) {
        // Ignored until the buffer view has been inflated; a speed of 512 shows "512KB/s".
        if (bufferingSpeedTv != null)
            bufferingSpeedTv.setText(speed + "KB/s");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending message so the handler makes no more view updates after this view
        // leaves the window.
        if (cHandler != null) {

            cHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Told when a boot ad starts and when it ends; an ad pause alone does not call adFinished.
     */
    public interface BootAdListener {
        void adFinished();

        void adStarted();
    }

    /**
     * Holds the view weakly, so queued messages do not keep a detached view alive; a cleared
     * reference makes handleMessage return without work.
     */
    static class MHandler extends Handler {
        private final WeakReference<StandBaseVideoView> selfView;

        public MHandler(StandBaseVideoView beanWeak) {
            selfView = new WeakReference<StandBaseVideoView>(beanWeak);
        }

        @Override
        public void handleMessage(Message msg) {
            if (selfView == null || selfView.get() == null)
                return;
            switch (msg.what) {

                case ON_AD_COUNT_DOWN:
                    if (selfView.get().vstCountText != null)
                        selfView.get().vstCountText.setText((String) msg.obj);
                    break;
                case ON_BOOT_AD_COUNT_DOWN:
                    if (selfView.get().vstCountText != null)
                        selfView.get().vstCountText.setText((String) msg.obj);
                    break;
                case ON_BOOT_AD_SHOW:
                    selfView.get().showAd(true, 501011);
                    break;
                case ON_BOOT_AD_DISSMISS:
                    selfView.get().showAd(false, 501011);
                    break;
                default:
                    break;
            }
        }
    }

}
