package com.norlelor.imageprovider.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Shapes a loaded bitmap for display: cut to a circle, or its chosen corners rounded.
 */
public class ImageTransformer {

    public static Drawable toCircleDrawable(Bitmap bitmap, Resources resources) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = shaderPaint(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return new BitmapDrawable(resources, out);
    }

    /**
     * The bitmap with the flagged corners rounded by radius, placed by gravity (an
     * android.view.Gravity value) in the drawable's bounds.
     */
    public static Drawable toRoundDrawable(Bitmap bitmap, Resources resources, int gravity, float radius,
                                           boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        float tl = topLeft ? radius : 0, tr = topRight ? radius : 0, br = bottomRight ? radius : 0, bl = bottomLeft ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        new Canvas(out).drawPath(path, shaderPaint(bitmap, 0, 0));
        BitmapDrawable drawable = new BitmapDrawable(resources, out);
        drawable.setGravity(gravity);
        return drawable;
    }

    private static Paint shaderPaint(Bitmap bitmap, float dx, float dy) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        return paint;
    }
}
