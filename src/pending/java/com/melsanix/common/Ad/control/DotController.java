/*
 * Sends analytics events about playback through an Android Handler. The public dot methods wrap
 * their data in a Message tagged with one of the DOT_ codes and send it to the Handler given in
 * init; sends are skipped while no handler is set. handleMessage decodes each code, builds a label
 * with LogDataUtil and sends it through MddLogApi.eventDot with the stored Context. init must run
 * before handleMessage, which reads the context reference. startTime is shared between the play
 * and play-stat events to report elapsed seconds.
 */
package com.melsanix.common.Ad.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melsanix.common.Ad.Model.DotErrorModel;
import com.melsanix.common.Ad.Model.SdkDotModel;
import com.melsanix.common.Ad.MelsaNixView;
import com.melsanix.common.log.LogDataUtil;
import com.melsanix.common.log.MddLogApi;

import java.lang.ref.WeakReference;

public class DotController {

    /**
     * Weak, so this singleton does not keep the Context alive; handleMessage drops messages once
     * it has been collected.
     */
    private WeakReference<Context> contextWeakReference;
    private Handler handler;

    /*埋点*/
    private long startTime;

    /*埋点消息类型*/
    private static final int DOT_DRAMA_PALY = 513;
    /**
     * handleMessage switches on these values, so each must stay distinct.
     */
    private static final int DOT_DRAMA_STOP = 514;
    private static final int DOT_DRAMA_PALY_STAT = 515;
    private static final int DOT_INIT = 516;
    private static final int DOT_DRAMA_PLAY_ERROR = 517;


    /**
     * Double-checked locking: the lock is only taken while no instance exists, and the volatile
     * field makes the built instance visible to other threads.
     */
    public static DotController getInstance() {
        if (singleton == null) {
            synchronized (DotController.class) {
                if (singleton == null) {
                    singleton = new DotController();
                }
            }
        }
        return singleton;
    }

    private static volatile DotController singleton;

    private DotController() {

    }

    /**
     * Calling again replaces both the context and handler, so later messages go to the new ones.
     */
    public void init(Context context, Handler handler) {
        contextWeakReference = new WeakReference<>(context);
        this.handler = handler;
    }


    /**
     * 当前视频播放统计
     */
    public void dotError(int percentage, int estimatedDownloadTime, SdkDotModel sdkDotModel) {
        // Percentage travels in arg1 and estimated download time in arg2; handleMessage reads them
        // back under DOT_DRAMA_PALY_STAT.
        Message message = new Message();
        message.what = DOT_DRAMA_PALY_STAT;
        message.arg1 = percentage;
        message.arg2 = estimatedDownloadTime;
        message.obj = sdkDotModel;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * 埋点错误信息
     */
    public void dotSdkError(String source, int code, int errorType, String errorDetail) {
        Message msg = new Message();
        // DotErrorModel.create takes code, error type, source, detail in that order, unlike this
        // method's parameters.
        DotErrorModel model = DotErrorModel.create(code, errorType, source, errorDetail);
        msg.what = DOT_DRAMA_PLAY_ERROR;
        msg.obj = model;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * 停止播发
     */
    public void dotVodStop(String videoId) {
        // No Message is built when there is no handler to receive it.
        if (handler != null) {
            Message message = new Message();
            message.what = DOT_DRAMA_STOP;
            message.obj = videoId;
            handler.sendMessage(message);
        }
    }

    /**
     * 开始播放
     */
    public void dotVodPlay(SdkDotModel sdkDotModel) {
        Message message = new Message();
        message.what = DOT_DRAMA_PALY;
        message.obj = sdkDotModel;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * 标记计时
     */
    public void setStartTime(long startTime) {
        // Lets the caller start the timer that the play and play-stat events measure from.
        this.startTime = startTime;
    }


    public void handleMessage(Message msg) {
        // The Context has been collected, so nothing can be logged.
        if (contextWeakReference.get() == null) {
            return;
        }
        switch (msg.what) {
            case DOT_INIT:
                String json2 = LogDataUtil.defaultValue();
                MddLogApi.eventDot(contextWeakReference.get(), "init_page", "init", "-1", json2);
                break;
            case DOT_DRAMA_PLAY_ERROR:
                DotErrorModel model = null;
                if (msg.obj instanceof DotErrorModel) {
                    model = (DotErrorModel) msg.obj;
                }
                if (model != null) {
                    // The error event's label is built from code, type, source and detail of the
                    // model.
                    String labelErrorString = LogDataUtil.createLabel(model.getErrorCode(), model.getErrorType(), model.getSource(), model.getDetailMsg());
                    String defaultErrorString = LogDataUtil.defaultValue();
                    MddLogApi.eventDot(contextWeakReference.get(), "drama_detail_page", "ott_client_err", labelErrorString, defaultErrorString);
                }
                break;
            case DOT_DRAMA_STOP:
                // obj holds the video id passed to dotVodStop.
                String label4 = LogDataUtil.createLabel(msg.obj, -1);
                String json4 = LogDataUtil.defaultValue();
                MddLogApi.eventDot(contextWeakReference.get(), "drama_detail_page", "vod_stop", label4, json4);
                break;
            case DOT_DRAMA_PALY:
                if (msg.obj instanceof SdkDotModel) {
                    SdkDotModel sdkDotModel = (SdkDotModel) msg.obj;
                    long seconds = -1;
                    // Integer division truncates: startTime 10000 and now 25500 give 15500 / 1000
                    // = 15 seconds.
                    if (startTime != 0) {
                        seconds = (System.currentTimeMillis() - startTime) / 1000;
                    }
                    // The elapsed time above is measured first, so a play message with arg1 3
                    // reports the old interval and then restarts the timer.
                    if (3 == msg.arg1) { //计时开始
                        startTime = System.currentTimeMillis();
                    }
                    String label = LogDataUtil.createLabel(sdkDotModel.getVideo_id(), 3, -1, seconds, -1, -1, sdkDotModel.getPlayType(), sdkDotModel.getBtPostion(), sdkDotModel.getPlayableDuration(), sdkDotModel.getVideoUrl());
                    String json = LogDataUtil.defaultValue();
                    MddLogApi.eventDot(contextWeakReference.get(), "drama_detail_page", "vod_play", label, json);
                    // Every logged play clears the view's static first-play flag.
                    MelsaNixView.isFirstPlay = false;
                }
                break;
            case DOT_DRAMA_PALY_STAT:
                if (msg.obj instanceof SdkDotModel) {
                    SdkDotModel sdkDotModel = (SdkDotModel) msg.obj;

                    // The model's load count is passed as the first-play field of the label.
                    int firstPlay = sdkDotModel.getLoadCount();
                    long playableDuration = sdkDotModel.getPlayableDuration();
                    long firstFrameLoadTime = sdkDotModel.getFirstFrameLoadTime();
                    long seconds3 = -1;
                    if (startTime != 0) {
                        seconds3 = (System.currentTimeMillis() - startTime) / 1000;
                    }

                    // arg2 (download time) comes before arg1 (percentage) here, matching the
                    // label's field order.
                    String label3 = LogDataUtil.createLabel(1, sdkDotModel.getVideo_id(), sdkDotModel.getVideoUrl(), -1, -1, msg.arg2, msg.arg1, firstPlay, firstFrameLoadTime, -1, seconds3, playableDuration);
                    String json3 = LogDataUtil.defaultValue();
                    MddLogApi.eventDot(contextWeakReference.get(), "drama_detail_page", "video_play_stat", label3, json3);
                }
                break;
        }
    }
}
