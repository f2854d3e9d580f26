/*
 * Darkens a fixed 3840 by 2160 area with semi-transparent black everywhere except a rectangular
 * hole set through setHoleBounds. The area is split into shaded bands around the hole: a
 * full-width strip above it, columns to its left and right below its top edge, and a strip under
 * it between those columns. setHoleBounds stores the edges, rebuilds the rectangles and then
 * redraws.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述 短视频分享弹窗的背景View
 */

public class OtherShortVideoShareTranView extends View {
    private Paint paint;
    private RectF topRect, bottomLeftRect, bottomRightRect, centerRect, bottomRect;
    /**
     * Hole edges in pixels; they are all 0 until setHoleBounds is called, so before that the right
     * column covers the whole area.
     */
    private int holeLeft, holeTop, holeRight, holeBottom;
    private int shadeColor = Color.parseColor("#B3000000");

    public OtherShortVideoShareTranView(Context context) {
        this(context, null);
    }

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRects();
    }


    public final void setHoleBounds(int left, int top, int right, int bottom) {
        this.holeLeft = left;
        this.holeTop = top;
        this.holeRight = right;
        this.holeBottom = bottom;
        // Rebuilds the paint and all five rectangles from the new edges; a hole of
        // (100,200,500,600) gives a full-width top band from 0 to 200 and a bottom band spanning x
        // 100..500 and y 600..2160.
        initRects();
        invalidate();
    }


    private void initRects() {
        // Runs on every rebuild, so each setHoleBounds call also resets the layer type and creates
        // a new paint.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        //上
        topRect = new RectF(0, 0, 3840, holeTop);
        //左下
        bottomLeftRect = new RectF(0, holeTop, holeLeft, 2160);
        //右下
        bottomRightRect = new RectF(holeRight, holeTop, 3840, 2160);
        //中
        centerRect = new RectF(holeLeft, holeTop, holeRight, holeBottom);
        //底下
        bottomRect = new RectF(holeLeft, holeBottom, holeRight, 2160);
    }


    @Override
    protected void onDraw(Canvas c) {
        //画上面的
        super.onDraw(c);
        if (c != null) {
            paint.setColor(shadeColor);
            c.drawRect(topRect, paint);
        }
        //画左下的
        if (c != null) {
            paint.setColor(shadeColor);
            c.drawRect(bottomLeftRect, paint);
        }
        //画右下的
        if (c != null) {
            paint.setColor(shadeColor);
            c.drawRect(bottomRightRect, paint);
        }
        //画中间的
        if (c != null) {
            // Color 0 is fully transparent, so with the paint's default blending the hole
            // rectangle leaves the pixels beneath it unchanged.
            paint.setColor(0);
            c.drawRect(centerRect, paint);
        }
        //画底下的
        if (c != null) {
            paint.setColor(shadeColor);
            c.drawRect(bottomRect, paint);
        }
    }
}
