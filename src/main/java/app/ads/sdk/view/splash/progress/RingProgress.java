/*
 * Draws a ring indicator from ProgressBar's progress value: a translucent filled disc, a dark full
 * ring, and a yellow arc over the part not yet reached. setChange must run before the view is
 * measured or drawn, because it creates the paint and sets the radius and stroke width.
 * onSizeChanged then builds arcBounds, which onDraw needs. An optional listener can paint extra
 * content into an offscreen bitmap that is composited over the ring.
 */
package app.ads.sdk.view.splash.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.device2.ProcessUtils;

public class RingProgress extends ProgressBar {
    public Paint paint;

    public int strokeWidth;
    public int progressColor;
    public int backColor;
    public int fillColor;
    public float radius;
    public int gapAngle = 0;
    public RectF arcBounds;
    public Canvas bufferCanvas;
    public Bitmap buffer;
    public boolean large;
    public OnCenterDrawListener centerDrawListener;

    public RingProgress(Context context) {
        this(context, null);
    }

    public RingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(buffer != null) {
            buffer.recycle();
            buffer = null;
            // Nulling the canvas makes the next onDraw allocate a fresh bitmap if the view is
            // attached again.
            bufferCanvas = null;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {

        canvas.save();
        float progressPrecent = getProgress() * 1f / getMax();
        // arcBounds.right is radius*2 - strokeWidth, so with radius 40 and stroke 8 this gives 36
        // + 4 = 40, the ring's center; strokeWidth/2 is integer division.
        float centerX = arcBounds.right / 2 + strokeWidth / 2;
        float centerY = arcBounds.right / 2 + strokeWidth / 2;
        int startAngle = gapAngle / 2;
        float sweepAngleTmp = (360 - gapAngle) * progressPrecent;

        // 填充圆形背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // 画外层背景环（灰色）
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backColor);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // 画进度环（黄色）
        paint.setColor(progressColor);
        // The start works out to gapAngle/2 - 90 + sweep. With no gap and progress 25 of 100, the
        // arc starts at 0 degrees (three o'clock) and sweeps 270 degrees clockwise back to twelve
        // o'clock. The yellow part shrinks as progress grows and vanishes at max.
        canvas.drawArc(arcBounds, startAngle + 90 + sweepAngleTmp - 180, 360 - gapAngle - sweepAngleTmp, false, paint);

        if(centerDrawListener != null) {
            if(bufferCanvas == null) {
                // The buffer is four radii square, e.g. 160 px for radius 40, and is drawn at the
                // view's origin.
                int bufferSize = ((int)radius) * 4;
                buffer = Bitmap.createBitmap(bufferSize, bufferSize, Bitmap.Config.ARGB_8888);
                bufferCanvas = new Canvas(buffer);
            }
            // CLEAR mode wipes the buffer to transparent whatever color is passed, so the listener
            // starts each frame from an empty bitmap.
            bufferCanvas.drawColor( 0x88000000, PorterDuff.Mode.CLEAR);
            centerDrawListener.draw(bufferCanvas, arcBounds,  centerX,  centerY,  strokeWidth, getProgress(), large ? 22 : 12 );
            canvas.drawBitmap(buffer, 0, 0, null);
        }

        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Unless a dimension is fixed exactly, it is forced to radius*2 + strokeWidth*2, e.g. 40*2
        // + 8*2 = 96 px.
        super.onMeasure(
                widthMode != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec((int) (radius * 2 + strokeWidth * 2), MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightMode != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec((int) (radius * 2 + strokeWidth * 2), MeasureSpec.EXACTLY) : heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float right, bottom;
        float left, top;
        left = top = strokeWidth;
        // The bounds run from strokeWidth to radius*2 - strokeWidth on both axes, e.g. 8 to 72 for
        // radius 40 and stroke 8. The ring is placed from the radius alone, not from w or h.
        arcBounds = new RectF(left, top, right = radius * 2 - left, bottom = right);
    }


    public void setChange(boolean large) {
        int strokeWidth1 = ProcessUtils.dpToPx(4);
        int strokeWidth2 = ProcessUtils.dpToPx(2);
        int radius = ProcessUtils.dpToPx(20);
        this.large = large;
        // Large uses a 4dp stroke and a 20dp radius; small uses 2dp and 10dp.
        if(!large) {
            strokeWidth1 = ProcessUtils.dpToPx(2);
            strokeWidth2 = ProcessUtils.dpToPx(2);
            radius = ProcessUtils.dpToPx(10);
        }

        strokeWidth     = strokeWidth1;
        progressColor   = 0xFFFFEA04;
        backColor       = 0x88000000;
        fillColor       = 0x33000000;
        this.radius     = radius;
        gapAngle        = 0;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFEA04);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        Paint bkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bkPaint.setStrokeWidth(strokeWidth2);
    }

    public interface OnCenterDrawListener {
        void draw(Canvas bufferCanvas, RectF arcBounds, float centerX, float centerY, float strokeWidth, int progress, int i);
    }

    public void setOnCenterDraw(OnCenterDrawListener listener) {
        this.centerDrawListener = listener;
    }



}
