/*
 * Keeps a local list of preload requests and mirrors it into the VideoPreloaderImpl singleton,
 * tagging each request with the current bitstream id. Two requests count as the same when their
 * tvId, bitstream level and start time all match, and duplicates are skipped. When the player
 * reports a change or selection to a different bid, the whole local list is re-submitted through
 * reloadVideos and startLoadVideos with the new bid.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.BitStream;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.IVideoPreloader;
import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.sdk.player.PreloadVideoInfo;
import com.norlelor.sdk.player.VideoStream;
import com.norlelor.sdk.utils.StringUtils;
import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPreloader implements IMediaPlayer.OnBitStreamChangedListener, IMediaPlayer.OnBitStreamInfoListener
{
    /**
     * Limits only addPreLoadVideo: once the local list holds 10 entries, further adds are silently
     * ignored.
     */
    private static final int MAX_PRELOAD_VIDEO_COUNT = 10;
    private static final String TAG = "VideoPreloader@ ";

    /**
     * Starts at 0; every push to the preloader carries whichever bid was last reported by the
     * player.
     */
    private int mCurrentBid = 0;
    private final List<PreloadVideoInfo> mVideoList = new ArrayList<PreloadVideoInfo>();

    public void addPreLoadVideo(PreloadVideoInfo video)
    {
        if (mVideoList.size() < MAX_PRELOAD_VIDEO_COUNT)
        {
            // A request equal to one already in the list is not stored or pushed a second time.
            final boolean repeat = findVideo(mVideoList, video);
            if (!repeat) {
                final VideoPreloaderImpl preloader = VideoPreloaderImpl.getInstance();
                mVideoList.add(video);
                preloader.pushPreloadVideoBack(video, mCurrentBid);
            }
        }
    }

    private boolean videoInfoEquals(PreloadVideoInfo oldInfo, PreloadVideoInfo newInfo) {
        // Other fields of the request do not matter, so two requests differing only elsewhere
        // count as duplicates.
        return (StringUtils.equals(oldInfo.getTvId(), newInfo.getTvId())
                && (oldInfo.getBitStreamLevel() == newInfo.getBitStreamLevel())
                && (oldInfo.getStartTime() == newInfo.getStartTime()));
    }

    private boolean findVideo(List<PreloadVideoInfo> videoInfoList, PreloadVideoInfo targetVideoInfo) {
        for (final PreloadVideoInfo videoInfo: videoInfoList) {
            if (videoInfoEquals(videoInfo, targetVideoInfo)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Makes the local list equal to the given list. Old entries that are missing from it are
     * deleted from the preloader, and new entries are pushed.
     */
    private void startLoadVideos(final List<PreloadVideoInfo> list)
    {
        LogUtils.d(TAG, "setPreLoadVideos real size=", list.size(), ", old size=", mVideoList.size());
        final VideoPreloaderImpl preloader = VideoPreloaderImpl.getInstance();
        if (preloader == null)
        {
            LogUtils.e(TAG, "startLoadVideos getVideoPreloader failed!");
            return;
        }

        final List<PreloadVideoInfo> filteredVideoList = new ArrayList<PreloadVideoInfo>();
        // With an existing list, the preloader is updated by difference. For example, old [A,B]
        // and new [C,A]: B is deleted, A is kept, and C, at index 0, is pushed to the front. The
        // local list becomes [C,A].
        if (mVideoList.size() > 0)
        {
            //	1.找出重复的，需要继续预加载的视频
            for (PreloadVideoInfo videoInfo : mVideoList)
            {
                final boolean found = findVideo(list, videoInfo);
                if (found) {
                    filteredVideoList.add(videoInfo);
                }
                else {
                    LogUtils.d(TAG, "deletePreloadVideo ", videoInfo.getTvId());
                    preloader.deletePreloadVideo(videoInfo);
                }
            }
            //	2.插入新的预加载视频，第一个插到队首
            for (int i = 0; i < list.size(); i++)
            {
                final PreloadVideoInfo videoInfo = list.get(i);
                final boolean found = findVideo(filteredVideoList, videoInfo);
                if (! found) {
                    // Only index 0 goes to the front, and only when it was not already kept; a
                    // kept first entry causes no front push.
                    if (i == 0) {
                        LogUtils.d(TAG, "pushPreloadVideoFront["+i+"] ", videoInfo.getTvId());
                        preloader.pushPreloadVideoFront(videoInfo, mCurrentBid);
                    }
                    else {
                        LogUtils.d(TAG, "pushPreloadVideoBack["+i+"] ", videoInfo.getTvId());
                        preloader.pushPreloadVideoBack(videoInfo, mCurrentBid);
                    }
                }
            }

            mVideoList.clear();
            // This path replaces the list wholesale and does not apply MAX_PRELOAD_VIDEO_COUNT.
            mVideoList.addAll(list);
        }
        else
        {
            // With no existing entries, every request is pushed to the back in list order.
            mVideoList.addAll(list);
            for (PreloadVideoInfo videoInfo : list)
            {
                LogUtils.d(TAG, "startLoadVideos pushPreloadVideoBack ", videoInfo.getTvId());
                preloader.pushPreloadVideoBack(videoInfo, mCurrentBid);
            }
        }
    }

    private void reloadVideos(final List<PreloadVideoInfo> list)
    {
        // An empty list leaves both the local list and the preloader untouched.
        if (list.size() > 0)
        {
        	// copy, so clearing mVideoList does not also empty the list being loaded
        	final List<PreloadVideoInfo> videos = new ArrayList<PreloadVideoInfo>(list);
        	mVideoList.clear();
        	// The local list was just cleared, so startLoadVideos takes its no-existing-entries
        	// branch and pushes every video to the back with the current bid.
        	startLoadVideos(videos);
        }
    }

    public void clearAllVideos()
    {
        // Clears the SDK's preloader, not the VideoPreloaderImpl singleton. mVideoList is not
        // cleared, so the cap and the duplicate check still count the old entries.
        final IVideoPreloader preloader = PlayerSdk.getInstance().getVideoPreloader();
        if (preloader == null)
        {
            LogUtils.e(TAG, "startLoadVideos getVideoPreloader failed!");
            return;
        }

        LogUtils.d(TAG, "clearAllVideos>>");

        preloader.deleteAllPreloadVideo();

        LogUtils.d(TAG, "clearAllVideos<<");
    }

    @Override
    public void OnBitStreamChanging(IMediaPlayer player, IMedia media, BitStream oldStream, BitStream newStream, int globalVolume)
    {

    }

    @Override
    public void OnBitStreamChanged(IMediaPlayer player, IMedia media, BitStream newStream, int globalVolume)
    {
        // Updates without a media or tvId are ignored and leave the bid unchanged.
        if (media == null || media.getTvId() == null)
        {
            return;
        }

        int bid = newStream.getVideoStream().getBid();
        LogUtils.d(TAG, "OnBitStreamChanged bid=" + bid + ", current=" + mCurrentBid);

        // Only a different bid triggers a reload. For example, going from bid 0 to 4 with list
        // [A,B] pushes A and B again with bid 4; a repeat of the same bid does nothing.
        if (mCurrentBid != bid)
        {
            mCurrentBid = bid;
            reloadVideos(mVideoList);
        }
    }

    @Override
    public void onVideoStreamListUpdated(IMediaPlayer player, IMedia media, List<VideoStream> videoStreams)
    {

    }

    @Override
    public void onAudioStreamListUpdated(IMediaPlayer player, IMedia media, List<AudioStream> audioStreams)
    {

    }

    @Override
    public void onBitStreamSelected(IMediaPlayer player, IMedia media, BitStream newStream)
    {
        // Same handling as OnBitStreamChanged, so either callback can set the bid and trigger a
        // reload.
        if (media == null || media.getTvId() == null)
        {
            return;
        }
        int bid = newStream.getVideoStream().getBid();
        LogUtils.d(TAG, "OnBitStreamChanged bid=" + bid + ", current=" + mCurrentBid);

        if (bid != mCurrentBid)
        {
            mCurrentBid = bid;
            reloadVideos(mVideoList);
        }
    }
}
