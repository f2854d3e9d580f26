package com.norlelor.sdk.player;

import java.util.List;

/**
 * A player of the SDK. PlayerSdk.createPlayer() hands one out; setDataSource, setDisplay,
 * prepareAsync and start play a media, and the listeners hear of each state change.
 */
public interface IMediaPlayer {

    void setDataSource(IMedia media);

    IMedia getDataSource();

    void setDisplay(IVideoOverlay overlay);

    void invokeOperation(int key, Parameter parameter);

    void prepareAsync();

    void start();

    void pause();

    void resume();

    void seekTo(long msec);

    void stop();

    void release();

    void sleep();

    void wakeUp();

    boolean isPlaying();

    boolean isPaused();

    boolean isSleeping();

    boolean isAdPlaying();

    long getCurrentPosition();

    long getDuration();

    void setVideoRatio(int ratio);

    void setSkipHeadAndTail(boolean skip);

    IPlayRateInfo setRate(int rate);

    ISwitchBitStreamInfo switchBitStream(BitStream bitStream);

    IAdController getAdController();

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnBufferChangedListener(OnBufferChangedInfoListener listener);

    void setOnPreviewInfoListener(OnPreviewInfoListener listener);

    void setOnHeaderTailerInfoListener(OnHeaderTailerInfoListener listener);

    void setOnBitStreamChangedListener(OnBitStreamChangedListener listener);

    void setOnBitStreamInfoListener(OnBitStreamInfoListener listener);

    void setOnAdInfoListener(OnAdInfoListener listener);

    void setOnStarValuePointsInfoListener(OnStarValuePointsInfoListener listener);

    void setOnPlayRateSupportedListener(OnPlayRateSupportedListener listener);

    void setOnSeekPreviewListener(OnSeekPreviewListener listener);

    void setNextDataSource(IMedia media);

    IMedia getNextDataSource();

    void setDisplay(android.view.Surface surface);

    void setVolume(int volume);

    void setSnapCapability(ISnapCapability capability);

    /** The position at which the last media stopped. */
    long getStoppedPosition();

    int getPlayerType();

    String getPlayerMode();

    String getMediaMetaData(int key);

    int getCachePercent();

    int getAdCountDownTime();

    void cancelBitStreamAutoDegrade();

    /** The play rate in percent (100 = normal speed). */
    int getRate();

    void setJustCareStarId(String starId);

    void setEnableSubtitle(boolean enable);

    void switchSubtitle(ISubtitle subtitle);

    void setSubTitleTextSize(float textSize);

    void setRightClickHintMarginProportion(float horizontalProportion, float verticalProportion);

    void setRightClickHintVisible(boolean visible);

    void setOnInfoListener(OnInfoListener listener);

    void setOnPlayNextListener(OnPlayNextListener listener);

    void setOnPlayerNeedInfosListener(OnPlayerNeedInfosListener listener);

    void setOnQiBubbleInfoListener(OnQiBubbleInfoListener listener);

    void setOnSeekChangedListener(OnSeekChangedListener listener);

    void setOnStarsCutPlaybackStateChangedListener(OnStarsCutPlaybackStateChangedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnVideoStartRenderingListener(OnVideoStartRenderingListener listener);

    void setOnInteractInfoListener(OnInteractInfoListener listener);

    void setOnStateReleasedListener(OnStateReleasedListener listener);

    void setExternalPlayUrlProvider(ExternalPlayUrlProvider provider);

    void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener);

    void setOnSubtitleInfoListener(OnSubtitleInfoListener listener);

    void setOnLiveInfoListener(OnLiveInfoListener listener);

    interface OnStateChangedListener {
        void onPreparing(IMediaPlayer player, IMedia media);

        void onPrepared(IMediaPlayer player, IMedia media);

        void onAdStarted(IMediaPlayer player, IMedia media, int adType);

        void onAdEnd(IMediaPlayer player, IMedia media, int adType);

        void onAdPaused(IMediaPlayer player, IMedia media);

        void onAdResumed(IMediaPlayer player, IMedia media);

        void onStarted(IMediaPlayer player, IMedia media, boolean firstStart);

        void onPaused(IMediaPlayer player, IMedia media);

        void onResumed(IMediaPlayer player, IMedia media);

        void onSleeped(IMediaPlayer player, IMedia media);

        void onWakeuped(IMediaPlayer player, IMedia media);

        void onCompleted(IMediaPlayer player, IMedia media, IMedia nextMedia);

        void onStopping(IMediaPlayer player, IMedia media);

        void onStopped(IMediaPlayer player, IMedia media);

        boolean onError(IMediaPlayer player, IMedia media, ISdkError error);
    }

    interface OnBufferChangedInfoListener {
        void onBufferStarted(IMediaPlayer player, IMedia media);

        void onBufferEnd(IMediaPlayer player, IMedia media, BufferInfo info);
    }

    interface OnPreviewInfoListener {
        void onPreviewInfoReady(IMediaPlayer player, IMedia media, int previewType, int previewTime, int defPreviewTime);
    }

    interface OnHeaderTailerInfoListener {
        void onHeaderTailerInfoReady(IMediaPlayer player, IMedia media, IHeaderTailerInfo info);
    }

    interface OnBitStreamChangedListener {
        void OnBitStreamChanging(IMediaPlayer player, IMedia media, BitStream from, BitStream to, int code);

        void OnBitStreamChanged(IMediaPlayer player, IMedia media, BitStream bitStream, int code);
    }

    interface OnBitStreamInfoListener {
        void onVideoStreamListUpdated(IMediaPlayer player, IMedia media, List<VideoStream> streams);

        void onAudioStreamListUpdated(IMediaPlayer player, IMedia media, List<AudioStream> streams);

        void onBitStreamSelected(IMediaPlayer player, IMedia media, BitStream bitStream);
    }

    interface OnAdInfoListener {
        void onAdInfo(IMediaPlayer player, int adType, Object adInfo);
    }

    interface OnStarValuePointsInfoListener {
        void onStarValuePointsInfoReady(IMediaPlayer player, IMedia media, List<IStarValuePoint> points);
    }

    interface OnPlayRateSupportedListener {
        void onPlayRateSupported(IMediaPlayer player, boolean supported);
    }

    interface OnSeekPreviewListener {
        void onSeekPreviewInfoFetched(String seekUrl);
    }

    interface OnInfoListener {
        void onInfo(IMediaPlayer player, IMedia media, int what, Object extra);
    }

    interface OnPlayNextListener {
        void onPlayNext(IMediaPlayer player, IMedia nextMedia);
    }

    interface OnPlayerNeedInfosListener {
        void onPreparingNeedInfo(IMediaPlayer player, IMedia media);

        void onPlayNextNeedInfo(IMediaPlayer player, IMedia media);
    }

    interface OnQiBubbleInfoListener {
        void onQibubbleInfo(IMediaPlayer player, IMedia media);
    }

    interface OnSeekChangedListener {
        void onSeekStarted(IMediaPlayer player, IMedia media, int msec);

        void onSeekCompleted(IMediaPlayer player, IMedia media, int msec);
    }

    interface OnStarsCutPlaybackStateChangedListener {
        void onStarted(IMediaPlayer player, IMedia media, String starId, long startTime);

        void onStopped(IMediaPlayer player, IMedia media, String starId, long stopTime);

        void onCompleted(IMediaPlayer player, IMedia media, String starId, long completedTime);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, IMedia media, int width, int height);
    }

    interface OnVideoStartRenderingListener {
        void onVideoStartRendering(IMediaPlayer player, IMedia media);
    }

    /**
     * Hears whether a media is an interactive video (its type and script) and then its script's
     * URL.
     */
    interface OnInteractInfoListener {
        void onInteractInfo(IMediaPlayer player, IMedia media, InteractInfo info);

        void onInteractURLReady(IMediaPlayer player, IMedia media, InteractInfo info);
    }

    interface OnStateReleasedListener {
    }

    interface ExternalPlayUrlProvider {
    }

    interface OnSubtitleUpdateListener {
    }

    interface OnSubtitleInfoListener {
    }

    interface OnLiveInfoListener {
    }

    interface OnAdaptiveStreamListener {
    }

    interface OnBufferChangedListener {
    }
}
