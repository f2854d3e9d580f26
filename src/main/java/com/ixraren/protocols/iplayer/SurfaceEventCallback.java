package com.ixraren.protocols.iplayer;

/** Life of a video view's surface; obj is the SurfaceHolder or Surface of the view. */
public interface SurfaceEventCallback {
    void onCreate(Object obj);

    void onChange(Object obj, int width, int height);

    void onDestroy(Object obj);
}
