package com.norlelor.video.player.interact.recorder;

import com.norlelor.video.player.interact.recorder.data.IIVPlaybackHistory;
import com.norlelor.video.player.interact.recorder.data.IVHistoryBlockInfo;
import com.norlelor.video.player.interact.recorder.data.IVPlayBackHistoryBean;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;

import java.util.List;

/**
 * <pre>
 * interface for operating play back history about IV Video.
 * i. Video play back history : the ending block play time when user last play enter IV video.
 * ii. StoryLine path : which point to ACTIVE path that user actually played on last enter IV Video.
 * </pre>
 * @see {@link IVHistoryBlockInfo}
 */
public interface IIVHistoryRecorder {

    /**
     * Save a IV play node
     * @param  currPlaybackBlockInfo a history block information of current of play.
     * @param  launchVideoScriptUrl the entrance server path of the whole IV.
     */
    void saveVideoHistoryAsync(final IVHistoryBlockInfo currPlaybackBlockInfo,
                                            final String launchVideoScriptUrl, final IIVRecorderCallback callback); 
    
    /**
     * Get the LAST play node of the IV of the (albumId, launchTvid) pair.
     * @param albumId entrance album id of target IV in string type.
     * @param launchTvid entrance tvid id of target IV in string type.
     */
    void getVideoHistoryAsync(final String albumId, final String launchTvid, final IIVRecorderCallback<IIVPlaybackHistory> callback);

    /**
     * 获取视频剧情树的播放历史, 若为空说明没有观看历史
     * @param albumId
     * @param launchtvid
     */
    void getVideoHistoryAsyncWorkthreadDirectly(final String albumId, final String launchtvid, final IIVRecorderCallback<IVPlayBackHistoryBean> callback);

    /**
     * [StoryLine Action]
     * save a active path node of story line when play
     * 
     * @param currPlaybackBlockInfo the block player started this story line save Operation.
     * @param preBlockId a {@code (nullable)} block id in ACTIVE path as previous node of this linked list.
     *                   nullable on head node, NotNull on other nodes.
     */
    void saveStoryLineNodeAsync(final IVHistoryBlockInfo currPlaybackBlockInfo, String preBlockId, final IIVRecorderCallback callback);

    /**
     * [StoryLine Action]
     * 获取IV互动剧剧情树的观看历史
     * get the ACTIVE path of IV story line set of (albumId, launchtvid)
     * 
     * @param albumId the entrance album id of the target IV.
     * @param launchTvid the entrance tvid of the IV.
     */
    void getActiveStoryLineAsync(final String albumId, final String launchTvid, final IIVRecorderCallback<List<IVStoryLineBlockBean>> callback);

    /**
     * [Delete Action]
     * delete items in the specific album_id && lauchtvid pair
     * @param albumId entrance album id of target IV in string type.
     * @param launchtvid entrance tvid id of target IV in string type.
     */
    void deleteVideoHistoryAsync(final String albumId, final String launchtvid, final IIVRecorderCallback callback);

    /**
     * [Delete Action]
     * delete items in the specific album_id && lauchtvid pair
     * @param albumId entrance album id of target IV in string type.
     * @param launchtvid entrance tvid id of target IV in string type.
     */
    void deleteActiveStoryLineAsync(final String albumId,final String launchtvid, final IIVRecorderCallback callback);
}
