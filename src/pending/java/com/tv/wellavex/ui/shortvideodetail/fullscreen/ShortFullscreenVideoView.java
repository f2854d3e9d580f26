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

import com.dalsaria.hqplayer.PlayerManager;
import com.ixraren.ottplayer.ui.BaseVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Full-screen player view on BaseVideoView. It forwards state codes to OnVideoStateListener and
 * draws the seek bar, time texts and next-video countdown.
 */
public class ShortFullscreenVideoView extends BaseVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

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
    private OnVideoStateListener listener;
    private String tip;
    private TextView titleText;
    private View titleDivider;
    private LoadingView controlsHelper;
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
        app.autosize.ScaleFacade.scaleHeight(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 20);
        app.autosize.ScaleFacade.scaleWidth(titleText, 44.0F);
        titleText.setMaxWidth(app.autosize.ScaleFacade.scaleWidth(1602));
        //暂停、播放等提示图标
        playIcon = (ImageView) findViewById(R.id.play_icon);
        app.autosize.ScaleFacade.scaleHeight(playIcon, 188, 188, 0, 400);
        playIcon.setOnClickListener(this);
        //暂停、播放等提示文字
        statusText = (TextView) findViewById(R.id.video_status);
        app.autosize.ScaleFacade.scaleHeight(statusText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 30);
        app.autosize.ScaleFacade.scaleWidth(statusText, 28.0F);
        //下方进度显示控制器内部标题的分割线
        titleDivider = findViewById(R.id.tip_view);
        app.autosize.ScaleFacade.scaleWidth(titleDivider, 318, 44, 0, 23, 0, 0);
        //拖动条
        progressBar = (SeekBar) findViewById(R.id.seek_bar);
        app.autosize.ScaleFacade.scaleWidth(progressBar, 1680, 56, 67, 68, 0, 48);
        int p = app.autosize.ScaleFacade.scaleHeight(20);
        progressBar.setPadding(0, p, 0, p);
        progressBar.setOnSeekBarChangeListener(this);
        //总时间
        totalTimeText = (TextView) findViewById(R.id.total_time_text);
        app.autosize.ScaleFacade.scaleHeight(totalTimeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0);
        app.autosize.ScaleFacade.scaleWidth(totalTimeText, 30.0F);
        //已播放时间
        seekContainer = (RelativeLayout) findViewById(R.id.seek_bar_container);
        currentTimeText = (TextView) findViewById(R.id.player_current_position);
        currentTimeText.setPadding(app.autosize.ScaleFacade.scaleWidth(5), 0, app.autosize.ScaleFacade.scaleWidth(5), 0);
        app.autosize.ScaleFacade.scaleWidth(currentTimeText, 28.0F);
        //视频结束前的倒计时
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        app.autosize.ScaleFacade.scaleHeight(tipLayout, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);
        tipCountdown = (TextView) findViewById(R.id.tip_countdown);
        tipCountdown.setCompoundDrawablePadding(app.autosize.ScaleFacade.scaleWidth(20));
        app.autosize.ScaleFacade.scaleWidth(tipCountdown, 20, 0, 0, 0);
        app.autosize.ScaleFacade.scaleWidth(tipCountdown, 28.0F);
        tipText = (TextView) findViewById(R.id.tip_text);
        app.autosize.ScaleFacade.scaleWidth(tipCountdown, 20, 0, 48, 0);
        app.autosize.ScaleFacade.scaleWidth(tipText, 28.0F);
        // 菊花
        controlsHelper = new LoadingView(getContext());
    }

    @Override
    protected final void showIdleState() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        seekContainer.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        controlsHelper.hide(this);
    }

    @Override
    protected final void showPreparedState() {
        playIcon.setImageResource(R.drawable.paused_pic);
        playIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        controlsHelper.hide(this);
    }

    @Override
    protected final void showFirstBufferingState() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        seekContainer.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        controlsHelper.show(this);
        controlsHelper.setSize(200, 200, 440);
    }

    @Override
    protected final void showBufferingState() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        seekContainer.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        controlsHelper.show(this);
        controlsHelper.setSize(200, 200, 440);
    }

    @Override
    protected final void showBufferingEndState() {
        playIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        controlsHelper.show(this);
        controlsHelper.setSize(200, 200, 440);
    }

    @Override
    protected final void showPauseState() {
        playIcon.setImageResource(R.drawable.playing_pic);
        playIcon.setVisibility(View.VISIBLE);
        statusText.setText(title);
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        controlsHelper.hide(this);
    }

    @Override
    protected final void updateProgress(int interval) {
        // Duration and position, in milliseconds, are cast to int for the SeekBar. The key
        // increment follows the update interval.
        progressBar.setMax((int) player.getDuration());
        progressBar.setProgress((int) player.getCurrentPosition());
        progressBar.setKeyProgressIncrement(interval);

        // Created lazily and shared with onProgressChanged, whichever runs first.
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        if (timeDate == null) {
            timeDate = new Date();
        }
        timeDate.setTime(player.getDuration());
        totalTimeText.setText(timeFormat.format(timeDate));

        // The countdown shows only in the last 5000 ms and only when a tip is set. leftTime / 1000
        // truncates, so 4999 ms shows 4. In all other cases the tip layout is hidden.
        long leftTime = player.getDuration() - player.getCurrentPosition();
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
    public final void onStateChanged(int msg) {
        super.onStateChanged(msg);
        switch (msg) {
            // Both codes end playback for the listener. 16384 reaches no callback.
            case 12289:
            case 12290:
                if (listener != null) {
                    listener.onPlayFinished();
                }
                break;
            case 16384:
                if (listener != null) {
                }
                break;
            case 24576:
                if (listener != null) {
                    listener.onPlayStarted();
                }
                break;
            case 28672:
                if (listener != null) {
                    listener.playNext();
                }
                break;
        }
    }

    public final void fastForward() {
        if (player == null) {
            return;
        }
        showControls();
        // At state 20482 the buffering-end view is shown instead of the fast-forward icon.
        if (player.getState() == 20482) {
            showBufferingEndState();
        } else {
            playIcon.setImageResource(R.drawable.fast_pic);
            playIcon.setVisibility(View.VISIBLE);
            statusText.setText("快进");
            statusText.setVisibility(View.VISIBLE);
            seekContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            controlsHelper.hide(this);
            progressBar.setVisibility(View.VISIBLE);
        }
        // Each press moves the bar 15000 ms, and the SeekBar clamps it to 0..max. The player seeks
        // only in restartOrSeek on key release.
        int progress = progressBar.getProgress();
        progress += 15000;
        progressBar.setProgress(progress);
    }

    public final void rewind() {
        if (player == null) {
            return;
        }
        showControls();
        if (player.getState() == 20482) {
            showBufferingEndState();
        } else {
            playIcon.setImageResource(R.drawable.rewind_pic);
            playIcon.setVisibility(View.VISIBLE);
            statusText.setText("快退");
            statusText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            seekContainer.setVisibility(View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            controlsHelper.hide(this);
        }
        // Same as fastForward, 15000 ms back; the SeekBar clamps it at 0.
        int progress = progressBar.getProgress();
        progress -= 15000;
        progressBar.setProgress(progress);
    }

    public final long getCurrentPosition() {
        // Returns -1 when there is no player, and reportPlayProgress passes that value on.
        return player != null ? player.getCurrentPosition() : -1;
    }

    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    @Override
    public final void restartOrSeek() {
        if (player == null) {
            return;
        }
        int saveProgress = progressBar.getProgress();
        // Progress 0 reloads the same data source from the start instead of seeking.
        if (saveProgress == 0) {
            player.reset();
            try {
                String restartUrl = player.getDataSource();
                player.setDataSource(restartUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setDisplay(getDisplaySurface());
            player.prepareAsync();
        } else {
            long duration = getDuration();
            // A seek to exactly the duration is moved 5000 ms back, so it lands before the end:
            // duration 60000 seeks to 55000.
            if (saveProgress == duration) {
                saveProgress = saveProgress - 5000;
            }
            player.seekTo(saveProgress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // Maps progress onto the 1680 px track, matching the seek bar width set in initView. 30000
        // of 60000 gives offset 840. Multiplying as long avoids int overflow once progress exceeds
        // about 1278000 ms. A max of 0 is treated as 1.
        int offset = (int) (1680L * progress / (max == 0 ? 1 : max));
        app.autosize.ScaleFacade.scaleWidth(seekContainer, 120, 68, offset + 7, 0, 0, 84);
        if (timeDate == null) {
            timeDate = new Date();
        }
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
        timeDate.setTime(progress);
        currentTimeText.setText(timeFormat.format(timeDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 禁止父View拦截该事件
        ViewParent parent = getParent();
        // Every ancestor is told not to intercept, so dragging keeps the touch stream.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (null != handler) {
            // Message 364 is dropped while the user drags.
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int saveProgress = seekBar.getProgress();
        if (player != null) {
            // Same rules as restartOrSeek: 0 reloads the source, and exactly the duration seeks
            // 5000 ms earlier.
            if (saveProgress == 0) {
                player.reset();

                try {
                    String restartUrl = player.getDataSource();
                    player.setDataSource(restartUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setDisplay(getDisplaySurface());
                player.prepareAsync();
            } else {
                long duration = getDuration();
                if (saveProgress == duration) {
                    saveProgress = saveProgress - 5000;
                }
                player.seekTo(saveProgress);
            }
        }
    }

    private String title;

    public final void setTitle(String title) {
        this.title = title;
        titleText.setText(title);
    }

    public final void attachPlayer() {
        // Hands the surface and player to PlayerManager so the caller can continue the same
        // playback after back.
        PlayerManager.getInstance().keepPlayer(renderView, player);
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    // 除和SeekBar控件有交互之外的区域都是onTouchEvent
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Controls toggle only on ACTION_UP, and every touch is consumed by returning true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                toggleControls();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_icon:
                if (isState(12288)) {
                    pause();
                } else if (isState(16384)) {
                    resume();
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

}
