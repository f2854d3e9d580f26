/*
 * Finishes a load that PrepareTask started. It marks the wrapper prepared and seeks to the
 * requested offset. It then tells the event callback whether the source has video, and tells a
 * FirstFrameCallback about the first frame. The media type is worked out only when an event
 * callback is set.
 */
package player.core;

import android.media.MediaPlayer;
import android.media.MediaPlayer.TrackInfo;

import com.dalsaria.player.MediaType;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PrepareTask prepareTask;

    public PreparedListener(PrepareTask prepareTask) {
        this.prepareTask = prepareTask;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set first so the wrapper accepts start, pause and seek, including calls made from the
        // callbacks below.
        MediaPlayerWrapper.setState(prepareTask.mediaPlayerWrapper, 0);
        int seekto = 0;
        // The offset is in milliseconds and is cast to int for seekTo. An offset of 0 or less
        // means no seek.
        if (prepareTask.offset > 0) {
            seekto = (int) prepareTask.offset;
            MediaPlayerWrapper.getMediaPlayer(prepareTask.mediaPlayerWrapper).seekTo(seekto);
        }
        if (MediaPlayerWrapper.getPlayerEventCallback(prepareTask.mediaPlayerWrapper) != null) {
            // Defaults to AUDIO. A non-zero video width or height means AUDIO_VIDEO. Otherwise the
            // tracks are scanned and any track of type 1 also counts as video.
            MediaType type = MediaType.AUDIO;
            if (mp.getVideoWidth() > 0 || mp.getVideoHeight() > 0) {
                type = MediaType.AUDIO_VIDEO;
            } else {
                TrackInfo[] infos = mp.getTrackInfo();
                if (null != infos && infos.length > 0) {
                    boolean isvideo = false;
                    for (int i = 0; i < infos.length; i++) {
                        TrackInfo info = infos[i];
                        if (null == info) {
                            continue;
                        }

                        //视频
                        if (1 == info.getTrackType()) {
                            isvideo = true;
                            break;
                        }
                    }
                    if (isvideo) {
                        type = MediaType.AUDIO_VIDEO;
                    }
                }
            }

            MediaPlayerWrapper.getPlayerEventCallback(prepareTask.mediaPlayerWrapper).onMediaTypeDetected(type);
            // A FirstFrameCallback is told right after type detection, when preparation completes.
            if (MediaPlayerWrapper.getPlayerEventCallback(prepareTask.mediaPlayerWrapper) instanceof FirstFrameCallback) {
                ((FirstFrameCallback) MediaPlayerWrapper.getPlayerEventCallback(prepareTask.mediaPlayerWrapper)).onFirstFrameRender();
            }
        }
    }
}
