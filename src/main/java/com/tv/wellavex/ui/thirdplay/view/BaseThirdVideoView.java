package com.tv.wellavex.ui.thirdplay.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo;
import com.tv.wellavex.ui.base.BaseFramLayout;
import com.tv.wellavex.ui.main.random.view.RandomFullScreenVideoInfoView;
import com.tv.wellavex.ui.main.random.view.RandomNoVideoView;

import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.ViewUtils;
import app.util.image.ImageLoader;

/**
 * Base of the third-party players' views (iQiyi, BesTV, MDD, short play): the player's surface
 * sits in this frame, inline (small mode) or full screen (large mode), with the parts every
 * player shows over it: top info tip, loading and buffering, notice and tip messages, the small
 * and large progress bars, the ad overlay and the random-watch views. Keys are turned into the
 * on*KeyEvent hooks; left/right in large mode seek (onSeekKeyDown/onSeekKeyRepeat, then
 * seekToAdjustedProgress when the key is let go). Written from its subclasses and hosts.
 */
public abstract class BaseThirdVideoView extends BaseFramLayout {

    /** The page that shows the player: it sees each key before the player handles it. */
    public interface Listener {
        boolean onItemKey(View view, int keyCode, KeyEvent event);
    }

    /** Notice kinds of {@link NoticeView}: a plain notice, and a definition notice. */
    public static final int NOTICE_TYPE_NORMAL = 1;
    public static final int NOTICE_TYPE_DEFINITION = 2;

    public Listener listener;

    public boolean largeMode;
    public boolean adPlaying;
    public boolean released;

    public VideoPlayInfoTipView topInfoTip;
    public VideoPlayLoadingView loadingView;
    public View bufferingView;
    public NoticeView noticeView;
    public TextView optionTipView;
    public View overlayView;
    public VideoPlayProgressBar largeProgressBar;
    public VideoRoundDrawableProgressBar smallProgressBar;
    public RandomFullScreenVideoInfoView randomFullScreenView;
    public RandomNoVideoView randomNoVideoView;
    public ImageView coverView;
    public View lastFocusedView;
    public String videoName;
    public String videoEpisode;

    /** A deferred seek; a click runs it at once. */
    public Runnable pendingRunnable;

    public AdverConfigInfo shownAdverConfig;
    public int largeModeEnd;

    private boolean seeking;
    private final Runnable hideTipRunnable = () -> ViewUtils.hideView(optionTipView);

    public BaseThirdVideoView(Context context) {
        super(context);
        initView();
    }

    public BaseThirdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseThirdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Nullable
    public Activity getHostActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // region views over the player

    public void createTopInfoTip() {
        topInfoTip = new VideoPlayInfoTipView(getContext());
        addView(topInfoTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        topInfoTip.setVisibility(GONE);
    }

    public void createLoadingView() {
        loadingView = new VideoPlayLoadingView(getContext());
        bufferingView = new android.widget.ProgressBar(getContext());
        addView(bufferingView, new LayoutParams(ScreenScaler.scaleWidth(80), ScreenScaler.scaleHeight(80), Gravity.CENTER));
        bufferingView.setVisibility(GONE);
    }

    public void createNoticeView() {
        noticeView = new NoticeView(getContext());
        addView(noticeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        noticeView.setVisibility(GONE);
    }

    public void createOptionTipView() {
        optionTipView = newTipText();
        addView(optionTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        optionTipView.setVisibility(GONE);
    }

    public void createRandomViews() {
        randomFullScreenView = new RandomFullScreenVideoInfoView(getContext());
        addView(randomFullScreenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        randomFullScreenView.setVisibility(GONE);
        randomNoVideoView = new RandomNoVideoView(getContext());
        addView(randomNoVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        randomNoVideoView.setVisibility(GONE);
    }

    public void createProgressBar() {
        createLargeProgressBar();
        createSmallProgressBar();
    }

    public void createLargeProgressBar() {
        largeProgressBar = new VideoPlayProgressBar(getContext());
        addView(largeProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        largeProgressBar.setVisibilityImmediately(GONE);
    }

    public void createSmallProgressBar() {
        smallProgressBar = new VideoRoundDrawableProgressBar(getContext());
        addView(smallProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenScaler.scaleHeight(6), Gravity.BOTTOM));
    }

    public void createOverlayView() {
        overlayView = new View(getContext());
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView.setVisibility(GONE);
    }

    private TextView newTipText() {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x99000000);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(28));
        text.setPadding(ScreenScaler.scaleWidth(30), ScreenScaler.scaleHeight(15), ScreenScaler.scaleWidth(30), ScreenScaler.scaleHeight(15));
        return text;
    }

    /** The page's own cover image shows this view's cover (the poster) until playback starts. */
    public void bindCoverImage(ImageView imageView) {
        coverView = imageView;
    }

    public void setCoverVisible(boolean visible) {
        if (coverView != null) {
            coverView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public String getVideoName() {
        return videoName;
    }

    /** The episode part of the title ("第3集"); the player sets it with each new episode. */
    public void setVideoEpisode(String videoEpisode) {
        this.videoEpisode = videoEpisode;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        if (topInfoTip != null) {
            topInfoTip.setName(videoName);
        }
    }

    public void setPlayerVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** The view that had the focus before full screen; it gets it back when the player leaves full screen. */
    public void setLastFocusedView(View view) {
        lastFocusedView = view;
    }

    public void hideNoticeView() {
        showNoticeTip(false, "");
    }

    public void showRandomView() {
        ViewUtils.showView(randomNoVideoView);
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.show(this, largeMode);
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide(this);
        }
    }

    public void showBufferingView() {
        ViewUtils.showView(bufferingView);
    }

    public void hideBufferingView() {
        ViewUtils.hideView(bufferingView);
    }

    public void showNoticeTip(boolean show, String text) {
        showNoticeTip(show, text, NOTICE_TYPE_NORMAL);
    }

    public void showNoticeTip(boolean show, String text, int viewType) {
        if (noticeView == null) {
            if (!show) {
                return;
            }
            createNoticeView();
        }
        if (show) {
            noticeView.viewType = viewType;
            noticeView.setText(text);
            ViewUtils.showView(noticeView);
        } else {
            noticeView.viewType = 0;
            ViewUtils.hideView(noticeView);
        }
    }

    /** A short message at the bottom of the player; it hides itself after three seconds. */
    public void showTipMessage(String message) {
        if (optionTipView == null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        optionTipView.setText(message);
        ViewUtils.showView(optionTipView);
        removeCallbacks(hideTipRunnable);
        postDelayed(hideTipRunnable, 3000);
    }

    public void showMessage(String message) {
        showTipMessage(message);
    }

    /** Hides what the last video left on screen before the next one is prepared. */
    public void resetPlayView() {
        hideBufferingView();
        showNoticeTip(false, "");
        ViewUtils.hideView(optionTipView);
        ViewUtils.hideView(overlayView);
        shownAdverConfig = null;
    }

    // endregion

    // region ad config

    public boolean isAdverShown() {
        return shownAdverConfig != null;
    }

    public void showAdverConfig(AdverConfigInfo adverConfig) {
        shownAdverConfig = adverConfig;
        if (adverConfig != null && overlayView != null) {
            ViewUtils.showView(overlayView);
        }
    }

    /**
     * The players call this after they move to another window (1 inline, 2 full screen): it
     * records the window, shows the ad config again while no ad plays, and switches the screen mode.
     */
    public void setLargeModeEnd(int progress, boolean adPlaying, AdverConfigInfo adverConfig) {
        largeModeEnd = progress;
        if (!adPlaying && adverConfig != null && !isAdverShown()) {
            showAdverConfig(adverConfig);
        }
        setScreenMode(progress);
    }

    public void updateLargeModeEnd(int progress) {
        setLargeModeEnd(progress, adPlaying, null);
    }

    // endregion

    // region modes and playback hooks

    public boolean isFullScreen() {
        return largeMode;
    }

    /** Window 2 is full screen (large mode); the others (1 inline, 3 floating) are small. */
    public void setScreenMode(int window) {
        boolean isLand = window == 2;
        if (largeMode == isLand) {
            return;
        }
        largeMode = isLand;
        onScreenModeChanged(isLand);
    }

    // The player's callbacks (BasePlayer.Listener): window moves, the play event's key, short tips.
    public void onWindowChanged(int newWindow) {
        setScreenMode(newWindow);
    }

    /**
     * Each start of the player hands over its title, which every caller sets to a statistics key
     * ("BestvDB_click_qiyi", "BestvDB_click_news"): the play event is sent under it, as the BesTV
     * player sends "BestvDB_click_bestv". The video's name is the page's (setVideoName).
     */
    public void onNameChanged(String name) {
        StatsTracker.getInstance().trackEvent(name);
    }

    public void onTip(String tip) {
        showTipMessage(tip);
    }

    public void onScreenModeChanged(boolean isLand) {
        if (topInfoTip != null) {
            topInfoTip.setVisibility(isLand ? VISIBLE : GONE);
        }
        if (isLand) {
            requestFocus();
        } else if (lastFocusedView != null) {
            lastFocusedView.requestFocus();
        }
    }

    public void onPlayViewClick(@Nullable View randomPlayHighlightedView) {
    }

    public void onPlayPrepare(String tvId) {
    }

    public void seekToPosition(long time) {
    }

    public void onSeekKeyDown(boolean forward) {
    }

    public void onSeekKeyRepeat(boolean forward) {
    }

    public void seekToAdjustedProgress() {
    }

    public void onAdEnded() {
    }

    public void onPlayCompleted() {
    }

    public void stopPlay() {
        hideLoadingView();
        hideBufferingView();
    }

    public void release() {
        released = true;
        removeCallbacks(hideTipRunnable);
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        hideLoadingView();
    }

    // endregion

    // region keys

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (listener != null && listener.onItemKey(this, keyCode, event)) {
            return true;
        }
        boolean horizontal = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (horizontal && seeking) {
                seeking = false;
                seekToAdjustedProgress();
                return true;
            }
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return onUpKeyEvent();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return onDownKeyEvent();
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
                if (largeMode && !adPlaying) {
                    seeking = true;
                    if (event.getRepeatCount() == 0) {
                        onSeekKeyDown(forward);
                    } else {
                        onSeekKeyRepeat(forward);
                    }
                    return true;
                }
                return forward ? onRightKeyEvent() : onLeftKeyEvent();
            case KeyEvent.KEYCODE_MENU:
                return onMenuKeyEvent();
            case KeyEvent.KEYCODE_BACK:
                return onBackKeyEvent();
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (largeMode) {
                    onPlayViewClick(null);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                return onPreviousKeyEvent();
            default:
                return false;
        }
    }

    public boolean onUpKeyEvent() {
        return false;
    }

    public boolean onDownKeyEvent() {
        return false;
    }

    public boolean onLeftKeyEvent() {
        return false;
    }

    public boolean onRightKeyEvent() {
        return false;
    }

    public boolean onMenuKeyEvent() {
        return false;
    }

    public boolean onBackKeyEvent() {
        return false;
    }

    public boolean onPreviousKeyEvent() {
        return false;
    }

    // endregion

    /** The notice in the middle of the player; its view type tells a definition notice apart. */
    public static class NoticeView extends TextView {
        public int viewType;

        public NoticeView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setBackgroundColor(0x99000000);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(32));
            int padding = ScreenScaler.scaleWidth(30);
            setPadding(padding, padding / 2, padding, padding / 2);
        }

        public int getViewType() {
            return viewType;
        }
    }
}
