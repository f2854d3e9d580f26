// Stand-in for the PPTV player SDK's entry (com.ixraren.ottplayer.external.OTTPlayerManager), which
// the first commit lacks: its implementation (ottplayer/player/control/PlayerManagerImpl) needs the
// SDK's missing protocol types and PPTV's own service, which can't be had. It keeps the one player's
// view, callbacks and status (5 playing, 7 paused, 2 error) and answers a carousel start with an
// error, as the unreachable service would.
package com.ixraren.ottplayer.external;

import android.content.Context;

import com.ixraren.ottplayer.ui.BaseVideoView;
import com.ixraren.protocols.error.SdkError;

import java.util.HashMap;

public class OTTPlayerManager {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_PLAYING = 5;
    public static final int STATUS_STOPPED = 6;
    public static final int STATUS_PAUSED = 7;

    private static BaseVideoView videoView;
    private static IPlayerStatusCallback statusCallback;
    private static IAutoPlayNextListener autoPlayNextListener;
    private static int status = STATUS_IDLE;

    public static void initPlayer(Context context, Object config) {
        status = STATUS_IDLE;
    }

    public static void setPlayerStatusCallback(Context context, IPlayerStatusCallback callback) {
        statusCallback = callback;
    }

    public static void setBaseVideoView(Context context, BaseVideoView view) {
        videoView = view;
    }

    public static void setAutoPlayNextListener(Context context, IAutoPlayNextListener listener) {
        autoPlayNextListener = listener;
    }

    public static int getMediaPlayerStatus(Context context) {
        return status;
    }

    /** PPTV's service can't be reached: the start ends in an error status. */
    public static void playCarouseChannel(Context context, String partnerId, String appSecret, String channelId,
                                          String channelName, HashMap<String, String> params, IGetCarouseProgramListener listener) {
        setStatus(STATUS_ERROR);
        if (statusCallback != null) {
            statusCallback.onDataPreparingError(new SdkError());
        }
    }

    public static void resume(Context context) {
        if (status == STATUS_PAUSED) {
            setStatus(STATUS_PLAYING);
        }
    }

    public static void pause(Context context, boolean showAd) {
        if (status == STATUS_PLAYING) {
            setStatus(STATUS_PAUSED);
        }
    }

    public static void stop(Context context) {
        if (status == STATUS_PLAYING || status == STATUS_PAUSED) {
            setStatus(STATUS_STOPPED);
        }
    }

    public static void release(Context context) {
        status = STATUS_IDLE;
    }

    public static void onRestart(Context context) {
        resume(context);
    }

    public static void onStop(Context context) {
        pause(context, false);
    }

    public static void stopServices(Context context) {
        stop(context);
    }

    public static void unInitPlayer(BaseVideoView view) {
        if (videoView == view) {
            videoView = null;
            statusCallback = null;
            autoPlayNextListener = null;
            status = STATUS_IDLE;
        }
    }

    private static void setStatus(int newStatus) {
        status = newStatus;
        if (statusCallback != null) {
            statusCallback.onStatus(newStatus, null);
        }
    }
}
