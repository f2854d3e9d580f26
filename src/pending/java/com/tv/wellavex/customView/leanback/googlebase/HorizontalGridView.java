/*
 * Sets up a grid view with grid-config orientation 0 and exposes setters for its gap and padding.
 * Both bitmap fields are cleared before each draw pass. The three-argument constructor does all
 * the setup, and the shorter constructors delegate to it.
 */
package com.tv.wellavex.customView.leanback.googlebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

public class HorizontalGridView extends GridViewBase {
    private Bitmap cacheBitmap;
    private Rect bounds = new Rect();
    private Bitmap maskBitmap;
    private Paint maskPaint = new Paint();

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Changes the horizontal spacing and requests a layout so the new gap takes effect, whereas
     * setGridPadding only updates gridConfig and does not request a layout.
     */
    public final void setGridGap(int gap) {
        gridConfig.setHorizontalSpacing(gap);
        requestLayout();
    }

    @Override
    public void draw(Canvas canvas) {
        this.maskBitmap = null;
        this.cacheBitmap = null;
        super.draw(canvas);
    }

    public final void setGridPadding(int startend, int topbottom) {
        gridConfig.setPadding(startend, topbottom);
    }

    /**
     * Orientation is set before initGrid so the grid is built with it. Layer type 0 is
     * LAYER_TYPE_NONE. The DST_IN paint keeps destination pixels only where the source is opaque.
     */
    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridConfig.setOrientation(0);
        initGrid();
        setLayerType(0, null);
        setWillNotDraw(true);
        this.maskPaint = new Paint();
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
