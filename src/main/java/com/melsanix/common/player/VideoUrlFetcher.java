/*
 * Picks which bit stream to play and its URL from backend lists, keeping static state between
 * calls. getVideoUrlByBitsteamId tries an exact id match first. If that fails, it takes the last
 * entry with a non-empty URL. If that also fails, it reuses the URL from an earlier call. It
 * records the chosen id in btPostion and the URL in lastVideoUrl. The other methods are stateless
 * lookups by id, and each throws if given a null list, except isTrackExit.
 */
package com.melsanix.common.player;

import com.melsanix.common.player.logic.common.LogUtil;
import com.melsanix.common.player.model.BitStream;
import com.melsanix.common.player.model.TrackInfoModel;
import com.melsanix.common.player.model.VideoModel;
import com.melsanix.common.player.utils.StringUtils;

import java.util.List;

/**
 * 获取并设置对应码流
 */
public class VideoUrlFetcher {

    public static String TAG = "VideoUrlFetcher";
    /**
     * Last non-empty URL returned by getVideoUrlByBitsteamId, used when a lookup finds nothing; it
     * is null until the first success, so that case returns null.
     */
    public static String lastVideoUrl;
    /**
     * Id of the stream chosen by the latest getVideoUrlByBitsteamId call; it stays the requested
     * id when there is no fallback URL.
     */
    public static int btPostion;


    /**
     * Returns bt itself when any entry carries that id, otherwise -1.
     */
    public static int getSwitchBitStreamId(int bt, List<BitStream> bitStreamList) {
        int result = -1;
        for (int i = 0; i < bitStreamList.size(); i++) {
            if (bitStreamList.get(i).getBitStreamId() == bt) {
                result = bitStreamList.get(i).getBitStreamId();
                break;
            }
        }
        return result;
    }

    /**
     * Copies name and id from the first matching entry into a new BitStream; with no match the
     * returned object keeps whatever defaults BitStream has.
     */
    public static BitStream getBitStreamListById(int bt, List<BitStream> bitStreamList) {
        BitStream bitStream = new BitStream();
        for (int i = 0; i < bitStreamList.size(); i++) {
            if (bitStreamList.get(i).getBitStreamId() == bt) {
                bitStream.setBitStreamName(bitStreamList.get(i).getBitStreamName());
                bitStream.setBitStreamId(bitStreamList.get(i).getBitStreamId());
                break;
            }
        }
        return bitStream;
    }


    public static String getVideoUrlByBitsteamId(int bt, List<VideoModel> videoList) {
        String result = "";
        // Set before the search so an exact match, or no URL at all, leaves the requested id
        // recorded.
        btPostion = bt;
        for (int j = 0; j < videoList.size(); j++) {
            if (isBitrateIdEquals(bt, videoList, j)) {
                result = videoList.get(j).getVideoUrl();
                break;
            }
        }

        /**
         * 后端传递的码流ID列表，和默认ID都不匹配时候，就取列表中最后一个有地址的码流作为起播码流
         */

        if (StringUtils.isEmpty(result)) {
            // Scans from the end: ids [1,2,3] with URLs "a","b","" and bt=9 skip index 2, take "b"
            // and set btPostion to 2.
            for (int i = videoList.size() - 1; i >= 0; i--) {
                result = videoList.get(i).getVideoUrl();
                if (StringUtils.isNotEmpty(result)) {
                    btPostion = videoList.get(i).getVideoBiteId();
                    break;
                }
            }

        }
        /**
         * 当拿到视频码流信息为空时，播放最后播放的视频
         */
        if (StringUtils.isNotEmpty(result)) {
            lastVideoUrl = result;
        } else {
            // Can be null if no earlier call found a URL.
            result = lastVideoUrl;
        }
        LogUtil.i(TAG + "--> getVideoUrlBySteamId，result：" + result);
        return result;
    }

    /**
     * Checks only entry j, so j must be a valid index.
     */
    public static boolean isBitrateIdEquals(int bt, List<VideoModel> videoList, int j) {
        boolean isEquals = false;
        if (videoList.get(j).getVideoBiteId() == bt) {
            isEquals = true;
        }
        return isEquals;
    }

    public static boolean isBitStreamExist(int bt, List<VideoModel> videoList) {
        boolean mustBeEqual = false;
        for (int j = 0; j < videoList.size(); j++) {
            if (isBitrateIdEquals(bt, videoList, j)) {
                mustBeEqual = true;
                break;
            }
        }
        return mustBeEqual;
    }

    /**
     * A null or empty list gives false; the scan stops at the first matching id.
     */
    public static boolean isTrackExit(int trackinfoId, List<TrackInfoModel> trackInfoList) {
        if (trackInfoList == null) {
            return false;
        }
        boolean mustBeEqual = false;
        for (int i = 0; i < trackInfoList.size(); i++) {
            if (trackInfoList.get(i).getTrackInfoId() == trackinfoId) {
                mustBeEqual = true;
                break;
            }
        }
        return mustBeEqual;
    }

}
