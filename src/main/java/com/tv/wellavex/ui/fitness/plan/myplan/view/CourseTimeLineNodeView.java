/*
 * Draws up to two concentric filled circles centred in the view as a timeline node, with colours
 * read from XML attributes or set by setCircleColor. A colour of 0 skips its circle. The outer
 * circle is painted first, so the inner one covers its middle, and the base class draws afterwards
 * on top of both.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;

import app.util.ResourceUtil;

public class CourseTimeLineNodeView extends GonView {

    /**
     * 0 means "not drawn" and is also the fallback when the XML attribute is missing.
     */
    public int outerColor = 0;
    public int innerColor = 0;

    public final Paint paint = new Paint();


    public CourseTimeLineNodeView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CourseTimeLineNodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CourseTimeLineNodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseTimeLineNodeView);
        try {
            // Indices 0 and 1 follow the attribute order of the CourseTimeLineNodeView styleable.
            outerColor = typedArray.getColor(0, outerColor);
            innerColor = typedArray.getInteger(1, innerColor);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);

        // These are integer halves, so odd sizes round the centre down; for example, a width of 31
        // centres at x=15.
        final int cwidth = getWidth() / 2;
        final int cheight = getHeight() / 2;

        if (outerColor != 0) {
            paint.setColor(outerColor);

            canvas.drawCircle(cwidth, cheight, ResourceUtil.getColorById(15), paint);
        }

        if (innerColor != 0) {
            paint.setColor(innerColor);
            canvas.drawCircle(cwidth, cheight, ResourceUtil.getColorById(7), paint);
        }

        super.onDraw(canvas);

    }

    /**
     * Both colours are replaced together, so passing 0 for one hides that circle on the next draw.
     */
    public void setCircleColor(int outerColor, int innerColor) {
        this.outerColor = outerColor;
        this.innerColor = innerColor;
        // postInvalidate may be called from any thread and schedules a redraw that uses the new
        // colours.
        postInvalidate();
    }
}
