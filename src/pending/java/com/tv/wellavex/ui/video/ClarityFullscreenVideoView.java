/*
 * A full-screen video view built on BaseVideoView that draws its own controls (play icon, hint
 * text, seek bar, preview bubble, duration, action button, tip bar) and a loading overlay over the
 * player's surface. The inherited controller hooks switch these widgets between four set layouts:
 * hidden, full controls, loading only, and controls plus loading. Player state changes go out to a
 * PlayerListener. Seeking is split into two steps: t(), u() or a drag move only the seek bar, and
 * the player follows when commitSeek or onStopTrackingTouch runs. The listener can veto that step
 * through interceptSeek, and a target of zero reloads the stream instead of seeking.
 */
package com.tv.wellavex.ui.video;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixraren.ottplayer.ui.BaseVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;

import java.io.IOException;

/**
 * Registers itself as the click, touch and seek-bar listener for its own child views, so one
 * instance handles all input.
 */
public class ClarityFullscreenVideoView extends BaseVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Optional; every callback on it is null-checked, so the view works without one.
     */
    private PlayerListener listener;
    /**
     * Read only by showControllerWithTitle, so a new title shows the next time that method runs.
     */
    private String title;
    private ImageView playIcon;
    private TextView hintText;
    private SeekBar seekBar;
    private RelativeLayout controlBar;
    private Button actionButton;
    private TextView durationText;
    private View tipBar;
    private TextView previewTimeText;
    /**
     * Created in initView and shown or dismissed against this view; each call site checks
     * isShowing first.
     */
    private LoadingView loadingView;

    public ClarityFullscreenVideoView(Context context) {
        this(context, null);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClarityFullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._player_clarity;
    }

    @Override
    public final void initView() {
        // The super call runs first, so the layout from getLayoutId is presumably inflated before
        // the findViewById calls below.
        super.initView();
        // Touches on the view itself go to onTouch, which consumes them.
        setOnTouchListener(this);

        // Each braced block after a lookup applies ScaleFacade sizing to the view just found; a
        // missing id in the layout would throw here on the first call.
        playIcon = (ImageView) findViewById(R.id.iv_playericon);
        {
            app.autosize.ScaleFacade.scaleHeight(playIcon, 188, 188, 0, 400);
        }
        playIcon.setOnClickListener(this);

        hintText = (TextView) findViewById(R.id.tv_player_hint);
        {
            app.autosize.ScaleFacade.scaleHeight(hintText, -2, -2, 0, 30);
            app.autosize.ScaleFacade.scaleWidth(hintText, 28f);
            // Shadow radius is scaled the same way as the text, so the shadow keeps its proportion
            // on other screens.
            hintText.setShadowLayer(app.autosize.ScaleFacade.scaleWidth(5), 0, 0, getResources().getColor(R.color.color_sp));
        }

        seekBar = (SeekBar) findViewById(R.id.seekbar_player);
        {
            app.autosize.ScaleFacade.scaleWidth(seekBar, 0, 56, 67, 68, 0, 48);
            // Vertical padding is scaled too, which makes the touch target taller than the drawn
            // track.
            seekBar.setPadding(0, app.autosize.ScaleFacade.scaleHeight(20), 0, app.autosize.ScaleFacade.scaleHeight(20));
            seekBar.setOnSeekBarChangeListener(this);
        }

        durationText = (TextView) findViewById(R.id.tv_duration);
        {
            app.autosize.ScaleFacade.scaleHeight(durationText, -2, -2, 50, 0);
            app.autosize.ScaleFacade.scaleWidth(durationText, 30f);
        }

        actionButton = (Button) findViewById(R.id.btn_player_action);
        {
            app.autosize.ScaleFacade.scaleWidth(actionButton, 148, 88, 20, 0, 40, 0);
            app.autosize.ScaleFacade.scaleWidth(actionButton, 28f);
            actionButton.setShadowLayer(app.autosize.ScaleFacade.scaleWidth(5), 0, 0, getResources().getColor(R.color.color_sp));
        }
        actionButton.setOnClickListener(this);

        controlBar = (RelativeLayout) findViewById(R.id.rl_control_bar);
        {
            app.autosize.ScaleFacade.scaleWidth(controlBar, 120, 68, 7, 0, 0, 84);
        }

        previewTimeText = (TextView) findViewById(R.id.tv_preview_time);
        {
            previewTimeText.setPadding(app.autosize.ScaleFacade.scaleWidth(5), 0, app.autosize.ScaleFacade.scaleWidth(5), 0);
            app.autosize.ScaleFacade.scaleWidth(previewTimeText, 28f);
        }

        tipBar = findViewById(R.id.view_tip_bar);
        {
            app.autosize.ScaleFacade.scaleWidth(tipBar, 318, 44, 0, 23, 0, 0);
        }

        // The overlay is only constructed here; it appears when show(this) is called during
        // preparing or buffering.
        loadingView = new LoadingView(getContext());
    }

    @Override
    protected final void hideController() {
        playIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        controlBar.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        if (loadingView.isShowing()) loadingView.dismiss(this);
        actionButton.setVisibility(View.GONE);
    }

    @Override
    protected final void showController() {
        // The icon picks the pause image in state 12288 and the play image in state 16384,
        // matching what onClick does in each state; any other state keeps the last image.
        if (isState(12288)) {
            playIcon.setImageResource(R.drawable.player_state_pause);
        } else if (isState(16384)) {
            playIcon.setImageResource(R.drawable.player_state_play);
        }
        playIcon.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        if (loadingView.isShowing()) loadingView.dismiss(this);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void showPreparing() {
        playIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        controlBar.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        if (!loadingView.isShowing()) loadingView.show(this);
        actionButton.setVisibility(View.GONE);
    }

    @Override
    protected final void showBuffering() {
        playIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        controlBar.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        if (!loadingView.isShowing()) loadingView.show(this);
        actionButton.setVisibility(View.GONE);
    }

    @Override
    protected final void showBufferingController() {
        playIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        if (!loadingView.isShowing()) loadingView.show(this);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void showControllerWithTitle() {
        if (isState(12288)) {
            playIcon.setImageResource(R.drawable.player_state_pause);
        } else if (isState(16384)) {
            playIcon.setImageResource(R.drawable.player_state_play);
        }
        playIcon.setVisibility(View.VISIBLE);
        // Focus moves to the play icon, so a remote's centre key toggles playback.
        playIcon.requestFocus();

        // Shows whatever setTitle stored last; a null title gives empty text.
        hintText.setText(title);
        hintText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        controlBar.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        if (loadingView.isShowing()) loadingView.dismiss(this);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStateChanged(int newState) {
        // The base class handles the state first, and the listener is told afterwards.
        super.onStateChanged(newState);
        switch (newState) {
            case 8192:
                if (listener != null) {
                    listener.onPreparing();
                }
                break;
            case 12289:
            case 12290:
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            case 16384:
                if (listener != null) {

                }
                break;
            case 28672:
                if (listener != null) {
                    listener.onCompleted();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected final void onPrepared(int keyProgressIncrement) {
        // Duration and position are cast from long to int, so the seek bar's range is the player's
        // duration truncated to int.
        seekBar.setMax((int) player.getDuration());
        seekBar.setProgress((int) player.getCurrentPosition());
        // The step size for key-driven seeking comes from the base class as a parameter.
        seekBar.setKeyProgressIncrement(keyProgressIncrement);
        durationText.setText(com.alibaba.fastjson.b.a.a(player.getDuration()));
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /**
     * Moves the seek bar 15000 forward and shows the controls; the player is not moved until
     * commitSeek runs.
     */
    public final void t() {
        if (player == null) {
            return;
        }
        resetHideTimer();
        // In state 20482 the buffering layout is used, so the loading overlay stays visible while
        // the bar still moves.
        if (player.getState() == 20482) {
            showBufferingController();
        } else {
            playIcon.setImageResource(R.drawable.player_state_quick_forward);
            playIcon.setVisibility(View.VISIBLE);

            hintText.setText("快进");
            hintText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            controlBar.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            if (loadingView.isShowing()) loadingView.dismiss(this);
        }
        // SeekBar clamps setProgress to 0..max, so a bar at 590000 of 600000 goes to 600000, not
        // 605000.
        int currPosition = seekBar.getProgress();
        currPosition += 15000;
        seekBar.setProgress(currPosition);
    }

    /**
     * Mirrors t() with a 15000 backward step; from a progress of 10000 the bar clamps to 0, which
     * makes the next commitSeek reload the stream.
     */
    public final void u() {
        if (player == null) {
            return;
        }
        resetHideTimer();
        if (player.getState() == 20482) {
            showBufferingController();
        } else {
            playIcon.setImageResource(R.drawable.player_state_quick_backward);
            playIcon.setVisibility(View.VISIBLE);

            hintText.setText("快退");
            hintText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            controlBar.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            if (loadingView.isShowing()) loadingView.dismiss(this);
        }

        int currPosition = seekBar.getProgress();
        currPosition -= 15000;
        seekBar.setProgress(currPosition);
    }

    @Override
    public final void commitSeek() {
        // A true result from interceptSeek means the listener handles the seek itself, and the
        // player is left untouched.
        if (listener != null && seekBar != null && listener.interceptSeek(seekBar.getProgress())) {
            return;
        }
        if (player != null) {
            int progress = seekBar.getProgress();
            // A target of zero reloads the same data source, rebinds the surface and prepares
            // again instead of calling seekTo.
            if (progress == 0) {
                // restart playback from the beginning
                player.reset();
                try {
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    // An IOException is only printed; prepare is still called on the reset player.
                    e.printStackTrace();
                }
                player.setDisplay(getSurfaceHolder());
                player.prepare();
            } else {
                // A target equal to the full duration is pulled back 500, so 600000 of 600000
                // seeks to 599500.
                progress = progress == super.getDuration() ? progress - 500 : progress;
                player.seekTo(progress);
            }
        }
    }

    /**
     * Moves the player and the bar together; unlike commitSeek it does not call the listener or
     * treat zero in a special way.
     */
    public final void seekTo(long position) {
        player.seekTo(position);
        seekBar.setProgress((int) position);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes too, so t(), u() and seekTo all update the preview bubble.
        int duration = seekBar.getMax();
        // A max of zero is treated as one, which avoids division by zero before onPrepared sets
        // the range.
        duration = duration == 0 ? 1 : duration;
        // keep the time preview above the seek bar thumb
        int left = (int) (1920L * seekBar.getMeasuredWidth() * progress / com.alibaba.fastjson.b.b.e / duration);
        // Only the fourth argument changes from initView, by the offset computed above, so the
        // bubble follows the thumb.
        app.autosize.ScaleFacade.scaleWidth(controlBar, 120, 68, 7 + left, 0, 0, 84);
        previewTimeText.setText(com.alibaba.fastjson.b.a.a((long) progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every ancestor, not only the direct parent, is told not to intercept, so no scrolling
        // container can take the drag.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (handler != null) {
            // Message 364 is removed from the inherited handler when a drag starts.
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same veto and zero-reload rules as commitSeek, so releasing a drag applies the seek
        // straight away.
        int progress = seekBar.getProgress();
        if (listener != null && listener.interceptSeek(progress)) {
            return;
        }
        if (progress == 0) {
            player.reset();
            try {
                player.setDataSource(player.getDataSource());
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setDisplay(getSurfaceHolder());
            player.prepare();
        } else {
            // Here a target at the full duration is pulled back 5000, so 600000 of 600000 seeks to
            // 595000.
            progress = progress == super.getDuration() ? progress - 5000 : progress;
            player.seekTo(progress);
        }
    }

    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    public final long getCurrentPosition() {
        // Returns 0 before a player exists instead of failing.
        return player != null ? player.getCurrentPosition() : 0;
    }

    public final void hideTipBar() {
        tipBar.setVisibility(View.GONE);
    }

    public final void setTipBackground(@DrawableRes int resId) {
        tipBar.setBackgroundResource(resId);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setButtonText(String text) {
        actionButton.setText(text);
    }

    public final void focusPlayIcon() {
        playIcon.requestFocus();
    }

    public final void focusActionButton() {
        actionButton.requestFocus();
    }

    public final boolean isActionButtonFocused() {
        return actionButton.hasFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_playericon:
                // A click pauses in state 12288 and resumes in state 16384; in other states it
                // does nothing.
                if (isState(12288)) {
                    pause();
                } else if (isState(16384)) {
                    resume();
                }
                break;
            case R.id.btn_player_action:
                // The controls are hidden only when a listener took the action.
                if (listener != null) {
                    listener.onActionClick();
                    hideController();
                }
                break;
            default:
                break;
        }
    }

    public final void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is acted on, through the inherited onTouchUp.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            default:
                break;
        }
        // Returns true for every event, so the view takes the whole gesture and the up event
        // arrives here.
        return true;
    }
}
