/*
 * GonRelativeLayout cut to a slanted quadrilateral. Each draw pass computes the top-left and
 * bottom-right slants, clips the canvas to that shape and stores it in clipRegion, which touch
 * handling then uses to refuse presses in the cut corners. Slants come from attributes directly,
 * or from angles when an angle other than 90 is given.
 */
package com.tv.wellavex.ui.fitness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.tv.wellavex.R;

import app.util.ResourceUtil;

public class FitObliqueLayout extends GonRelativeLayout {

    //斜角的区域
    public Region clipRegion = new Region();
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public int topSlant = 0;
    public int bottomSlant = 0;
    public float topAngle = 90.0f;
    public float bottomAngle = 90.0f;

    public FitObliqueLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FitObliqueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FitObliqueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        //必须要加这一句，否则不会走ondraw方法
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FitObliqueLayout);
        try {
            // Each angle is read from two indices with the earlier value as default, so index 1
            // overrides index 0 for the top and index 3 overrides index 2 for the bottom when both
            // are set.
            topSlant = ResourceUtil.getColorById(typedArray.getInteger(5, 0));
            bottomSlant = ResourceUtil.getColorById(typedArray.getInteger(4, 0));
            topAngle = typedArray.getFloat(0, topAngle);
            bottomAngle = typedArray.getFloat(2, bottomAngle);
            topAngle = typedArray.getFloat(1, topAngle);
            bottomAngle = typedArray.getFloat(3, bottomAngle);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // An angle of exactly 90 keeps the attribute slant; otherwise slant = height * tan(angle),
        // e.g. height 100 at 30 degrees gives (int) 57.7 = 57 pixels.
        if (topAngle != 90.0f) {
            topSlant = (int) (getHeight() * Math.tan(topAngle * Math.PI / 180.0f));
        }
        if (bottomAngle != 90.0f) {
            bottomSlant = (int) (getHeight() * Math.tan(bottomAngle * Math.PI / 180.0f));
        }

        // Path runs from (topSlant, 0) along the top, down to (width - bottomSlant, height) and
        // back along the bottom, so the top-left and bottom-right corners are cut off; equal
        // slants give a parallelogram.
        Path path = new Path();
        path.moveTo(topSlant, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - bottomSlant, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.setDrawFilter(drawFilter);
        try {
            //裁剪出斜角区域，失败时忽略
            canvas.clipPath(path, Region.Op.INTERSECT);
        } catch (Throwable e) {
        }

        //设置区域
        Region rgn = new Region(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipRegion.setPath(path, rgn);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        // A press outside the shape returns false so it falls through to views beneath; the rest
        // of that gesture then does not reach this layout.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!clipRegion.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }

        if (!result) {
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press outside the shape that reaches the layout itself is consumed without the default
        // touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!clipRegion.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }
}
