/*
 * Half-screen video player built on BaseVideoView, with three controls: a play button, a middle
 * button and a next button. initView routes their clicks and key presses back to this view, which
 * forwards them to a VideoActionListener. On each progress update the view copies the player's
 * position into a progress bar and, in the last 5000 units, shows a countdown with the text given
 * to setCountdownText. While the player prepares or buffers, a LoadingView is shown at
 * focusOffset. initView must run before the other methods, because they use the views it looks up.
 */
package com.tv.wellavex.ui.shortvideodetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.a.a.UiHelper;
import android.support.v4.app.b_2;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.ixraren.ottplayer.ui.BaseVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppUtils;
import base.view.LoadingView;

public class ShortHalfScreenVideoView extends BaseVideoView implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    private TextView durationText;
    private TextView titleText;
    private VideoActionListener callback;
    /**
     * Third argument to focusHelper.setSize: 234 by default, and 157 once setCompactFocus has been
     * called.
     */
    private int focusOffset = 234;
    /**
     * Text shown in the title during the countdown; while AppUtils.isEmpty reports it empty, no
     * countdown appears.
     */
    private String countdownText;
    private LoadingView focusHelper;
    private LinearLayout controlLayout, countdownLayout;
    private ImageView playButton, centerButton, rightButton;
    private ProgressBar progressBar;
    private RelativeLayout container;

    public ShortHalfScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_short_halfscreen_video;
    }

    @Override
    public final void initView() {
        super.initView();
        // Every touch reaches onTouch, which consumes it.
        setOnTouchListener(this);
        container = (RelativeLayout) findViewById(R.id.player_container);
        controlLayout = (LinearLayout) findViewById(R.id.simple_video_mask);
        b_2.a(controlLayout, -1, 270);
        playButton = (ImageView) findViewById(R.id.simple_play_iv);
        b_2.a(playButton, 140, 140);
        // All three buttons share this view as their key and click listener; onKey and onClick
        // tell them apart by view id.
        playButton.setOnKeyListener(this);
        playButton.setOnClickListener(this);
        centerButton = (ImageView) findViewById(R.id.simple_play_middle);
        b_2.a(centerButton, 140, 140, 80, 0);
        centerButton.setOnKeyListener(this);
        centerButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.simple_play_next);
        b_2.a(rightButton, 140, 140, 80, 0);
        rightButton.setOnKeyListener(this);
        rightButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.simple_video_progress);
        b_2.a(progressBar, -1, 6);
        countdownLayout = (LinearLayout) findViewById(R.id.video_countdown_container);
        b_2.a(countdownLayout, -2, 60, 0, 20);
        durationText = (TextView) findViewById(R.id.video_duration);
        durationText.setCompoundDrawablePadding(b_2.a(20));
        durationText.setPadding(b_2.a(20), 0, 0, 0);
        b_2.a(durationText, 28.0f);
        titleText = (TextView) findViewById(R.id.video_title);
        titleText.setPadding(b_2.a(20), 0, b_2.b(48), 0);
        b_2.a(titleText, 28.0f);
        // Created here rather than found in the layout; show and hide take this view as their
        // argument.
        focusHelper = new LoadingView(getContext());
    }

    /**
     * Re-applies the control sizes with 260 for the strip and 40 as the last-but-one value for the
     * middle and next buttons, where initView used 270 and 80.
     */
    public final void adjustLayout(int padding, int bottom, int height) {
        b_2.a(controlLayout, -1, 260);
        b_2.a(playButton, 140, 140);
        b_2.a(centerButton, 140, 140, 40, 0);
        b_2.a(rightButton, 140, 140, 40, 0);
    }

    @Override
    protected final void onProgressUpdate(int state) {
        // Max and progress come from the same player, so the filled share is position / duration;
        // both longs are cast to int.
        progressBar.setMax((int) player.getDuration());
        progressBar.setProgress((int) player.getCurrentPosition());
        long remainTime = player.getDuration() - player.getCurrentPosition();
        // A countdown needs 0 < remaining <= 5000 and non-empty text. For example, duration 60000
        // with position 57500 leaves 2500, which shows the countdown; a remaining time of 0 hides
        // it.
        boolean isCountdown = remainTime <= 5000 && remainTime > 0
                && !AppUtils.isEmpty((CharSequence) countdownText);
        if (isCountdown) {
            renderCountdown(remainTime);
        } else {
            // Hidden on every other update, so the countdown vanishes once playback ends or the
            // user seeks back.
            countdownLayout.setVisibility(GONE);
        }
    }

    private void renderCountdown(long remainTime) {
        // Visibility is set only when it actually changes, since this runs on every progress
        // update.
        if (countdownLayout != null && countdownLayout.getVisibility() != VISIBLE) {
            countdownLayout.setVisibility(VISIBLE);
        }
        titleText.setText(countdownText);
        // Integer division truncates, so a remaining time of 4999 displays as 4 and 2500 displays
        // as 2.
        durationText.setText(getResources().getString(R.string.video_remain_pattern, remainTime / 1000));
    }

    public final void setCompactFocus(int padding) {
        // Affects only later show calls, that is, the next prepare or buffer start.
        focusOffset = 157;
    }

    @Override
    protected final void onPrepared() {
        focusHelper.hide(this);
    }


    @Override
    protected final void onPrepareStart() {
        // Progress is reset and the bar shown again on every prepare, since hideProgress may have
        // hidden it.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        focusHelper.show(this);
        // setSize runs after show on each call, so the current focusOffset is applied each time
        // the loader appears.
        focusHelper.setSize(124, 124, focusOffset);
    }

    @Override
    protected final void onBufferEnd() {
        focusHelper.hide(this);
    }

    @Override
    protected final void onBufferStart() {
        focusHelper.show(this);
        focusHelper.setSize(124, 124, focusOffset);
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
        // The base class handles the state first; only 28672 reaches the listener, through
        // onPlayComplete.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case 12289:
            case 12290:
                if (callback != null) {
                }
                break;
            case 16384:
                if (callback != null) {
                }
                break;
            case 28672:
                if (callback != null) {
                    callback.onPlayComplete();
                }
                break;
            default:
                break;
        }
    }

    public final void startPlayback() {
        // Plays the base class's dataSource on this view's player through the shared
        // HqPlayerManager instance.
        HqPlayerManager.getInstance().play(dataSource, player);
    }

    public final void setCountdownText(String title) {
        countdownText = title;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return true;
    }

    public final void setCallback(VideoActionListener callback) {
        this.callback = callback;
    }

    public final void requestRightFocus() {
        rightButton.requestFocus();
    }

    public final View getRightButton() {
        return rightButton;
    }

    /**
     * Only ACTION_DOWN is acted on. Up is consumed on all three buttons, and Left on the play
     * button, so focus cannot leave in those directions. Down, and Right on the next button, first
     * hide the controls and then return the listener's answer. With no listener the method returns
     * false, so the default focus search runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.simple_play_iv:
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_UP:
                                return true;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                setControlsVisibility(View.GONE);
                                if (callback != null) {
                                    return callback.onMoveDown();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.simple_play_middle:
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                return true;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                setControlsVisibility(View.GONE);
                                if (callback != null) {
                                    return callback.onMoveDown();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.simple_play_next:
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                setControlsVisibility(View.GONE);
                                if (callback != null) {
                                    return callback.onMoveRight();
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                return true;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                setControlsVisibility(View.GONE);
                                if (callback != null) {
                                    return callback.onMoveDown();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
        return false;
    }

    public final void setLeftRightVisibility(int visibility) {
        playButton.setVisibility(visibility);
        // The middle button is hidden whatever the visibility argument is.
        centerButton.setVisibility(View.GONE);
        rightButton.setVisibility(visibility);
        // The control strip gets tran_almost_full only while the buttons are VISIBLE, and null
        // otherwise.
        Drawable drawable = visibility == VISIBLE ? getResources().getDrawable(R.drawable.tran_almost_full) : null;
        UiHelper.a(controlLayout, drawable);
    }

    public final void setControlsVisibility(int visibility) {
        playButton.setVisibility(visibility);
        centerButton.setVisibility(visibility);
        rightButton.setVisibility(visibility);
        Drawable drawable = visibility == VISIBLE ? getResources().getDrawable(R.drawable.tran_almost_full) : null;
        UiHelper.a(controlLayout, drawable);
    }

    /**
     * Unlike the other visibility setters, this one keeps the middle button showing and only swaps
     * its icon between the two unlock drawables.
     */
    public final void setSideButtonsVisibility(int visibility) {
        playButton.setVisibility(visibility);
        rightButton.setVisibility(visibility);
        Drawable drawable = visibility == VISIBLE ? getResources().getDrawable(R.drawable.tran_almost_full) : null;
        centerButton.setImageResource(visibility == VISIBLE ? R.drawable.ic_unloack_visible : R.drawable.ic_unlock);
        UiHelper.a(controlLayout, drawable);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, button clicks are ignored.
        if (callback != null) {
            switch (view.getId()) {
                case R.id.simple_play_iv:
                    callback.onPlayClick();
                    break;
                case R.id.simple_play_middle:
                    callback.onMiddleClick();
                    break;
                case R.id.simple_play_next:
                    callback.onNextClick();
                    break;
            }
        }
    }

    public final void setPlayIcon(boolean isPaused) {
        // A paused player shows the play icon, and a playing one shows the pause icon.
        playButton.setImageResource(isPaused ? R.drawable.play_btn_play : R.drawable.play_btn_pause);
    }

    public final void requestCenterFocus() {
        centerButton.requestFocus();
    }

    public final RelativeLayout getContainer() {
        return container;
    }

    public final void setRightClickable(boolean canClick) {
        // Changes only clickability; the next button's key handling in onKey stays active either
        // way.
        rightButton.setClickable(canClick);
    }

    public final void hideCountdown() {
        countdownLayout.setVisibility(GONE);
    }

    public final void hideProgress() {
        progressBar.setVisibility(GONE);
    }

}
