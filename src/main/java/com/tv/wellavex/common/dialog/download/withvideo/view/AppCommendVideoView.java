/*
 * Video view that switches between a loading spinner and a time label placed along a progress bar,
 * following the player state callbacks of its base view. rewind and fastForward only move the
 * preview by 15000 and set seekPending. seekToPending later sends the previewed progress to the
 * player in a single seek. onPositionChanged keeps the bar's max at the duration and the preview
 * at the playing position. updateSeekPreview turns a position into bar progress, a label offset
 * and mm:ss text.
 */
package com.tv.wellavex.common.dialog.download.withvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSVideoView;
import dalsaria.player.hqplayer.core.MediaPlayer2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App专用播放视频的类文件
 */
public class AppCommendVideoView extends KSVideoView {

    /**
     * The bar, label and loading view are assigned in initView. Every other method here uses them
     * without null checks, so they rely on initView having run.
     */
    public ProgressBar progressBar;
    //seek播放的位置
    public TextView positionText;
    //定义格式化时间格式
    public SimpleDateFormat timeFormat;
    //记录当前时间
    public Date positionDate;

    //loading
    public LoadingView loadingView;

    //标记当前时间处于seek状态
    public boolean seekPending = false;

    public AppCommendVideoView(Context context) {
        this(context, null);
    }

    public AppCommendVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCommendVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_app_commend_layout;
    }

    @Override
    public int getMaxSeekRange() {
        return 0;
    }

    @Override
    public void showControllerWithTitle() {
        //播放中的时候展示进度条的内容并且隐藏loading框
        positionText.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void showPreparingLoading() {
        //播放停止就设置为展示loading框并且隐藏进度条内容
        positionText.setVisibility(View.GONE);
        showLoading();
    }

    @Override
    public void showBufferingLoading() {
        //pause如果出现，隐藏进度条并且加载loading框
        positionText.setVisibility(View.GONE);
        showLoading();
    }

    @Override
    public void showSeekingLoading() {
        //设置展示进度条和loading
        positionText.setVisibility(View.VISIBLE);
        showLoading();
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // Base handling runs first; only completion adds hiding of the label and bar.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_STATE_COMPLETED:
                //结束后不展示任何内容
                positionText.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void rewind() {
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();

        } else {
            positionText.setVisibility(View.VISIBLE);
            hideLoading();
        }
        // Each step starts from the bar's current progress, so repeated presses add up. For
        // example, progress 10000 clamps to 0 and 40000 gives 25000.
        if (progressBar.getProgress() > 0) {
            seekPending = true;
            //立即更新进度条UI和SeekTextView
            updateSeekPreview(progressBar.getProgress() - 15000 > 0 ? progressBar.getProgress() - 15000 : 0);
        }
    }

    public void fastForward() {
        prepareFastSeek();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingShow();
        } else {
            positionText.setVisibility(View.VISIBLE);
            hideLoading();
            progressBar.setVisibility(View.VISIBLE);
        }
        // The step stops at the duration. With duration 60000 and progress 50000 the preview goes
        // to 60000. Once at the end, nothing changes and no seek is marked.
        if (progressBar.getProgress() < getDuration()) {
            seekPending = true;
            //立即更新进度条UI和SeekTextView
            updateSeekPreview(progressBar.getProgress() + 15000 < getDuration() ? progressBar.getProgress() + 15000 : getDuration());
        }
    }

    /**
     * 快进或者快退的对应的执行操作
     **/
    public void seekToPending() {
        if (seekPending) {
            // The flag is cleared before seeking, so a second call does nothing until another step
            // is taken.
            int position = progressBar.getProgress();
            seekPending = false;
            seekTo((long) position);
        }
    }

    /**
     * 展示一个loading框
     **/
    public final void showLoading() {
        loadingView.addToParent(this);
        loadingView.setLoadingIvParams(124, 124, 338);
    }

    /**
     * 隐藏一个loadingView
     **/
    public final void hideLoading() {
        loadingView.removeFromParent(this);
    }

    @Override
    public void onPositionChanged(int percent) {
        //从新设定seek进度条的最大值
        progressBar.setMax((int) getDuration());
        //更新时间
        updateSeekPreview((int) getCurrentPosition());

    }

    public final void updateSeekPreview(long pendingPosition) {

        progressBar.setProgress((int) pendingPosition);

        // A zero max is treated as 1 only for the offset math; the bar itself keeps 0.
        int max = progressBar.getMax();
        if (max == 0) {
            max = 1;//防止除以0
        }
        // The label offset is the same fraction of this view's width, computed in long so large
        // positions do not overflow. Example: width 1920, position 30000 and max 120000 give 480.
        int left = (int) (getWidth() * pendingPosition / max);
        //设置预览文本的位置
        positionText.setTranslationX(left);

        if (positionDate == null) {
            positionDate = new Date();
        }
        if (timeFormat == null) {
            // Positions are formatted as milliseconds in UTC, so 75000 reads 01:15 with no local
            // zone offset; hours are not shown.
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        positionDate.setTime(pendingPosition);
        //设置seek预览文本的内容
        positionText.setText(timeFormat.format(positionDate));
    }

    @Override
    public MediaPlayer2 getPlayer() {
        return super.getPlayer();
    }

    @Override
    public void initView() {
        super.initView();
        progressBar = (ProgressBar) findViewById(R.id.video_progress);
        positionText = (TextView) findViewById(R.id.video_position_tv);
        loadingView = new LoadingView(getContext());
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void showController() {
        positionText.setVisibility(VISIBLE);
        hideLoading();
    }

    @Override
    public void hideController() {
        positionText.setVisibility(GONE);
        hideLoading();
    }


}
