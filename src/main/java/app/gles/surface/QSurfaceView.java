/*
 * SurfaceView that lets a flag hold back window changes: while ignoreWindowChange is set, only
 * VISIBLE reaches SurfaceView's visibility handling, and a detach skips SurfaceView's own
 * handling. Instead, the detach removes this view from the view root's window-stopped callbacks by
 * reflection. With the flag clear, each override behaves as SurfaceView does, apart from logging
 * through the optional logger. The flag is read on every call, so it must be set before the detach
 * or visibility change it should affect.
 */
package app.gles.surface;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import app.log.Logger;

import java.lang.reflect.Method;

public class QSurfaceView extends SurfaceView {
    private static final String TAG = "SurfaceViewUnderQ";

    public Logger logger;
    /**
     * Defaults to false, so nothing is held back until setIgnoreWindowChange(true) is called.
     */
    public boolean ignoreWindowChange;

    public QSurfaceView(Context context) {
        super(context);
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void onAttachedToWindow() {
        if (logger != null) {
            logger.info(TAG, "onAttachedToWindow() ");
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (logger != null) {
            logger.info(TAG, "onDetachedFromWindow() " + " mIgnoreWindowChange: " + ignoreWindowChange);
        }
        // The flag picks either SurfaceView's detach or the reflective removal, never both.
        if (!ignoreWindowChange) {
            super.onDetachedFromWindow();
        } else {
            processDetachedFromWindow();
        }

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (logger != null) {
            logger.info(TAG, "onWindowVisibilityChanged" + "(" + visibility + ") " + " mIgnoreWindowChange: " + ignoreWindowChange);
        }
        // With the flag set, GONE or INVISIBLE is dropped while VISIBLE still passes, so the view
        // can be shown again but not hidden.
        if (!ignoreWindowChange || visibility == View.VISIBLE) {
            super.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (logger != null) {
            logger.info(TAG, "setVisibility" + "(" + visibility + ") " + " mIgnoreWindowChange: " + ignoreWindowChange);
        }
        if (!ignoreWindowChange || visibility == View.VISIBLE) {
            super.setVisibility(visibility);
        }
    }

    public void setIgnoreWindowChange(boolean ignore) {
        this.ignoreWindowChange = ignore;
    }

    /**
     * Removes this view from the ViewRootImpl's window stopped callbacks via reflection.
     */
    public final void processDetachedWindowStoppedCallback() {
        try {
            Class<?> viewRootImpl = Class.forName("android.view.ViewRootImpl");
            Class<?> windowStoppedCallbackCls = Class.forName("android.view.ViewRootImpl$WindowStoppedCallback");
            Method removeWindowStoppedCallbackMethod = viewRootImpl.getDeclaredMethod("removeWindowStoppedCallback", windowStoppedCallbackCls);
            removeWindowStoppedCallbackMethod.setAccessible(true);
            // The view root is reached as the root view's parent; if that object is not a
            // ViewRootImpl, invoke throws and the generic catch drops it silently.
            removeWindowStoppedCallbackMethod.invoke(getRootView().getParent(), this);
            if (logger != null) {
                logger.info(TAG, "processDetachedWindowStoppedCallback" + " invoke");
            }
        } catch (NoSuchMethodException e) {
            if (logger != null) {
                logger.warn(TAG, "processDetachedWindowStoppedCallback" + " NoSuchMethodException:" + e);
            }
        } catch (ClassNotFoundException e) {
            if (logger != null) {
                logger.warn(TAG, "processDetachedWindowStoppedCallback" + " ClassNotFoundException:" + e);
            }
        } catch (Exception e) {
            // other reflection failures are ignored
        }
    }

    public final void processDetachedFromWindow() {
        if (logger != null) {
            logger.info(TAG, "processDetachedFromWindow() ");
        }
        processDetachedWindowStoppedCallback();
    }
}
