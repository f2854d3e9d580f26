/*
 * Video view with rounded corners that drives a half-screen control bar (pause icon, progress bar,
 * time label) from player state, D-pad keys and touch swipes. init binds the child views by id and
 * registers the focus and touch listeners. updateControllerUi then copies the player position into
 * the bar and label and forwards it to an optional OnTopVideoViewListener, which also receives
 * status changes. Keys and swipes first move only the progress bar through forward/backward. The
 * player is sought afterwards, on key up or touch up, when seekTo() reads the bar's progress.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.dalsaria.hqplayer.a.HqPlayerVideoView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithSeekBar;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.util.ZenithABShape;
import com.dalsaria.zenith.library.util.ZenithDateUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.io.IOException;

/**
 * 播放Video 基类VideoView
 */
public class ZenithPlayVideoView extends HqPlayerVideoView implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = ZenithPlayVideoView.class.getSimpleName();

    /**
     * Shown on pause and on each forward/backward step. Hidden by changeUiToHalfScreenPlayClear
     * and by the delayed check in seekTo(long).
     */
    private XZenithRelativeLayout controlRoot;
    private XZenithView pauseView;
    private XZenithButton controlBtn;
    private XZenithSeekBar progressBar;
    private XZenithTextView timeTv;
    private XZenithView fragmentBgView;

    /**
     * Set 200 ms after attach. Until then onFocusChange leaves the background unchanged.
     */
    private boolean onAttachedToWindow;
    /**
     * Built on the first focus change that needs them and reused afterwards.
     */
    private ShapeDrawable normalBg, focusBg;

    private OnTopVideoViewListener onTopVideoViewListener;

    private long lastUpdateUIPosition = 0;

    /**
     * mDownX and mDownY hold the ACTION_DOWN point for the whole gesture. mDownZ is moved to the
     * latest x on every move, so x minus mDownZ is the step since the previous event.
     */
    private float mDownX;
    private float mDownY;
    private float mDownZ;

    private RectF rectF;
    /**
     * Turns on anti-aliasing and bitmap filtering for the canvas so that the rounded clip edge is
     * smoothed.
     */
    private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int seekTimePosition;
    /**
     * 左右滑动
     */
    private boolean mChangePosition;
    /**
     * Set once a move has changed the bar's position, so that ACTION_UP commits a seek instead of
     * toggling playback.
     */
    private boolean seekBarChange;

    public ZenithPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        controlRoot = findViewById(R.id.zenith_view_half_screen_video_control_root);
        pauseView = findViewById(R.id.zenith_fragment_explain_play_tab_control_view);
        controlBtn = findViewById(R.id.zenith_view_half_screen_video_control_btn);
        progressBar = findViewById(R.id.zenith_view_half_screen_video_control_progress_bar);
        timeTv = findViewById(R.id.zenith_view_half_screen_video_control_time_tv);
        fragmentBgView = findViewById(R.id.zenith_view_half_screen_video_bg);

        setOnFocusChangeListener(this);
        setOnTouchListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clips all child drawing to the view's current bounds with 13dp rounded corners. rectF is
        // reused, but the Path is rebuilt on every draw.
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.left = 0;
        rectF.right = getWidth();
        rectF.top = 0;
        rectF.bottom = getHeight();
        Path path = new Path();
        canvas.setDrawFilter(pfd);
        path.addRoundRect(rectF, ZenithResUtil.dip2px(13.0F), ZenithResUtil.dip2px(13.0F), Path.Direction.CCW);
        // The clip must be applied before super.dispatchDraw so that the children are drawn inside
        // it.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }

    @Override
    protected int setFullLayout() {
        return 0;
    }

    @Override
    protected void updateControllerUi(int status) {
        if (hqPlayer != null && onTopVideoViewListener != null) {
            // The value passed to the listener follows the player, so it moves backwards after
            // seeking backwards.
            lastUpdateUIPosition = hqPlayer.getCurrentPosition();
            onTopVideoViewListener.updateControllerUi(lastUpdateUIPosition);
        }

        // With no player, both duration and position are -1 here. The bar's max is reset only when
        // the duration differs from it.
        int duration = (int) getDuration();
        int currentPosition = (int) getCurrentPosition();
        if (progressBar != null) {
            if (progressBar.getMax() != duration) {
                progressBar.setMax(duration);
            }
            progressBar.setProgress(currentPosition);
        }
        if (timeTv != null) {
            // The label receives the position divided by 1000; for example, 65000 becomes 65 for
            // getNumberTime.
            timeTv.setText(ZenithDateUtil.getNumberTime(currentPosition / 1000));
        }
    }

    public boolean isPlaying() {
        return hqPlayer != null && hqPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        // Returns -1 when there is no player. onStopTrackingTouch compares the bar's progress with
        // this value.
        return hqPlayer == null ? -1 : hqPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return hqPlayer == null ? -1 : hqPlayer.getDuration();
    }

    @Override
    public void onPlayerStatusChanged(int status) {
        // The base class handles the status first. Four status codes are then relayed to the
        // listener, and any other code is ignored.
        super.onPlayerStatusChanged(status);
        switch (status) {
            case 12289:
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoPlaying();
                }

                break;
            case 28672:
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoCompletion();
                }

                break;
            case 32768:
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoError();
                }

                break;
            case 20482:
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoLoading();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Toggles playback by status. At 12288 it shows the play icon, pauses and reveals the
     * controls. At 16384 it shows the pause icon and resumes from the current source URL. Any
     * other status does nothing.
     */
    private void pauseOrResumeVideo() {
        if (isBasePlayerStatus(12288)) {
            ZenithResUtil.setDrawable(pauseView, ZenithResUtil.getDrawable(R.drawable.icon_play));
            pauseVideo();
            controlRoot.setVisibility(VISIBLE);
        } else if (isBasePlayerStatus(16384)) {
            ZenithResUtil.setDrawable(pauseView, ZenithResUtil.getDrawable(R.drawable.icon_pause));
            resumeVideo(getVideoUrl());
        }
    }

    /**
     * Entry point for outer views to toggle playback the same way as the center key or a tap.
     */
    public void onClickSelf() {
        pauseOrResumeVideo();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null && seekBar.getMax() > 0) {
            timeTv.setText(ZenithDateUtil.getNumberTime(progress / 1000));
            if (fromUser) {
                seekTo(progress);
                if (!isPlaying()) {
                    resumeVideo(getVideoUrl());
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Asks every ancestor to stop intercepting touch events, so that containers don't take
        // over the drag.
        for (ViewParent parent = progressBar.getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A progress of 0 goes to seekTo(0), which reloads the source. A progress equal to the
        // player's current position is moved 5000 earlier; any other value is used as it is.
        int currentPosition = seekBar.getProgress();
        if (currentPosition == 0) {
            seekTo(0);
        } else {
            seekTo(currentPosition == getCurrentPosition() ? currentPosition - 5000 : currentPosition);
        }
    }

    /**
     * Null is accepted, because every call to the listener checks for null first.
     */
    public void setOnTopVideoViewListener(OnTopVideoViewListener onTopVideoViewListener) {
        this.onTopVideoViewListener = onTopVideoViewListener;
    }

    /**
     * 用于回调复杂界面需要控制的部分
     */
    public interface OnTopVideoViewListener {

        /**
         * Receives the player position read in updateControllerUi.
         */
        void updateControllerUi(long position);

        void onVideoPlaying();

        void onVideoCompletion();

        void onVideoError();

        void onVideoLoading();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onAttachedToWindow() {
        // Focus changes within the first 200 ms after attach don't restyle the background.
        super.onAttachedToWindow();
        postDelayed(() -> {
            onAttachedToWindow = true;
        }, 200);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus is read again through isFocused() instead of using hasFocus.
        if (onAttachedToWindow) {
            if (hasFocused()) {
                if (focusBg == null) {
                    // The focused and unfocused borders differ only in stroke colour. Both use the
                    // same stroke width and the same 13dp radius as the clip in dispatchDraw.
                    focusBg = ZenithABShape.generateCornerStrokeDrawable(0x808E45FF, ZenithResUtil.px2GonX(10), ZenithResUtil.dip2px(13.0F));
                }
                ZenithResUtil.setDrawable(fragmentBgView, focusBg);
            } else {
                if (normalBg == null) {
                    normalBg = ZenithABShape.generateCornerStrokeDrawable(0x80FFFFFF, ZenithResUtil.px2GonX(10), ZenithResUtil.dip2px(13.0F));
                }
                ZenithResUtil.setDrawable(fragmentBgView, normalBg);
            }
        }
    }

    private boolean hasFocused() {
        return (isFocused());
    }

    @Override
    public void onScreenTouchUp() {
        super.onScreenTouchUp();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles the D-pad on key down only. Center toggles playback, right and left move the bar
        // by the 5000 step without seeking, and down is consumed with no action. Other keys and
        // all key-up events go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    pauseOrResumeVideo();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    forward(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    backward(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key up after a left or right press applies the bar's position to the player through
        // seekTo(). The event still continues to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                seekTo();
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, so this view consumes the whole gesture even when there is
        // no player.
        if (hqPlayer != null) {
            //获取手指的位置
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mDownZ = x;
                    mChangePosition = false;

                    break;


                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float deltaZ = x - mDownZ;

                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);

                    if (!mChangePosition && absDeltaX >= 80.0F && absDeltaY < 80.0F) {
                        mChangePosition = true;
                    }
                    // Whether this move step seeks depends on the x change since the previous
                    // event: more than 5 px counts.
                    mChangePosition = Math.abs(deltaZ) > 5.0F ? true : false;

                    if (mChangePosition) {
                        long duration = getDuration();
                        // Half the swipe fraction of the duration is added to the bar's share of
                        // the duration. The height is used when rotation is 90. Example: deltaX
                        // 200, width 1000, duration 60000, bar 30000 of 60000 gives 6000 + 30000 =
                        // 36000, and the result is then clamped to the range 0 to duration.
                        seekTimePosition = (int) (deltaX / ((getRotation() == 90) ? getHeight() : getWidth()) * duration * 0.5 + (progressBar.getMax() > 0 ? getDuration() * progressBar.getProgress() / progressBar.getMax() : 0));
                        if (seekTimePosition > duration) {
                            seekTimePosition = (int) duration;
                        } else if (seekTimePosition < 0) {
                            seekTimePosition = 0;
                        }
                        // Each qualifying step nudges the bar by 700, forward or back according to
                        // the sign of deltaZ.
                        showSwipeProgress(deltaZ, seekTimePosition, (int) duration);
                        seekBarChange = true;
                    }

                    mDownZ = x;
                    break;

                case MotionEvent.ACTION_UP:
                    // A gesture that moved the bar commits its seek on release. A gesture that
                    // didn't is treated as a tap and toggles playback.
                    if (seekBarChange) {
                        seekTo();
                        seekBarChange = false;
                        mChangePosition = false;
                    } else {
                        pauseOrResumeVideo();
                    }
                    break;

            }
        }
        return true;
    }


    @Override
    public void seekTo() {
        if (hqPlayer != null) {
            int currentPosition = progressBar.getProgress();
            if (currentPosition == 0) {
                hqPlayer.reset();
                try {
                    String sourcePath = hqPlayer.getSource();
                    hqPlayer.setDataSource(sourcePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                hqPlayer.setSurface(getSurface());
                hqPlayer.prepare();
            } else {
                hqPlayer.seekTo(currentPosition == getDuration() ? currentPosition - 5000 : currentPosition);
            }
        }
    }

    /**
     * Only the sign of the step is used: above 0 moves forward, while 0 or below moves backward.
     */
    private void showSwipeProgress(float orientationDeltaZ, int seekTimePosition, int totalTimeDuration) {
        if (orientationDeltaZ > 0) {
            forward(true);
        } else {
            backward(true);
        }
    }


    /**
     * Calls the base onKeyDown() first. The bar moves 700 when back is true (swipe steps) or 5000
     * otherwise (D-pad). The SeekBar keeps the result within 0 and max, and the player itself is
     * not sought here.
     */
    public void forward(boolean back) {
        onKeyDown();
        if (back) {
            progressBar.setProgress(progressBar.getProgress() + 700);
        } else {
            progressBar.setProgress(progressBar.getProgress() + 5000);
        }
        controlRoot.setVisibility(VISIBLE);
    }

    public void backward(boolean back) {
        onKeyDown();
        if (back) {
            progressBar.setProgress(progressBar.getProgress() - 700);
        } else {
            progressBar.setProgress(progressBar.getProgress() - 5000);
        }
        controlRoot.setVisibility(VISIBLE);
    }


    /**
     * Follows the same rules as seekTo(): reload at 0 and pull back at the duration, but for an
     * explicit position. 2000 ms later the controls are hidden unless the status is 12288 or
     * 16384.
     */
    public void seekTo(long seekTo) {
        android.util.Log.d(TAG, "seekTo" + progressBar.getProgress());
        if (hqPlayer != null) {
            if (seekTo == 0) {
                hqPlayer.reset();
                try {
                    String sourcePath = hqPlayer.getSource();
                    hqPlayer.setDataSource(sourcePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                hqPlayer.setSurface(getSurface());
                hqPlayer.prepare();
            } else {
                hqPlayer.seekTo(seekTo == getDuration() ? seekTo - 5000 : seekTo);
            }

            progressBar.postDelayed(() -> {
                if (!isBasePlayerStatus(12288) && !isBasePlayerStatus(16384)) {
                    controlRoot.setVisibility(GONE);
                }
            }, 2000);
        }
    }

    public String getVideoUrl() {
        // Returns an empty string when there is no player. This value feeds the resumeVideo calls.
        return hqPlayer == null ? "" : hqPlayer.getSource();
    }

    @Override
    protected int setHalfLayout() {
        return R.layout.zenith_view_half_screen_video;
    }

    @Override
    protected void changeUiToHalfScreenPlayClear() {
        controlRoot.setVisibility(GONE);
    }

    @Override
    protected void changeUiToFullscreenPlayClear() {

    }

    @Override
    protected void changeUiToHalfScreenPlayShow() {
        controlRoot.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToFullscreenPlayShow() {

    }

    @Override
    protected void changeUiToHalfScreenPrepare() {
    }

    @Override
    protected void changeUiToFullscreenPrepare() {
    }

    @Override
    protected void changeUiToHalfScreenSeekClear() {
    }

    @Override
    protected void changeUiToFullscreenSeekClear() {
    }

    @Override
    protected void changeUiToHalfScreenSeekShow() {
    }

    @Override
    protected void changeUiToFullscreenSeekShow() {
    }

    @Override
    protected void changeUiToHalfScreenPause() {

    }

    @Override
    protected void changeUiToFullscreenPause() {

    }

    /**
     * Reads the raw player status. 16384 is also the status from which pauseOrResumeVideo resumes.
     */
    public boolean isPaused() {
        return hqPlayer != null && hqPlayer.getStatus() == 16384;
    }
}
