/*
 * Loads a URL into the wrapper's MediaPlayer and starts asynchronous preparation. It stops any
 * playback, resets the player and marks the wrapper unprepared. It then chooses an asset
 * descriptor or a plain URL as the source. It registers a PreparedListener that holds this task,
 * so the offset reaches onPrepared. Any failure is printed and reported as onError(-1001, 0).
 * Nothing happens once the wrapper's player is null.
 */
package player.core;

public class PrepareTask implements Runnable {

    public final MediaPlayerWrapper mediaPlayerWrapper;
    public final String url;
    public final long offset;

    public PrepareTask(MediaPlayerWrapper mediaPlayerWrapper, String url, long offset) {
        this.mediaPlayerWrapper = mediaPlayerWrapper;
        this.url = url;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (null != MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper)) {
            try {
                if (MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).isPlaying()) {
                    MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).stop();
                }
                MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).reset();
                // State -1 is set before the new source, so start, pause and seekTo2 are refused
                // until onPrepared sets 0.
                MediaPlayerWrapper.setState(mediaPlayerWrapper, -1);

                if (url.contains("android_asset")) {
                    String fullUrl = url.substring(url.indexOf("android_asset") + "android_asset".length() + 1);
                    // The descriptor is stored in the wrapper so releaseInternal can close it
                    // later.
                    MediaPlayerWrapper.setAssetFileDescriptor(mediaPlayerWrapper, MediaPlayerWrapper.getContext(mediaPlayerWrapper).getAssets().openFd(fullUrl));
                    MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).setDataSource(MediaPlayerWrapper.getAssetFileDescriptor(mediaPlayerWrapper).getFileDescriptor(),
                            MediaPlayerWrapper.getAssetFileDescriptor(mediaPlayerWrapper).getStartOffset(), MediaPlayerWrapper.getAssetFileDescriptor(mediaPlayerWrapper).getLength());
                } else {
                    MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).setDataSource(url);
                }

                // The listener is registered before prepareAsync so it is in place when
                // preparation finishes.
                MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).setOnPreparedListener(new PreparedListener(this));
                MediaPlayerWrapper.getMediaPlayer(mediaPlayerWrapper).prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                if (null != MediaPlayerWrapper.getPlayerEventCallback(mediaPlayerWrapper)) {
                    MediaPlayerWrapper.getPlayerEventCallback(mediaPlayerWrapper).onError(-1001, 0);
                }
            }
        }
    }
}
