/*
 * Draws a translucent oval clipped to a top strip whose height is height * current / max, so the
 * visible part of the oval grows with current. setCurrent holds current within max, and onDraw
 * clamps it again in case max was lowered afterwards.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class ProgressOverlayView extends View {
    public Rect bounds;
    public GradientDrawable overlay;
    public long current = 0, max = 0;

    public ProgressOverlayView(Context context) {
        super(context);
        init();
    }

    public ProgressOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        init();
    }

    public final void init() {
        overlay = new GradientDrawable();
        overlay.setShape(GradientDrawable.OVAL);
        overlay.setColor(Color.parseColor("#33ffffff"));
        bounds = new Rect();
    }

    public long getCurrent() {
        return current;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;
        overlay.setBounds(bounds);

        current = current > max ? max : current;

        // Only the part proportional to current / max is drawn
        canvas.save();
        // Long integer math truncates. Example: height 156, current 40, max 100 gives a strip 6240
        // / 100 = 62 units tall.
        canvas.clipRect(0, 0, getWidth(), (getHeight() * (current)) / max, Region.Op.INTERSECT);
        overlay.draw(canvas);
        canvas.restore();
    }

    /**
     * Values above max are clamped to max. setMax neither redraws nor reclamps, so set max first.
     */
    public void setCurrent(long current) {
        this.current = current > max ? max : current;
        invalidate();
    }

    public void setMax(long max) {
        this.max = max;
    }

}
