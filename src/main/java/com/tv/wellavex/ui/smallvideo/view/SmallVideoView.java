/*
 * Short-video player view built on KSVideoView. setData binds an item's title and cover, and
 * play() checks the network and the video address before it starts playback and records the play
 * by item id. Player state callbacks drive the overlay: stopped or paused shows the idle cover and
 * mask, and completion or error stops and releases the player and tells the listener. The first
 * position update past 100 reaches markStarted, which hides the cover once. hasStarted is cleared
 * by showIdle, so each new playback fires onVideoStart again.
 */
package com.tv.wellavex.ui.smallvideo.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSVideoView;

import app.util.image.ImageLoader;
import net.calnovan.NetworkUtil;
import unnamed.PlayRecorder;
import com.tv.wellavex.utils.StringUtil;
import app.util.ToastUtil;
import unnamed.VideoUrlParser;

/**
 * 微视频页面微视频播放器
 */

public class SmallVideoView extends KSVideoView {
    public final String tag = SmallVideoView.class.getSimpleName();
    public ImageView coverView;
    public ImageView playIcon;
    public View maskView;
    public TextView titleView;

    /**
     * Set by setData; play() reads it directly, so setData must come before play.
     */
    public SmallVideoItemEntity videoItem;
    /**
     * Guards markStarted so the cover is hidden and onVideoStart fired only once, until showIdle
     * clears it.
     */
    public boolean hasStarted;
    /**
     * Taken from the play icon's background in initView; start and stop check isRunning, so
     * repeated calls do nothing.
     */
    public AnimationDrawable loadingAnimation;
    /**
     * Optional; every notification checks it for null first.
     */
    public SmallVideoPlayListener playListener;

    public interface SmallVideoPlayListener {
        /**
         * 加载资源
         */
        void onPreparing();

        /**
         * 播放开始
         */
        void onVideoStart();

        /**
         * 播放结束
         */
        void onPlayFinished();
    }

    public SmallVideoView(Context context) {
        super(context);
    }

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // super.initView runs before the layout is inflated into this view. The child lookups
        // depend on that inflate, and the cast below requires the play icon's background to be an
        // AnimationDrawable.
        super.initView();
        setBackgroundColor(getResources().getColor(R.color.black));
        View.inflate(getContext(), 2131427767, this);
        titleView = findViewById(R.id.view_small_video_title);
        coverView = findViewById(R.id.view_small_video_cover);
        playIcon = findViewById(R.id.view_small_video_ic_play);
        maskView = findViewById(R.id.view_mask);
        loadingAnimation = (AnimationDrawable) playIcon.getBackground();
    }

    private void setViewMaskVisible(boolean flag) {
        if (flag) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops and releases the player when the view leaves the window, and resets the overlay
        // for any later reattach.
        stop();
        stopLoadingAnimation();
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        // The two playing states leave the overlay unchanged; stopped and paused share the idle
        // look.
        switch (playerState) {
            //空闲
            case PLAYER_STATE_STOPPED:
                //暂停
            case PLAYER_STATE_PAUSED:
                showIdle();
                break;
            //准备播放
            case PLAYER_STATE_PREPARING:
                notifyPreparing();
                stopLoadingAnimation();
                break;
            //播放状态
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                break;
            //播放完毕
            case PLAYER_STATE_COMPLETED:
                // On completion the listener hears first and stop() follows; the error case below
                // does it the other way round.
                if (null != playListener) {
                    playListener.onPlayFinished();
                }
                stop();
                break;
            //播放错误
            case PLAYER_STATE_ERROR:
                stop();
                if (null != playListener) {
                    playListener.onPlayFinished();
                }
                break;
        }
    }

    public final void startLoadingAnimation() {
        if (null != loadingAnimation && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public final void stopLoadingAnimation() {
        if (null != loadingAnimation && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void onPositionChanged(int curPosition) {
        super.onPositionChanged(curPosition);
        // Reads the player's current position rather than curPosition. For example, 80 does
        // nothing, and 120 calls markStarted, whose hasStarted guard makes later updates no-ops.
        if (getCurrentPosition() > 100) {
            markStarted();
        }
    }

    public final void markStarted() {
        if (!hasStarted) {
            hasStarted = true;
            coverView.setVisibility(View.GONE);
            notifyPlayStart();
            startLoadingAnimation();
        }
    }


    public final void notifyPreparing() {
        if (null != playListener) playListener.onPreparing();
    }

    public final void notifyPlayStart() {
        if (null != playListener) playListener.onVideoStart();
    }


    /**
     * Idle look: the cover and mask are shown, the title and play icon hidden, and the animation
     * stopped.
     */
    public final void showIdle() {
        titleView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        stopLoadingAnimation();
        hasStarted = false;
        setViewMaskVisible(true);
    }

    /**
     * Used when play() starts: the title and play icon appear and the mask hides, while the cover
     * stays until markStarted.
     */
    public final void showControls() {
        titleView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        setViewMaskVisible(false);
    }

    public void play() {
        // With no network only a toast is shown; the overlay and player stay as they were.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast("网络有点不对劲>_<!!");
            return;
        }
        // An empty video address gives an error toast instead. Otherwise the address passes
        // through VideoUrlParser before startPlay, and the play is recorded as soon as it is
        // requested, not when frames appear.
        if (!StringUtil.isEmpty(videoItem.getVideo())) {
            showControls();
            startPlay(VideoUrlParser.parse(videoItem.getVideo()));
            PlayRecorder.recordPlay(videoItem.getId());
        } else {
            ToastUtil.showToast("当前视频信息有误");
        }
    }

    public void stop() {
        // Resets the overlay first, then releases the player; also reached from the completed and
        // error states and on detach.
        showIdle();
        release();
    }


    public void setData(SmallVideoItemEntity videoItem) {
        this.videoItem = videoItem;
        titleView.setText(videoItem.getTitle());
        // The cover is loaded by ImageLoader with default_small_video_cover passed as the fallback
        // drawable.
        ImageLoader.load(videoItem.getPic(), coverView, R.drawable.default_small_video_cover);
    }

    public void setOnSmallVideoPlayListener(SmallVideoPlayListener playListener) {
        this.playListener = playListener;
    }
}
