/*
 * Overlay for the player screen that shows a prompt panel (current and next programme, channel
 * number, clock, key hints), a resume-from-last-position toast, a buffering-stuck toast, and a
 * loading ring with network speed. Callers set the play type and text first, and then startPlay or
 * showActiveToastView bring the panel up. The panel and each toast hide themselves through delayed
 * messages posted to one Handler, which holds the view only weakly. The flags isActive and
 * isPlayGroupShow record whether the panel is up and whether startPlay hid the info group. Because
 * the clock text is shared with the loading ring, every hide path checks the ring first. Detaching
 * from the window drops every pending message.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.ottplayer.widget.DTextView;
import com.ixraren.ottplayer.widget.PercentRelativeLayout;

import java.lang.ref.WeakReference;

/**
 * 常规播放界面(选集\数字\直播)
 */

@Deprecated
public class StandardToastView extends PercentRelativeLayout {
    private final String TAG = "StandardActiveView";
    private ImageView leftRightImg = null, downImg = null;
    private DTextView currentPlay = null, nextPlay = null, downInfo = null,
            okInfo = null, okText = null, leftRightInfo = null,
            menuText = null, menuInfo = null, channelTx = null;
    /**
     * MHandler reads and changes these as well as this class. timeTx is shown by both the prompt
     * panel and the loading ring, so it is hidden only when neither of them needs it.
     */
    DTextView speedTx = null, timeTx = null;
    private ViewGroup currentGroup = null, nextGroup = null, promptGroup = null;
    /**
     * MHandler toggles these when DISMISS_ROOT_MESSAGE fires, and it restores playInfoGroup if
     * startPlay had hidden it.
     */
    ViewGroup playInfoGroup = null, activeGroup = null;
    // 过去观看和缓存提示view
    View toastLastWatchView, toastBufferingView;
    // 是否被激活
    boolean isActive = false;
    // playInfoGroup是否显示
    boolean isPlayGroupShow = true;
    // 播放模式
    private int playType = 0;
    /**
     * Auto-hide delay for the prompt panel, in milliseconds. It is used only when
     * showActiveToastView gets a null delay; setDelayTime changes it, but startPlay always passes
     * 5000 instead.
     */
    private long delayTime = 5000;
    /**
     * Title of the current programme. It reaches currentPlay only when the panel goes from
     * inactive to active, so a change made while the panel is up shows on the next activation.
     */
    private String currentTx = "";

    // 消息
    public static final int DISMISS_ROOT_MESSAGE = 100002;
    public static final int DISMISS_TOAST_LASTWATCH_MESSAGE = 100003;
    public static final int DISMISS_TOAST_BUFFERING_MESSAGE = 100004;
    /**
     * While the loading ring is visible, this message reposts itself every second to refresh the
     * speed text.
     */
    public static final int MSG_UPDATE_SPEED = 100005;
    /**
     * A no-argument Handler binds to the looper of the thread building the view. That thread
     * therefore runs every auto-hide and speed refresh, and this one queue is the only timer the
     * class uses.
     */
    private final MHandler mhandler = new MHandler(this);
    private View progressView;
    /**
     * Only logs focus moves. It is added to the tree observer on attach and removed on detach, so
     * the observer does not keep it once the view leaves the window.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;


    public StandardToastView(Context context) {
        this(context, null);
    }

    public StandardToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors chain here, so init runs exactly once per instance, after the
     * superclass is built.
     */
    public StandardToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * BACK hides the prompt panel with the default delay. Every key, BACK included, then returns
     * false without calling super, so this view never consumes a key and never passes one to its
     * children.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                showActiveToastView(false, delayTime);
                LogUtils.d(TAG, "onkeyback");
                break;
            default:
                // IGNORE
                break;
        }
        return false;
    }

    /**
     * Inflates the layout into this view first, because initView looks up children that exist only
     * after inflation. The focus listener is only built here; onAttachedToWindow registers it.
     */
    private void init() {
        // With useReflectResource, RUtil resolves the layout by name at run time instead of
        // through the compiled R class. The same switch guards every id lookup in this class.
        if (AppConfig.config.useReflectResource) {
            LayoutInflater.from(getContext()).inflate(RUtil.getLayoutId("ottplayer_standard_toast_view"), this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_standard_toast_view, this, true);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d(TAG, "onFocus" + hasFocus);
            }
        });
        focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (null != oldFocus) {
                    LogUtils.d(TAG, "oldFocus:" + Integer.toHexString(oldFocus.getId()));
                }
                if (null != newFocus) {
                    LogUtils.d(TAG, "--newFocus:" + Integer.toHexString(newFocus.getId()));
                }
            }
        };
        initView();
    }

    private void initView() {
        /**
         * 初始化控件
         */
        if (AppConfig.config.useReflectResource) {
            // Both branches must fetch the same set of views. Any view left out of one branch
            // stays null there and throws at its first use.
            currentPlay = (DTextView) findViewById(RUtil.getId("current_play_tx"));
            nextPlay = (DTextView) findViewById(RUtil.getId("next_play_tx"));
            timeTx = (DTextView) findViewById(RUtil.getId("time_tx"));
            channelTx = (DTextView) findViewById(RUtil.getId("channel_tx"));
            speedTx = (DTextView) findViewById(RUtil.getId("speed_tx"));
            okInfo = (DTextView) findViewById(RUtil.getId("ok_text_info"));
            okText = (DTextView) findViewById(RUtil.getId("ok_text"));
            leftRightImg = (ImageView) findViewById(RUtil.getId("left_right_img"));
            leftRightInfo = (DTextView) findViewById(RUtil.getId("left_right_info"));
            downImg = (ImageView) findViewById(RUtil.getId("down_img"));
            downInfo = (DTextView) findViewById(RUtil.getId("down_info"));
            menuText = (DTextView) findViewById(RUtil.getId("menu_text"));
            menuInfo = (DTextView) findViewById(RUtil.getId("menu_info"));
            toastLastWatchView = findViewById(RUtil.getId("toast_lastwatch_view"));
            toastBufferingView =  findViewById(RUtil.getId("toast_buffering_view"));
            currentGroup = (ViewGroup) findViewById(RUtil.getId("current_play_linear"));
            nextGroup = (ViewGroup) findViewById(RUtil.getId("next_play_linear"));
            playInfoGroup = (ViewGroup) findViewById(RUtil.getId("play_info_linear"));
            promptGroup = (ViewGroup) findViewById(RUtil.getId("prompt_group"));
            activeGroup = (ViewGroup) findViewById(RUtil.getId("active_group"));
            progressView = findViewById(RUtil.getId("player_title_progress"));
        } else {
            currentPlay = (DTextView) findViewById(R.id.current_play_tx);
            nextPlay = (DTextView) findViewById(R.id.next_play_tx);
            timeTx = (DTextView) findViewById(R.id.time_tx);
            channelTx = (DTextView) findViewById(R.id.channel_tx);
            speedTx = (DTextView) findViewById(R.id.speed_tx);
            okInfo = (DTextView) findViewById(R.id.ok_text_info);
            okText = (DTextView) findViewById(R.id.ok_text);
            leftRightImg = (ImageView) findViewById(R.id.left_right_img);
            leftRightInfo = (DTextView) findViewById(R.id.left_right_info);
            downImg = (ImageView) findViewById(R.id.down_img);
            downInfo = (DTextView) findViewById(R.id.down_info);
            menuText = (DTextView) findViewById(R.id.menu_text);
            menuInfo = (DTextView) findViewById(R.id.menu_info);
            toastLastWatchView =  findViewById(R.id.toast_lastwatch_view);
            toastBufferingView =  findViewById(R.id.toast_buffering_view);
            currentGroup = (ViewGroup) findViewById(R.id.current_play_linear);
            nextGroup = (ViewGroup) findViewById(R.id.next_play_linear);
            playInfoGroup = (ViewGroup) findViewById(R.id.play_info_linear);
            promptGroup = (ViewGroup) findViewById(R.id.prompt_group);
            activeGroup = (ViewGroup) findViewById(R.id.active_group);
            progressView = findViewById(R.id.player_title_progress);
        }
        // Leaves the overlay not focusable, overriding the focusable settings made earlier in
        // init.
        setFocusable(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 显示过去观看界面
     *
     * @param show
     */
    public void showLastWatchView(boolean show) {
        // The pending last-watch auto-hide is removed, so a toast shown through this method stays
        // until it is changed again. The channel number is hidden whether show is true or false.
        channelTx.setVisibility(View.INVISIBLE);
        mhandler.removeMessages(DISMISS_TOAST_LASTWATCH_MESSAGE);
        toastLastWatchView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 关闭缓存
     */
    public void dismissBufferingView() {
        // Removing the queued hide first keeps an older timer from hiding a toast that is shown
        // again later.
        mhandler.removeMessages(DISMISS_TOAST_BUFFERING_MESSAGE);
        toastBufferingView.setVisibility(INVISIBLE);
    }

    /**
     * 显示loading圈
     *
     * @param show 是否显示
     */
    public void showProgress(boolean show) {
        // The progress view's background must be an AnimationDrawable, or this cast throws. The
        // animation starts and stops together with the ring's visibility.
        AnimationDrawable bg = (AnimationDrawable) progressView.getBackground();
        if (show) {
            progressView.setVisibility(VISIBLE);
            bg.start();
            speedTx.setVisibility(VISIBLE);
            timeTx.setVisibility(VISIBLE);
            // Starts the speed loop that MHandler keeps reposting; the else branch removes every
            // queued MSG_UPDATE_SPEED, which ends it.
            mhandler.sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 1000);
            speedTx.setText(VideoUtil.getNetSpeedByte() + "KB/s");
            timeTx.setText(TimeUtil.getTimeShortHm());
        } else {
            progressView.setVisibility(INVISIBLE);
            bg.stop();
            speedTx.setVisibility(INVISIBLE);
            // While the prompt panel is active it also shows the clock, so the clock stays visible
            // even after the ring hides.
            if (!isActive) {
                timeTx.setVisibility(INVISIBLE);
            }
            mhandler.removeMessages(MSG_UPDATE_SPEED);
        }

    }

    /**
     * Every path that hides timeTx checks this, because the ring shows the clock too.
     */
    public boolean isProgressShow() {
        return progressView.getVisibility() == VISIBLE;
    }

    /**
     * 显示过去观看提示
     *
     * @param text
     * @param duration
     */
    public void showLastWatchToast(CharSequence text, long duration) {
        // Hides the info, prompt, clock, channel and buffering parts so that only the last-watch
        // toast is visible.
        playInfoGroup.setVisibility(View.INVISIBLE);
        promptGroup.setVisibility(View.INVISIBLE);
        timeTx.setVisibility(INVISIBLE);
        channelTx.setVisibility(View.INVISIBLE);
        toastBufferingView.setVisibility(View.INVISIBLE);
        if (AppConfig.config.useReflectResource) {
            DTextView text1 = (DTextView) toastLastWatchView.findViewById(RUtil.getId("player_lastwatch"));
            text1.setText(text);
        } else {
            DTextView text1 = (DTextView) toastLastWatchView.findViewById(R.id.player_lastwatch);
            text1.setText(text);
        }
        toastLastWatchView.setVisibility(VISIBLE);
        // Earlier queued last-watch hides are not removed here, so whichever hide message comes
        // due first hides the toast.
        mhandler.sendEmptyMessageDelayed(DISMISS_TOAST_LASTWATCH_MESSAGE, duration);
    }

    /**
     * 是否为过去观看时间显示框
     *
     * @return true:显示，false：不显示
     */
    public boolean isLastWatchTimeToastView() {
        return toastLastWatchView.getVisibility() == VISIBLE;
    }

    /**
     * toast窗口是否有显示
     *
     * @return true:显示，false：不显示
     */
    public boolean isToastShow() {
        // True when the last-watch toast, the buffering toast or the active group is visible. The
        // loading ring and the info group are not counted.
        return isLastWatchTimeToastView() || isBufferingToastViewShow() || activeGroup.getVisibility() == VISIBLE;
    }

    /**
     * Hides the other parts and replaces any pending buffering hide. A new hide is scheduled after
     * delayMillis only when show is true, so a false call just hides the toast.
     */
    public void showBufferingStuckView(boolean show, int delayMillis) {
        playInfoGroup.setVisibility(View.INVISIBLE);
        promptGroup.setVisibility(View.INVISIBLE);
        channelTx.setVisibility(View.INVISIBLE);
        toastLastWatchView.setVisibility(INVISIBLE);
        mhandler.removeMessages(DISMISS_TOAST_BUFFERING_MESSAGE);
        if (show) {
            mhandler.sendEmptyMessageDelayed(DISMISS_TOAST_BUFFERING_MESSAGE, delayMillis);
        }
        toastBufferingView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public boolean isBufferingToastViewShow() {
        return toastBufferingView.getVisibility() == VISIBLE;
    }

    /**
     * Sets the key hints for playType. Type 0 shows the OK, left/right and down hints, with the
     * down text for choosing an episode. Type 1 shows the next-programme group and a down hint for
     * switching channel. Type 2 hides every hint, and any other value changes nothing.
     */
    private void showWithPlayType(){
        switch (playType) {
            // vod
            case 0:
                // In each case the clock stays up while the loading ring is visible.
                if (!isProgressShow()) {
                    timeTx.setVisibility(INVISIBLE);
                }
                nextGroup.setVisibility(View.GONE);
                okInfo.setVisibility(View.VISIBLE);
                okText.setVisibility(View.VISIBLE);
                leftRightImg.setVisibility(View.VISIBLE);
                leftRightInfo.setVisibility(View.VISIBLE);
                downInfo.setVisibility(View.VISIBLE);
                downImg.setVisibility(View.VISIBLE);
                downInfo.setText("选集");
                break;
            // live
            case 1:
                if (!isProgressShow()) {
                    timeTx.setVisibility(INVISIBLE);
                }
                nextGroup.setVisibility(View.VISIBLE);
                okInfo.setVisibility(View.GONE);
                okText.setVisibility(View.GONE);
                leftRightImg.setVisibility(View.GONE);
                leftRightInfo.setVisibility(View.GONE);
                downInfo.setVisibility(View.VISIBLE);
                downImg.setVisibility(View.VISIBLE);
                downInfo.setText("切换频道");
                break;
            // replay
            case 2:
                if (!isProgressShow()) {
                    timeTx.setVisibility(INVISIBLE);
                }
                nextGroup.setVisibility(View.GONE);
                okInfo.setVisibility(View.GONE);
                okText.setVisibility(View.GONE);
                leftRightImg.setVisibility(View.GONE);
                leftRightInfo.setVisibility(View.GONE);
                downInfo.setVisibility(View.GONE);
                downImg.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }

    /**
     * 激活提示界面
     *
     * @param isActive
     * @param delayMillis
     */
    public void showActiveToastView(boolean isActive, Long delayMillis) {
        // The parameter shadows the field, so this.isActive is the stored state. Showing always
        // reveals the prompt group, and it reveals the clock and info group unless startPlay hid
        // them (isPlayGroupShow false). The block below runs only on the inactive-to-active edge,
        // so repeated show calls do not restart the hide timer.
        if (isActive) {
            if (promptGroup.getVisibility() != View.VISIBLE) {
                promptGroup.setVisibility(View.VISIBLE);
            }
            if (isPlayGroupShow) {
                if (timeTx.getVisibility() != View.VISIBLE) {
                    timeTx.setVisibility(View.VISIBLE);
                }
                if (playInfoGroup.getVisibility() != View.VISIBLE) {
                    playInfoGroup.setVisibility(View.VISIBLE);
                }
            }
            if (!this.isActive) {
                this.isActive = isActive;
                // set DTextView
                activeGroup.setVisibility(VISIBLE);
                if (1 == playType) {
                    channelTx.setVisibility(View.VISIBLE);
                } else {
                    channelTx.setVisibility(View.INVISIBLE);
                }
                timeTx.setText(TimeUtil.getTimeShortHm());
                currentPlay.setText(currentTx);
                toastLastWatchView.setVisibility(INVISIBLE);
                toastBufferingView.setVisibility(INVISIBLE);
                mhandler.removeMessages(DISMISS_ROOT_MESSAGE, null);
                // A null delayMillis falls back to delayTime. For example, null with the default
                // schedules the hide 5000 ms later; the boxed Long is what allows the null.
                mhandler.sendEmptyMessageDelayed(DISMISS_ROOT_MESSAGE, delayMillis == null ? delayTime : delayMillis);
                // Both toasts were just hidden above, so their pending timers are dropped as well.
                mhandler.removeMessages(DISMISS_TOAST_LASTWATCH_MESSAGE, null);
                mhandler.removeMessages(DISMISS_TOAST_BUFFERING_MESSAGE, null);
            }
        } else {
            // Unlike the auto-hide in MHandler, this path also makes the clock visible again when
            // it restores an info group that startPlay hid.
            this.isActive = isActive;
            activeGroup.setVisibility(INVISIBLE);
            if (!isProgressShow()) {
                timeTx.setVisibility(INVISIBLE); 
            }
            mhandler.removeMessages(DISMISS_ROOT_MESSAGE, null);
            if (!isPlayGroupShow) {
                playInfoGroup.setVisibility(VISIBLE);
                isPlayGroupShow = true;
                timeTx.setVisibility(VISIBLE);
            }
        }
        // currentPlay is marked selected only while the panel is active.
        currentPlay.setSelected(isActive);
    }

    /**
     * 设置频道号/选项数字
     *
     * @param text
     */
    public void setChannelText(String text) {
        channelTx.setText(text);
    }

    /**
     * set current info
     *
     * @param text
     */
    public void setCurrentInfo(String text) {
        // Only stores the text; an already active panel keeps showing the old title.
        currentTx = text;
    }

    /**
     * 设置下一节目信息
     *
     * @param text 信息
     */
    public void setNextInfo(String text) {
        nextPlay.setText(text);
    }

    /**
     * 显示/不显示下一节目 group
     *
     * @param show true：显示，false:不显示
     */
    public void showNextGroup(boolean show) {
        nextGroup.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * 显示/不显示播放信息界面
     *
     * @param show
     */
    public void showPlayInfoGroup(boolean show) {
        playInfoGroup.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置显示播放类型：视频，回看，直播
     *
     * @param type 类型值
     */
    public void setPlayType(int type) {
        // Hides the active group but leaves isActive and any queued DISMISS_ROOT_MESSAGE
        // unchanged, then reapplies the key hints for the new type.
        playType = type;
        activeGroup.setVisibility(INVISIBLE);
        showWithPlayType();
    }

    /**
     * 设置Toast显示时间/毫秒
     *
     * @param time 时间
     */
    public void setDelayTime(long time) {
        delayTime = time;
    }

    /**
     * 开始播放，播放类型不同可视位置不一样，本地调用隐藏
     */
    public void startPlay(){
        // Types 1 and 2 show the info group and the clock, and the channel number only for type 1.
        // Other types hide the info group and set isPlayGroupShow false, so the next hide, by
        // timer or by showActiveToastView(false), brings the group back. Every path activates the
        // panel for a fixed 5000 ms rather than delayTime.
        if (1 == playType) {
            playInfoGroup.setVisibility(View.VISIBLE);
            timeTx.setVisibility(View.VISIBLE);
            isPlayGroupShow = true;
            channelTx.setVisibility(View.VISIBLE);
            showActiveToastView(true, 5000L);
        } else if (2 == playType) {
            playInfoGroup.setVisibility(View.VISIBLE);
            timeTx.setVisibility(View.VISIBLE);
            isPlayGroupShow = true;
            channelTx.setVisibility(View.INVISIBLE);
            showActiveToastView(true, 5000L);
        } else {
            playInfoGroup.setVisibility(View.INVISIBLE);
            if (!isProgressShow()) {
                timeTx.setVisibility(INVISIBLE);
            }
            channelTx.setVisibility(View.INVISIBLE);
            isPlayGroupShow = false;
            showActiveToastView(true, 5000L);
        }

    }


    /**
     * 显示时间
     *
     * @param show
     */
    public void showToastTime(boolean show) {
        // Refreshes the clock text on each show; a hide is skipped while the loading ring still
        // needs the clock.
        if (show) {
            timeTx.setText(TimeUtil.getTimeShortHm());
            timeTx.setVisibility(View.VISIBLE);
        } else {
            if (!isProgressShow()) {
                timeTx.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A static nested class with a weak reference, so queued messages do not keep the view alive.
     * Once the view has been collected, every message is ignored.
     */
    private static class MHandler extends Handler {
        private WeakReference<StandardToastView> self;

        public MHandler(StandardToastView show) {
            self = new WeakReference<StandardToastView>(show);
        }

        @Override
        public void handleMessage(Message msg) {
            if (self != null && self.get() != null) {
                switch (msg.what) {
                    // Prompt auto-hide. It clears isActive so the next show runs the full
                    // activation, and it restores the info group if startPlay hid it, but it
                    // leaves the clock's visibility to the ring check above.
                    case DISMISS_ROOT_MESSAGE:
                        if (self.get().isActive) {
                            self.get().activeGroup.setVisibility(INVISIBLE);
                            if (!self.get().isProgressShow()) {
                                self.get().timeTx.setVisibility(INVISIBLE);
                            }
                            self.get().isActive = false;
                        }
                        if (!self.get().isPlayGroupShow) {
                            self.get().playInfoGroup.setVisibility(VISIBLE);
                            self.get().isPlayGroupShow = true;
                        }
                        break;
                    case DISMISS_TOAST_LASTWATCH_MESSAGE:
                        self.get().toastLastWatchView.setVisibility(INVISIBLE);
                        break;
                    case DISMISS_TOAST_BUFFERING_MESSAGE:
                        self.get().toastBufferingView.setVisibility(INVISIBLE);
                        break;
                    case MSG_UPDATE_SPEED:
                        // Reposts before updating, so the one-second loop continues until
                        // showProgress(false) or detach removes it.
                        sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 1000);
                        self.get().speedTx.setText(VideoUtil.getNetSpeedByte() + "KB/s");
                        break;
                    default:
                        // IGNORE
                        break;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mhandler != null) {
            // Drops every queued hide and speed message, so no timer acts on the view after it
            // leaves the window.
            mhandler.removeCallbacksAndMessages(null);
        }
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        super.onDetachedFromWindow();
    }
}
