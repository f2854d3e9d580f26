/*
 * Validates a video info response by checking, in turn, every track's language type and every play
 * entry's bite id, bite name and URL. Each violation is reported through callError with code 20005
 * and the video id from the init model. The run's listener can therefore receive several errors
 * from one response.
 */
package com.melsanix.common.player.utils.checker.item;

import com.melsanix.common.player.control.VideoInfoHandler;
import com.melsanix.common.player.model.SdkInitModel;
import com.melsanix.common.player.model.TrackVideoModel;
import com.melsanix.common.player.model.VideoInfoRspModel;
import com.melsanix.common.player.model.VideoModel;
import com.melsanix.common.player.utils.StringUtils;
import com.melsanix.common.player.utils.checker.BaseChecker;
import com.melsanix.common.player.utils.checker.CheckManager;

import java.util.Iterator;
import java.util.List;

public class ServiceParamChecker extends BaseChecker {
    /**
     * Set once by the constructor; onHandleCheck reads the response and init model each time it
     * runs.
     */
    public VideoInfoRspModel videoInfoRspModel;
    public SdkInitModel sdkInitModel;
    public VideoInfoHandler videoInfoHandler;

    public ServiceParamChecker(VideoInfoRspModel videoInfoRspModel, SdkInitModel sdkInitModel,
                               VideoInfoHandler videoInfoHandler) {
        this.videoInfoRspModel = videoInfoRspModel;
        this.sdkInitModel = sdkInitModel;
        this.videoInfoHandler = videoInfoHandler;
    }

    @Override
    public void onHandleCheck(CheckManager manager) {
        // A null response, or one with no tracks, yields a single error and no further checks.
        if (videoInfoRspModel != null) {
            if (videoInfoRspModel.getVideoInfoList() == null || videoInfoRspModel.getVideoInfoList().size() == 0) {
                callError(manager, 20005, "getVideoInfoList is null or size is 0,videoId:" + sdkInitModel.getVideo_id() + ",os:15    ");
            } else {
                Iterator<TrackVideoModel> iterator = videoInfoRspModel.getVideoInfoList().iterator();
                // Errors do not break either loop, so every track and play entry is visited even
                // after a failure.
                while (iterator.hasNext()) {
                    List<VideoModel> videoModels;
                    TrackVideoModel trackVideoModel = iterator.next();
                    checkLanguageType(manager, trackVideoModel);
                    videoModels = trackVideoModel.getPlayInfoList();
                    Iterator<VideoModel> playInfoIterator = videoModels.iterator();
                    while (playInfoIterator.hasNext()) {
                        VideoModel videoModel = playInfoIterator.next();
                        checkVideoBiteId(manager, videoModel);
                        // A value that StringUtils.isEmpty reports as empty counts as missing, for
                        // both the name and the URL.
                        if (StringUtils.isEmpty(videoModel.getVoideBiteName())) {
                            callError(manager, 20005, "voideBiteName is null!!!  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
                        }
                        if (StringUtils.isEmpty(videoModel.getVideoUrl())) {
                            callError(manager, 20005, "videoUrl is null!!!  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
                        }
                    }
                }
            }

        } else {
            callError(manager, 20005, "sdkMediaModel is null videoId:");
        }
    }

    /**
     * Accepted bite ids are 0 through 5 inclusive; for example, 6 reports the '>5' message and -1
     * reports the '<0' message.
     */
    private void checkVideoBiteId(CheckManager manager, VideoModel videoModel) {
        int biteId = videoModel.getVideoBiteId();
        if (biteId < 0) {
            callError(manager, 20005, "videoBiteId is < 0!!!  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
        } else if (biteId > 5) {
            callError(manager, 20005, "videoBiteId is >5!!!  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
        }
    }

    /**
     * Accepted language types are 0 and 1; anything else reports a 'not exist' error for this
     * track, and its play entries are still checked afterwards.
     */
    private void checkLanguageType(CheckManager manager, TrackVideoModel trackVideoModel) {
        int languageType  = trackVideoModel.getLanguageType();
        if (languageType > 1) {
            callError(manager, 20005, "languageType > 1,not exist  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
        }
        if (languageType > 1) {
            callError(manager, 20005, "languageType > 1,not exist  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
        }
        if (languageType < 0) {
            callError(manager, 20005, "languageType < 0,not exist  " + "videoId:" + sdkInitModel.getVideo_id() + ",os:15  ");
        }

    }
}
