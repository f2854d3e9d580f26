/*
 * Half-screen short video player view with two modes. In the small inline mode only a thin
 * progress bar tracks playback; in fullscreen it shows a title, seek bar, time labels, a loading
 * indicator and a next-video countdown. The inherited player drives it through
 * onPlayerStateChanged, the show/hide hooks and setupProgress, and each of these toggles the same
 * set of controller widgets. In fullscreen, dispatchKeyEvent maps remote keys to pause, resume and
 * 15 second seek steps. Those steps move only the seek bar until the key is released, when seekTo
 * commits the position. Pause, completion and play go to an optional PlaybackListener, and back,
 * menu and up keys go to an optional ShortVideoContract.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.HideTitleRunnable;
import app.home.injection.ShortVideoContract;
import dalsaria.player.hqplayer.core.MediaPlayer2;
import app.autosize.ScreenScaler;

public class SimpleHalfScreenVideoView
  extends KSVideoView
  implements SeekBar.OnSeekBarChangeListener {
    /**
     * Optional, and every use checks it for null first; while it is unset, entering a playing
     * state does not re-show the fullscreen title either.
     */
    public PlaybackListener playbackListener;
    /**
     * Receives back, menu and up presses in fullscreen; when null those keys are still consumed,
     * with no effect.
     */
    public ShortVideoContract fullScreenListener;
    
    public SimpleHalfScreenVideoView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    /**
     * Every lookup here is on fullscreenView, so it must already be inflated; initView calls this
     * only after super.initView. Registering this view as the seek bar listener is what routes
     * drags to onProgressChanged, onStartTrackingTouch and onStopTrackingTouch. The title width
     * and the countdown drawable padding are given in design pixels and scaled to the screen.
     */
    public final void findViews() {
        rootLayout = ((RelativeLayout)fullscreenView.findViewById(R.id.half_video_root));
        titleView = ((TextView)fullscreenView.findViewById(R.id.half_video_title));
        titleView.setMaxWidth(ScreenScaler.scaleWidth(1602));
        seekIcon = ((ImageView)fullscreenView.findViewById(R.id.half_video_seek_icon));
        seekHintView = ((TextView)fullscreenView.findViewById(R.id.half_video_seek_hint));
        titleDivider = fullscreenView.findViewById(R.id.half_video_title_divider);
        seekBar = ((SeekBar)fullscreenView.findViewById(R.id.half_video_seek_bar));
        seekBar.setOnSeekBarChangeListener(this);
        timeView = ((TextView)fullscreenView.findViewById(R.id.half_video_duration));
        bottomLayout = ((RelativeLayout)fullscreenView.findViewById(R.id.half_video_position_layout));
        progressTimeView = ((TextView)fullscreenView.findViewById(R.id.half_video_position));
        nextVideoLayout = ((LinearLayout)fullscreenView.findViewById(R.id.half_video_next_layout));
        nextCountdownView = ((TextView)fullscreenView.findViewById(R.id.half_video_next_countdown));
        nextCountdownView.setCompoundDrawablePadding(ScreenScaler.scaleWidth(20));
        nextTitleView = ((TextView)fullscreenView.findViewById(R.id.half_video_next_title));
    }
    
    /**
     * Adds the loading indicator without setting its size here; the state hooks below pass their
     * own size arguments each time they add it.
     */
    public void showLoading()
    {
        loadingView.addToParent(this);
    }

    public String videoTitle;
    /**
     * When null or empty, setupProgress keeps the next-video layout hidden whatever time remains.
     */
    public String nextVideoTitle;
    /**
     * Created in initView before findViews; every state hook adds it to or removes it from this
     * view, so it must exist before the first hook runs.
     */
    public LoadingView loadingView;
    public RelativeLayout rootLayout;
    public TextView titleView;
    public ImageView seekIcon;
    public TextView seekHintView;
    public View titleDivider;
    public SeekBar seekBar;
    public TextView timeView;
    public RelativeLayout bottomLayout;
    /**
     * timeFormat and date are created lazily by whichever of onProgressChanged or setupProgress
     * runs first, and both methods then reuse the same two objects.
     */
    public SimpleDateFormat timeFormat;
    public Date date;
    public TextView progressTimeView;
    public LinearLayout nextVideoLayout;
    public TextView nextCountdownView;
    public TextView nextTitleView;

    /**
     * Thin inline bar taken from normalView; setupProgress updates it only when the view is not
     * fullscreen.
     */
    public ProgressBar progressBar;

    @Override
    public long getDuration()
    {
        return super.getDuration();
    }
    
    public MediaPlayer2 getplay(){
        return getPlayer();
    }

    /** The playing video's frame size (0 while there is no player), which ShortVideoTopView reports. */
    public int getVideoWidth() {
        return getPlayer() == null ? 0 : getPlayer().getVideoWidth();
    }

    public int getVideoHeight() {
        return getPlayer() == null ? 0 : getPlayer().getVideoHeight();
    }
    
    @Override
    public int getExtraLayoutId()
    {
        return R.layout.simple_half_screen_video_view;
    }
    
    @Override
    public int getLayoutId()
    {
        return 2131427766;
    }
    
    /**
     * Hides every controller widget and the loading indicator, but leaves the title and divider as
     * they are; hideTitle handles those.
     */
    @Override
    public void hideController()
    {
        this.seekIcon.setVisibility(View.GONE);
        this.seekHintView.setVisibility(View.GONE);
        this.seekBar.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.timeView.setVisibility(View.GONE);
        this.loadingView.removeFromParent(this);
    }
    
    /**
     * Hides the controls and shows the loading indicator with the same 200, 200, 440 arguments as
     * onIdleState, unlike the 124, 124, 180 used while preparing or at buffering start.
     */
    @Override
    public void showBufferingLoading()
    {
        this.seekIcon.setVisibility(View.GONE);
        this.seekHintView.setVisibility(View.GONE);
        this.seekBar.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.timeView.setVisibility(View.GONE);
        this.loadingView.addToParent(this);
        this.loadingView.setLoadingIvParams(200, 200, 440);
    }
    
    @Override
    public void onIdleState()
    {
        this.seekIcon.setVisibility(View.GONE);
        this.seekHintView.setVisibility(View.GONE);
        this.seekBar.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.timeView.setVisibility(View.GONE);
        this.loadingView.addToParent(this);
        this.loadingView.setLoadingIvParams(200, 200, 440);
    }
    
    /**
     * Only removes the loading indicator; the controller widgets keep their current visibility
     * until a show hook changes it.
     */
    @Override
    public void onBufferingEndState()
    {
        this.loadingView.removeFromParent(this);
    }
    
    @Override
    public void onCompletedState()
    {
        this.loadingView.removeFromParent(this);
    }
    
    public void hideProgressBar()
    {
        this.progressBar.setVisibility(View.GONE);
    }
    
    public void hideTitle()
    {
        this.titleView.setVisibility(View.GONE);
        this.titleDivider.setVisibility(View.GONE);
    }
    
    @Override
    public void initView()
    {
        super.initView();
        this.progressBar = ((ProgressBar)normalView.findViewById(R.id.half_video_progress));
        this.loadingView = new LoadingView(getContext());
        findViews();
    }
    
    @Override
    public void onPlayerStateChanged(HqPlayerState stateView)
    {
        // The base class handles the state first. Only paused, completed and the two playing
        // states are reported; every other state returns straight away.
        super.onPlayerStateChanged(stateView);
        switch (stateView)
        {
            default: 
                return;
            case PLAYER_STATE_PAUSED: 
                if (this.playbackListener != null) {
                    this.playbackListener.onPaused();
                }
                break;
            case PLAYER_STATE_COMPLETED: 
                if (this.playbackListener != null) {
                    this.playbackListener.onCompleted();
                }
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:

                if (this.playbackListener != null)
                {
                    this.playbackListener.onPlaying();
                    // In fullscreen, each entry into a playing state shows the title again and
                    // posts a HideTitleRunnable for this view to run 5000 ms later.
                    if (isFullscreen()) {
                        showTitle();
                        postDelayed(new HideTitleRunnable(this), 5000L);
                    }
                }
                break;
        }
    }
    
    @Override
    public void onProgressChanged(SeekBar seekbar, int stateView, boolean mpState)
    {
        // Progress is in milliseconds, as setupProgress fills it from the player position.
        int i3 = seekbar.getMax();
        long n1 = stateView;
        // the time label follows the thumb across the 1680px wide bar
        int offset = (int) (1680L * n1 / (i3 == 0 ? 1 : i3));
        // The label's left is the thumb offset plus 7. For max 60000 and stateView 30000, offset
        // is 1680 * 30000 / 60000 = 840, so the label sits at 847. The product is computed in
        // long, so long videos do not overflow int, and a max of 0 is replaced by 1 to avoid
        // dividing by zero.
        ScreenScaler.setScaledLayout(this.bottomLayout, 120, 68, offset + 7, 0, 0, 84);
        if (this.date == null) {
            this.date = new Date();
        }
        if (this.timeFormat == null) {
            this.timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            // UTC keeps the local time zone offset out of a plain millisecond count, so 125000 ms
            // formats as 02:05.
            this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        this.date.setTime(n1);
        this.progressTimeView.setText(this.timeFormat.format(this.date));
    }
    
    /**
     * At the start of a touch drag, every ancestor up the chain is told not to intercept, so a
     * scrolling container cannot take over the gesture. Pending messages of that code are also
     * removed from the inherited handler.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        for (ViewParent viewParent = getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
        if (handler != null) {
            handler.removeMessages(364);
        }
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        // The player position changes only when the drag ends; during the drag, onProgressChanged
        // only moves and updates the time label.
        int j = seekbar.getProgress();
        getPlayer();
        seekTo((long) j);
    }
    
    /**
     * Moves only the seek bar, 15000 ms back; the player is sought when the key is released, in
     * the ACTION_UP branch of dispatchKeyEvent. If the state is already SEEKING_SHOW, only
     * refreshSeekingShow runs; otherwise the rewind icon, hint and bar are shown first.
     * SeekBar.setProgress clamps to its range, so from 8000 the bar stops at 0.
     */
    public void seekBackward()
    {
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            seekIcon.setImageResource(R.drawable.player_detail_icon_fast_receive);
            seekIcon.setVisibility(View.VISIBLE);
            seekHintView.setText("快退");
            seekHintView.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            loadingView.removeFromParent(this);
        }
        SeekBar localSeekBar = seekBar;
        localSeekBar.setProgress(localSeekBar.getProgress() - 15000);
    }

    /**
     * Mirror of seekBackward with a 15000 ms step forward. Each repeated key-down while held adds
     * another step, and the bar clamps at its max, which setupProgress sets to the duration.
     */
    public void seekForward()
    {
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            seekIcon.setImageResource(R.drawable.player_detail_icon_fast_forward);
            seekIcon.setVisibility(View.VISIBLE);
            seekHintView.setText("快进");
            seekHintView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            loadingView.removeFromParent(this);
            seekBar.setVisibility(View.VISIBLE);
        }
        SeekBar localSeekBar = seekBar;
        localSeekBar.setProgress(localSeekBar.getProgress() + 15000);
    }
    
    public void setLoadingLayoutParams(int width, int height, int topMargin)
    {
        this.loadingView.setLoadingIvParams(width, height, topMargin);
    }
    
    public void setNextVideoTitle(String s)
    {
        nextVideoTitle = s;
    }
    
    public void setOnFullScreenListener(ShortVideoContract video)
    {
        fullScreenListener = video;
    }
    
    public void setOnSimpleHalfScreenVideoViewListener(PlaybackListener playbackListener)
    {
        this.playbackListener = playbackListener;
    }
    
    /**
     * The title is also kept for showControllerWithTitle, which puts it in the hint text.
     */
    public void setVideoTitle(String connectClientParams)
    {
        videoTitle = connectClientParams;
        titleView.setText(connectClientParams);
    }
    
    /**
     * The bar and time labels stay visible so the target position can still be seen, while the
     * icon and hint are hidden and the loading indicator is added.
     */
    @Override
    public void showSeekingLoading()
    {
        seekIcon.setVisibility(View.GONE);
        seekHintView.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(200,200,440);
    }
    
    /**
     * Pause icon only; the hint keeps whatever text it last held, such as a seek hint or the
     * title.
     */
    @Override
    public void showController()
    {
        seekIcon.setImageResource(R.drawable.player_detail_icon_pause);
        seekIcon.setVisibility(View.VISIBLE);
        seekHintView.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        loadingView.removeFromParent(this);
    }
    
    /**
     * Play icon, with videoTitle as the hint; videoTitle is null until setVideoTitle has run.
     */
    @Override
    public void showControllerWithTitle()
    {
        seekIcon.setImageResource(R.drawable.player_detail_icon_play);
        seekIcon.setVisibility(View.VISIBLE);
        seekHintView.setText(videoTitle);
        seekHintView.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.VISIBLE);
        loadingView.removeFromParent(this);
    }
    
    /**
     * Resets the inline bar to 0, so a previous video's progress is not shown while the next one
     * prepares.
     */
    @Override
    public void showPreparingLoading()
    {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(124,124,180);
    }
    
    @Override
    public void onBufferingStartState()
    {
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(124,124,180);
    }
    
    public void showTitle()
    {
        titleView.setVisibility(View.VISIBLE);
        titleDivider.setVisibility(View.VISIBLE);
    }
    
    /**
     * paramInt becomes the seek bar's key step. In fullscreen, max and progress are set from
     * getDuration and getCurrentPosition in milliseconds, cast to int, then the total time label
     * and the next-video countdown are refreshed. Outside fullscreen, only the inline progress bar
     * is updated.
     */
    @Override
    public void setupProgress(int paramInt)
    {
        if (isFullscreen())
        {
            seekBar.setMax((int)getDuration());
            seekBar.setProgress((int)getCurrentPosition());
            seekBar.setKeyProgressIncrement(paramInt);
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            if (date == null) {
                date = new Date();
            }
            date.setTime(getDuration());
            timeView.setText(timeFormat.format(date));
            long l = getDuration() - getCurrentPosition();
            // The countdown shows only when 0 < remaining <= 5000 ms and a next title is set. For
            // duration 60000 and position 57000, remaining is 3000 and the text gets 3; at
            // position 57500 the integer division gives 2.
            if ((l > 5000L) || (l <= 0L) || (TextUtils.isEmpty(nextVideoTitle)))
            {
                nextVideoLayout.setVisibility(View.GONE);
            }
            else
            {
                if ((nextVideoLayout != null) && (nextVideoLayout.getVisibility() != View.VISIBLE)) {
                    nextVideoLayout.setVisibility(View.VISIBLE);
                }
                nextTitleView.setText(nextVideoTitle);
                nextCountdownView.setText(getResources().getString(R.string.video_next_timer, new Object[] { Long.valueOf(l / 1000L) }));
            }

        }
        else
        {
            progressBar.setMax((int)getDuration());
            progressBar.setProgress((int)getCurrentPosition());
        }
    }
    
    /**
     * Keys are remapped only in fullscreen; otherwise every event goes to the base class. Each
     * ACTION_DOWN case returns, so the ACTION_UP check below only ever sees releases.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (isFullscreen())
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                int keyCode = event.getKeyCode();
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (fullScreenListener != null) {
                            fullScreenListener.onBackKey();
                        }
                        return true;

                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        // Enter-type keys toggle only between PLAYING_CLEAR and PAUSED; in any
                        // other state the key is consumed and nothing happens.
                        if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                            pause();
                        } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                            resumeVideo();
                        }
                        return true;

                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        if (fullScreenListener != null) {
                            fullScreenListener.onMenuKey();
                        }
                        return true;

                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (fullScreenListener != null) {
                            fullScreenListener.onUpKey();
                        }
                        return true;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down is consumed here, so it never reaches the base class in fullscreen.
                        return true;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left and right are consumed even while preparing, but the seek bar moves
                        // only outside that state.
                        if (getPlayerState() != HqPlayerState.PLAYER_STATE_PREPARING) {
                            seekBackward();
                        }
                        return true;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (getPlayerState() != HqPlayerState.PLAYER_STATE_PREPARING) {
                            seekForward();
                        }
                        return true;

                    // diagonal D-pad keys are swallowed
                    case 268:
                    case 269:
                    case 270:
                    case 271:
                        return true;

                    default:
                        return super.dispatchKeyEvent(event);
                }
            }
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
                int keyCode = event.getKeyCode();
                // Releasing left or right seeks the player to the seek bar position that
                // seekBackward or seekForward left on key down.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    seekTo((long) seekBar.getProgress());
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Fired from onPlayerStateChanged, after the base class has handled the new state.
     */
    public static abstract interface PlaybackListener
    {
        public abstract void onPlaying();
        
        public abstract void onCompleted();
        
        public abstract void onPaused();
    }
}
