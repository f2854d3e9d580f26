/*
 * Sends playback analytics events through MddLogApi, each built from a label made of SdkDotModel
 * fields or plain arguments, plus a default value. Most methods return without sending when the
 * context or model is null. Elapsed times come from two static timestamps: startTime, which
 * setStartTime sets or dotVodPlay resets for play type 3, and firstFrameStartTime, which callers
 * set before videoPlayFirstFrame. Helpers take an episode suffix from the video id and the host
 * from the video URL.
 */
package com.melsanix.common.player.control;

import android.content.Context;
import android.util.Log;

import com.melsanix.common.log.LogDataUtil;
import com.melsanix.common.log.MddLogApi;
import com.melsanix.common.player.logic.common.BufferRecorder;
import com.melsanix.common.player.model.DotErrorModel;
import com.melsanix.common.player.model.SdkDotModel;
import com.melsanix.common.player.utils.StringUtils;

import java.net.URL;

/**
 * 打点
 */
public class DotController {

    /**
     * Epoch milliseconds. Zero means unset, and the elapsed-time fields are then sent as -1.
     */
    public static long startTime;//点剧开始时间

    /**
     * Sends an error event whose label starts with 1. Bitrate, width/height and custom result are
     * always -1, while retry count, buffered duration and first-load cost come from the model.
     */
    public static void dotError(Context context, int errorCode, int errType, SdkDotModel model) {
        //"1;smartId;video_url;bitrate;width;height;errorCode;errorType;retryCount;firstLoadBufCost;getCustomResult;vodPlayTime;bufferDiff"
        if (model == null) return;
        if (context == null) return;

        int retryCount = model.getLoadCount();//当前片源重试次数
        long bufferDiff = model.getPlayableDuration();//当前影片已有的缓存
        long firstLoadBufCost = model.getFirstFrameLoadTime();//第一次加载缓冲的耗时

        long vodPlayTime = -1;
        if (startTime != 0) {
            // Whole seconds, truncated: a start 90,500 ms ago gives 90.
            vodPlayTime = (System.currentTimeMillis() - startTime) / 1000;//点剧到当前所用时间
        }
        int bitRate = -1;
        int widthAndHeight = -1;
        int custResult = -1;
        MddLogApi.eventDot(context, "drama_detail_page", "video_play_stat",
                LogDataUtil.createLabel(1, model.getVideo_id(), model.getVideoUrl(),//1: error
                        bitRate, widthAndHeight, errorCode, errType, retryCount, firstLoadBufCost, custResult,
                        vodPlayTime, bufferDiff), LogDataUtil.defaultValue());
    }

    /**
     * 初始化 打点
     *
     * @param context
     */
    public static void dotInit(Context context) {
        if (context == null) return;
        MddLogApi.eventDot(context, "init_page", "init", "-1", LogDataUtil.defaultValue());
    }

    /**
     * sdk错误打点
     *
     * @param context
     * @param url
     * @param code
     * @param type
     * @param message
     */
    public static void dotSdkError(Context context, String url, int code, int type, String message) {
        if (context == null) return;
        DotErrorModel errorModel = DotErrorModel.create(code, type, url, message);
        MddLogApi.eventDot(context, "drama_detail_page", "ott_client_err",
                LogDataUtil.createLabel(errorModel.getErrorCode(), errorModel.getErrorType(), errorModel.getSource(), errorModel.getDetailMsg()),
                LogDataUtil.defaultValue());
    }

    /**
     * 播放打点
     *
     * @param context
     * @param model
     */
    public static void dotVodPlay(Context context, SdkDotModel model) {
        if (model == null) return;
        if (context == null) return;

        int bitRate = -1;
        int widthAndHeight = -1;
        long vodPlayTime = -1;
        // Computed before the possible reset below, so the event carries the time since the
        // previous start rather than zero.
        if (startTime != 0) {
            vodPlayTime = (System.currentTimeMillis() - startTime) / 1000;//点剧到当前所用时间
        }
        // Play type 3 restarts the clock that later events measure against.
        if (3 == model.getPlayType()) {
            //记录开始时间
            startTime = System.currentTimeMillis();
        }
        MddLogApi.eventDot(context, "drama_detail_page", "vod_play", LogDataUtil.createLabel(model.getVideo_id(),
                3, bitRate, vodPlayTime, widthAndHeight,
                -1, model.getPlayType(), model.getBtPostion(), model.getPlayableDuration(), model.getVideoUrl()), LogDataUtil.defaultValue());

    }

    public static void dotVodStop(Context context, String videoID) {
        if (context == null) return;

        MddLogApi.eventDot(context, "drama_detail_page", "vod_stop", LogDataUtil.createLabel(videoID, -1), LogDataUtil.defaultValue());

    }



    /**
     * Returns the video id minus its first six characters, or "-1" when the id is empty or at most
     * five characters long. An id of length 8 yields its last two characters, and one of exactly
     * six yields an empty string.
     */
    public static String getEpisodeNum(SdkDotModel model) {
        String episodeNum = "-1";
        if (model != null && StringUtils.isNotEmpty(model.getVideo_id())) {
            String videoId = model.getVideo_id();
            if (videoId.length() > 5) {
                episodeNum = model.getVideo_id().substring(6, videoId.length());
            }
        }
        return episodeNum;
    }

    /**
     * Returns "-1" for an empty URL or one that java.net.URL cannot parse; the parse failure is
     * only logged. Otherwise returns the URL's host part.
     */
    public static String getHost(String videoUrl) {
        //获取video_Url的host
        String hosst = "-1";
        if (StringUtils.isEmpty(videoUrl)) {
            return hosst;
        }
        URL u = null;
        try {
            u = new URL(videoUrl);
        } catch (Exception e) {
            Log.e("MDD_DotController", e.getMessage());
        }
        if (u != null) {
            hosst = u.getHost();
        }
        return hosst;
    }

    /**
     * 设置点剧开始时间
     *
     * @param time
     */
    public static void setStartTime(long time) {
        startTime = time;
    }


    /**
     * 缓冲状态打点
     *
     * @param context
     */
    public static void videoLoading(Context context, SdkDotModel model) {
        if (model == null) return;
        if (context == null) return;


        // Load time and load count are read from BufferRecorder's shared static state, not from
        // the model, and the last label field is always 0.
        MddLogApi.eventDot(context, "drama_detail_page", "video_loading",
                LogDataUtil.createLabel(model.getVideo_id(),
                        BufferRecorder.getLoadTime(),
                        BufferRecorder.loadCount, model.getVideoUrl(),//URL
                        0
                        ),
                LogDataUtil.defaultValue());

    }


    /**
     * 播放状态打点
     *
     * @param context
     */
    public static void videoPlayError(Context context, int playstate, SdkDotModel model) {
        // Requires the model's DotErrorModel, since the error code, source and detail message all
        // come from it; without one, nothing is sent.
        if (model == null) return;
        if (model.getDotErrorModel() == null) return;
        if (context == null) return;
        // Played time here comes from the model's current duration, not from startTime.
        long vodPlayTime = model.getCurDuration();/*当前影片已播放时长*/
        String spisodeNum = getEpisodeNum(model);
        String errorDetail = model.getDotErrorModel().getDetailMsg();
        String errorType = String.valueOf(model.getDotErrorModel().getErrorCode());//自定义code码
        String error = model.getDotErrorModel().getSource();
        MddLogApi.eventDot(context, "drama_detail_page", "video_play_error",
                LogDataUtil.createLabel(model.getVideo_id(), spisodeNum,
                        model.getVideoUrl(), vodPlayTime,
                        playstate, errorType,error, errorDetail
                ),
                LogDataUtil.defaultValue());
    }

    /**
     * Epoch milliseconds set by callers before the first frame. While it is zero, the first-frame
     * cost is sent as -1.
     */
    public static long firstFrameStartTime;// 首帧开始时间戳
    public static long loadCount;

    /**
     * 首帧
     *
     * @param context
     */
    public static void videoPlayFirstFrame(Context context, SdkDotModel model) {
        if (model == null) return;
        if (context == null) return;
        long firstFrameLoadTime = -1;
        if (firstFrameStartTime != 0) {
            // Measured in milliseconds, unlike the second-based elapsed times in the other events.
            firstFrameLoadTime = System.currentTimeMillis() - firstFrameStartTime;//首帧耗时
        }
        String spisodeNum = getEpisodeNum(model);

        MddLogApi.eventDot(context, "drama_detail_page", "video_play_first_frame",
                LogDataUtil.createLabel(model.getVideo_id(), spisodeNum, model.getVideoUrl(),
                       firstFrameLoadTime)
                , LogDataUtil.defaultValue());

    }


    /**
     * 播放请求
     *
     * @param context
     */
    public static void videoPlayRequest(Context context, SdkDotModel model, int isFirstRequest) {
        // Sends the URL's host rather than the full URL, together with the caller's first-request
        // flag.
        if (model == null) return;
        if (context == null) return;
        String spisodeNum = getEpisodeNum(model);
        String host = getHost(model.getVideoUrl());
        MddLogApi.eventDot(context, "drama_detail_page", "video_play_request",
                LogDataUtil.createLabel(model.getVideo_id(), spisodeNum, host, isFirstRequest)
                , LogDataUtil.defaultValue());

    }


}
