/*
 * TextView that turns its canvas 45 degrees counter-clockwise around a point one third into its
 * size, draws a fixed white "0" with its own paint, and then lets TextView draw its normal text on
 * the same turned canvas.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {
    private Paint paint;

    public RotateTextView(Context context) {
        super(context);
        initPaint();
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setTextSize(app.autosize.ScaleFacade.scaleHeight(36));
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation is applied before super.onDraw, so the TextView's own text is drawn rotated
        // as well.
        canvas.rotate(-45, getMeasuredWidth() / 3, getMeasuredHeight() / 3);
        canvas.drawText(new StringBuilder().append("0").toString(), app.autosize.ScaleFacade.scaleWidth(30), app.autosize.ScaleFacade.scaleHeight(45), paint);
        super.onDraw(canvas);
    }
}
