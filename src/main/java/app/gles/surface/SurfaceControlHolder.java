package app.gles.surface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import player.core.Releasable;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A SurfaceHolder whose Surface comes from its own SurfaceControl reparented under the
 * SurfaceView. Below API 29 no Surface is created and getSurface returns null.
 */
public class SurfaceControlHolder implements SurfaceHolder, SurfaceHolder.Callback, Releasable {
    public final List<Callback> callbacks = new ArrayList<>();
    public SurfaceView surfaceView;

    public SurfaceControl surfaceControl;
    public Surface surface;
    public Logger logger;

    /**
     * Last buffer size that was applied; it stays null until updateBufferSize first runs on API 29
     * or later.
     */
    public Pair<Integer, Integer> surfaceSize;

    public SurfaceControlHolder(SurfaceView surfaceView, Logger logger) {
        this.surfaceView = surfaceView;
        this.logger = logger;
        // Removing first keeps this holder from being registered twice on the view's holder.
        surfaceView.getHolder().removeCallback(this);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Creates the own SurfaceControl on first use and reparents it under the SurfaceView with the given buffer size.
     * A negative width or height falls back to the SurfaceView's size.
     */
    public final void updateBufferSize(int width, int height) {
        // SurfaceControl.Builder and Transaction are public from API 29 (Q); below that this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (surface == null) {
                // Created only once and sized 0x0; the transaction below sets the real buffer
                // size.
                surfaceControl = new SurfaceControl.Builder().setName("playerSurfaceControl")
                        .setBufferSize(0, 0)
                        .build();
                surface = new Surface(surfaceControl);
                if (logger != null) {
                    logger.info("SurfaceHolderQ", "construct surfaceControl");
                }
            }

            // 获取reparent的surfaceControl
            int adjustWidth = width >= 0 ? width : surfaceView.getWidth();
            // Each axis falls back on its own: (1280, -1) on a 1920x1080 view gives 1280x1080. A
            // value of 0 is kept as 0.
            int adjustHeight = height >= 0 ? height : surfaceView.getHeight();
            if (surfaceSize == null || adjustWidth != surfaceSize.first || adjustHeight != surfaceSize.second) {
                surfaceSize = new Pair<>(adjustWidth, adjustHeight);
            }
            SurfaceControl newParentSurfaceControl = surfaceView.getSurfaceControl();
            if (logger != null) {
                logger.info("SurfaceHolderQ", "bufferWidth: " + width
                        + " bufferHeight: " + height
                        + " adjustWidth: " + adjustWidth
                        + " adjustHeight: " + adjustHeight
                        + " surfaceView.getWidth(): " + surfaceView.getWidth()
                        + " surfaceView.getHeight(): " + surfaceView.getHeight()
                        + " newParentSurfaceControl: " + newParentSurfaceControl);
            }

            // Applied on every call, even when the size is unchanged, so the control is reparented
            // onto the SurfaceView's current SurfaceControl.
            SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
            transaction.reparent(surfaceControl, newParentSurfaceControl)
                    .setBufferSize(surfaceControl, surfaceSize.first, surfaceSize.second)
                    .setVisibility(surfaceControl, true)
                    .apply();
        }
    }

    /**
     * Adds a {@link Callback} to be notified about creation, format, and size changes of the
     * {@link Surface} of this holder.
     *
     * @param callback The {@link Callback} to add.
     */
    @Override
    public void addCallback(Callback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    /**
     * Used to obtain the own Surface created from the SurfaceControl.
     *
     * @return Surface The Surface, or null if it has not yet been created or has been released.
     */
    @Override
    public Surface getSurface() {
        return surface;
    }

    /**
     * Retrieve the current size of the Surface.
     *
     * @return Rect The current size of the Surface.
     */
    @Override
    public Rect getSurfaceFrame() {
        return surfaceView.getHolder().getSurfaceFrame();
    }

    /**
     * Return true if the surface is being created, that is the underlying surface has been created but not sized.
     */
    @Override
    public boolean isCreating() {
        return surfaceView.getHolder().isCreating();
    }

    /**
     * Start editing the pixels in the surface. The returned Canvas can be used to draw into the surface's bitmap.
     * When finished drawing, call {@link #unlockCanvasAndPost(Canvas)}.
     */
    @Override
    public Canvas lockCanvas() {
        return surfaceView.getHolder().lockCanvas();
    }

    /**
     * Start editing the pixels in the surface with a hardware accelerated canvas.
     *
     * @return A canvas for drawing into the surface, or null below API 26.
     */
    @Override
    public Canvas lockHardwareCanvas() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return surfaceView.getHolder().lockHardwareCanvas();
        } else {
            return null;
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        surfaceView.getHolder().removeCallback(this);
        // surfaceControl is only ever created on API 29 or later.
        if (surfaceControl != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                surfaceControl.release();
            }
            surfaceControl = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Removes a previously added Callback.
     *
     * @param callback The Callback to remove.
     */
    @Override
    public void removeCallback(Callback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * Changes the pixel format of the SurfaceView's surface.
     *
     * @param type The new pixel format.
     */
    @Override
    public void setFormat(int type) {
        surfaceView.getHolder().setFormat(type);
    }

    /**
     * Scales the SurfaceView's surface to the given size in pixels.
     *
     * @param width  The surface's width in pixels.
     * @param height The surface's height in pixels.
     */
    @Override
    public void setFixedSize(int width, int height) {
        surfaceView.getHolder().setFixedSize(width, height);
    }

    /**
     * Lets the SurfaceView's surface be sized from the view's layout.
     */
    @Override
    public void setSizeFromLayout() {
        surfaceView.getHolder().setSizeFromLayout();
    }

    /**
     * Enable or disable option to keep the screen turned on while this surface is displayed.
     *
     * @param screenOn Whether the screen should be kept on (true) or allowed to go to full lock/sleep cycles (false).
     */
    @Override
    public void setKeepScreenOn(boolean screenOn) {
        surfaceView.getHolder().setKeepScreenOn(screenOn);
    }

    /**
     * Sets the surface's type.
     *
     * @param type The new surface type.
     */
    @Override
    public void setType(int type) {
        surfaceView.getHolder().setType(type);
    }

    /**
     * Resizes the own surface when the SurfaceView's size changes and forwards the change to the registered callbacks.
     *
     * @param holder The SurfaceHolder whose surface has changed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Resizes only after surfaceCreated has set a size and only when the size differs from it.
        if (surfaceSize != null && (surfaceSize.first != width || surfaceSize.second != height)) {
            updateBufferSize(width, height);
        }
        synchronized (callbacks) {
            for (Callback callback : callbacks) {
                // Unlike GlSurfaceHolder, callbacks run right away on the calling thread and
                // receive this holder.
                callback.surfaceChanged(this, format, width, height);
            }
        }
    }

    /**
     * Sets up the own surface and notifies the registered callbacks.
     *
     * @param holder The SurfaceHolder whose surface is being created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // -1 for both axes means the buffer takes the SurfaceView's current size.
        updateBufferSize(-1, -1);
        synchronized (callbacks) {
            for (Callback callback : callbacks) {
                callback.surfaceCreated(this);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The own Surface is not released here; it lasts until release().
        synchronized (callbacks) {
            for (Callback callback : callbacks) {
                callback.surfaceDestroyed(this);
            }
        }
    }

    /**
     * Finish editing pixels in the surface.
     *
     * @param canvas The canvas previously returned by {@link #lockCanvas}.
     */
    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        surfaceView.getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return surfaceView.getHolder().lockCanvas(dirty);
    }
}
