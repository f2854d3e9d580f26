/*
 * Dims a fixed 3840x2160 area with semi-transparent black, except for one rectangular hole set
 * through setRect. The dimmed area is built from top, left, right and bottom rectangles around the
 * hole. setRect stores the hole's edges, rebuilds every rectangle through setupRects and redraws.
 * onDraw paints the four dark rectangles plus a transparent one over the hole. Rendering uses a
 * hardware layer.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OtherShortVideoShareTranView extends View {

    /**
     * Built from the rect fields, which are all 0 at construction. Then top and left are empty and
     * right spans the whole 3840x2160, so the full area starts dimmed.
     */
    public RectF topRect, leftRect, rightRect, centerRect, bottomRect;
    public int rectLeft, rectTop, rectRight, rectBottom;
    public Paint paint;
    public final int COLOR = Color.parseColor("#B3000000");

    public OtherShortVideoShareTranView(Context context) {
        this(context,null);
    }

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        setupRects();
    }

    public final void buildTopRect() {
        // Full width, from the top edge down to the hole's top.
        topRect = new RectF(0, 0, 3840, rectTop);
    }

    public final void buildLeftRect() {
        // From the hole's top to the bottom edge, left of the hole. The top strip already covers
        // the area above.
        leftRect = new RectF(0, rectTop, rectLeft, 2160);
    }

    public final void buildRightRect() {
        rightRect = new RectF(rectRight, rectTop, 3840, 2160);
    }

    public final void buildBottomRect() {
        // Only as wide as the hole, below it. The left and right strips cover the corners.
        bottomRect = new RectF(rectLeft, rectBottom, rectRight, 2160);
    }

    public final void buildCenterRect() {
        centerRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
    }

    public final void setupRects() {
        // setupRects runs again on every setRect, so each call also resets the layer type and
        // creates a new Paint.
        setLayerType(View.LAYER_TYPE_HARDWARE,null);
        initPaint();
        buildTopRect();
        buildLeftRect();
        buildRightRect();
        buildCenterRect();
        buildBottomRect();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTop(canvas);
        drawLeft(canvas);
        drawRight(canvas);
        drawCenter(canvas);
        drawBottom(canvas);
    }

    public final void drawBottom(Canvas canvas) {
        if (canvas != null) {
            paint.setColor(COLOR);
            canvas.drawRect(bottomRect,paint);
        }
    }

    public final void drawLeft(Canvas canvas) {
        if (canvas != null) {
            paint.setColor(COLOR);
            canvas.drawRect(leftRect,paint);
        }
    }

    public final void drawRight(Canvas canvas) {
        if (canvas != null) {
            paint.setColor(COLOR);
            canvas.drawRect(rightRect,paint);
        }
    }

    public final void drawTop(Canvas canvas) {
        if (canvas != null) {
            paint.setColor(COLOR);
            canvas.drawRect(topRect,paint);
        }
    }

    public final void drawCenter(Canvas canvas) {
        if (canvas != null) {
            // A fully transparent color under Paint's default source-over mode leaves the pixels
            // unchanged, so the hole shows what lies beneath.
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(centerRect,paint);
        }
    }

    /**
     * Edges are in the fixed 3840x2160 coordinate space and are not scaled. The rectangles are
     * rebuilt before invalidate so the next draw uses them.
     */
    public void setRect(int left, int top, int right, int bottom) {
        this.rectLeft = left;
        this.rectTop = top;
        this.rectRight = right;
        this.rectBottom = bottom;
        setupRects();
        invalidate();
    }
}
