package com.dalsaria.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A rounded bar filled from the left by current / max. */
public class RoundDrawableProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long max = 100;
    private long current;

    public RoundDrawableProgressBar(Context context) {
        super(context);
    }

    public RoundDrawableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(long max) {
        this.max = max <= 0 ? 1 : max;
        invalidate();
    }

    public void setCurrent(long current) {
        this.current = Math.max(0, Math.min(current, max));
        invalidate();
    }

    public long getCurrent() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * current / (float) max;
        paint.setColor(Color.parseColor("#2FA0E3"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
