/*
 * Extends HqVideoView with its own controls. State changes reach a(HqPlayerState), which forwards
 * prepared, playing, paused and completed to an optional VideoViewListener. The overridden hooks y
 * through E set the control group, seek group and loading animation. Touches go through onTouch
 * and the fling detector: a tap calls n() or p() depending on state, and a horizontal fling moves
 * the seek bar and seeks to it. The seek bar holds milliseconds, because a(int) sets its max to
 * the duration and its progress to the current position, and formatTime prints those values as
 * mm:ss.
 */
package com.tv.wellavex.ui.fitness.yoga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.Group;

import com.dalsaria.gonzalez.view.GonSeekBar;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.controller.HqVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.fitness.view.GonLottieAnimationView;

import app.screen.DimenConverter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class YogaVideoView extends HqVideoView implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public GonSeekBar seekBar;
    public GonTextView timeTv;
    public GonTextView seekTimeTv;
    public GonTextView positionTv;
    public GonLottieAnimationView loadingView;
    public Group controlGroup;
    public Group seekGroup;
    public View playButton;

    /**
     * Reset on every ACTION_DOWN and set by every fling. onTouch reads it on ACTION_UP to tell a
     * fling from a tap, and rewind and fastForward read it to pick a 50000 or 15000 step.
     */
    public boolean longSeek;

    /**
     * Created lazily by formatTime and reused on every call rather than allocated each time.
     */
    public Date date;
    public SimpleDateFormat timeFormat;

    /**
     * Field initializers run after the super constructor, so getContext() is available here.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new FlingListener());
    public VideoViewListener listener;

    public interface VideoViewListener {

        void onPrepared();

        void onPlaying();

        void onVideoPaused();

        void onCompleted();

        void onSeekTo(long progress);

        void onTouchReleased();

    }

    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * X travel over 100 px rightward calls fastForward and leftward calls rewind, each
         * followed by seekToProgress. Every fling sets longSeek, so the following ACTION_UP takes
         * the fling branch in onTouch.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            longSeek = true;
            if (e2.getX() - e1.getX() > 100.0F) {
                fastForward();
                seekToProgress();
            } else if (e1.getX() - e2.getX() > 100.0F) {
                rewind();
                seekToProgress();
            } else if (e2.getY() - e1.getY() > 100.0F) {
            } else if (e1.getY() - e2.getY() > 100.0F) {
            }
            return true;
        }
    }

    public YogaVideoView(Context context) {
        super(context);
    }

    public YogaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YogaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    @Override
    public void j() {
        // The other overrides and helpers dereference the views found here without null checks, so
        // they rely on this having run first.
        super.j();
        setOnTouchListener(this);
        controlGroup = findViewById(R.id.video_control_group);
        playButton = findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);
        seekGroup = findViewById(R.id.video_seek_g);
        seekBar = findViewById(R.id.video_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        timeTv = findViewById(R.id.video_time_tv);
        seekTimeTv = findViewById(R.id.video_seek_time_tv);
        positionTv = findViewById(R.id.video_position_tv);
        loadingView = findViewById(R.id.video_loading_view);
    }

    @Override
    public void a(HqPlayerState state) {
        // super.a runs even with no listener. Only the four listed states are forwarded, and
        // PLAYER_STATE_PLAYING_SHOW is not reported as onPlaying.
        super.a(state);
        if (null == listener) {
            return;
        }
        switch (state) {
            case PLAYER_STATE_PREPARED:
                //准备完毕
                listener.onPrepared();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                //开始播放
                listener.onPlaying();
                break;
            case PLAYER_STATE_PAUSED:
                //暂停
                listener.onVideoPaused();
                break;
            case PLAYER_STATE_COMPLETED:
                //播放完毕
                listener.onCompleted();
                break;
            default:
                break;
        }
    }

    /**
     * Among the hooks y to E, y is the only one that fills positionTv. E is the only one that
     * shows the seek group while loading, and C changes nothing but the loading animation.
     */
    @Override
    public void y() {
        playButton.setBackgroundResource(R.drawable.icon_play_normal);
        controlGroup.setVisibility(VISIBLE);
        seekGroup.setVisibility(VISIBLE);
        timeTv.setText(formatTime(getDuration()));
        positionTv.setText(formatTime(getCurrentPosition()));
        hideLoading();
    }

    @Override
    public void z() {
        controlGroup.setVisibility(GONE);
        seekGroup.setVisibility(GONE);
        hideLoading();
    }

    @Override
    public void A() {
        controlGroup.setVisibility(GONE);
        playButton.setBackgroundResource(R.drawable.icon_pause_normal);
        seekGroup.setVisibility(GONE);
        hideLoading();
    }

    @Override
    public void B() {
        controlGroup.setVisibility(GONE);
        seekGroup.setVisibility(GONE);
        showLoading();
    }

    @Override
    public void C() {
        showLoading();
    }

    @Override
    public void D() {
        controlGroup.setVisibility(GONE);
        seekGroup.setVisibility(GONE);
        showLoading();
    }

    @Override
    public void E() {
        controlGroup.setVisibility(GONE);
        seekGroup.setVisibility(VISIBLE);
        timeTv.setText(formatTime(getDuration()));
        showLoading();
    }

    @Override
    public void r() {

    }

    @Override
    public void s() {

    }

    @Override
    public void t() {

    }

    @Override
    public void u() {

    }

    @Override
    public void v() {

    }

    @Override
    public void w() {

    }

    @Override
    public void x() {

    }

    @Override
    public int H() {
        return R.layout.view_hq_video_view;
    }

    @Override
    public int G() {
        return 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector sees each event first, so a fling ending on this ACTION_UP has already set
        // longSeek when the switch reads it.
        gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // After a fling, only a paused player gets p(). After a tap, either playing state
                // gets n() and a paused player gets p(). onTouchReleased fires on every ACTION_UP,
                // and returning true consumes all touch events.
                if (longSeek) {
                    if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                        p();
                    }
                } else {
                    if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
                        n();
                    } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                        p();
                    }
                }
                if (null != listener) {
                    listener.onTouchReleased();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                longSeek = false;
                break;
        }
        return true;
    }

    public final void hideLoading() {
        if (loadingView.e()) {
            loadingView.a();
        }
        loadingView.setVisibility(GONE);
    }

    public final void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.getAnimation();
        loadingView.setAnimation("loading.json");
        loadingView.setRepeatCount(-1);
        loadingView.f();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_play_button) {
            switch (getPlayerState()) {
                case PLAYER_STATE_PLAYING_CLEAR:
                case PLAYER_STATE_PLAYING_SHOW:
                    n();
                    break;

                case PLAYER_STATE_PAUSED:
                    p();
                    break;


                default:
                    break;

            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        int max = seekBar.getMax() == 0 ? 1 : seekBar.getMax();
        // Example: measured width 1000, progress 30000 and max 60000 give pos 500. With left 200,
        // a label width of 80 and a 1/1 scale, startX is 200 - 40 = 160, so the margin is 660. A
        // computed startX of exactly 0 becomes 119.
        long pos = (long) seekBar.getMeasuredWidth() * progress / max;
        int startX = seekBar.getLeft() * DimenConverter.getInstance().getScaleNumerator() / DimenConverter.getInstance().getScaleDenominator()
                - seekTimeTv.getMeasuredWidth() * DimenConverter.getInstance().getScaleNumerator() / DimenConverter.getInstance().getScaleDenominator() / 2;
        if (startX == 0) {
            startX = 119;
        }
        seekTimeTv.setGonMarginLeft((int) (pos + startX));
        seekTimeTv.setText(formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Walks the whole parent chain so that no ancestor steals the drag while the thumb moves.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (null != c) {
            c.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A drop exactly at the duration is pulled back by 5000: duration 60000 gives a(55000).
        // Any other position goes to a(long) unchanged.
        long pos = seekBar.getProgress();
        if (pos == getDuration()) {
            pos = pos - 5000;
            a(pos);
        } else {
            a(pos);
        }
    }

    public void seekToProgress() {
        a((long) seekBar.getProgress());
    }

    public void rewind() {
        // After l(), PLAYER_STATE_SEEKING_SHOW gets i(); any other state shows both groups with
        // the back icon and total time. SeekBar.setProgress clamps to 0..max, so a step past the
        // start lands on 0.
        l();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            i();
        } else {
            playButton.setBackgroundResource(R.drawable.icon_back_normal);
            controlGroup.setVisibility(VISIBLE);
            seekGroup.setVisibility(VISIBLE);
            timeTv.setText(formatTime(getDuration()));
        }
        if (longSeek) {
            seekBar.setProgress((int) (seekBar.getProgress() - 50000));
        } else {
            seekBar.setProgress((int) (seekBar.getProgress() - 15000));
        }
    }

    public void fastForward() {
        // Mirror of rewind with the forward icon and a positive step. setProgress caps the result
        // at max, which a(int) sets to the duration.
        l();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            i();
        } else {
            playButton.setBackgroundResource(R.drawable.icon_forward_normal);
            controlGroup.setVisibility(VISIBLE);
            seekGroup.setVisibility(VISIBLE);
            timeTv.setText(formatTime(getDuration()));
        }
        if (longSeek) {
            seekBar.setProgress((int) (seekBar.getProgress() + 50000));
        } else {
            seekBar.setProgress((int) (seekBar.getProgress() + 15000));
        }
    }

    public final String formatTime(long time) {
        // Formats milliseconds as minutes and seconds in UTC, so the local offset cannot shift the
        // value and hours are dropped: 3725000 ms (1 h 2 min 5 s) prints as 02:05.
        if (null == date) {
            date = new Date();
        }
        if (null == timeFormat) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        date.setTime(time);
        return timeFormat.format(date);
    }

    @Override
    public void a(int seekTime) {
        // Resyncs the bar with the player, casting the duration and position to int. seekTime
        // becomes the D-pad key step, and the listener gets the current position rather than
        // seekTime.
        this.seekBar.setMax((int) getDuration());
        this.seekBar.setProgress((int) getCurrentPosition());
        this.seekBar.setKeyProgressIncrement(seekTime);
        if (null != listener) {
            listener.onSeekTo(getCurrentPosition());
        }
    }

    public void setOnVideoViewListener(VideoViewListener listener) {
        // Only one listener is held, so each call replaces the previous one. Null turns off every
        // callback, since each use checks for null first.
        this.listener = listener;
    }
}
