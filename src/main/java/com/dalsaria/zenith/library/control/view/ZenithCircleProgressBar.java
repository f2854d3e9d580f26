package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.util.ZenithResUtil;

/** The answer countdown: a ring filled to progress/max with the seconds in its middle. */
public class ZenithCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long max = 1;
    private long progress;
    private int cricleColor = 0x66FFFFFF;
    private int cricleProgressColor = 0xFFFFFFFF;
    private String text = "";

    public ZenithCircleProgressBar(Context context) {
        this(context, null);
    }

    public ZenithCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ZenithResUtil.px2Gon(8));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ZenithResUtil.px2GonTextSize(40));
    }

    public void setMax(long max) {
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    public void setCricleColor(int color) {
        cricleColor = color;
        invalidate();
    }

    public void setCricleProgressColor(int color) {
        cricleProgressColor = color;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = paint.getStrokeWidth();
        RectF oval = new RectF(s, s, getWidth() - s, getHeight() - s);
        paint.setColor(cricleColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(cricleProgressColor);
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
