/*
 * Playback lifecycle callbacks: start, prepare and error, plus video start, pause, resume, size
 * change and completion.
 */
package dalsaria.player.hqplayer.listener;

public interface PlaybackListener {

    void onStart();

    void onError(Throwable e);

    void onPrepared();

    void onVideoResumed();

    void onVideoStarted();

    void onVideoSizeChanged();

    void onVideoCompleted();

    void onVideoPaused();
}
