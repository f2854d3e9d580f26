/*
 * An image view that rounds its corners while drawing. onLayout caches the width and height, and
 * onDraw draws the image into an offscreen layer. onDraw then paints, with a DST_OUT paint, an
 * inverse-filled path shaped like a rounded rectangle, which clears the corner pixels before the
 * layer is composited. The radius defaults to a scaled 10 when it is unset or 0.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

public class KSRoundImageView extends KSImageView {

    /**
     * Set up once by initDrawing and reused for every frame, with the path reset on each draw.
     */
    public Paint maskPaint;
    public float radius;
    public Path clipPath;
    /**
     * These are copied from getWidth()/getHeight() in onLayout and stay 0 until the first layout.
     */
    public int viewWidth;
    public int viewHeight;

    public KSRoundImageView(Context context) {
        this(context, null);
    }

    public KSRoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawing();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawing();
    }

    /**
     * DST_OUT with an inverse-filled path erases image pixels outside the rounded shape, so
     * corners outside it become transparent.
     */
    public final void initDrawing() {
        if (isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_NONE, null);
        }
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public float getRadius() {
        // A radius of 0 means unset, so the method falls back to ScreenScaler.scaleWidth(10); a
        // rounding radius of exactly 0 is therefore not possible.
        return radius == 0 ? ScreenScaler.scaleWidth(10) : radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float targetRadius = getRadius();
        // This skips all drawing, including the image itself, when the view is too small for the
        // radius. Before the first layout, when both sizes are 0, nothing is drawn.
        if (viewWidth < targetRadius || viewHeight <= targetRadius) {
            return;
        }
        // A separate layer keeps the DST_OUT mask from erasing what lies behind this view.
        int layerId = canvas.saveLayer(0,0,getWidth(),getHeight(),null,Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        clipPath.reset();
        // Traced for a 200x100 view with radius 10: the path runs from (10,0) to (190,0), curves
        // to (200,10), runs down to (200,90), curves to (190,100), and so on around. The inverse
        // fill then covers only the four corner areas outside those curves.
        clipPath.moveTo(targetRadius, 0);
        clipPath.lineTo(viewWidth - targetRadius, 0);
        clipPath.quadTo(viewWidth, 0, viewWidth, targetRadius);
        clipPath.lineTo(viewWidth, viewHeight - targetRadius);
        clipPath.quadTo(viewWidth, viewHeight, viewWidth - targetRadius, viewHeight);
        clipPath.lineTo(targetRadius, viewHeight);
        clipPath.quadTo(0, viewHeight, 0, viewHeight - targetRadius);
        clipPath.lineTo(0, targetRadius);
        clipPath.quadTo(0, 0, targetRadius, 0);
        canvas.drawPath(clipPath, maskPaint);
        // Restoring composites the masked layer onto the canvas beneath.
        canvas.restoreToCount(layerId);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size is cached here so that onDraw uses the size from the latest layout pass.
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
