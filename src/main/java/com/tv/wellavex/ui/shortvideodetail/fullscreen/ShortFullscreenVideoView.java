/*
 * Drives the full-screen controls on top of KSVideoView: each overridden show/hide method sets one
 * visibility pattern for the play icon, status text, bar, time bubble and total time, and adds or
 * removes the loading spinner. Fast-forward and rewind only move the SeekBar by 15 s, and the
 * player seeks when restartOrSeek or onStopTrackingTouch reads the bar back. An error goes to
 * onPlayFinished, PLAYING_CLEAR goes to onPlayStarted and COMPLETED goes to playNext.
 */
package com.tv.wellavex.ui.shortvideodetail.fullscreen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.autosize.ScreenScaler;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.common.view.baseView.KSVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;

import dalsaria.player.hqplayer.HqPlayer;
import dalsaria.player.hqplayer.core.MediaPlayer2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Full-screen player view on KSVideoView. It forwards player states to OnVideoStateListener and
 * draws the seek bar, time texts and next-video countdown.
 */
public class ShortFullscreenVideoView extends KSVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playIcon;
    private TextView statusText;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private SeekBar progressBar;
    private RelativeLayout seekContainer;
    private RelativeLayout videoContainer;
    private LinearLayout tipLayout;
    private TextView tipText;
    private TextView tipCountdown;
    /**
     * Set by setListener, and every use checks it for null.
     */
    private OnVideoStateListener listener;
    /**
     * The next video's title; when it is empty or null, setupProgress shows no countdown.
     */
    private String tip;
    private TextView titleText;
    private View titleDivider;
    private LoadingView controlsHelper;
    /**
     * Created lazily in both setupProgress and onProgressChanged, whichever runs first. UTC keeps
     * a millisecond count from gaining a zone offset, e.g. 95,000 formats as "01:35".
     */
    private SimpleDateFormat timeFormat;
    private Date timeDate;

    public ShortFullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_holder_video_short_fullsreen;
    }

    @Override
    public final void initView() {
        super.initView();
        setOnTouchListener(this);
        videoContainer = (RelativeLayout) findViewById(R.id.player_video_container);
        titleText = (TextView) findViewById(R.id.short_video_title);
        //titleText左侧标题
        ScreenScaler.setScaledLayout(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 20);
        ScreenScaler.setTextSize(titleText, 44.0F);
        titleText.setMaxWidth(ScreenScaler.scaleWidth(1602));
        //暂停、播放等提示图标
        playIcon = (ImageView) findViewById(R.id.play_icon);
        ScreenScaler.setScaledLayout(playIcon, 188, 188, 0, 400);
        playIcon.setOnClickListener(this);
        //暂停、播放等提示文字
        statusText = (TextView) findViewById(R.id.video_status);
        ScreenScaler.setScaledLayout(statusText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 30);
        ScreenScaler.setTextSize(statusText, 28.0F);
        //下方进度显示控制器内部标题的分割线
        titleDivider = findViewById(R.id.tip_view);
        ScreenScaler.setScaledLayout(titleDivider, 318, 44, 0, 23, 0, 0);
        //拖动条
        progressBar = (SeekBar) findViewById(R.id.seek_bar);
        ScreenScaler.setScaledLayout(progressBar, 1680, 56, 67, 68, 0, 48);
        int p = ScreenScaler.scaleHeight(20);
        progressBar.setPadding(0, p, 0, p);
        progressBar.setOnSeekBarChangeListener(this);
        //总时间
        totalTimeText = (TextView) findViewById(R.id.total_time_text);
        ScreenScaler.setScaledLayout(totalTimeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0);
        ScreenScaler.setTextSize(totalTimeText, 30.0F);
        //已播放时间
        seekContainer = (RelativeLayout) findViewById(R.id.seek_bar_container);
        currentTimeText = (TextView) findViewById(R.id.player_current_position);
        currentTimeText.setPadding(ScreenScaler.scaleWidth(5), 0, ScreenScaler.scaleWidth(5), 0);
        ScreenScaler.setTextSize(currentTimeText, 28.0F);
        //视频结束前的倒计时
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        ScreenScaler.setScaledLayout(tipLayout, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);
        tipCountdown = (TextView) findViewById(R.id.tip_countdown);
        tipCountdown.setCompoundDrawablePadding(ScreenScaler.scaleWidth(20));
        ScreenScaler.setPadding(tipCountdown, 20, 0, 0, 0);
        ScreenScaler.setTextSize(tipCountdown, 28.0F);
        tipText = (TextView) findViewById(R.id.tip_text);
        ScreenScaler.setPadding(tipText, 20, 0, 48, 0);
        ScreenScaler.setTextSize(tipText, 28.0F);
        // 菊花
        controlsHelper = new LoadingView(getContext());
    }

    @Override
    public final void hideController() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        seekContainer.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        controlsHelper.removeFromParent(this);
    }

    @Override
    public final void showControllerWithTitle() {
        // Shows the paused icon and leaves statusText holding its last text.
        playIcon.setImageResource(R.drawable.paused_pic);
        playIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        controlsHelper.removeFromParent(this);
    }

    @Override
    public final void showPreparingLoading() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        seekContainer.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        controlsHelper.addToParent(this);
        controlsHelper.setLoadingIvParams(200, 200, 440);
    }

    @Override
    public final void showBufferingLoading() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        seekContainer.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        controlsHelper.addToParent(this);
        controlsHelper.setLoadingIvParams(200, 200, 440);
    }

    @Override
    public final void showSeekingLoading() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        // Unlike preparing and buffering, the bar and times stay visible while seeking.
        progressBar.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        controlsHelper.addToParent(this);
        controlsHelper.setLoadingIvParams(200, 200, 440);
    }

    @Override
    public final void showController() {
        playIcon.setImageResource(R.drawable.playing_pic);
        playIcon.setVisibility(View.VISIBLE);
        // The status text shows the title stored by setTitle.
        statusText.setText(title);
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        controlsHelper.removeFromParent(this);
    }

    @Override
    public final void setupProgress(int interval) {
        // Bar units are milliseconds: max is the duration, and the key step is the interval passed
        // in.
        progressBar.setMax((int) getDuration());
        progressBar.setProgress((int) getCurrentPosition());
        progressBar.setKeyProgressIncrement(interval);

        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (timeDate == null) {
            timeDate = new Date();
        }
        timeDate.setTime(getDuration());
        totalTimeText.setText(timeFormat.format(timeDate));

        // With a duration of 60,000 and a position of 56,500, leftTime is 3,500, the tip shows and
        // the countdown reads 3 after integer division; at 0 it hides.
        long leftTime = getDuration() - getCurrentPosition();
        if (leftTime <= 5000 && leftTime > 0 && !TextUtils.isEmpty(tip)) {
            if (tipLayout != null && tipLayout.getVisibility() != View.VISIBLE) {
                tipLayout.setVisibility(View.VISIBLE);
            }
            tipText.setText(tip);
            tipCountdown.setText(getResources().getString(R.string.ad_play_countdown, leftTime / 1000));
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerStateChanged(HqPlayerState msg) {
        super.onPlayerStateChanged(msg);
        switch (msg) {
            // An error ends playback for the listener (the next video after a while). A pause reaches no callback.
            case PLAYER_STATE_ERROR:
                if (listener != null) {
                    listener.onPlayFinished();
                }
                break;
            case PLAYER_STATE_PAUSED:
                if (listener != null) {
                }
                break;
            // The activity uses this to restart after an ad interruption.
            case PLAYER_STATE_PLAYING_CLEAR:
                if (listener != null) {
                    listener.onPlayStarted();
                }
                break;
            case PLAYER_STATE_COMPLETED:
                // Completion advances at once, while an error waits 5 s through onPlayFinished.
                if (listener != null) {
                    listener.playNext();
                }
                break;
        }
    }

    public final void fastForward() {
        if (getPlayer() == null) {
            return;
        }
        prepareFastSeek();
        // While seeking shows, the seeking view is shown instead of the fast-forward icon.
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            showSeekingLoading();
        } else {
            playIcon.setImageResource(R.drawable.fast_pic);
            playIcon.setVisibility(View.VISIBLE);
            statusText.setText("快进");
            statusText.setVisibility(View.VISIBLE);
            seekContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            controlsHelper.removeFromParent(this);
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only the bar moves, by 15,000 ms per press, and SeekBar clamps the value to 0..max;
        // onProgressChanged then moves the time bubble.
        int progress = progressBar.getProgress();
        progress += 15000;
        progressBar.setProgress(progress);
    }

    public final void rewind() {
        if (getPlayer() == null) {
            return;
        }
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            showSeekingLoading();
        } else {
            playIcon.setImageResource(R.drawable.rewind_pic);
            playIcon.setVisibility(View.VISIBLE);
            statusText.setText("快退");
            statusText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            seekContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            controlsHelper.removeFromParent(this);
        }
        int progress = progressBar.getProgress();
        // At 10,000 ms this gives -5,000, which SeekBar clamps to 0, so restartOrSeek restarts
        // from the start.
        progress -= 15000;
        progressBar.setProgress(progress);
    }

    public final long getCurrentPosition() {
        // Returns -1 when there is no player.
        return getPlayer() != null ? super.getCurrentPosition() : -1;
    }

    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    public final void restartOrSeek() {
        if (getPlayer() == null) {
            return;
        }
        int saveProgress = progressBar.getProgress();
        // Progress 0 restarts the URL instead of seeking; progress equal to the duration backs off
        // 5 s, e.g. 60,000 seeks to 55,000.
        if (saveProgress == 0) {
            startPlay(getVideoUrl());
        } else {
            long duration = getDuration();
            if (saveProgress == duration) {
                saveProgress = saveProgress - 5000;
            }
            seekTo(saveProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // Maps progress onto the 1680 design-width bar, e.g. 30,000 of 60,000 gives 840; max 0 is
        // treated as 1 to avoid dividing by zero.
        int offset = (int) (1680L * progress / (max == 0 ? 1 : max));
        ScreenScaler.setScaledLayout(seekContainer, 120, 68, offset + 7, 0, 0, 84);
        if (timeDate == null) {
            timeDate = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        timeDate.setTime(progress);
        currentTimeText.setText(timeFormat.format(timeDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 禁止父View拦截该事件
        ViewParent parent = getParent();
        // Walks every ancestor so that no parent steals the drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (null != handler) {
            // Drops pending message 364 on the base handler while the user drags.
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the same restart-or-seek rule as restartOrSeek to the dragged position.
        int saveProgress = seekBar.getProgress();
        if (getPlayer() != null) {
            if (saveProgress == 0) {
                startPlay(getVideoUrl());
            } else {
                long duration = getDuration();
                if (saveProgress == duration) {
                    saveProgress = saveProgress - 5000;
                }
                seekTo(saveProgress);
            }
        }
    }

    private String title;

    public final void setTitle(String title) {
        this.title = title;
        // Also read by showController for the status text.
        titleText.setText(title);
    }

    public final void attachPlayer() {
        // Hands the view and player to PlayerManager so the caller can continue the same
        // playback after back.
        PlayerManager.getInstance().keepPlayer(this, getPlayer());
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    // 除和SeekBar控件有交互之外的区域都是onTouchEvent
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled, by the base handleTouchUp; returning true for every action
        // keeps the whole gesture in this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                handleTouchUp();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_icon:
                // Toggles the same way as the center key in the activity.
                if (isPlaying()) {
                    pause();
                } else if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                    resumeVideo();
                }
                break;
        }
    }

    public final RelativeLayout getVideoContainer() {
        return videoContainer;
    }

    public final void hideTip() {
        tipLayout.setVisibility(View.GONE);
    }

    public final void setListener(OnVideoStateListener listener) {
        this.listener = listener;
    }

    public final void hideTitle() {
        titleText.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
    }

    /** The frame size of the video the player plays (0 while there is no player), for the play reports. */
    public final int getVideoWidth() {
        // Read from the HqPlayer singleton rather than getPlayer().
        MediaPlayer2 player = HqPlayer.getInstance().mediaPlayer;
        return player == null ? 0 : player.getVideoWidth();
    }

    public final int getVideoHeight() {
        // Height counterpart of getVideoWidth, 0 when the singleton has no media player.
        MediaPlayer2 player = HqPlayer.getInstance().mediaPlayer;
        return player == null ? 0 : player.getVideoHeight();
    }
}
