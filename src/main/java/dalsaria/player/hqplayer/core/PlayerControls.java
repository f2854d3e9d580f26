/*
 * Controls that every player offers: output surface, transport commands, seeking and timing, data
 * source, asynchronous preparation, event listener registration, and video size.
 */
package dalsaria.player.hqplayer.core;

import android.view.Surface;

import dalsaria.player.hqplayer.event.BufferingUpdateListener;
import dalsaria.player.hqplayer.event.CompletionListener;
import dalsaria.player.hqplayer.event.ErrorListener;
import dalsaria.player.hqplayer.event.PreparedListener;
import dalsaria.player.hqplayer.event.RenderListener;

import java.io.IOException;

public interface PlayerControls {
    void setSurface(Surface surface);

    void pause();

    void stop();

    void release();

    void reset();

    void start();

    boolean isPlaying();

    void seekTo(long timeMs);

    long getDuration();

    long getCurrentPosition();

    /**
     * Declared to throw IOException, which setupDataSource and switchDataSource in HqPlayer pass
     * on to their callers.
     */
    void setDataSource(String path) throws IOException;

    String getDataSource();

    /**
     * HqPlayer's setupDataSource path calls prepare from MediaPlayer2, not this method.
     */
    void prepareAsync();

    void addPreparedListener(PreparedListener listener);

    void addErrorListener(ErrorListener listener);

    void addCompletionListener(CompletionListener listener);

    void addRenderListener(RenderListener listener);

    void addBufferingUpdateListener(BufferingUpdateListener listener);

    int getVideoHeight();

    int getVideoWidth();
}
