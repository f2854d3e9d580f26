package com.dalsaria.zenith.library.util;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/** Rounded shapes drawn in code. */
public final class ZenithABShape {
    private ZenithABShape() {
    }

    /** A filled rounded rectangle. */
    public static GradientDrawable generateCornerShapeDrawable(int color, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }

    /** A rounded rectangle outline. */
    public static ShapeDrawable generateCornerStrokeDrawable(int color, int strokeWidth, float radius) {
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable d = new ShapeDrawable(new RoundRectShape(radii, null, null));
        d.getPaint().setColor(color);
        d.getPaint().setStyle(Paint.Style.STROKE);
        d.getPaint().setStrokeWidth(strokeWidth);
        return d;
    }
}
