/*
 * Player contract that is generic in its data source type T and display target type R. It has
 * setters for listeners on buffering, prepare, completion, error, seek, video size and info
 * events, and int constants for error and info codes.
 */
package com.ixraren.protocols.iplayer;

public interface IMediaPlayer<T,R> {
    void prepareAsync();

    void prepare();

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp,int percent);
    }

    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener onFatalErrorListener);

    void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangeListener);

    void setOnInfoListener(OnInfoListener onInfoListener);

    interface OnPreparedListener{
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener{
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener{
        boolean onError(IMediaPlayer mp, int ext, int extra);
    }

    interface OnSeekCompleteListener{
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener{
        void onVideoSizeChanged(IMediaPlayer mp, int w, int h);
    }

    interface OnInfoListener{
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /**
     * The error codes use the same values as the MEDIA_ERROR constants of
     * android.media.MediaPlayer.
     */
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_SERVER_DIED = 100;
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    int MEDIA_ERROR_IO = -1004;
    int MEDIA_ERROR_MALFORMED = -1007;
    int MEDIA_ERROR_UNSUPPORTED = -1010;
    int MEDIA_ERROR_TIMED_OUT = -110;
    /**
     * Equals Integer.MIN_VALUE, the lowest int.
     */
    int MEDIA_ERROR_SYSTEM = -2147483648;

    int MEDIA_INFO_UNKNOWN = 1;
    int MEDIA_INFO_STARTED_AS_NEXT = 2;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /**
     * Shares the value 3 with MEDIA_INFO_VIDEO_RENDERING_START, so an onInfo handler cannot tell
     * these two apart by the what argument alone.
     */
    int MEDIA_INFO_EVENT_READY = 3;

    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_EXTERNAL_METADATA_UPDATE = 803;

    /**
     * 102 and 103 fall outside the other info code ranges here (1 to 3 and 700 to 902), so they
     * don't collide with any of them.
     */
    int MEDIA_INFO_THIRD_AD_COMPLETE = 102;
    int MEDIA_INFO_THIRD_AD_START = 103;

    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;


    void setDataSource(T dataSource);


    void start();

    void stop();

    void release();

    int getDuration();

    int getCurrentPosition();

    boolean isLoop();

    void setLooping(boolean loop);

    void pause();

    void seekTo(int millions);

    void setScreenOnWhilePlaying(boolean screenOn);

    /**
     * R is left open by the interface; the resize views in this package expose a SurfaceHolder or
     * a Surface through getSurfaceTarget.
     */
    void setDisplay(R display);

    int getVideoWidth();
    int getVideoHeight();
    void setVideoScaleMode(int videoScaleMode);
    void reset();

    void setPlaybackParam(float speed);

    void setvolume(float volume);
}
