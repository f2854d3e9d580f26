/*
 * Plays short videos full screen on top of com.dalsaria.hqplayer.a.a: it supplies the layout,
 * binds and sizes its controls, and overrides the base class's hook methods to choose which
 * controls and which loading indicator are visible. c(int) refreshes the seek bar, the time text
 * and a near-end tip. The seek bar's progress is shared by fastForward, rewind, o and
 * onStopTrackingTouch, and the last two turn it into either a position jump or, at 0, a full
 * reload. State codes reaching a(int) are passed on to a FullscreenListener, and the touch, click
 * and seek-bar callbacks drive the base class's own calls.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.dalsaria.hqplayer.c_2;
import com.tv.wellavex.R;
import com.tv.wellavex.common.widget.loading.LoadingHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ShortFullscreenVideoView extends com.dalsaria.hqplayer.a.a implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private FullscreenListener listener;
    private SeekBar progressBar;
    /**
     * Loading indicator: h, i and j show it, always with setLayout(200, 200, 440), and f, g and k
     * hide it.
     */
    private LoadingHelper playerHelper;

    public ShortFullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int a() {
        return R.layout.view_short_fullscreen_video;
    }

    @Override
    public void b() {
        super.b();
        // The whole view takes touches; onTouch consumes every event it receives.
        setOnTouchListener(this);
        controlLayout = (RelativeLayout) findViewById(R.id.view_short_fullscreen_video_control_layout);
        titleText = (TextView) findViewById(R.id.view_short_fullscreen_video_title);
        l.b(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 20, 20);
        l.a(titleText, 44.0f);
        titleText.setMaxWidth(l.b(1602));
        playIcon = (ImageView) findViewById(R.id.view_short_fullscreen_video_play_icon);
        l.b(playIcon, 188, 188, 0, 400);
        playIcon.setOnClickListener(this);
        hintText = (TextView) findViewById(R.id.view_short_fullscreen_video_hint_text);
        l.b(hintText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 30);
        l.a(hintText, 28.0f);
        bottomBar = findViewById(R.id.view_short_fullscreen_video_bottom_bar);
        l.a(bottomBar, 318, 44, 0, 23, 0, 0);
        progressBar = (SeekBar) findViewById(R.id.view_short_fullscreen_video_bottom_bar_progress_bar);
        // 1680 here is the same width onProgressChanged uses to place the seek hint over the
        // thumb.
        l.a(progressBar, 1680, 56, 67, 68, 0, 48);
        progressBar.setPadding(0, l.c(20), 0, l.c(20));
        progressBar.setOnSeekBarChangeListener(this);
        currentTimeText = (TextView) findViewById(R.id.view_short_fullscreen_video_bottom_bar_current_time);
        l.b(currentTimeText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 50, 0);
        l.a(currentTimeText, 30.0f);
        seekHintLayout = (RelativeLayout) findViewById(R.id.view_short_fullscreen_seek_hint_layout);
        seekTimeText = (TextView) findViewById(R.id.view_short_fullscreen_seek_time_text);
        seekTimeText.setPadding(l.b(5), 0, l.b(5), 0);
        l.a(seekTimeText, 28.0f);
        tipLayout = (LinearLayout) findViewById(R.id.view_short_fullscreen_tip_layout);
        l.b(tipLayout, LayoutParams.WRAP_CONTENT, 60, 0, 20);
        tipText = (TextView) findViewById(R.id.view_short_fullscreen_video_tip_left_text);
        tipText.setCompoundDrawablePadding(l.b(20));
        l.a(tipText, 20, 0, 0, 0);
        l.a(tipText, 28.0f);
        tipTitleText = (TextView) findViewById(R.id.view_short_fullscreen_video_title_tip_title_text);
        l.a(tipTitleText, 20, 0, 48, 0);
        l.a(tipTitleText, 28.0f);
        playerHelper = new LoadingHelper(getContext());
    }

    @Override
    protected void f() {
        playIcon.setVisibility(GONE);
        hintText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        seekHintLayout.setVisibility(GONE);
        currentTimeText.setVisibility(GONE);
        playerHelper.hide(this);
    }

    @Override
    protected void g() {
        // g shows the controls with the play image and no loader; k does the same with the pause
        // image and also copies title into hintText.
        playIcon.setImageResource(R.mipmap.play_icon_play);
        playIcon.setVisibility(VISIBLE);
        hintText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        seekHintLayout.setVisibility(VISIBLE);
        currentTimeText.setVisibility(VISIBLE);
        playerHelper.hide(this);
    }

    @Override
    protected void h() {
        // h and i are identical: every control hidden, loader shown.
        playIcon.setVisibility(GONE);
        hintText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        seekHintLayout.setVisibility(GONE);
        currentTimeText.setVisibility(GONE);
        playerHelper.show(this);
        playerHelper.setLayout(200, 200, 440);
    }

    @Override
    protected void i() {
        playIcon.setVisibility(GONE);
        hintText.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        seekHintLayout.setVisibility(GONE);
        currentTimeText.setVisibility(GONE);
        playerHelper.show(this);
        playerHelper.setLayout(200, 200, 440);
    }

    @Override
    protected void j() {
        // Unlike h and i, j keeps the seek bar, seek hint and time text visible beside the loader;
        // fastForward and rewind use it when a.l() returns 20482.
        playIcon.setVisibility(GONE);
        hintText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        seekHintLayout.setVisibility(VISIBLE);
        currentTimeText.setVisibility(VISIBLE);
        playerHelper.show(this);
        playerHelper.setLayout(200, 200, 440);
    }

    @Override
    protected void k() {
        playIcon.setImageResource(R.mipmap.play_icon_pause);
        playIcon.setVisibility(VISIBLE);
        hintText.setText(title);
        hintText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        seekHintLayout.setVisibility(VISIBLE);
        currentTimeText.setVisibility(VISIBLE);
        playerHelper.hide(this);
    }

    @Override
    protected void c(int increase) {
        // The bar's max comes from a.j() and its progress from a.i(); increase becomes the step
        // taken by each key press on the bar.
        progressBar.setMax((int) a.j());
        progressBar.setProgress((int) a.i());
        progressBar.setKeyProgressIncrement(increase);
        // The formatter and Date are made once and shared with onProgressChanged; UTC keeps the
        // device zone from shifting the value, so 125000 reads 02:05, and minutes wrap after 59.
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (timeDate == null) timeDate = new Date();
        // The time text shows a.j(), the same value as the bar's max, so it does not follow the
        // progress.
        timeDate.setTime(a.j());
        currentTimeText.setText(timeFormat.format(timeDate));
        long currentTime = a.j() - a.i();
        // The tip shows only when the gap is in (0, 5000] and a subtitle is set; with a.j() 60000
        // and a.i() 57000 the gap is 3000 and play_end receives 3, since integer division
        // truncates.
        if (currentTime <= 5000 && currentTime > 0L && !TextUtils.isEmpty(subtitle)) {
            if (tipLayout != null && tipLayout.getVisibility() != VISIBLE) tipLayout.setVisibility(VISIBLE);
            tipTitleText.setText(subtitle);
            tipText.setText(getResources().getString(R.string.play_end, currentTime / 1000));
        } else {
            tipLayout.setVisibility(GONE);
        }

    }

    private String title;
    private String subtitle;
    private TextView titleText;
    private View bottomBar;
    private ImageView playIcon;
    private TextView hintText;
    private TextView currentTimeText;
    private RelativeLayout seekHintLayout;
    private TextView seekTimeText;
    private LinearLayout tipLayout;
    private TextView tipText, tipTitleText;
    private SimpleDateFormat timeFormat;
    private Date timeDate;
    private RelativeLayout controlLayout;

    @Override
    public void a(int state) {
        super.a(state);
        // Base handling runs first, and each code is forwarded only when a listener is set.
        switch (state) {
            case 12289:
            case 12290:
                if (listener != null) listener.onPlayStarted();
                break;
            case 16384:
                if (listener != null) {
                }
                break;
            case 24576:
                if (listener != null) listener.onPlayFinished();
                break;
            case 28672:
                if (listener != null) listener.onPlayError();
                break;
        }
    }

    public final void fastForward() {
        if (a == null) return;
        // s() runs before the controls are changed and the bar moves.
        s();
        if (a.l() == 20482) {
            j();
        } else {
            playIcon.setImageResource(R.mipmap.play_icon_fast_forward);
            playIcon.setVisibility(VISIBLE);
            hintText.setText("快进");
            hintText.setVisibility(VISIBLE);
            seekHintLayout.setVisibility(VISIBLE);
            currentTimeText.setVisibility(VISIBLE);
            playerHelper.hide(this);
            progressBar.setVisibility(View.VISIBLE);
        }
        // SeekBar.setProgress clamps to 0..max, so a 15000 step past the end stops at max; this
        // only moves the bar, and o() is what turns its progress into a player call.
        progressBar.setProgress(progressBar.getProgress() + (15 * 1000));
    }

    public final void rewind() {
        if (a == null) return;
        s();
        if (a.l() == 20482) {
            j();
        } else {
            playIcon.setImageResource(R.mipmap.play_icon_fast_rewind);
            playIcon.setVisibility(VISIBLE);
            hintText.setText("快退");
            hintText.setVisibility(VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            seekHintLayout.setVisibility(VISIBLE);
            currentTimeText.setVisibility(VISIBLE);
            playerHelper.hide(this);
        }
        // From 10000 the bar would reach -5000 and clamps to 0, which sends o() and
        // onStopTrackingTouch down the reload branch instead of a jump.
        progressBar.setProgress(progressBar.getProgress() - (15 * 1000));
    }

    public final long getPlayPosition() {
        // -1 is returned while no player a is attached.
        if (a == null) return -1;
        return a.i();
    }

    @Override
    public final long p() {
        return super.p();
    }

    @Override
    public final void o() {
        if (a == null) return;
        int seek = progressBar.getProgress();
        // Progress 0 runs the full reload sequence instead of a position jump. An IOException is
        // printed, and the reload is then abandoned.
        if (seek == 0) {
            a.k();
            try {
                String urlString = a.a();
                a.a(urlString);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            a.a(c());
            a.b();
        } else {
            // A progress equal to super.p() is pulled back 5000 before the jump; with p() at 60000
            // the jump goes to 55000.
            if (seek == super.p()) seek -= 5 * 1000;
            a.a((long) seek);
        }//continue play to progressBar's position
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // A max of 0 becomes 1 so the division below cannot divide by zero.
        if (max == 0) max = 1;
        // Maps progress onto the 1680-wide bar in long arithmetic so 1680 times progress cannot
        // overflow int; max 60000 and progress 30000 give offset 840, and the hint is placed at
        // 847.
        int offset = (int) (1680L * progress / max);
        l.a(seekHintLayout, 120, 68, offset + 7, 0, 0, 84);
        if (timeDate == null) timeDate = new Date();
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // The hint shows the progress itself in mm:ss, so 30000 reads 00:30.
        timeDate.setTime(progress);
        seekTimeText.setText(timeFormat.format(timeDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every ancestor is told not to intercept touches, so a scrolling parent cannot take over
        // the drag.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (c_3 != null) {
            c_3.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Follows the same seek rules as o(): 0 reloads, a value equal to super.p() is pulled back
        // 5000, and anything else jumps there; nothing happens while a is null.
        int seek = seekBar.getProgress();
        if (a != null) {
            if (seek == 0) {
                a.k();
                try {
                    String urlString = a.a();
                    a.a(urlString);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                a.a(c());
                a.b();
            } else {
                if (seek == super.p()) seek -= 5 * 1000;
                a.a((long) seek);
            }
        }//continue play to progressBar's position
    }

    public final void setTitle(String title) {
        this.title = title;
        // title is also kept for k(), which copies it into hintText.
        titleText.setText(title);
    }

    public void bindPlayer() {
        c_2.a().a(b, a);
    }

    public final void setSubtitle(String subtitle) {
        // Read only by c(int); while it is null or empty, the near-end tip stays hidden.
        this.subtitle = subtitle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                e();
                break;
        }
        // Returning true consumes every touch event, but only ACTION_UP calls e().
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_short_fullscreen_video_play_icon:
                // b(12288) is checked before b(16384), so m() runs when both hold.
                if (b(12288)) {
                    m();
                } else if (b(16384)) {
                    n();
                }
                break;
        }
    }

    public final RelativeLayout getControlLayout() {
        return controlLayout;
    }

    public final void hideTipLayout() {
        // The next c(int) call shows the tip again if the near-end condition still holds.
        tipLayout.setVisibility(GONE);
    }

    public final void setListener(FullscreenListener listener) {
        this.listener = listener;
    }

    public final void hideTitleAndBottom() {
        // No method in this class sets these two back to VISIBLE.
        titleText.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
    }
}
