/*
 * Draws one filled, semi-transparent black circle whose diameter is the view's measured height,
 * set against the left edge.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomHotShadeView extends View {

    private Paint mPaint;

    public CustomHotShadeView(Context context) {
        this(context, null);
    }

    public CustomHotShadeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHotShadeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(Color.parseColor("#99000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division halves the height for the centre and the radius alike, so a height of
        // 101 gives centre (50, 50) and radius 50, which keeps the circle inside the view's left
        // square.
        canvas.drawCircle(getMeasuredHeight() / 2, getMeasuredHeight() / 2, getMeasuredHeight() / 2, mPaint);
    }
}
