package com.ixraren.ottplayer.util;

import android.view.animation.PathInterpolator;

/** The cubic Bezier easing with control points (x1, y1) and (x2, y2). */
public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator(double x1, double y1, double x2, double y2) {
        super((float) x1, (float) y1, (float) x2, (float) y2);
    }
}
