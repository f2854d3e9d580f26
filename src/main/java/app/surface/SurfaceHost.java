package app.surface;

import android.view.ViewGroup;

/**
 * Owns a surface view: it attaches it to a content container, detaches it, relays layout, releases
 * it, and reports through a listener.
 */
public interface SurfaceHost {
    void release();
    void attachSurfaceView(ViewGroup rootContent);
    void detachSurfaceView(ViewGroup rootContent);
    void requestLayout();
    void setSurfaceListener(SurfaceListener surfaceListener);
}
