/*
 * Draws a focus frame: a blurred glow just outside a rectangle inset by fixed paddings, a solid
 * stroke on that rectangle, and a black fill inside the stroke. Stroke width, blur radius and
 * paddings are scaled once from design values through ScreenScaler in init. onDraw reuses a single
 * paint and resets its colour, mask filter and style before each of the three passes.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.autosize.ScreenScaler;

public class FocusView extends View {

    public Paint paint;
    public MaskFilter blurMaskFilter;
    public float strokeWidth;
    public float blurRadius;
    public float horizontalPadding;
    public float verticalPadding;

    public int shadowColor;
    public int borderColor;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // BlurMaskFilter needs software rendering, so the view uses a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();

        strokeWidth = ScreenScaler.scaleWidth(3);
        blurRadius = ScreenScaler.scaleWidth(12);
        horizontalPadding = ScreenScaler.scaleWidth(23);
        verticalPadding = ScreenScaler.scaleHeight(23);

        paint.setStrokeWidth(strokeWidth);
        // OUTER draws only the blur outside the shape's edge, so the glow stays off the interior.
        blurMaskFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);

        borderColor = Color.parseColor("#F0C41C");

        shadowColor = Color.parseColor("#CCFFA800");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制阴影
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurMaskFilter);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.save();
        // Limits drawing to the view, then cuts out a rectangle about the stroke's outer bounds,
        // so only the part of the glow outside it is kept.
        canvas.clipRect(0, 0, getRight(), getBottom());
        canvas.clipRect(horizontalPadding - strokeWidth / 2 - 1,
                verticalPadding - strokeWidth / 2 - 1,
                getWidth() - horizontalPadding + strokeWidth / 2 - 1,
                getHeight() - verticalPadding + strokeWidth / 2 - 1, Region.Op.DIFFERENCE);
        canvas.drawRect(horizontalPadding - strokeWidth / 2,
                verticalPadding - strokeWidth / 2,
                getWidth() - horizontalPadding + strokeWidth / 2,
                getHeight() - verticalPadding + strokeWidth / 2, paint);
        canvas.restore();

        // 绘制边框
        paint.setColor(borderColor);
        // Clears the blur so the border line is crisp.
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding - strokeWidth / 2,
                verticalPadding - strokeWidth / 2,
                getWidth() - horizontalPadding + strokeWidth / 2,
                getHeight() - verticalPadding + strokeWidth / 2, paint);

        // 将中间的背景擦黑
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Covers everything inside the stroke's inner edge in black.
        canvas.drawRect(horizontalPadding + strokeWidth / 2,
                verticalPadding + strokeWidth / 2,
                getWidth() - horizontalPadding - strokeWidth / 2,
                getHeight() - verticalPadding - strokeWidth / 2, paint);
    }
}
