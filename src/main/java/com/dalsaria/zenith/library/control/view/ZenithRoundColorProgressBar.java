package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * A rounded bar filled from the left in a gradient to current/max, with its text on it (an
 * answer option and how many chose it). With clip rect the fill keeps the bar's rounded ends.
 */
public class ZenithRoundColorProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int current;
    private int backgroundColor = 0x33FFFFFF;
    private int startColor = 0xFF8E45FF;
    private int endColor = 0xFFFF45A5;
    private boolean clipRect;
    private String text = "";

    public ZenithRoundColorProgressBar(Context context) {
        this(context, null);
    }

    public ZenithRoundColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(ZenithResUtil.px2GonTextSize(36));
    }

    public void setMax(int max) {
        this.max = Math.max(max, 1);
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    public void setBackgroundColorRes(int res) {
        backgroundColor = ZenithResUtil.getColor(res);
        invalidate();
    }

    public void setStartColorRes(int res) {
        startColor = ZenithResUtil.getColor(res);
        invalidate();
    }

    public void setEndColorRes(int res) {
        endColor = ZenithResUtil.getColor(res);
        invalidate();
    }

    public void setClipRect(boolean clipRect) {
        this.clipRect = clipRect;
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
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        paint.setShader(null);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        float fill = w * Math.min(current, max) / max;
        if (fill > 0) {
            paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
            if (clipRect) {
                canvas.save();
                canvas.clipRect(0, 0, fill, h);
                canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
                canvas.restore();
            } else {
                canvas.drawRoundRect(new RectF(0, 0, Math.max(fill, h), h), r, r, paint);
            }
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, r, h / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
