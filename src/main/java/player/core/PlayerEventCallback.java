/*
 * Receives playback events; MediaPlayerWrapper forwards completion, error, seek and media-type
 * events here.
 */
package player.core;

import com.dalsaria.player.MediaType;

public interface PlayerEventCallback {

    void onBufferStart();

    void onBufferEnd();

    void onCompletion();

    void onError(int resId, int extra);

    void onMediaTypeDetected(MediaType type);

    void onSeekComplete();
}
