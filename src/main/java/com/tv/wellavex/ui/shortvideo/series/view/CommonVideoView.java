/*
 * Video controller for a TV player, built on KSVideoView, which turns remote and gamepad keys into
 * seeking, pause/resume and listener callbacks while fullscreen. In fullscreen it shows a full
 * seek bar with a moving time label. Otherwise it shows a thin mini progress bar. Both modes show
 * a countdown tip for the next video near the end. setupProgress refreshes both bars from
 * getDuration and getCurrentPosition in milliseconds. Left/right key-down only moves the seek bar
 * by 15 s, and key-up or touch release commits the move through seekTo. Player-state callbacks
 * show or hide the controls and attach or detach one shared LoadingView. The child-view fields and
 * loadingView stay null until initView has bound them, so the other methods depend on it having
 * run.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.autosize.ScreenScaler;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSVideoView;

import dalsaria.player.hqplayer.HqPlayer;
import dalsaria.player.hqplayer.core.MediaPlayer2;

import app.util.view.BackgroundUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonVideoView extends KSVideoView implements View.OnKeyListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Milliseconds added to or taken from the seek bar per left/right key press. The bar's max is
     * the duration in ms, so 15000 is 15 seconds of video.
     */
    private static final long SEEK_STEP_MS = 15000;
    /**
     * The next-video tip appears once the remaining time is at most this many ms and still above
     * zero.
     */
    private static final long NEXT_TIP_THRESHOLD_MS = 5000;
    /**
     * Delay in ms between showing the title on play start and the posted hideTitle call.
     */
    private static final long TITLE_DISPLAY_DURATION = 5000L;
    /**
     * Design-unit width that the thumb label travels across. It equals the 1680 width given to the
     * seek bar in initTopViews, so the label follows the bar end to end.
     */
    private static final int PROGRESS_DIVISOR_1680 = 1680;
    private static final int PROGRESS_CIRCLE_SIZE = 120;
    private static final int PROGRESS_CIRCLE_HEIGHT = 68;

    public TextView titleText;
    public ImageView playPauseIcon;
    public TextView stateText;
    public View titleDivider;
    public ProgressBar miniProgressBar;
    public SeekBar seekBar;
    public TextView durationText;
    public RelativeLayout seekThumbLayout;
    public TextView currentTimeText;
    public LinearLayout nextTipLayout;
    public TextView nextTipCountdownText;
    public TextView nextTitleText;
    public LinearLayout miniNextTipLayout;
    public TextView miniCountdownText;
    public TextView miniNextTitleText;
    public LinearLayout circleLayout;
    public ImageView favoriteIcon;
    public ImageView rightCircle;
    public ImageView leftCircle;

    /**
     * Created lazily by setupProgress or onProgressChanged, whichever runs first. It uses the UTC
     * zone so a millisecond count formats as elapsed minutes:seconds without a local offset. The
     * pattern has no hours field, so 3,725,000 ms (1 h 2 min 5 s) formats as "02:05".
     */
    public SimpleDateFormat timeFormat;
    /**
     * One Date reused for every time label to avoid allocating on each progress tick.
     */
    public Date timeDate;
    public PlayerActionListener listener;
    public LoadingView loadingView;
    public String nextVideoTitle;
    public String videoTitle;
    /**
     * Top margin handed to the small 124-unit spinner in showPreparingLoading and
     * onBufferingStartState. The larger spinner states always use a fixed 440 instead.
     */
    public int loadingMarginTop = 234;

    @Override
    public void onCompletedState() {
        loadingView.removeFromParent(this);
    }

    @Override
    public void showPreparingLoading() {
        // Resets the mini bar to 0 and makes it visible, so a new video never starts with the
        // previous video's progress. Then it attaches the small spinner.
        miniProgressBar.setProgress(0);
        miniProgressBar.setVisibility(VISIBLE);
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(124, 124, loadingMarginTop);
    }

    @Override
    public void onReleaseState() {
        loadingView.removeFromParent(this);
    }

    @Override
    public void onBufferingStartState() {
        // Adds only the small spinner. Unlike showBufferingLoading, it leaves the control views as
        // they are.
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(124, 124, loadingMarginTop);
    }

    public void seekBackward() {
        // prepareFastSeek runs first. If the player is already in the seeking-show state, only
        // refreshSeekingShow is needed. Otherwise the rewind icon, label and bar are revealed and
        // any spinner is removed.
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            playPauseIcon.setImageResource(R.drawable.player_detail_icon_fast_receive);
            playPauseIcon.setVisibility(VISIBLE);
            stateText.setText("快退");
            stateText.setVisibility(VISIBLE);
            seekBar.setVisibility(VISIBLE);
            seekThumbLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            loadingView.removeFromParent(this);
        }

        // Moves only the bar, not the player. ProgressBar clamps to [0, max], so from 10000 ms the
        // bar lands on 0. The player seeks on key-up through seekToProgress.
        seekBar.setProgress(seekBar.getProgress() - (int) SEEK_STEP_MS);
    }

    public void handleOkAction() {
        if (!isPlaylistMode()) {
            return;
        }
    }

    public void seekForward() {
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            playPauseIcon.setImageResource(R.drawable.player_detail_icon_fast_forward);
            playPauseIcon.setVisibility(VISIBLE);
            stateText.setText("快进");
            stateText.setVisibility(VISIBLE);
            seekThumbLayout.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            loadingView.removeFromParent(this);
            seekBar.setVisibility(VISIBLE);
        }

        // Clamped at max, which setupProgress sets to the duration. As with rewind, the actual
        // seek waits for key-up.
        seekBar.setProgress(seekBar.getProgress() + (int) SEEK_STEP_MS);
    }

    /**
     * 隐藏顶部主题和时间信息
     */
    public void hideTitle() {
        titleText.setVisibility(GONE);
        titleDivider.setVisibility(GONE);
    }

    /**
     * 是否是播放列表模式
     */
    /** The frame size of the video the player plays (0 while there is no player). */
    public int getVideoWidth() {
        // Reads the process-wide HqPlayer singleton rather than any state of this view.
        MediaPlayer2 player = HqPlayer.getInstance().mediaPlayer;
        return player == null ? 0 : player.getVideoWidth();
    }

    /**
     * Same source and null rule as getVideoWidth, giving the frame height or 0.
     */
    public int getVideoHeight() {
        MediaPlayer2 player = HqPlayer.getInstance().mediaPlayer;
        return player == null ? 0 : player.getVideoHeight();
    }

    public boolean isPlaylistMode() {
        // Always false in this class, so handleOkAction returns at once and the fullscreen UP key
        // always reaches onUpKeyPressed when a listener is set.
        return false;
    }

    /**
     * 圆形按钮组是否显示
     */
    public boolean isCircleVisible() {
        // The null check lets this be called before initBottomViews. Only the left circle is
        // tested, because the setCircleVisibility variants always change it together with the
        // favorite icon.
        return leftCircle != null && leftCircle.getVisibility() == View.VISIBLE;
    }

    public void focusLeftCircle() {
        leftCircle.requestFocus();
    }

    public void focusRightCircle() {
        rightCircle.requestFocus();
    }

    public void seekToProgress() {
        // Hands the bar's position to the player. Bar units are milliseconds, so no conversion is
        // needed.
        seekTo((long) seekBar.getProgress());
    }

    /**
     * 显示顶部主题和时间信息
     */
    public void showTitle() {
        titleText.setVisibility(VISIBLE);
        titleDivider.setVisibility(VISIBLE);
    }

    @Override
    public void setupProgress(int updateInterval) {
        // Fullscreen updates the seek bar, duration text and large tip. Otherwise only the mini
        // bar and mini tip are updated. Both cast the millisecond values to int.
        if (isFullscreen()) {
            // 已有全局进度控件
            seekBar.setMax((int) getDuration());
            seekBar.setProgress((int) getCurrentPosition());
            // The caller's update interval becomes the bar's own key step. The D-pad keys never
            // reach the bar, though, since dispatchKeyEvent consumes them in fullscreen.
            seekBar.setKeyProgressIncrement(updateInterval);
            if (this.timeFormat == null) {
                timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }

            if (timeDate == null) {
                timeDate = new Date();
            }

            timeDate.setTime(getDuration());
            this.durationText.setText(timeFormat.format(timeDate));

            long timeLeft = getDuration() - getCurrentPosition();// 剩余时间(ms):总长度 - 当前播放时长 = 剩余时间
            // Duration 60000 and position 56500 leave timeLeft 3500, so the tip shows and the
            // countdown reads 3, because integer division truncates. At 0 ms left, or with no next
            // title, the tip is hidden.
            if ((timeLeft <= NEXT_TIP_THRESHOLD_MS) && (timeLeft > 0) && !TextUtils.isEmpty(nextVideoTitle)) {
                if (nextTipLayout != null && nextTipLayout.getVisibility() != View.VISIBLE) {
                    nextTipLayout.setVisibility(VISIBLE);
                }

                nextTitleText.setText(nextVideoTitle);
                nextTipCountdownText.setText(getResources().getString(R.string.video_next_timer, (timeLeft / 1000)));
            } else {
                nextTipLayout.setVisibility(GONE);
            }
        } else {
            // 已有局部进度控件
            miniProgressBar.setMax((int) getDuration());
            miniProgressBar.setProgress((int) getCurrentPosition());
            long timeLeft = getDuration() - getCurrentPosition();// 剩余时间(ms):总长度 - 当前播放时长 = 剩余时间
            if ((timeLeft <= NEXT_TIP_THRESHOLD_MS) && (timeLeft > 0) && !TextUtils.isEmpty(nextVideoTitle)) {
                if (miniNextTipLayout != null && miniNextTipLayout.getVisibility() != View.VISIBLE) {
                    miniNextTipLayout.setVisibility(VISIBLE);
                }

                miniNextTitleText.setText(nextVideoTitle);
                miniCountdownText.setText(getResources().getString(R.string.video_next_timer, (timeLeft / 1000)));
            } else {
                miniNextTipLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Handles only fullscreen. Any key or action not matched below falls through to the base
        // dispatch.
        if (this.isFullscreen()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    // Diagonal D-pad keys are swallowed so they have no effect while fullscreen.
                    case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                        return true;

                    // Back and gamepad B are consumed here and never reach the base dispatch in
                    // fullscreen. They only trigger onPlayToggle.
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (listener != null) {
                            listener.onPlayToggle();
                        }
                        return true;

                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                    case KeyEvent.KEYCODE_MENU:
                        if (listener != null) {
                            listener.onMenuPressed();
                        }
                        return true;
                    // Seeking is allowed only while playing with controls cleared, paused, or
                    // already seeking. In every state the key is still consumed.
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekBackward();
                        }
                    }
                    return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekForward();
                        }
                    }
                    return true;
                    // Center falls through to Enter and gamepad Y. All three toggle between pause
                    // and resume, and do nothing in other states.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        //处理确定键
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_BUTTON_Y: {
                        //处理游戏手柄
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                            pauseVideo();
                        } else if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                            resumeVideo();
                        }

                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (listener != null && !isPlaylistMode()) {
                            listener.onUpKeyPressed();
                        }
                        return true;
                    // Down is consumed with no action, so it cannot move focus in fullscreen.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return true;
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)
                                || isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                            seekToProgress();
                        }
                    }
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public long getCurrentPosition() {
        return super.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    @Override
    public void initView() {
        // The base initialization runs first, then bottom and top controls are bound and sized.
        // Every view field used elsewhere is assigned here.
        super.initView();
        initBottomViews();
        initTopViews();
    }

    @Override
    public void handleTouchUp() {
        super.handleTouchUp();
    }

    /**
     * 播放底部信息初始化
     */
    public final void initBottomViews() {
        RelativeLayout rl_player_view_bottom = findViewById(R.id.rl_player_view_bottom);
        circleLayout = findViewById(R.id.player_detail_circle_linearlayout);
        // ScreenScaler sizes are in design units and scaled to the screen. The 270-unit circle row
        // can later be resized through applyCircleLayout.
        ScreenScaler.setLayoutSize(circleLayout, ViewGroup.LayoutParams.MATCH_PARENT, 270);
        favoriteIcon = findViewById(R.id.player_detail_controllerview_bottom_favorite);
        ScreenScaler.setLayoutSize(favoriteIcon, 140, 140);
        // Each circle button uses this view as both key and click listener. onKey and onClick tell
        // them apart by view id.
        favoriteIcon.setOnKeyListener(this);
        favoriteIcon.setOnClickListener(this);
        rightCircle = findViewById(R.id.player_detail_controllerview_bottom_rightCircle);
        // The right and left circles share one size and left margin. applyCircleLayout overwrites
        // these with caller values.
        ScreenScaler.setLayoutMargins(rightCircle, 140, 140, 80, 0);
        rightCircle.setOnKeyListener(this);
        rightCircle.setOnClickListener(this);
        leftCircle = findViewById(R.id.player_detail_circle_left);
        ScreenScaler.setLayoutMargins(leftCircle, 140, 140, 80, 0);
        leftCircle.setOnKeyListener(this);
        leftCircle.setOnClickListener(this);
        // mini 播放进度控件
        miniProgressBar = findViewById(R.id.progressbar);
        ScreenScaler.setLayoutSize(miniProgressBar, ViewGroup.LayoutParams.MATCH_PARENT, 6);
        miniNextTipLayout = findViewById(R.id.ll_channel_video_next);
        ScreenScaler.setLayoutMargins(miniNextTipLayout, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);
        miniCountdownText = findViewById(R.id.tv_channel_next_countdown);
        miniCountdownText.setCompoundDrawablePadding(ScreenScaler.scaleWidth(20));
        miniCountdownText.setPadding(ScreenScaler.scaleWidth(20), 0, 0, 0);
        ScreenScaler.setScaledTextSize(miniCountdownText, 28);
        miniNextTitleText = findViewById(R.id.tv_channel_next_label);
        miniNextTitleText.setPadding(ScreenScaler.scaleWidth(20), 0, ScreenScaler.scaleHeight(48), 0);
        ScreenScaler.setScaledTextSize(miniNextTitleText, 28);


        // Created detached. The state methods add it to or remove it from this view as loading
        // starts and ends.
        loadingView = new LoadingView(getContext());
    }

    /**
     * 播放顶部信息初始化
     */
    public final void initTopViews() {
        RelativeLayout rl_player_view_top = findViewById(R.id.rl_player_view_top);
        titleText = findViewById(R.id.player_detail_controllerview_top_titletext);
        ScreenScaler.setLayoutMargins(titleText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 20);
        ScreenScaler.setScaledTextSize(titleText, 44);
        // Long titles are capped at a scaled 1602-unit width.
        titleText.setMaxWidth(ScreenScaler.scaleWidth(1602));
        playPauseIcon = findViewById(R.id.player_detail_controllerview_top_image);
        ScreenScaler.setLayoutMargins(playPauseIcon, 188, 188, 0, 400);
        // Clicking the icon toggles pause/resume in onClick, matching the Enter key.
        playPauseIcon.setOnClickListener(this);

        stateText = findViewById(R.id.player_detail_controllerview_top_statetext);
        ScreenScaler.setLayoutMargins(stateText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 30);
        ScreenScaler.setScaledTextSize(stateText, 28);

        titleDivider = findViewById(R.id.player_detail_controllerview_top_v);
        ScreenScaler.setScaledLayout(titleDivider, 318, 44, 0, 23, 0, 0);

        // * seekbar *
        seekBar = findViewById(R.id.seekbar);
        // Its 1680 width must stay equal to PROGRESS_DIVISOR_1680, or the time label will drift
        // from the bar's thumb.
        ScreenScaler.setScaledLayout(seekBar, 1680, 56, 67, 68, 0, 48);
        // 扩大SeekBar有效点击面积
        seekBar.setPadding(0, ScreenScaler.scaleHeight(20), 0, ScreenScaler.scaleHeight(20));
        // This view's onProgressChanged moves the time label. Touch tracking hands the final value
        // to seekTo.
        seekBar.setOnSeekBarChangeListener(this);
        // * seekbar 右侧时长 *
        durationText = findViewById(R.id.player_detail_controllerview_top_progress2);
        ScreenScaler.setLayoutMargins(durationText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0);
        ScreenScaler.setScaledTextSize(durationText, 30);

        // * seekbar 播放位置 *
        seekThumbLayout = findViewById(R.id.controller_seek_progress_rl);
        currentTimeText = findViewById(R.id.player_detail_controllerview_top_percent);
        currentTimeText.setPadding(ScreenScaler.scaleWidth(5), 0, ScreenScaler.scaleWidth(5), 0);
        ScreenScaler.setScaledTextSize(currentTimeText, 28);

        // * 下一曲提示 *
        nextTipLayout = findViewById(R.id.ll_player_video_next);
        ScreenScaler.setLayoutMargins(nextTipLayout, ViewGroup.LayoutParams.WRAP_CONTENT, 60, 0, 20);
        nextTipCountdownText = findViewById(R.id.tv_player_next_countdown);
        nextTipCountdownText.setCompoundDrawablePadding(ScreenScaler.scaleWidth(20));
        ScreenScaler.setScaledPadding(nextTipCountdownText, 20, 0, 0, 0);
        ScreenScaler.setScaledTextSize(nextTipCountdownText, 28);

        nextTitleText = findViewById(R.id.tv_player_next_label);
        ScreenScaler.setScaledPadding(nextTitleText, 20, 0, 48, 0);
        ScreenScaler.setScaledTextSize(nextTitleText, 28);
    }

    /**
     * 显示暂停标题和时间信息
     */
    @Override
    public void showController() {
        // Unlike showControllerWithTitle, stateText keeps whatever text it last held. After a seek
        // that is the rewind or fast-forward label.
        playPauseIcon.setImageResource(R.drawable.player_detail_icon_pause);
        playPauseIcon.setVisibility(VISIBLE);
        stateText.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        seekThumbLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        loadingView.removeFromParent(this);
    }

    /**
     * 切换播放 图标和文字信息显示
     */
    @Override
    public void showControllerWithTitle() {
        playPauseIcon.setImageResource(R.drawable.player_detail_icon_play);
        playPauseIcon.setVisibility(VISIBLE);
        // The stored title is shown as the state label. If setVideoTitle was never called, the
        // label is empty.
        stateText.setText(videoTitle);
        stateText.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        seekThumbLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        loadingView.removeFromParent(this);
    }

    /**
     * 切换缓存加载画面Layout
     */
    @Override
    public void showBufferingLoading() {
        // Every control is hidden and the large 200-unit spinner is placed at a fixed 440 margin,
        // rather than the small spinner that uses loadingMarginTop.
        playPauseIcon.setVisibility(GONE);
        stateText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        seekThumbLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(200, 200, 440);
    }

    @Override
    public void onIdleState() {
        // Idle looks exactly like buffering: no controls, only the large spinner.
        playPauseIcon.setVisibility(GONE);
        stateText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        seekThumbLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(200, 200, 440);
    }

    /**
     * 切换前后快进模式seek时的加载动画
     */
    @Override
    public void showSeekingLoading() {
        playPauseIcon.setVisibility(GONE);
        stateText.setVisibility(GONE);
        // The bar, time label and duration stay visible so the seek target remains on screen while
        // the spinner runs.
        seekBar.setVisibility(VISIBLE);
        seekThumbLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(200, 200, 440);
    }

    /**
     * 切换hide缓存加载画面Layout
     */
    @Override
    public void onBufferingEndState() {
        loadingView.removeFromParent(this);
    }

    /**
     * 切换hide播放 图标和文字信息显示
     */
    @Override
    public void hideController() {
        // Also removes the spinner, so hiding the controls never leaves a loading indicator
        // behind.
        playPauseIcon.setVisibility(GONE);
        stateText.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        seekThumbLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        loadingView.removeFromParent(this);
    }

    /**
     * Callbacks into the host. The values returned by onDownKeyHandled and onRightKeyHandled
     * become onKey's result, so the host decides whether the circle key event is consumed.
     */
    public interface PlayerActionListener {
        void onMenuPressed();
        boolean onDownKeyHandled();
        boolean onRightKeyHandled();
        void onPlayStarted();
        void onPlayCompleted();
        void onFavoriteClicked();
        void onLeftCircleClicked();
        void onRightCircleClicked();
        void onVideoPaused();
        void onUpKeyPressed();
        void onPlayToggle();
    }

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyCircleLayout(int buttonSizePx, int rightCircleMarginLeftPx, int rightCircleMarginBottomPx) {
        // The third argument sets the circle row height. The second sets the left margin of both
        // circles, and all three buttons take buttonSizePx as their size. Values go through
        // ScreenScaler like those in initBottomViews.
        ScreenScaler.setLayoutSize(circleLayout, ViewGroup.LayoutParams.MATCH_PARENT, rightCircleMarginBottomPx);
        ScreenScaler.setLayoutSize(favoriteIcon, buttonSizePx, buttonSizePx);
        ScreenScaler.setLayoutMargins(rightCircle, buttonSizePx, buttonSizePx, rightCircleMarginLeftPx, 0);
        ScreenScaler.setLayoutMargins(leftCircle, buttonSizePx, buttonSizePx, rightCircleMarginLeftPx, 0);
    }

    public void setCircleVisibility(int visibility) {
        favoriteIcon.setVisibility(visibility);
        rightCircle.setVisibility(visibility);
        leftCircle.setVisibility(visibility);
        Drawable bg = null;
        // The rounded dark background is set only when showing. For any other value it is cleared
        // with null, so GONE and INVISIBLE both leave the row bare.
        if (visibility == VISIBLE) {
            bg = getResources().getDrawable(R.drawable.shape_rounded_rect_dark_bg_12dp);
        }

        BackgroundUtil.setBackground(circleLayout, bg);
    }

    public void setCircleVisibilityToPhone(int visibility) {
        favoriteIcon.setVisibility(visibility);
        // The right circle is hidden whatever visibility is passed. Only the favorite and left
        // buttons follow the argument.
        rightCircle.setVisibility(View.GONE);
        leftCircle.setVisibility(visibility);
        Drawable bg = null;
        if (visibility == VISIBLE) {
            bg = getResources().getDrawable(R.drawable.shape_rounded_rect_dark_bg_12dp);
        }

        BackgroundUtil.setBackground(circleLayout, bg);
    }

    public void setCircleVisibilityShareFocusTransparent(int visibility) {
        favoriteIcon.setVisibility(visibility);
        leftCircle.setVisibility(visibility);
        Drawable bg = null;
        if (visibility == VISIBLE) {
            bg = getResources().getDrawable(R.drawable.shape_rounded_rect_dark_bg_12dp);
        }

        // The right circle's visibility is left unchanged. Instead its image switches between the
        // share selector and a transparent color, so it keeps its place in the row.
        rightCircle.setImageResource(visibility == VISIBLE ? R.drawable.selector_rightcircle_share_dark : R.color.transparent);
        BackgroundUtil.setBackground(circleLayout, bg);
    }

    public void setFavorites(boolean isAdded) {
        // Chooses the filled or outline favorite drawable from the given flag.
        favoriteIcon.setImageResource(isAdded ? R.drawable.player_detail_btn_cellected_gray : R.drawable.player_detail_btn_cellect_gray);
    }

    public void setLoadingMarginTop(int marginTop) {
        this.loadingMarginTop = marginTop;
    }

    public void setNextVideoTitle(String title) {
        nextVideoTitle = title;
    }

    public void setOnShortHalfScreenVideoViewListener(PlayerActionListener listener) {
        this.listener = listener;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        // Skipped before initTopViews has run. initTopViews does not copy videoTitle into
        // titleText, so a title set that early only shows through showControllerWithTitle.
        if (titleText != null) {
            titleText.setText(videoTitle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ksplayer_controller_common;
    }

    @Override
    public int getExtraLayoutId() {
        return R.layout.ksplayer_controller_common_fh;
    }

    @Override
    public void onClick(View v) {
        // The three circle buttons forward to the listener when one is set. The play/pause icon
        // toggles in the same two states as the Enter key.
        switch (v.getId()) {
            case R.id.player_detail_controllerview_bottom_favorite:
                if (listener != null) {
                    listener.onFavoriteClicked();
                }
                break;
            case R.id.player_detail_circle_left:
                if (listener != null) {
                    listener.onLeftCircleClicked();
                }
                break;
            case R.id.player_detail_controllerview_bottom_rightCircle:
                if (listener != null) {
                    listener.onRightCircleClicked();
                }
                break;
            case R.id.player_detail_controllerview_top_image:
                if (isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                    pauseVideo();
                } else if (isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                    resumeVideo();
                }

                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        // Only key-down is handled here. Other actions return false and get default handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (v.getId()) {
            case R.id.player_detail_controllerview_bottom_favorite:
                switch (keyEvent.getKeyCode()) {
                    // Left and up are consumed on the favorite button so focus cannot leave the
                    // row in those directions.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;

                    // The circles are hidden before the listener is asked. Without a listener,
                    // control falls to the final return false.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        setCircleVisibility(View.GONE);
                        if (listener != null) {
                            return listener.onDownKeyHandled();
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    default:
                        break;
                }
                break;

            case R.id.player_detail_circle_left:
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;

                    // Right asks the listener first while the circles are still visible, then
                    // hides them, and returns the listener's answer.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (listener != null) {
                            boolean right = listener.onRightKeyHandled();
                            setCircleVisibility(View.GONE);
                            return right;
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        setCircleVisibility(View.GONE);
                        if (listener != null) {
                            return listener.onDownKeyHandled();
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return false;
                }
                break;

            case R.id.player_detail_controllerview_bottom_rightCircle:
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        setCircleVisibility(View.GONE);
                        if (listener != null) {
                            return listener.onDownKeyHandled();
                        }
                        break;

                    // Left and any unlisted key return false so default focus handling applies.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    default:
                        return false;
                }
                break;
        }

        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = seekBar.getMax();
        // A max of 0 (no duration yet) is treated as 1 to avoid division by zero.
        if (max == 0) {
            max = 1;
        }

        // With progress 30000 and max 60000, this gives 1680 * 30000 / 60000 = 840, so the label
        // sits 847 units from the left. The long cast matters because 1680 * progress overflows
        // int once progress passes about 1,278,264 ms.
        int scaledWidth =
                (int) (PROGRESS_DIVISOR_1680 * (long) progress / max);
        ScreenScaler.setScaledLayout(seekThumbLayout,
                PROGRESS_CIRCLE_SIZE, PROGRESS_CIRCLE_HEIGHT, 7 + scaledWidth, 0, 0, 84);
        if (timeDate == null) {
            timeDate = new Date();
        }

        if (timeFormat == null) {
            timeFormat =
                    new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        timeDate.setTime(progress);
        currentTimeText.setText(timeFormat.format(timeDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ViewParent parent = this.getParent();
        // Every ancestor is told not to intercept touches, so a scrolling parent cannot steal the
        // drag from the bar.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }

        if (handler != null) {
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On touch release the bar position is sent straight to the player, as key-up does.
        seekTo((long) seekBar.getProgress());
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState hqPlayerState) {
        // The base class handles the state first. This method then only notifies the listener and
        // manages the title.
        super.onPlayerStateChanged(hqPlayerState);
        switch (hqPlayerState) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                // onPlayStarted and the fullscreen title display both happen only when a listener
                // is set. The title is shown, then hidden after TITLE_DISPLAY_DURATION by a posted
                // runnable.
                if (listener != null) {
                    listener.onPlayStarted();
                    if (isFullscreen()) {
                        showTitle();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideTitle();
                            }
                        }, TITLE_DISPLAY_DURATION);
                    }
                }
                break;

            // Pause and completion only notify the listener. Visibility changes come from the
            // other state methods.
            case PLAYER_STATE_PAUSED:
                if (listener != null) {
                    listener.onVideoPaused();
                }

                break;

            case PLAYER_STATE_COMPLETED:
                if (listener != null) {
                    listener.onPlayCompleted();
                }

                break;
        }
    }
}
