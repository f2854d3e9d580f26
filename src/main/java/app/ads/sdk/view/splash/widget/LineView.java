/*
 * Draws a horizontal progress bar as a single line whose length is a fraction of the last
 * exactly-measured width, using the view's height as the stroke thickness. setCurrentProgress
 * turns a 0-to-1 fraction into a pixel end point and redraws.
 */
package app.ads.sdk.view.splash.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class LineView extends View {

    public Paint paint;

    public float progress;
    public int measuredWidth;

    public LineView(Context context) {
        super(context);
        initPaint();
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(0xFF50E3C2);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(getHeight()); //设置画笔宽度
        canvas.drawLine(getPaddingLeft(), 0, progress, 0, paint);
    }

    /**
     * Recolors the line instead of the view's background, which is left untouched.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        paint.setColor(color);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is taken from the spec size in every mode, so under AT_MOST the parent's
        // maximum becomes the height.
        int width = measureWidth(MeasureSpec.getMode(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    // 仅在 EXACTLY 模式下更新宽度，否则沿用上次的宽度
    public final int measureWidth(int mode, int size) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = size;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return measuredWidth;
    }

    public void setCurrentProgress(float v) {
        // For example, 0.5 with a width of 300 gives an end point of 150. Until an exact
        // measurement happens, measuredWidth is 0, so the end point stays 0.
        progress = v * measuredWidth;
        invalidate();
    }
}
