/*
 * Half-screen video player built on BaseVideoView, with prev, play and next buttons, a progress
 * bar and a countdown tip that initViews looks up and wires back to this view. The updateProgress
 * override keeps the bar in step with the player. During the last five seconds, and only when a
 * hint has been set, it also shows the tip with a seconds countdown. Lifecycle hooks show or hide
 * a LoadingView over the view. Button clicks and certain D-pad keys are forwarded to an optional
 * ControlListener set through setListener.
 */
package com.tv.wellavex.ui.shortvideodetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.b.a;
import com.alibaba.fastjson.b.b;
import com.dalsaria.hqplayer.PlayerManager;
import com.ixraren.ottplayer.ui.BaseVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;

/**
 * 半屏播放性质的播放视图
 */
public class ShortHalfScreenVideoView extends BaseVideoView implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {

    private ImageView ivNext;
    private ImageView ivPlay;
    private ImageView ivPrev;
    private LinearLayout layoutControls;
    private LoadingView loader;
    private LinearLayout layoutTip;
    private TextView tvCountdown;
    private TextView tvHint;
    private String hintText;
    /**
     * Passed as the third argument of loader.setLayout in onStart and onResume; nothing in this
     * class reassigns it.
     */
    private int loadingOffset = 234;
    private ProgressBar progressBar;
    private RelativeLayout rlContainer;
    /**
     * Stays null until setListener is called, and each call site checks for null first. Without a
     * listener, clicks do nothing and the keys routed to it fall back to default handling.
     */
    private ControlListener listener;

    public ShortHalfScreenVideoView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_short_video_half_screen;
    }

    @Override
    public final void initViews() {
        super.initViews();
        // Together with onTouch returning true, this reports every touch on the view as handled.
        setOnTouchListener(this);
        rlContainer = (RelativeLayout) findViewById(R.id.view_short_video_half_screen_rl_container);
        layoutControls = (LinearLayout) findViewById(R.id.view_short_video_half_screen_layout_controls);
        b.a(layoutControls, -1, 270);
        ivPrev = (ImageView) findViewById(R.id.view_short_video_half_screen_iv_prev);
        b.a(ivPrev, 140, 140);
        ivPrev.setOnKeyListener(this);
        ivPrev.setOnClickListener(this);
        ivPlay = (ImageView) findViewById(R.id.view_short_video_half_screen_iv_play);
        b.b(ivPlay, 140, 140, 80, 0);
        ivPlay.setOnKeyListener(this);
        ivPlay.setOnClickListener(this);
        ivNext = (ImageView) findViewById(R.id.view_short_video_half_screen_iv_next);
        b.b(ivNext, 140, 140, 80, 0);
        ivNext.setOnKeyListener(this);
        ivNext.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.view_short_video_half_screen_pb);
        b.a(progressBar, -1, 6);
        layoutTip = (LinearLayout) findViewById(R.id.view_short_video_half_screen_layout_tip);
        b.b(layoutTip, -2, 60, 0, 20);
        tvCountdown = (TextView) findViewById(R.id.view_short_video_half_screen_tv_countdown);
        tvCountdown.setCompoundDrawablePadding(b.a(20));
        tvCountdown.setPadding(b.a(20), 0, 0, 0);
        b.a(tvCountdown, 28.0F);
        tvHint = (TextView) findViewById(R.id.view_short_video_half_screen_tv_hint);
        tvHint.setPadding(b.a(20), 0, b.b(48), 0);
        b.a(tvHint, 28.0F);
        // Created without being attached: onStart and onResume show it over this view, and onPause
        // and onStop hide it again.
        loader = new LoadingView(getContext());
    }

    @Override
    protected final void updateProgress(int videoLength) {
        // Both the max and the position are reread from the player on each call, so the bar
        // follows whatever duration the player currently reports.
        progressBar.setMax((int) player.getDuration());
        progressBar.setProgress((int) player.getCurrentPosition());

        // 剩余播放时长
        long progress = player.getDuration() - player.getCurrentPosition();
        // The tip shows only when 0 < remaining ≤ 5000 ms and a hint is set. For example, duration
        // 60000 and position 56500 leave 3500 ms, so it shows; remaining 0 or an empty hint hides
        // it.
        boolean isStart = progress <= 5000 && progress > 0;
        isStart = isStart && !TextUtils.isEmpty(hintText);
        if (isStart) {
            if (layoutTip != null) {
                // Visibility is written only when it is not already VISIBLE, since this runs on
                // every progress update.
                boolean isShow = layoutTip.getVisibility() == View.VISIBLE;
                if (!isShow) {
                    layoutTip.setVisibility(View.VISIBLE);
                }
            }
            tvHint.setText(hintText);
            // progress / 1000 is long integer division, so 3500 ms formats as 3 and anything from
            // 1 to 999 ms formats as 0.
            tvCountdown.setText(getResources().getString(R.string.short_video_end_count_down, progress / 1000));
        } else {
            layoutTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onPause() {
        // Pausing only hides the loader; the progress bar and controls keep their state.
        loader.hide(this);
    }

    /**
     * 清空进度条并显示加载动画
     */
    @Override
    protected final void onResume() {
        // The bar is made visible again here because hideProgress may have set it GONE earlier.
        progressBar.setProgress(0); // 清空进度条
        progressBar.setVisibility(VISIBLE);
        loader.show(this);
        loader.setLayout(124, 124, loadingOffset);
    }

    @Override
    protected final void onStop() {
        loader.hide(this);
    }

    @Override
    protected final void onStart() {
        loader.show(this);
        loader.setLayout(124, 124, loadingOffset);
    }

    /**
     * 视频是否正在播放
     *
     * @param isPlaying true:视频正在播放
     */
    public final void setPlayIcon(boolean isPlaying) {
        ivPrev.setImageResource(isPlaying ? R.drawable.short_video_bt_prev_playing : R.drawable.short_video_bt_prev_pause);
    }

    @Override
    public final void onPlayerEvent(int state) {
        // Base handling runs first. Of the states listed, only 28672 leads to a listener call,
        // onComplete, and only when a listener is set.
        super.onPlayerEvent(state);
        switch (state) {
            case 12289:
            case 12290:
                if (listener != null) {
                }
                break;
            case 16384:
                if (listener != null) {
                }
                break;
            case 28672:
                if (listener != null) {
                    listener.onComplete();
                }
                break;
            default:
                break;
        }
    }

    public final void playVideo() {
        // Playback goes through the PlayerManager singleton, using the base class's renderView and
        // player.
        PlayerManager.getInstance().play(super.renderView, super.player);
    }

    public final void setHint(String hint) {
        // A null or empty hint keeps the end-of-video tip hidden, because updateProgress checks it
        // with TextUtils.isEmpty.
        this.hintText = hint;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        // The action is read but not used; returning true reports every touch as handled whatever
        // its action.
        return true;
    }

    public final void setListener(ControlListener listener) {
        this.listener = listener;
    }


    /**
     * 下一个按钮获取焦点
     */
    public final void requestNextFocus() {
        ivNext.requestFocus();
    }

    /**
     * 获取下一个按钮
     *
     * @return 下一个按钮
     */
    public final View getNextView() {
        return ivNext;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so key-up events always return false. D-pad down on any of
        // the three buttons hides all controls and returns the listener's onDownKey result, or
        // false with no listener, so normal focus search runs.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.view_short_video_half_screen_iv_prev:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setAllVisibility(View.GONE);
                            return listener != null && listener.onDownKey();
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Consuming UP and LEFT on the first button means this key handler
                            // moves no focus out of the row at those edges.
                            return true;
                        default:
                            break;
                    }
                    break;
                case R.id.view_short_video_half_screen_iv_play:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setAllVisibility(View.GONE);
                            return listener != null && listener.onDownKey();
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                        default:
                            break;
                    }
                    break;
                case R.id.view_short_video_half_screen_iv_next:
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            setAllVisibility(View.GONE);
                            return listener != null && listener.onDownKey();
                        // Right on the last button calls onNextRightKey and then hides all
                        // controls. With no listener the key is not consumed and default focus
                        // handling applies.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (listener != null) {
                                listener.onNextRightKey();
                                setAllVisibility(View.GONE);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return true;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onRelease() {
        super.onRelease();
    }

    /**
     * 控制是否显示控制层
     *
     * @param visibility 可见性
     */
    public final void setControlsVisibility(int visibility) {
        ivPrev.setVisibility(visibility);
        // The play button is hidden for any argument, even VISIBLE; only prev and next follow it.
        ivPlay.setVisibility(View.GONE);
        ivNext.setVisibility(visibility);

        // The background drawable is looked up only for VISIBLE; any other value passes null
        // alongside layoutControls.
        Drawable bgDrawable = visibility == View.VISIBLE ? getResources().getDrawable(R.drawable.bg_short_video_half_controls) : null;
        a.a(layoutControls, bgDrawable);

    }

    public final void setAllVisibility(int visibility) {
        // Unlike setControlsVisibility, the play button follows the argument too. onKey calls this
        // with GONE before handing D-pad down to the listener.
        ivPrev.setVisibility(visibility);
        ivPlay.setVisibility(visibility);
        ivNext.setVisibility(visibility);

        Drawable bgDrawable = visibility == View.VISIBLE ? getResources().getDrawable(R.drawable.bg_short_video_half_controls) : null;
        a.a(layoutControls, bgDrawable);

    }

    /**
     * 获取视频长度
     *
     * @return 时间戳
     */
    @Override
    public final long getDuration() {
        return super.getDuration();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set; each button id maps to its own callback.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.view_short_video_half_screen_iv_prev:
                    listener.onPrevClick();
                    break;
                case R.id.view_short_video_half_screen_iv_next:
                    listener.onNextClick();
                    break;
                case R.id.view_short_video_half_screen_iv_play:
                    listener.onPlayClick();
                    break;
            }
        }
    }

    public final void requestPlayFocus() {
        ivPlay.requestFocus();
    }

    public final RelativeLayout getContainer() {
        return rlContainer;
    }

    public final void setNextClickable(boolean clickable) {
        // This changes only whether the button is clickable; the D-pad right path through onKey
        // does not check it and still reaches onNextRightKey.
        ivNext.setClickable(clickable);
    }

    public final void hideTip() {
        // If the video is still within its last five seconds with a hint set, the next
        // updateProgress call shows the tip again.
        layoutTip.setVisibility(View.GONE);
    }

    /**
     * 隐藏进度条
     */
    public final void hideProgress() {
        // onResume sets the bar VISIBLE again and resets it to 0.
        progressBar.setVisibility(GONE);
    }
}
