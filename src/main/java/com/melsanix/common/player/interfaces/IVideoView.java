package com.melsanix.common.player.interfaces;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.melsanix.common.player.constant.WindowTypeEnum;
import com.melsanix.common.player.model.ResolutionInfo;

import java.util.List;
import java.util.Map;

/**
 * A MelsaNix video view as the app drives it: data source, playback control, window size,
 * resolutions, and the listeners that hear its playback events.
 */
public interface IVideoView {

    interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnVideoLoadingListener {
        void onVideoLoading(IVideoView videoView);

        void onVideoHideLoading(IVideoView videoView);
    }

    void setForceFullScreen(boolean isForce);

    void setWindowSize(WindowTypeEnum windowType);

    View asView();

    void onActivityDestroy();

    void onActivityResume();

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener l);

    void setOnVideoLoadingListener(OnVideoLoadingListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void requestVideoLayout();

    boolean hasLoadingAfterAd();

    boolean isAdsPlaying();

    void setAdsPlayListener(AdsPlayListener listener);

    Bundle invoke(int invokeId, Object... objects);

    int getViewWidth();

    int getViewHeight();

    boolean isInPlaybackState();

    boolean isAirkanEnable();

    void setDataSource(String path);

    void setDataSource(String path, int type, Map<String, String> request);

    void setDebug(boolean isDebug);

    void close();

    void start();

    void pause();

    void seekTo(int msec);

    boolean isPlaying();

    int getDuration();

    void continuePlay(int progress);

    int getCurrentPosition();

    Uri getUri();

    int getBufferPercentage();

    int getVideoWidth();

    int getVideoHeight();

    void setMute(boolean isMute);

    void setVolume(int leftVolume);

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    boolean canBuffering();

    List<ResolutionInfo> getSupportedResolutions();

    int getCurrentResolution();

    void setResolution(int resolution);
}
