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
}
