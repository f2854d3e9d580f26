/*
 * Plays a video in place inside a focusable black panel, with a cover image shown over it and a
 * thin progress bar under it. The base class calls initView, which scales the panel, turns on the
 * player buffer timeout and looks up the cover and progress bar in the layout from
 * getNormalLayoutId. playMovie loads the cover and, when online, restarts playback. As
 * onPositionChanged reports positions past the threshold outside fullscreen, the cover is hidden
 * and the bar follows duration and position. Pause or stop brings the cover back outside
 * fullscreen, and an error shows it, releases the player and shows a toast.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSVideoView;

import app.device.util.StringUtils2;
import net.calnovan.NetworkUtil2;
import app.util.PlayerConfig;
import app.util.ToastUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.image.ImageLoader;

public class MovieTopVideoView extends KSVideoView {

    public final String TAG = MovieTopVideoView.class.getSimpleName();

    /**
     * Playback position that must be passed before the cover is hidden; it is compared directly
     * with getCurrentPosition().
     */
    private final int PROCESS_UPDATE_THRESHOLD = 100;

    public ImageView coverImage;

    public ProgressBar progressBar;

    public String movieUrl;

    public long playbackPosition;

    public MovieTopVideoView(Context context) {
        super(context);
    }

    public MovieTopVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieTopVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getNormalLayoutId() {
        // Layout the base class inflates; it must contain movie_top_video_cover and
        // movie_top_video_process, which initViews looks up.
        return 2131427768;
    }

    @Override
    public void initView() {
        super.initView();
        ScreenScaler.scaleView(this);
        setFocusable(true);
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.black));
        PlayerConfig.setBufferTimeout(true);
        initViews();
    }

    public final void initViews() {
        coverImage = (ImageView) findViewById(R.id.movie_top_video_cover);
        progressBar = (ProgressBar) findViewById(R.id.movie_top_video_process);
        ScreenScaler.setLayoutSize(progressBar, -1, 3);
    }

    @Override
    public void onPositionChanged(int position) {
        super.onPositionChanged(position);
        // Caches the latest position in playbackPosition for other callers.
        playbackPosition = getCurrentPosition();
        // Example: at position 100 nothing changes, while at 101 the cover is hidden and the bar
        // updated. In fullscreen the bar is left as it was.
        if (playbackPosition > PROCESS_UPDATE_THRESHOLD && !isFullscreen()) {
            if (coverImage.getVisibility() == View.VISIBLE) {
                coverImage.setVisibility(View.GONE);
            }
            // The max is set before the progress, because ProgressBar clamps progress to the
            // current max. Both long values are cast to int for the bar.
            progressBar.setMax((int) getDuration());
            progressBar.setProgress((int) getCurrentPosition());
        }
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        // Only paused, stopped and error have effects. The other listed states only build a log
        // string.
        switch (playerState) {
            case PLAYER_STATE_PREPARING: {
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_PREPARED: { // 视频播放准备完成
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_PLAYING_SHOW: {
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_PLAYING_CLEAR: {
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_PAUSED: {
                String log = TAG + "==";
                showCoverIfIdle();
                break;
            }
            case PLAYER_STATE_STOPPED: {
                String log = TAG + "==";
                showCoverIfIdle();
                break;
            }
            case PLAYER_STATE_SEEKING_CLEAR: {
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_SEEKING_SHOW: {
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_COMPLETED: {
                String log = TAG + "==";
                break;
            }
            case PLAYER_STATE_ERROR:
                // Unlike showCoverIfIdle, the cover is shown here even in fullscreen before the
                // player is released.
                coverImage.setVisibility(View.VISIBLE);
                release();
                ToastUtils.showToastIfNotEmpty("当前视频信息有误");
                break;
            default:
                break;
        }
    }

    /**
     * Restores the cover only outside fullscreen, so a fullscreen picture is not covered.
     */
    public final void showCoverIfIdle() {
        if (!isFullscreen()) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    // 按播放状态的枚举序号判断
    public boolean isTransitionState() {
        // Ordinals 3, 4, 6 and 7 return true. The result depends on HqPlayerState's declaration
        // order, so reordering its constants changes which states match.
        switch (getPlayerState().ordinal()) {
            case 3:
            case 4:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * The view is shown and the cover loaded even offline or with an empty URL. Playback starts
     * only when the network is connected and the URL is non-empty. release() drops any previous
     * stream before startPlay, and each start sends one tracking event. With a connection but an
     * empty URL, nothing else happens.
     */
    public void playMovie(String movieUrl, String coverUrl) {
        setVisibility(VISIBLE);
        this.movieUrl = movieUrl;
        setHalfCoverIv(coverUrl);
        if (NetworkUtil2.isNetworkConnected()) {
            if (!StringUtils2.isEmpty(this.movieUrl)) {
                release();
                startPlay(this.movieUrl);
                StatsTracker.getInstance().trackEvent("BestvDB_click_tab_movie_top");
            }
        } else {
            ToastUtils.showToastIfNotEmpty("好像有点不对劲>_<!!");
        }
    }

    public void setHalfCoverIv(String coverUrl) {
        ImageLoader.loadImage(coverUrl, coverImage);
    }

}
