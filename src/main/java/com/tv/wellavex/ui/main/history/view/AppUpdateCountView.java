/*
 * Draws a round count badge, sized from the view's measured height. When the count is positive it
 * paints a white ring, then a red disc inside it, then the number centred in white. setCount
 * stores the number and triggers a redraw.
 */
package com.tv.wellavex.ui.main.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AppUpdateCountView extends View {
    /**
     * Ring stroke in pixels. The ring radius subtracts half of it and the disc radius all of it.
     * With a height of 36 the ring covers radii 15 to 18 and the disc fills radius 15.
     */
    private float strokeWidth=3;
    private int count=0;
    private Paint paint=new Paint();
    public AppUpdateCountView(Context context) {
        this(context,null);
    }

    public AppUpdateCountView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AppUpdateCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or below draws nothing, but the view still takes its space.
        if(count>0) {
            // white ring
            if (canvas != null) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(strokeWidth);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,getMeasuredHeight()/2-strokeWidth/2,paint);
            }
            // red filled badge
            if(canvas!=null){
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#FF3333"));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,getMeasuredHeight()/2-strokeWidth,paint);
            }
            // centered count text
            if(canvas!=null){
                // No style is set here, so the text uses the FILL style left by the disc step.
                // Reordering or removing that step changes how the digits render.
                paint.setTextSize(app.autosize.ScaleFacade.scaleHeight(26));
                paint.setColor(Color.WHITE);
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                String str=String.valueOf(count);
                float startX=getWidth()/2-paint.measureText(str)/2;
                // Centres the text box vertically. With a height of 36 and font metrics top -24
                // and bottom 6, the baseline is 18 - (-18)/2 = 27.
                int baseline = getHeight()/2- (fontMetrics.bottom + fontMetrics.top)/2;
                canvas.drawText(str,startX,baseline,paint);
            }
        }
    }

    public final void setCount(int i) {
        count=i;
        invalidate();
    }
}
