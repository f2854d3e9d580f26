/*
 * Full-screen video player view that adds a title, seek bar with a moving time bubble, duration
 * label, clarity button and play/pause icon on top of the inherited player. Player state changes
 * arrive through onPlayerStateChanged, which forwards them to the optional clarity listener and
 * applies a pending start position once playback begins. The show, hide and loading methods each
 * set the whole overlay at once, and they attach or detach the shared loadingView only when it is
 * not already in that state. Seeking moves the bar first, through remote fast-forward or rewind or
 * touch dragging, and only reaches the player in commitSeek or onStopTrackingTouch, where the
 * listener may veto it.
 */
package com.tv.wellavex.ui.video.playvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSVideoView;

import app.util.DateUtils;
import app.autosize.ScaleHelper;
import app.autosize.ScreenScaler;

public class ClarityFullscreenVideoView extends KSVideoView implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {

    public ImageView playPauseIcon;
    public TextView titleText;
    public SeekBar progressBar;
    public TextView durationText;
    public Button clarityButton;
    public RelativeLayout timeBubble;
    public TextView positionText;
    public View background;

    public LoadingView loadingView;

    /**
     * Optional; every call through it is null-checked, so the view works with no listener.
     */
    public OnClarityFullscreenVideoViewListener clarityListener;

    public String videoTitle;

    /** Where (ms) the next play starts: it is sought once that play is under way. */
    public int seekToPos;

    public interface OnClarityFullscreenVideoViewListener {

        void onClarityBtnClick(View view);

        void onPlaying();

        void onPreparing();

        /**
         * 是否拦截播放器seek操作
         */
        boolean shouldInterceptSeek(int currPosition);

        void onDurationReady();

        void onVideoPaused();

        void onCompleted();

    }

    public ClarityFullscreenVideoView(Context context) {
        this(context, null);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the inherited setup first, then looks up and scales each overlay widget; this view also
     * registers itself as its own touch listener.
     */
    @Override
    public void initView() {
        super.initView();
        setOnTouchListener(this);
        playPauseIcon = (ImageView) findViewById(R.id.view_video_fullscreen_play_pause_icon);
        ScreenScaler.setLayoutMargins(playPauseIcon, 188, 188, 0, 400);
        playPauseIcon.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.view_video_fullscreen_title);
        ScreenScaler.setLayoutMargins(titleText, -2, -2, 0, 30);
        ScreenScaler.setScaledTextSize(titleText, 28);
        titleText.setShadowLayer(ScreenScaler.scaleWidth(5), 0, 0, getResources().getColor(R.color.black));

        progressBar = (SeekBar) findViewById(R.id.view_video_fullscreen_progress);
        ScreenScaler.setScaledLayout(progressBar, 0, 56, 67, 68, 0, 48);
        progressBar.setPadding(0, ScreenScaler.scaleHeight(20), 0, ScreenScaler.scaleHeight(20));
        progressBar.setOnSeekBarChangeListener(this);

        durationText = (TextView) findViewById(R.id.view_video_fullscreen_duration);
        ScreenScaler.setLayoutMargins(durationText, -2, -2, 50, 0);
        ScreenScaler.setScaledTextSize(durationText, 30);

        clarityButton = (Button) findViewById(R.id.view_video_fullscreen_clarity);
        ScreenScaler.setScaledLayout(clarityButton, 148, 88, 20, 0, 40, 0);
        ScreenScaler.setScaledTextSize(clarityButton, 28);
        clarityButton.setShadowLayer(ScreenScaler.scaleWidth(5), 0, 0, getResources().getColor(R.color.black));
        clarityButton.setOnClickListener(this);

        timeBubble = (RelativeLayout) findViewById(R.id.view_video_time_bubble);
        ScreenScaler.setScaledLayout(timeBubble, 120, 68, 7, 0, 0, 84);

        positionText = (TextView) findViewById(R.id.view_video_duration);
        positionText.setPadding(ScreenScaler.scaleWidth(5), 0, ScreenScaler.scaleWidth(5), 0);
        ScreenScaler.setScaledTextSize(positionText, 28);

        background = findViewById(R.id.view_video_background);
        ScreenScaler.setScaledLayout(background, 318, 44, 0, 23, 0, 0);

        // Created here rather than taken from the layout; it is added to and removed from this
        // view as loading starts and ends.
        loadingView = new LoadingView(getContext());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fullscreen_video_view_layout;
    }

    /**
     * The base class handles the state first; the listener is told afterwards. States not listed
     * here only reach the base class.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        super.onPlayerStateChanged(state);
        switch (state) {
            case PLAYER_STATE_PREPARING:
                if (clarityListener != null) {
                    clarityListener.onPreparing();
                }
                break;
            case PLAYER_STATE_PLAYING_SHOW:
            case PLAYER_STATE_PLAYING_CLEAR:
                // A positive pending position is applied on the first playing state and then
                // cleared, so later playing states (for example after a pause) do not jump back;
                // zero or negative means no pending seek.
                if (seekToPos > 0) {
                    seekTo(seekToPos);
                    seekToPos = 0;
                }
                if (clarityListener != null) {
                    clarityListener.onPlaying();
                }
                break;
            case PLAYER_STATE_PAUSED:
                if (clarityListener != null) {
                    clarityListener.onVideoPaused();
                }
                break;
            case PLAYER_STATE_COMPLETED:
                if (clarityListener != null) {
                    clarityListener.onCompleted();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleaseState() {

    }

    @Override
    public int getMaxSeekRange() {
        return 0;
    }

    /**
     * Same as showController, but it also writes the stored title and gives the play/pause icon
     * focus. The icon shows "pause" while playing and "play" while paused; in any other state it
     * keeps its previous image.
     */
    @Override
    public void showControllerWithTitle() {
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            playPauseIcon.setImageResource(R.drawable.icon_video_pause);
        } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            playPauseIcon.setImageResource(R.drawable.icon_video_play);
        }
        playPauseIcon.setVisibility(VISIBLE);
        playPauseIcon.requestFocus();
        titleText.setText(videoTitle);
        titleText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        timeBubble.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (loadingView.isAttachedToParent()) {
            loadingView.removeFromParent(ClarityFullscreenVideoView.this);
        }
        clarityButton.setVisibility(VISIBLE);
    }

    @Override
    public void hideController() {
        playPauseIcon.setVisibility(GONE);
        titleText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        timeBubble.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (loadingView.isAttachedToParent()) {
            loadingView.removeFromParent(ClarityFullscreenVideoView.this);
        }
        clarityButton.setVisibility(GONE);
    }

    @Override
    public void showController() {
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            playPauseIcon.setImageResource(R.drawable.icon_video_pause);
        } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            playPauseIcon.setImageResource(R.drawable.icon_video_play);
        }
        playPauseIcon.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        timeBubble.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (loadingView.isAttachedToParent()) {
            loadingView.removeFromParent(ClarityFullscreenVideoView.this);
        }
        clarityButton.setVisibility(VISIBLE);
    }

    @Override
    public void showPreparingLoading() {
        playPauseIcon.setVisibility(GONE);
        titleText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        timeBubble.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (!loadingView.isAttachedToParent()) {
            loadingView.addToParent(ClarityFullscreenVideoView.this);
        }
        clarityButton.setVisibility(GONE);
    }

    @Override
    public void showBufferingLoading() {
        playPauseIcon.setVisibility(GONE);
        titleText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        timeBubble.setVisibility(GONE);
        durationText.setVisibility(GONE);
        if (!loadingView.isAttachedToParent()) {
            loadingView.addToParent(ClarityFullscreenVideoView.this);
        }
        clarityButton.setVisibility(GONE);
    }

    /**
     * Keeps the progress controls and clarity button visible so the target position stays
     * readable, while the loading view covers the wait.
     */
    @Override
    public void showSeekingLoading() {
        playPauseIcon.setVisibility(GONE);
        titleText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        timeBubble.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        if (!loadingView.isAttachedToParent()) {
            loadingView.addToParent(ClarityFullscreenVideoView.this);
        }
        clarityButton.setVisibility(VISIBLE);
    }

    public void setClarityTxt(String clarity) {
        clarityButton.setText(clarity);
    }

    public void setOnClarityFullscreenVideoViewListener(OnClarityFullscreenVideoViewListener listener) {
        this.clarityListener = listener;
    }

    public void setMaskBackgroundRes(@DrawableRes int res) {
        background.setBackgroundResource(res);
    }

    public void hideMask() {
        background.setVisibility(GONE);
    }

    public void requestPlayFocus() {
        playPauseIcon.requestFocus();
    }

    public void setSeekToPos(int position) {
        this.seekToPos = position;
    }

    public void setVideoTitle(String title) {
        this.videoTitle = title;
    }

    public void requestClarityFocus() {
        clarityButton.requestFocus();
    }

    public boolean isClarityFocused() {
        return clarityButton.hasFocus();
    }

    /**
     * Moves only the bar, by 15000 in the units the bar was set up with from getDuration; the
     * player does not seek until commitSeek. A first press builds the "fast forward" overlay,
     * while presses made in the seeking state only refresh it.
     */
    public void fastForward() {
        prepareFastSeek();

        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            playPauseIcon.setImageResource(R.drawable.icon_seek_forward);
            playPauseIcon.setVisibility(VISIBLE);

            titleText.setText("快进");
            titleText.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            clarityButton.setVisibility(VISIBLE);
            timeBubble.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            if (loadingView.isAttachedToParent()) {
                loadingView.removeFromParent(ClarityFullscreenVideoView.this);
            }
        }
        // SeekBar clamps to [0, max], so pressing near the end stops at max. Setting the progress
        // also fires onProgressChanged, which moves the time bubble.
        progressBar.setProgress(progressBar.getProgress() + 15000);
    }

    /**
     * Mirror of fastForward: steps back by 15000, and the SeekBar clamp stops it at 0.
     */
    public void fastRewind() {
        prepareFastSeek();

        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {

            playPauseIcon.setImageResource(R.drawable.icon_seek_rewind);
            playPauseIcon.setVisibility(VISIBLE);

            titleText.setText("快退");
            titleText.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            clarityButton.setVisibility(VISIBLE);
            timeBubble.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            if (loadingView.isAttachedToParent()) {
                loadingView.removeFromParent(ClarityFullscreenVideoView.this);
            }
        }
        progressBar.setProgress(progressBar.getProgress() - 15000);
    }

    /**
     * Lets the listener veto the seek using the bar's current value; without a veto the player
     * seeks to that value.
     */
    public void commitSeek() {
        if (clarityListener != null) {
            if (progressBar != null && clarityListener.shouldInterceptSeek(progressBar.getProgress())) {//需要拦截播放器seek操作
                return;
            }
        }
        seekTo((long) progressBar.getProgress());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_video_fullscreen_clarity:
                if (clarityListener != null) {
                    clarityListener.onClarityBtnClick(view);
                    dismissController();
                }
                break;
            case R.id.view_video_fullscreen_play_pause_icon:
                if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                    pauseVideo();
                } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                    resumeVideo();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true, so every touch is consumed here; only the finger lift is acted on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            handleTouchUp();
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // A max of 0 is treated as 1 to avoid dividing by zero before the duration is known.
        int max = seekBar.getMax() == 0 ? 1 : seekBar.getMax();
        // Converts the progress into a left margin for the bubble. The measured pixel width times
        // 1920 over screenWidth gives the 1920-wide scale the other layout numbers use. Long math
        // keeps width*1920*position from overflowing an int. Example: width 1600, screenWidth
        // 1920, progress at half of max gives offset 800.
        int offset = (int)((((long)seekBar.getMeasuredWidth() * 1920) * ((long)i)/ScreenScaler.screenWidth) / max);
        ScreenScaler.setScaledLayout(timeBubble, 120, 68, 7 + offset, 0, 0, 84);
        positionText.setText(DateUtils.INSTANCE.formatDuration((long) i));
    }

    /**
     * Walks up every ancestor so that none of them intercepts the drag, and drops any pending
     * message with that code from the inherited handler.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //禁止事件传递
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        if (handler != null) {
            handler.removeMessages(364);
        }
    }

    /**
     * On release the listener may veto the seek; otherwise the player seeks to where the thumb was
     * left.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (clarityListener != null) {
            if (clarityListener.shouldInterceptSeek(progress)) {//需要拦截播放器seek操作
                return;
            }
        }
        seekTo((long) progress);
    }

    /**
     * The bar's max and position come from the player itself; the duration argument only sets the
     * key step size. Listeners hear onDurationReady after the bar and label are filled.
     */
    @Override
    public void setupProgress(int duration) {
        progressBar.setMax((int) getDuration());
        progressBar.setProgress((int) getCurrentPosition());
        progressBar.setKeyProgressIncrement(duration);
        durationText.setText(DateUtils.INSTANCE.formatDuration(getDuration()));

        if (clarityListener != null) {
            clarityListener.onDurationReady();
        }
    }

    /**
     * Keeps the bar in step with every seek, including the deferred start-position seek.
     */
    @Override
    public void seekTo(long position) {
        super.seekTo(position);
        progressBar.setProgress((int) position);
    }

    @Override
    public void onIdleState() {

    }

    @Override
    public void onErrorState() {

    }

    @Override
    public void onBufferingEndState() {

    }

    @Override
    public void onCompletedState() {

    }

    @Override
    public void onBufferingStartState() {

    }

    @Override
    public long getCurrentPosition() {
        return super.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    /**
     * Sizes the ad container on each call before returning it.
     */
    public ViewGroup getAdView() {
        RelativeLayout adViewLayout = (RelativeLayout) findViewById(R.id.ad_view_lay);
        ScaleHelper.setScaledLayout(adViewLayout, 1010, 566, 456, 217, 0, 0);
        return adViewLayout;
    }

}
