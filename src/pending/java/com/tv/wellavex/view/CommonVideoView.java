/*
 * Builds a video player view on top of BaseVideoView, with a row of prev, play and next buttons, a
 * seek bar with a moving time marker, a loading view and an end-of-video tip row. initViews looks
 * up and sizes the layout's views and registers this object as their click, key and seek-bar
 * listener. Every view field stays null until initViews runs. Base-class hooks such as
 * onBuffering, updateProgress and the show*Controls methods then toggle those views. In full
 * screen, dispatchKeyEvent handles D-pad keys itself: left and right move only the seek bar on
 * key-down, and restartOrSeek applies the position on key-up. Button, key and completion events go
 * to a PlaybackListener, and playAd pauses the content and binds this view to an ad player.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.dalsaria.hqplayer.PlayerManager;
import app.config.AppConfig2;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as click, key and seek-bar listener for its own child views, so all three callback sets
 * share this instance's fields instead of using separate listener objects.
 */
public class CommonVideoView extends com.dalsaria.hqplayer.view.BaseVideoView implements View.OnClickListener,
        View.OnKeyListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The constructors only pass through to BaseVideoView; no child view is looked up here, and
     * that happens in initViews.
     */
    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //播控
    private RelativeLayout controlPanel;
    /**
     * In full screen, updateProgress sets its max and progress from the player in milliseconds.
     * D-pad left and right and touch drags change only its progress until restartOrSeek or
     * onStopTrackingTouch moves the player.
     */
    private SeekBar seekBar;
    private TextView timeText;
    private TextView titleView;
    private View divider;
    private TextView seekTimeText;
    /**
     * Receives button, key and completion callbacks. Every use is null-checked, so without a
     * listener those inputs are dropped or left to default handling.
     */
    private PlaybackListener playerListener;
    /**
     * timeFormat and timeDate are created by whichever of updateProgress or onProgressChanged runs
     * first, then reused by both.
     */
    private SimpleDateFormat timeFormat;
    private Date timeDate;
    /**
     * Shown and hidden with this view as argument by the state hooks. Each show is followed by a
     * setLayout call.
     */
    private LoadingView controllerView;
    private ImageView playPauseIcon;
    private TextView tipSubtitle;
    /**
     * End-of-video tip text. While it is null or empty, updateProgress hides both tip rows on
     * every update.
     */
    private String tipText;
    /**
     * Last value given to setTitle. getTitle returns it and showTitleControls copies it into
     * tipSubtitle.
     */
    private String titleText;
    /**
     * Passed as the third setLayout argument in onBuffering and onResumed only, so a new value
     * applies from the next of those calls.
     */
    private int hideDelay = 234;
    private ProgressBar loadingProgress;
    private LinearLayout topTipLayout;
    private TextView topTipLeft;
    private TextView topTipRight;
    private LinearLayout bottomHintLayout;
    private TextView bottomHintLeft;
    private TextView bottomHintRight;

    /**
     * prev, play and next each get both this key listener and this click listener, and onKey and
     * onClick tell them apart by view id.
     */
    private ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private LinearLayout prevContainer;

    //广告返回的播放器
    private com.dalsaria.adsdklibrary.AdPlayer adPlayer;

    @Override
    protected final int getLayoutResId() {
        // Resource id returned to the base class; every id that initViews looks up is expected in
        // this layout.
        return R.layout.layout_common_ktv;
    }

    @Override
    public final void initViews() {
        // The base class's own setup runs before this view's lookups and sizing.
        super.initViews();
        findViewById(R.id.play_video_controller);
        prevContainer = (LinearLayout) findViewById(R.id.play_prev_container);
        app.autosize.ScaleFacade.scaleWidth(prevContainer, -1, 270);
        prevButton = (ImageView) findViewById(R.id.play_prev);
        app.autosize.ScaleFacade.scaleWidth(prevButton, 140, 140);
        // Key events on the three buttons reach onKey and clicks reach onClick, and both switch on
        // the view id.
        prevButton.setOnKeyListener(this);
        prevButton.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.play_state);
        app.autosize.ScaleFacade.scaleHeight(playButton, 140, 140, 80, 0);
        playButton.setOnKeyListener(this);
        playButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.play_next);
        app.autosize.ScaleFacade.scaleHeight(nextButton, 140, 140, 80, 0);
        nextButton.setOnKeyListener(this);
        nextButton.setOnClickListener(this);
        // Progress line used in windowed mode: updateProgress sets it from the player and
        // onBuffering resets it to 0.
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        app.autosize.ScaleFacade.scaleWidth(loadingProgress, -1, 6);
        topTipLayout = (LinearLayout) findViewById(R.id.top_tip_layout);
        app.autosize.ScaleFacade.scaleHeight(topTipLayout, -2, 60, 0, 20);
        topTipLeft = (TextView) findViewById(R.id.top_tip_left);
        topTipLeft.setCompoundDrawablePadding(app.autosize.ScaleFacade.scaleWidth(20));
        topTipLeft.setPadding(app.autosize.ScaleFacade.scaleWidth(20), 0, 0, 0);
        app.autosize.ScaleFacade.scaleWidth(topTipLeft, 28.0F);
        topTipRight = (TextView) findViewById(R.id.top_tip_right);
        topTipRight.setPadding(app.autosize.ScaleFacade.scaleWidth(20), 0, app.autosize.ScaleFacade.scaleHeight(48), 0);
        app.autosize.ScaleFacade.scaleWidth(topTipRight, 28.0F);
        // Created in code, not taken from the layout.
        controllerView = new LoadingView(getContext());
        findViewById(R.id.detail_tip_container);
        titleView = (TextView) findViewById(R.id.video_title_view);
        app.autosize.ScaleFacade.scaleHeight(titleView, -2, -2, 20, 20);
        app.autosize.ScaleFacade.scaleWidth(titleView, 44.0F);
        titleView.setMaxWidth(app.autosize.ScaleFacade.scaleWidth(1602));
        playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        app.autosize.ScaleFacade.scaleHeight(playPauseIcon, 188, 188, 0, 400);
        // The centre icon gets only a click listener. In full screen the centre and enter keys are
        // handled by dispatchKeyEvent instead.
        playPauseIcon.setOnClickListener(this);
        tipSubtitle = (TextView) findViewById(R.id.tip_subtitle_view);
        app.autosize.ScaleFacade.scaleHeight(tipSubtitle, -2, -2, 0, 30);
        app.autosize.ScaleFacade.scaleWidth(tipSubtitle, 28.0F);
        divider = findViewById(R.id.divider);
        app.autosize.ScaleFacade.scaleWidth(divider, 318, 44, 0, 23, 0, 0);
        // The width 1680 given here matches the constant onProgressChanged uses to place the time
        // marker along the bar.
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        app.autosize.ScaleFacade.scaleWidth(seekBar, 1680, 56, 67, 68, 0, 48);
        seekBar.setPadding(0, app.autosize.ScaleFacade.scaleHeight(20), 0, app.autosize.ScaleFacade.scaleHeight(20));
        // Drags report to onStartTrackingTouch, onProgressChanged and onStopTrackingTouch below,
        // and programmatic setProgress calls also reach onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
        timeText = (TextView) findViewById(R.id.time);
        app.autosize.ScaleFacade.scaleHeight(timeText, -2, -2, 50, 0);
        app.autosize.ScaleFacade.scaleWidth(timeText, 30.0F);
        // controlPanel is the marker that onProgressChanged moves along the seek bar; seekTimeText
        // shows the bar's time at that point.
        controlPanel = (RelativeLayout) findViewById(R.id.seek_mark);
        seekTimeText = (TextView) findViewById(R.id.tip_time);
        seekTimeText.setPadding(app.autosize.ScaleFacade.scaleWidth(5), 0, app.autosize.ScaleFacade.scaleWidth(5), 0);
        app.autosize.ScaleFacade.scaleWidth(seekTimeText, 28.0F);
        // Full-screen counterpart of topTipLayout, filled by updateProgress during the last 5 s.
        bottomHintLayout = (LinearLayout) findViewById(R.id.bottom_hint_layout);
        app.autosize.ScaleFacade.scaleHeight(bottomHintLayout, -2, 60, 0, 20);
        bottomHintLeft = (TextView) findViewById(R.id.bottom_hint_left);
        bottomHintLeft.setCompoundDrawablePadding(app.autosize.ScaleFacade.scaleWidth(20));
        app.autosize.ScaleFacade.scaleWidth(bottomHintLeft, 20, 0, 0, 0);
        app.autosize.ScaleFacade.scaleWidth(bottomHintLeft, 28.0F);
        bottomHintRight = (TextView) findViewById(R.id.bottom_hint_right);
        app.autosize.ScaleFacade.scaleWidth(bottomHintRight, 20, 0, 48, 0);
        app.autosize.ScaleFacade.scaleWidth(bottomHintRight, 28.0F);
    }

    @Override
    protected final void onPrepared() {
        // Preparing, pausing and the show-controls states hide this view. Buffering, resuming and
        // seeking show it.
        controllerView.hide(this);
    }

    @Override
    protected final void onStopped() {
    }

    @Override
    protected final void onBuffering() {
        // The windowed progress line restarts from 0 and becomes visible while buffering;
        // updateProgress refills it afterwards.
        loadingProgress.setProgress(0);
        loadingProgress.setVisibility(View.VISIBLE);
        controllerView.show(this);
        // setLayout runs after show with the current hideDelay, so an earlier setHideDelay call
        // takes effect here.
        controllerView.setLayout(124, 124, hideDelay);
    }

    @Override
    protected final void onPaused() {
        controllerView.hide(this);
    }

    @Override
    protected final void onResumed() {
        controllerView.show(this);
        controllerView.setLayout(124, 124, hideDelay);
    }

    @Override
    protected final void updateProgress(int incrementTime) {
        // Full screen drives the seek bar and the bottom hint. Windowed mode drives
        // loadingProgress and the top tip instead.
        if (isFullScreen()) {
            // Duration and position are longs cast to int. This max also bounds the 15 s key steps
            // in dispatchKeyEvent, because setProgress clamps to it.
            seekBar.setMax((int) player.getDuration());
            seekBar.setProgress((int) player.getCurrentPosition());
            // The key increment comes from the caller, while dispatchKeyEvent steps by a fixed
            // 15000 in full screen. This value therefore matters only where the SeekBar receives
            // keys itself.
            seekBar.setKeyProgressIncrement(incrementTime);
            // Created lazily and shared with onProgressChanged. Only minutes and seconds are
            // shown, so an hour or more wraps: 3900000 ms shows 05:00.
            if (timeFormat == null) {
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            if (timeDate == null)
                timeDate = new Date();
            // timeText shows the total duration, not the position; the marker text set in
            // onProgressChanged shows the position.
            timeDate.setTime(player.getDuration());
            timeText.setText(timeFormat.format(timeDate));
            // Remaining time in ms. At duration 600000 and position 600000 it is 0, so the tip
            // hides again at the very end.
            long tipTime = player.getDuration() - player.getCurrentPosition();
            // The tip appears only in the last 5 s, with 0 < remaining <= 5000, and only when
            // tipText is set. The seconds shown are truncated: 4300 ms remaining shows 4.
            if (tipTime <= 5000 && tipTime > 0 && !TextUtils.isEmpty(tipText)) {
                if (bottomHintLayout != null && bottomHintLayout.getVisibility() != View.VISIBLE)
                    bottomHintLayout.setVisibility(View.VISIBLE);
                bottomHintRight.setText(tipText);
                bottomHintLeft.setText(getResources().getString(R.string.toast_detail_tip, tipTime / 1000));
            } else
                bottomHintLayout.setVisibility(View.GONE);
        } else {
            // In windowed mode this branch leaves seekBar untouched; only the progress line and
            // the top tip follow the player.
            loadingProgress.setMax((int) player.getDuration());
            loadingProgress.setProgress((int) player.getCurrentPosition());
            // Same 5 s window and truncation as the full-screen branch, applied to the top tip
            // row.
            long tipTime = player.getDuration() - player.getCurrentPosition();
            if (tipTime <= 5000 && tipTime > 0 && !TextUtils.isEmpty(tipText)) {
                if (topTipLayout != null && topTipLayout.getVisibility() != View.VISIBLE)
                    topTipLayout.setVisibility(View.VISIBLE);
                topTipRight.setText(tipText);
                topTipLeft.setText(getResources().getString(R.string.toast_detail_tip, tipTime / 1000));
            } else
                topTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored; nothing is redrawn until the next onBuffering or onResumed.
     */
    public final void setHideDelay(int hideDelay) {
        this.hideDelay = hideDelay;
    }

    /**
     * Reapplies the button sizing from initViews, with 260 in place of 270 for prevContainer and
     * 40 in place of 80 for the play and next buttons.
     */
    public final void adjustLayout(int resId, int width, int height) {
        app.autosize.ScaleFacade.scaleWidth(prevContainer, -1, 260);
        app.autosize.ScaleFacade.scaleWidth(prevButton, 140, 140);
        app.autosize.ScaleFacade.scaleHeight(playButton, 140, 140, 40, 0);
        app.autosize.ScaleFacade.scaleHeight(nextButton, 140, 140, 40, 0);
    }

    /**
     * Sets prev and next visibility and swaps the play button's image. The play button's own
     * visibility is left unchanged.
     */
    public final void setControlsVisibility(int visibility) {
        prevButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
        // The background is set only when the controls are visible. null removes it.
        Drawable shape = visibility == View.VISIBLE ? getResources().getDrawable(R.drawable.movie_window_bottom_bg) : null;
        playButton.setImageResource(visibility == View.VISIBLE ? R.drawable.play_button : 2131558667);
        com.alibaba.fastjson.b.a.a(prevContainer, shape);
    }

    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    public final long getCurrentPosition() {
        // Returns -1 when there is no player.
        return player != null ? player.getCurrentPosition() : -1;
    }

    @Override
    public final void release() {
        super.release();
    }

    /**
     * Like setControlsVisibility, but the play button is always hidden, whatever visibility is
     * passed.
     */
    public final void setSideControlsVisibility(int visibility) {
        prevButton.setVisibility(visibility);
        playButton.setVisibility(View.GONE);
        nextButton.setVisibility(visibility);
        Drawable shape = visibility == View.VISIBLE ? getResources().getDrawable(R.drawable.movie_window_bottom_bg) : null;
        com.alibaba.fastjson.b.a.a(prevContainer, shape);
    }

    /**
     * Applies one visibility to all three buttons. onKey calls it with GONE when DOWN is pressed
     * on any of them.
     */
    public final void setAllControlsVisibility(int visibility) {
        prevButton.setVisibility(visibility);
        playButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
        Drawable shape = visibility == View.VISIBLE ? getResources().getDrawable(R.drawable.movie_window_bottom_bg) : null;
        com.alibaba.fastjson.b.a.a(prevContainer, shape);
    }

    public final void setPlayerListener(PlaybackListener playerListener) {
        this.playerListener = playerListener;
    }

    public final void focusNextButton() {
        // requestFocus succeeds only if the button is visible and focusable at the time.
        nextButton.requestFocus();
    }

    public final boolean isNextButtonShown() {
        // False before initViews, while nextButton is still null.
        return nextButton != null && nextButton.getVisibility() == View.VISIBLE;
    }

    public final void sendPlayerCommand() {
        // Hands the current render view and player to the PlayerManager singleton.
        PlayerManager.getInstance().keepPlayer(renderView, player);
    }

    public final void setTipText(String tipText) {
        // Read on every updateProgress, so a change shows or hides the tip on the next progress
        // update.
        this.tipText = tipText;
    }

    public final void focusPrevButton() {
        playButton.requestFocus();
    }

    public final void setPlayPauseState(boolean isPlay) {
        prevButton.setImageResource(isPlay ? R.drawable.play_history_player_pause_selector : R.drawable.play_history_player_play_selector);
    }

    @Override
    public final void onStateChanged(int event) {
        // Super runs before the event is handled here.
        super.onStateChanged(event);
        // Event codes come from the base class, whose handling has already run by this point.
        switch (event) {
            case 12289:
            case 12290:
                // The title and divider show only in full screen with a listener set, and hide 5 s
                // later through HideTitleRunnable.
                if (playerListener != null && isFullScreen()) {
                    titleView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    postDelayed(new HideTitleRunnable(this), 5000);
                }
                break;
            case 16384:
                if (playerListener != null) {

                }
                break;
            case 28672:
                // Completion is only forwarded; no view changes here, and it is dropped without a
                // listener.
                if (playerListener != null)
                    playerListener.onCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false lets the framework's default focus search handle the key, for example
        // RIGHT on play_state or on the prev button.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down is handled. On all three buttons UP is consumed so focus stays on the
            // row. DOWN hides every control and lets the listener decide whether the key is
            // consumed.
            switch (v.getId()) {
                case R.id.play_state:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setAllControlsVisibility(View.GONE);
                            // Without a listener DOWN still hides all three buttons but is not
                            // consumed.
                            if (playerListener != null)
                                handled = playerListener.onControlsKeyDown();
                            break;
                        default:

                            break;
                    }
                    break;
                case R.id.play_next:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setAllControlsVisibility(View.GONE);
                            if (playerListener != null)
                                handled = playerListener.onControlsKeyDown();
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Without a listener, RIGHT is not consumed and the controls stay
                            // visible.
                            if (playerListener != null) {
                                // The listener is notified before the buttons are hidden.
                                playerListener.onNextKeyRight();
                                setAllControlsVisibility(View.GONE);
                                handled = true;
                            }
                            break;
                        default:

                            break;
                    }
                    break;
                case R.id.play_prev:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            handled = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setAllControlsVisibility(View.GONE);
                            if (playerListener != null)
                                handled = playerListener.onControlsKeyDown();
                            break;
                        // LEFT is consumed so focus cannot move left of the prev button.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            handled = true;
                            break;
                    }
                    break;
            }
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Each button click goes to its own listener method; without a listener clicks do nothing.
        switch (v.getId()) {
            case R.id.play_state:
                if (playerListener != null)
                    playerListener.onPlayButtonClick();
                break;
            case R.id.play_next:
                if (playerListener != null)
                    playerListener.onNextButtonClick();
                break;
            case R.id.play_prev:
                if (playerListener != null)
                    playerListener.onPrevButtonClick();
                break;
            case R.id.play_pause_icon:
                // Toggles only between states 12288 (pause) and 16384 (resume). Any other state
                // ignores the click.
                if (isState(12288)) {
                    pause();
                } else if (isState(16384)) {
                    resume();
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected final void showTopControls() {
        // Hides the whole seek overlay and the loading view. playAd also calls this before an ad
        // starts in full screen.
        playPauseIcon.setVisibility(View.GONE);
        tipSubtitle.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        controllerView.hide(this);
    }

    @Override
    protected final void showControlsWithPause() {
        // Same overlay as showTitleControls, but with pause_icon and with the subtitle text left
        // as it was.
        playPauseIcon.setImageResource(R.drawable.pause_icon);
        playPauseIcon.setVisibility(View.VISIBLE);
        tipSubtitle.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        controllerView.hide(this);
    }

    @Override
    protected final void showSeekingControls() {
        // Overlay hidden and the loading view shown with the fixed arguments 200, 200, 440, unlike
        // onBuffering and onResumed, which pass hideDelay.
        playPauseIcon.setVisibility(View.GONE);
        tipSubtitle.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        controllerView.show(this);
        controllerView.setLayout(200, 200, 440);
    }

    @Override
    protected final void hideSeekingControls() {
        // Leaves the views exactly as showSeekingControls does, loading view included.
        playPauseIcon.setVisibility(View.GONE);
        tipSubtitle.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        controllerView.show(this);
        controllerView.setLayout(200, 200, 440);
    }

    @Override
    protected final void showSeekControls() {
        // Shows only the bar, marker and duration, without icon or subtitle, while the loading
        // view is also shown.
        playPauseIcon.setVisibility(View.GONE);
        tipSubtitle.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        controllerView.show(this);
        controllerView.setLayout(200, 200, 440);
    }

    @Override
    protected final void showTitleControls() {
        // Apart from the subtitle text, continue_icon here instead of pause_icon is the only
        // difference from showControlsWithPause.
        playPauseIcon.setImageResource(R.drawable.continue_icon);
        playPauseIcon.setVisibility(View.VISIBLE);
        // The subtitle text comes from setTitle.
        tipSubtitle.setText(titleText);
        tipSubtitle.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        controllerView.hide(this);
    }

    /**
     * Clears the title and divider that onStateChanged shows for events 12289 and 12290.
     */
    public final void hideTopTips() {
        titleView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts true, so every key listed below is consumed in full screen even when it does
        // nothing, such as DOWN and the diagonals. Outside full screen all keys go to super.
        boolean handled = true;
        if (isFullScreen()) {//先自己处理
            // Only key-down and key-up are handled here; any other action goes to super.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y:
                    case KeyEvent.KEYCODE_ENTER:
                        // Same toggle as clicking playPauseIcon. In any other state the key is
                        // still consumed, with no effect.
                        if (isState(12288)) {
                            pause();
                        } else if (isState(16384)) {
                            resume();
                        }
                        break;
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        // BACK is consumed even without a listener, so in full screen it never
                        // reaches super.
                        if (playerListener != null)
                            playerListener.onBackKey();
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Seeking works only in states 12288, 16384 and 20480; in any other state
                        // the key is still consumed.
                        if (isState(12288) || isState(16384) || isState(20480)) {
                            if (player != null) {
                                cancelAutoHide();
                                // In player state 20482 only updateSeekState runs. Otherwise the
                                // rewind overlay is shown. The bar moves in either case.
                                if(player.getState() == 20482){
                                    updateSeekState();
                                } else {
                                    playPauseIcon.setImageResource(R.drawable.back);
                                    playPauseIcon.setVisibility(View.VISIBLE);
                                    tipSubtitle.setText("快退");
                                    tipSubtitle.setVisibility(View.VISIBLE);
                                    seekBar.setVisibility(View.VISIBLE);
                                    controlPanel.setVisibility(View.VISIBLE);
                                    timeText.setVisibility(View.VISIBLE);
                                    controllerView.hide(this);
                                }
                                // Each key-down moves only the bar, 15 s per press. The player
                                // seeks on key-up through restartOrSeek. setProgress clamps to
                                // 0..max, so repeated presses reach 0, which restarts playback.
                                seekBar.setProgress(seekBar.getProgress() - 15 * 1000);
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isState(12288) || isState(16384) || isState(20480)) {
                            if (player != null) {
                                cancelAutoHide();
                                if(player.getState() == 20482){
                                    updateSeekState();
                                } else {
                                    playPauseIcon.setImageResource(R.drawable.forward);
                                    playPauseIcon.setVisibility(View.VISIBLE);
                                    tipSubtitle.setText("快进");
                                    tipSubtitle.setVisibility(View.VISIBLE);
                                    controlPanel.setVisibility(View.VISIBLE);
                                    timeText.setVisibility(View.VISIBLE);
                                    controllerView.hide(this);
                                    seekBar.setVisibility(View.VISIBLE);
                                }
                                // Example: progress 590000 of max 600000 becomes 605000, which is
                                // clamped to 600000. If that equals super.getDuration(),
                                // restartOrSeek on key-up seeks to 595000.
                                seekBar.setProgress(seekBar.getProgress() + 15 * 1000);
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // UP reaches the listener only while no ad is playing or loading.
                        if (playerListener != null) {
                            if (!isAdPlaying()) {
                                playerListener.onUpKey();
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Consumed with no action, so these keys neither reach super nor move focus.
                    case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                        break;
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        // MENU and SELECT are consumed in full screen even without a listener.
                        if (playerListener != null)
                            playerListener.onMenuKey();
                        break;
                    default:
                        // Any key not listed, such as volume or number keys, falls through to
                        // super.
                        handled = super.dispatchKeyEvent(event);
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (isState(12288) || isState(16384) || isState(20480)) {
                            // The seek runs only on key-up. Holding the key repeats key-down steps
                            // on the bar, and the player then seeks only once, on release.
                            restartOrSeek();
                        }
                        break;
                    default:

                        handled = super.dispatchKeyEvent(event);
                        break;
                }
            } else
                handled = super.dispatchKeyEvent(event);
        } else
            handled = super.dispatchKeyEvent(event);
        return handled;
    }

    @Override
    public final void restartOrSeek() {
        // Before a player exists this does nothing. The seek bar's progress is its only input, so
        // a seek through keys must first move the bar.
        if (player != null) {
            int position = seekBar.getProgress();
            // Progress 0 restarts through reset, setting the same data source again and
            // prepareAsync, instead of seekTo(0). An IOException is only printed, and preparing
            // still proceeds.
            if (position == 0) {// progress 0 reloads the data source and prepares again
                player.reset();
                try {
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The surface is attached again after reset and before prepareAsync.
                player.setDisplay(getSurfaceHolder());
                player.prepareAsync();
            } else {
                // A seek to exactly the end backs off 5 s. For example, a duration of 600000 seeks
                // to 595000.
                if (position == super.getDuration())
                    position = position - 5000;
                player.seekTo(position);
            }

        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // The seek-time marker's offset is scaled to the 1680-wide seek bar. For example, progress
        // 300000 of max 600000 gives 840, placed at 847. The long product avoids int overflow past
        // roughly 21 minutes, and a max of 0 is treated as 1 to avoid dividing by zero.
        long maxWidth = 1680L * progress / (max == 0 ? 1 : max);
        app.autosize.ScaleFacade.scaleWidth(controlPanel, 120, 68, (int) maxWidth + 7, 0, 0, 84);
        if (timeDate == null)
            timeDate = new Date();
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // Shows the bar's position, not the player's; during a key seek this is the target time
        // before the player moves.
        timeDate.setTime(progress);
        seekTimeText.setText(timeFormat.format(timeDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every ancestor is told not to intercept, so scrolling parents cannot take over the drag.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        // Drops any pending message 364 while the user drags.
        if (handler != null)
            handler.removeMessages(364);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Unlike the key-up path, no player state is checked here, so ending a drag seeks or
        // restarts in any state.
        int position = seekBar.getProgress();
        if (player != null) {
            // Same restart-or-seek rule as restartOrSeek, applied when a touch drag ends.
            if (position == 0) {
                player.reset();
                try {
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setDisplay(getSurfaceHolder());
                player.prepareAsync();
            } else {
                if (position == super.getDuration())
                    position = position - 5000;
                player.seekTo(position);
            }

        }
    }

    public final void setTitle(String title) {
        // Kept even before the views exist. showTitleControls later uses it for the subtitle.
        this.titleText = title;
        if (titleView != null)
            titleView.setText(title);
    }

    public final String getTitle() {
        // Null until setTitle is first called.
        return titleText;
    }

    public final boolean isAdPlaying() {
        // A loading ad counts as playing, so playAd cannot start a second ad while one loads.
        return adPlayer != null && (adPlayer.isPlaying() || adPlayer.isLoading());
    }

    public final void pauseAd() {
        // Ignored while no ad is playing or loading.
        if (isAdPlaying())
            adPlayer.pause();
    }

    public final void playAd(Context activity, com.dalsaria.adsdklibrary.AdListener adListener) {
        // Does nothing when ads are off or one is already playing or loading. The content is
        // paused before the ad player is created and bound to this view, and show comes last.
        if (AppConfig2.adEnabled && !isAdPlaying()) {
            // Full screen hides the overlay and the bottom tip, while windowed mode hides only the
            // top tip. updateProgress can show either tip again in the last 5 s.
            if (isFullScreen()) {
                showTopControls();
                if (bottomHintLayout != null)
                    bottomHintLayout.setVisibility(View.GONE);
            } else if (topTipLayout != null)
                topTipLayout.setVisibility(View.GONE);
            // Content is paused only in state 12288, the same state in which the centre key
            // pauses.
            if (isState(12288))
                pause();
            com.dalsaria.adsdklibrary.AdManager.init();
            // Each call that passes the guard replaces adPlayer with a newly created player bound
            // to this view and the given listener.
            adPlayer = com.dalsaria.adsdklibrary.AdManager.createAdPlayer(activity);
            adPlayer.setVideoView(this);
            adPlayer.setAdListener(adListener);
            adPlayer.show();
        }
    }
}
