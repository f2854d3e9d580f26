/*
 * Exposes a view's SurfaceHolder through one getter.
 */
package com.ixraren.ottplayer.ui;

import android.view.SurfaceHolder;

public interface ISurfaceView {
    SurfaceHolder getSurfaceHolder();
}
