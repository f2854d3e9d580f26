/*
 * Draws a download ring as a dark translucent pie slice that covers the share not yet downloaded,
 * over a transparent background. progress is read as a percentage from 0 to 100. setProgress
 * stores it and redraws unless freeze has been called, and unfreeze lets updates through again.
 * onMeasure fixes the view at 80 scaled units square.
 */
package app.download.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.device2.ScreenAdapter;

public class RingProgressView extends View {

    public Paint bgPaint, progressPaint;
    public float progress;
    public RectF arcBounds;
    public float sweptAngle = 0, startAngle;
    /**
     * While true, setProgress discards incoming values.
     */
    public boolean frozen;
    public ValueAnimator animator;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#00000000"));


        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#99000000"));

        arcBounds = new RectF();
    }

    public interface OnDownloadProgressCompleteListener {

    }

    public void unfreeze() {
        frozen = false;
    }

    public void freeze() {
        frozen = true;
        // Also stops a running animator, if one has been set.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pie fills the whole view.
        arcBounds.set(0, 0, w, h);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports 80x80 scaled units.
        setMeasuredDimension(ScreenAdapter.getInstance().scaleX(80), ScreenAdapter.getInstance().scaleY(80));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cover the not yet downloaded part: from the end of the swept angle round to the top
        sweptAngle = 3.6f * progress;
        startAngle = (float) -90 + sweptAngle;
        canvas.drawArc(arcBounds, startAngle, 270f - startAngle, true, progressPaint);

        String tipStr = "3.6已下载的划过角度" + sweptAngle + "未下载起始角度" + startAngle + "未下载划过角度" + (360f - startAngle);

    }

    public void setOnDownloadProgressCompleteListener(OnDownloadProgressCompleteListener onDownloadProgressCompleteListener) {
    }

    public void setProgress(float progress) {
        if (frozen) {
            return;
        }
        this.progress = progress;

        invalidate();
    }
}
