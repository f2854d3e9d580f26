/*
 * A custom View whose constructors all pass through initPaint to set up one Paint; onDraw hands
 * the canvas to drawLine.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomDottedLineView extends View {

    private Paint paint;

    public CustomDottedLineView(Context context) {
        this(context,null);
    }

    public CustomDottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomDottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The field ends up holding the second Paint: anti-aliased, stroke style, white, text size 30.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(30);
        paint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is left entirely to drawLine.
        drawLine(canvas);
    }

    private void drawLine(Canvas canvas) {
    }
}
