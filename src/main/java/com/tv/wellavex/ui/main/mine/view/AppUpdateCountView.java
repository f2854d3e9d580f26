/*
 * Draws a red badge with a white ring and a white count, centred in the view, and draws nothing
 * while count is 0 or below. onDraw calls the three helpers in order on one shared Paint, so each
 * step paints over the one before it and inherits any setting it does not reset.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.autosize.ScaleFacade;

/**
 * 小圆点
 * <p>
 * disc：应用有几个应用更新出来小圆点上面就显示几个!如果只有一个可更新应用更新就显示”1”...
 */
public class AppUpdateCountView extends View {
    public Paint paint;
    public int count = 0;

    public AppUpdateCountView(Context context) {
        this(context, null);
    }

    public AppUpdateCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUpdateCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
    }

    /**
     * 画白色边框
     */
    public final void drawBorder(Canvas canvas) {
        if (canvas == null) return;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The 3px stroke is centred on the path, so a radius of h/2 - 1.5 puts the ring's outer
        // edge on the view's edge.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredHeight() / 2 - 1.5f, paint);
    }

    /**
     * 画背景色
     */
    public final void drawBackground(Canvas canvas) {
        if (canvas == null) return;
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FF3333"));
        paint.setStyle(Paint.Style.FILL);
        // A radius of h/2 - 3 stops the fill at the ring's inner edge, so the red disc sits inside
        // the white border.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredHeight() / 2 - 3, paint);
    }

    /**
     * 画更新数量
     */
    public final void drawCount(Canvas canvas) {
        if (canvas == null) return;
        // No style is set here, so the text inherits the FILL style left by drawBackground; this
        // order of calls matters.
        paint.setTextSize(ScaleFacade.scaleHeight(26));
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // top is negative and bottom positive, so subtracting their mean centres the glyphs
        // vertically. For a height of 40 with top -28 and bottom 8, the baseline is 20 - (-20)/2 =
        // 30.
        int baseline = getHeight() / 2 - (fontMetricsInt.bottom + fontMetricsInt.top) / 2;
        String cc = count + "";
        float textWidth = paint.measureText(cc);
        // Half the measured text width is taken off the centre, so a count of any digit length
        // stays centred horizontally.
        float startX = getWidth() / 2 - textWidth / 2;
        canvas.drawText(cc, startX, baseline, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            drawBorder(canvas);
            drawBackground(canvas);
            drawCount(canvas);
        }
    }


}
