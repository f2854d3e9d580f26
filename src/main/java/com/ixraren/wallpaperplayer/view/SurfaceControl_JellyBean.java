/*
 * Drives a window-manager Surface through Surface's own non-public members, reached by name with
 * the ClassWrapper and ObjectWrapper reflection helpers. create must run before setRect, copyTo or
 * destroy, which all use mSurface.
 */
package com.ixraren.wallpaperplayer.view;

import android.view.Surface;
import android.view.SurfaceSession;

import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;

public class SurfaceControl_JellyBean implements ISurfaceControl {

    ObjectWrapper<Surface> mSurface;
    ClassWrapper<Surface> mSurfaceClass = new ClassWrapper<Surface>(Surface.class);

    @Override
    public void create(SurfaceSession surfaceSession, String name, int x, int y, int width, int height) {
        // Arguments go to the Surface constructor as given: session, name, size, then two flag
        // values.
        mSurface = new ObjectWrapper<Surface>(Surface.class, surfaceSession, name, width, height, 0x00000004, mSurfaceClass.get("OPAQUE"));
        // Position, layer and alpha change inside one global transaction so they take effect
        // together.
        mSurfaceClass.invoke("openTransaction");
        mSurface.invoke("setPosition", x, y);
        mSurface.invoke("setLayer", 11000);
        mSurface.invoke("setAlpha", 1.0f);
        mSurfaceClass.invoke("closeTransaction");
    }

    @Override
    public void setRect(int left, int top, int width, int height) {
        mSurfaceClass.invoke("openTransaction");
        mSurface.invoke("setPosition", left, top);
        mSurface.invoke("setSize", width, height);
        mSurfaceClass.invoke("closeTransaction");
    }


    @Override
    public void copyTo(Surface sf) {
        ObjectWrapper<Surface> sw = new ObjectWrapper<Surface>(sf);
        // Copies the created surface into sf; the isConsumerRunningBehind result is discarded.
        sw.invoke("copyFrom", mSurface);
        sw.invoke("isConsumerRunningBehind");
    }

    @Override
    public void destroy() {
        mSurface.invoke("destroy");
        // After destroy, any further call hits the null reference instead of the released surface.
        mSurface = null;
    }
}
