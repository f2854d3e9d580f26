package app.surface;

import android.view.Surface;

/**
 * Receives surface lifecycle events and supplies the render view size as an int array.
 */
public interface SurfaceListener {
    void surfaceCreated(Surface surface);
    void surfaceChanged(Surface surface, int width, int height);
    boolean surfaceDestroyed(Surface surface);
    void surfaceUpdated(Surface surface);
    int[] getRenderViewSize();
}
