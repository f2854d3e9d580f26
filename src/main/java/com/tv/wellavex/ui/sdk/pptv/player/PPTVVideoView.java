/*
 * A video view for a third-party OTT player: building it initializes the player manager and lays a
 * full-size cover image over itself. play, resumeOrPlay, pause and stop each return at once when
 * the SDK reports it is not authorized. play stops any current playback and calls startPlay, which
 * shows the cover and a loading view, registers this view and a fresh status callback with the
 * player manager, and then starts a carousel channel. Status events are posted to the UI thread,
 * where status 5 hides the cover and loading view and fires StartedCallback. setFullscreen moves
 * the view to the root and back, using the parent, index and layout params it saved on entry.
 */
package com.tv.wellavex.ui.sdk.pptv.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dalsaria.gonzalez.view.GonImageView;
import com.ixraren.ottplayer.ui.BaseVideoView;
import com.ixraren.ottplayer.external.IGetCarouseProgramListener;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.error.SdkError;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.utils.uLog.ULog;

import app.pptv.sdk.PptvSdk;
import app.pptv.autoplay.AutoPlayNextListener;
import app.reparent.ViewReparenter;
import app.util.DrawableFactory;
import app.common.track.StatsTracker;
import app.util.DateUtils;
import app.autosize.ScreenScaler;

import java.util.HashMap;

public class PPTVVideoView extends BaseVideoView {

    public final String tag = PPTVVideoView.class.getSimpleName();
    public LoadingView loadingView;
    public ImageView coverView;
    public Context context;
    /**
     * Set to true by stop() and cleared by play(); when status 5 arrives while it is true, the
     * status callback calls stop() again, so a start that lands after stop() does not keep
     * playing.
     */
    public boolean stopped = false;

    /**
     * Passed to playCarouseChannel in startPlay, so it must be set before play() for that playback
     * to use it.
     */
    public IGetCarouseProgramListener carouselListener;

    public StartedCallback startedCallback;

    public PPTVVideoView(Context context) {
        super(context);
        initView();
    }

    public PPTVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs from both constructors, so the player manager is initialized for every view built. The
     * cover is added here, so children added later, such as the provider image, draw above it.
     */
    public final void initView() {
        context = getContext();
        OTTPlayerManager.initPlayer(context, null);
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        coverView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131165926));
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(coverParams);
        coverView.setVisibility(VISIBLE);
        addView(coverView);
    }

    /**
     * The three original* fields are filled only when fullscreen is entered and are read back on
     * exit to put the view where it was.
     */
    public boolean fullscreen = false;
    public ViewParent originalParent;
    public int originalIndex;
    public ViewReparenter.LayoutParamsSnapshot originalLayoutParams;

    public final boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Nothing happens when ViewReparenter says the view cannot be moved; a repeated call with true
     * is ignored, while false always takes the restore path using the saved fields.
     */
    public void setFullscreen(boolean fullscreen) {
        if (!ViewReparenter.canReparent(this)) {
            return;
        }
        if (fullscreen && this.fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        if (fullscreen) {
            // The provider image is built on first use in the INVISIBLE state, then made visible
            // only while the view is fullscreen.
            showProviderImg();
            setProviderImgVisibility(VISIBLE);

            // Parent, index and layout params must be captured before reparentToRoot, because
            // after the move getParent() returns the root.
            originalParent = getParent();
            originalIndex = ((ViewGroup) originalParent).indexOfChild(this);
            originalLayoutParams = ViewReparenter.snapshotLayoutParams(this);
            ViewReparenter.reparentToRoot(this);

            // A zero-margin MATCH_PARENT snapshot makes the view fill the root it was just moved
            // to.
            ViewReparenter.LayoutParamsSnapshot fullParams = new ViewReparenter.LayoutParamsSnapshot();
            fullParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullParams.leftMargin = 0;
            fullParams.topMargin = 0;
            fullParams.rightMargin = 0;
            fullParams.bottomMargin = 0;
            ViewReparenter.applyLayoutParams(this, fullParams);
        } else {
            // Exiting hides the provider image and reinserts the view at its saved index with its
            // saved layout params.
            setProviderImgVisibility(GONE);
            ViewReparenter.reparent(this, originalParent, originalIndex, originalLayoutParams);
        }
        requestLayout();
        invalidate();
    }

    public void setListener(IGetCarouseProgramListener carouselListener) {
        this.carouselListener = carouselListener;
    }

    /**
     * Called on every startPlay, so each start installs a new anonymous callback with the player
     * manager for this context.
     */
    public void setPlayerCallback() {
        OTTPlayerManager.setPlayerStatusCallback(context, new IPlayerStatusCallback() {
            @Override
            public void onStatus(int status, MediaPlayInfo info) {
                String tag1 = tag;
                String string = "ONSTATUS:" + status;
                // The branches below touch views, so the handling is queued onto this view's UI
                // thread with post.
                post(() -> {
                    if (status == 2) {
                        String tag2 = tag;
                        ULog.INSTANCE.appendLog("体育播放错误，发生在播放引擎阶段");
                    }
                    // Status 8 (paused, per the comment in resumeOrPlay) puts the loading view
                    // back if it has been detached.
                    if (status == 8) {
                        if (loadingView != null && !loadingView.isAttachedToParent()) {
                            loadingView.addToParent(PPTVVideoView.this);
                        }
                        String tag2 = tag;
                    }
                    if (status == 6) {
                        String tag2 = tag;
                    }

                    // Status 5 is treated as playback started: if stop() was called in the
                    // meantime, playback is stopped again; otherwise the cover and loading view
                    // are cleared, StartedCallback fires, and a stats event is tracked.
                    if (status == 5) {
                        if (stopped) {
                            stop();
                        }
                        if (coverView != null) {
                            coverView.setVisibility(GONE);
                        }
                        if (loadingView != null && loadingView.isAttachedToParent()) {
                            loadingView.removeFromParent(PPTVVideoView.this);
                        }
                        if (startedCallback != null) {
                            startedCallback.onStarted();
                        }

                        String tag2 = tag;
                        StatsTracker.getInstance().trackEvent("BestvDB_click_pp");
                    }
                    if (status == 1) {
                        String tag2 = tag;
                    }
                });
            }

            // The ad, event, preparing-error and prepare callbacks below are empty, so those
            // notifications have no effect on the view.
            @Override
            public void onAdStarted(int totalAds) {

            }

            @Override
            public void onAdCountDown(int countDown) {

            }

            @Override
            public void onAdLoadError(int errorCode, int retryLeftTimes) {

            }

            @Override
            public void onEvent(int event, MediaPlayInfo mediaPlayInfo) {

            }

            @Override
            public void onDataPreparingError(SdkError sdkError) {

            }

            @Override
            public void onAdLoading() {

            }

            @Override
            public void onAdFinished() {

            }

            @Override
            public void preparePlayImageAd(String image, Bitmap bitmap) {

            }

            @Override
            public void preparePlayVideoAd() {

            }

            @Override
            public void preparePlayVideo() {

            }
        });
    }

    /**
     * Stays null until showProviderImg first runs.
     */
    public GonImageView providerImgView;

    /**
     * Does nothing before the provider image exists, so it can be called at any time.
     */
    public void setProviderImgVisibility(int visibility) {
        if (providerImgView != null) {
            providerImgView.setVisibility(visibility);
        }
    }

    /** Hides the provider's mark over the picture. */
    public void hideMarkView() {
        setProviderImgVisibility(GONE);
    }

    public interface StartedCallback {
        void onStarted();
    }

    public void setStartedCallback(StartedCallback startedCallback) {
        this.startedCallback = startedCallback;
    }

    /**
     * Picks an action from the player status: for example 8 resumes, 6 leaves playback alone, and
     * any other value calls play(url), which restarts from a stop.
     */
    public void resumeOrPlay(String url) {
        if (!PptvSdk.getInstance().isAuthorized()) {
            return;
        }

        int status = OTTPlayerManager.getMediaPlayerStatus(context);
        // 8: paused, 6: playing (the player's numbers)
        if (status == 8) {
            OTTPlayerManager.resume(context);
        } else if (status != 6) {
            play(url);
        }
    }

    public void pause() {
        if (!PptvSdk.getInstance().isAuthorized()) {
            return;
        }
        OTTPlayerManager.pause(context, false);
    }


    /**
     * stopped is cleared before starting, so the status 5 from this new playback is not cancelled
     * by an earlier stop().
     */
    public void play(String url) {
        if (!PptvSdk.getInstance().isAuthorized()) {
            return;
        }
        stopped = false;
        OTTPlayerManager.stop(context);
        startPlay(1, url);
    }

    /**
     * The stopped flag makes a status 5 that arrives after this call trigger one more stop.
     */
    public void stop() {
        if (!PptvSdk.getInstance().isAuthorized()) {
            return;
        }
        stopped = true;
        OTTPlayerManager.stop(context);
        OTTPlayerManager.release(context);
    }

    /**
     * A playType of -1 returns before any view changes; only 1 starts a carousel channel, while
     * other values set up the views and callbacks but start nothing. play() always passes 1.
     */
    public void startPlay(int playType, String url) {
        String string = "startPlay playType " + playType;
        if (playType == -1) {
            return;
        }

        // The loading view is created once and then reused across starts.
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        if (coverView != null) {
            coverView.setVisibility(VISIBLE);
        }
        if (!loadingView.isAttachedToParent()) {
            loadingView.addToParent(PPTVVideoView.this);
        }
        String string1 = "开始时间: " + DateUtils.INSTANCE.currentTime();
        // This view and the callback are registered before playCarouseChannel, so statuses from
        // this start reach the new callback.
        OTTPlayerManager.setBaseVideoView(context, this);
        setPlayerCallback();
        OTTPlayerManager.setAutoPlayNextListener(context, new AutoPlayNextListener());
        HashMap<String, String> map = PptvSdk.getInstance().buildPlayParams(playType);
        if (playType == 1) {
            OTTPlayerManager.playCarouseChannel(context, PptvSdk.partnerId, PptvSdk.appSecret, url, "频道名称", map, carouselListener);
        }
    }

    /**
     * Only the first call builds the image; later calls do nothing. It is sized and placed through
     * the Gon setters (365 by 56, left margin 40, top margin 984) and stays INVISIBLE until
     * setFullscreen shows it.
     */
    public void showProviderImg() {
        if (providerImgView == null) {
            providerImgView = new GonImageView(getContext());
            providerImgView.setGonHeight(56);
            providerImgView.setGonWidth(365);
            providerImgView.setGonPaddingLeft(20);
            providerImgView.setGonPaddingRight(20);

            providerImgView.setImageDrawable(ContextCompat.getDrawable(getContext(), 2131165866));
            Drawable background = DrawableFactory.createRoundRectShape(
                    ContextCompat.getColor(getContext(), 2131034215), ScreenScaler.scaleHeight(28));
            providerImgView.setBackground(background);
            providerImgView.setGonMargin(40, 984, 0, 0);
            providerImgView.setVisibility(INVISIBLE);
            addView(providerImgView);
        }
    }
}
