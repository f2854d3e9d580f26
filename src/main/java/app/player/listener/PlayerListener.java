/*
 * Callbacks that ListenerDispatcher forwards from the SDK player. Each receives the player and the
 * media the event concerns.
 */
package app.player.listener;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.ISdkError;

public interface PlayerListener {
    void onAdEnd(IMediaPlayer mSdkPlayer, IMedia sdkMedia, int ad_type);

    void onAdStarted(IMediaPlayer mSdkPlayer, IMedia sdkMedia, int ad_type);

    /**
     * nextMedia is passed exactly as the SDK supplied it.
     */
    void onCompleted(IMediaPlayer mSdkPlayer, IMedia sdkMedia, IMedia nextMedia);

    void onError(IMediaPlayer mSdkPlayer, IMedia sdkMedia, ISdkError iSdkError);

    void onPaused(IMediaPlayer mSdkPlayer, IMedia sdkMedia);

    void onResumed(IMediaPlayer mSdkPlayer, IMedia sdkMedia);

    void onStarted(IMediaPlayer mSdkPlayer, IMedia sdkMedia, boolean firstStart);

    void onStopped(IMediaPlayer mSdkPlayer, IMedia sdkMedia);
}
