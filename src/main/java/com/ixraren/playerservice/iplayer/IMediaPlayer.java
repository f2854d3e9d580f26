/*
 * Declares a media player contract: integer error and info codes, lifecycle and playback calls
 * that take a URL and a SurfaceHolder for display, and one nested callback interface per event.
 * Each callback is registered through its own setter and receives the IMediaPlayer that raised it,
 * so a single listener object can serve several players and still tell them apart.
 */
package com.ixraren.playerservice.iplayer;

import android.view.SurfaceHolder;

import java.io.IOException;

public interface IMediaPlayer {
    
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    /**
     * 0x80000000 sets only the sign bit, so as an int this constant is Integer.MIN_VALUE, a
     * negative number like the other negative error codes here.
     */
    int MEDIA_ERROR_SYSTEM = 0x80000000;
    
    int MEDIA_ERROR_MALFORMED = -1007;

    int MEDIA_ERROR_UNKNOWN = 1;

    int MEDIA_ERROR_SERVER_DIED = 100;

    int MEDIA_ERROR_UNSUPPORTED = -1010;

    int MEDIA_ERROR_TIMED_OUT = -110;

    int MEDIA_ERROR_IO = -1004;

    int MEDIA_INFO_BUFFERING_START = 701;

    int MEDIA_INFO_BUFFERING_END = 702;

    int MEDIA_INFO_BAD_INTERLEAVING = 800;

    int MEDIA_INFO_NOT_SEEKABLE = 801;

    int MEDIA_INFO_METADATA_UPDATE = 802;

    /**
     * Shares the value 1 with MEDIA_ERROR_UNKNOWN, so a code of 1 means info or error only
     * according to which callback delivers it.
     */
    int MEDIA_INFO_UNKNOWN = 1;

    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    int MEDIA_INFO_EXTERNAL_METADATA_UPDATE = 803;

    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    
    int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /**
     * Has the same value 3 as MEDIA_INFO_VIDEO_RENDERING_START, so a handler comparing the info
     * code against both constants cannot tell these two events apart.
     */
    int MEDIA_INFO_EVENT_READY = 3;
    
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    void release();
    
    void reset();
    
    void stop();

    void pause();

    void setDataSource(String url) throws IOException;

    void prepareAsync();

    void prepare();

    void start();

    void seekTo(int p);
    
    int getCurrentPosition();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setDisplay(SurfaceHolder holder);

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    void setOnInfoListener(IMediaPlayer.OnInfoListener listener);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener);

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    void setOnComletionListener(IMediaPlayer.OnCompletionListener listener);

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int w, int h);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer iMediaPlayer, int what);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer iMediaPlayer);
    }

    public interface OnInfoListener {
        boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(IMediaPlayer iMediaPlayer, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(IMediaPlayer iMediaPlayer);
    }

    public interface OnPreparedListener {
        void onPrepared(IMediaPlayer iMediaPlayer);
    }

}
