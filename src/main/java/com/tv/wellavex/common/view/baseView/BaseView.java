/*
 * Base RelativeLayout whose draw pass turns on anti-aliasing and bitmap filtering for itself and
 * its children, then puts back the canvas's previous filter. Both constructors clear the
 * will-not-draw flag so that the overridden draw runs even when the layout has no background.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseView extends RelativeLayout {
    /**
     * The first argument is 0, so no paint flags are cleared. The two listed flags are added to
     * every paint used while this filter is on the canvas.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BaseView(Context context) {
        super(context);
        this.setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        DrawFilter previousFilter = canvas.getDrawFilter();
        canvas.setDrawFilter(drawFilter);
        super.draw(canvas);
        // Restoring the saved filter keeps the setting from leaking into whatever is drawn later
        // on the same canvas.
        canvas.setDrawFilter(previousFilter);
    }

    public void setPos(int i, int i2) {
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
    }
}
