package anim.player.core;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * The animation's decoder: the system media player drawing onto the view's surface. Ready once
 * the file is prepared; touches may go to a touch interceptor (the mixed-in resources' clicks).
 */
public class Player {

    /** Takes a touch before the view does; true when it used it. */
    public interface TouchInterceptor {
        boolean intercept(MotionEvent ev);
    }

    final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean ready;
    private TouchInterceptor touchInterceptor;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public TouchInterceptor getTouchInterceptor() {
        return touchInterceptor;
    }

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }
}
