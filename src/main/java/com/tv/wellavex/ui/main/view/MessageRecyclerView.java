/*
 * Draws a RecyclerView whose children are clipped to a rounded rectangle with anti-aliased,
 * bitmap-filtered drawing. The corner radius is computed once when the view is built; the clip
 * path is rebuilt on every draw from the current size.
 */
package com.tv.wellavex.ui.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.autosize.ScreenScaler;

public class MessageRecyclerView extends RecyclerView{
    /**
     * Clears no flags (0) and adds anti-aliasing and bitmap filtering to every paint used while
     * this filter is set on the canvas.
     */
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG);
    public float cornerRadius;

    public MessageRecyclerView(Context context) {
        super(context);
        initRadius();
    }

    public MessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRadius();
    }

    public MessageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRadius();
    }

    public final void initRadius(){
        // The radius is 28 passed through ScreenScaler.scaleWidth, computed once, so a later
        // screen change does not update it.
        cornerRadius = ScreenScaler.scaleWidth(28);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // clip children to a rounded rectangle
        float[] cornerArray = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        // Built from the current size on each draw, so the clip follows any resize.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        Path path = new Path();
        // The eight values are an x and y radius for each of the four corners, all equal here.
        path.addRoundRect(rectF, cornerArray, Path.Direction.CCW);
        canvas.setDrawFilter(drawFilter);
        try {
            // If clipping throws, the error is swallowed and the children are drawn without
            // rounded corners.
            canvas.clipPath(path, Region.Op.INTERSECT);
        } catch (Throwable t) {

        }
        // Children are drawn after the clip is set, so they stay inside the rounded shape.
        super.dispatchDraw(canvas);
    }
}
