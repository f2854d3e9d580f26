/*
 * Draws a bitmap band that sweeps diagonally across the view, driven by a ValueAnimator.
 * initResources decodes the bitmap, taken from a styled attribute or a fixed default resource id,
 * and parks the band just above the top by setting startY and offsetY to minus its height.
 * onSizeChanged derives the tilt angle from the view's diagonal, the distance to sweep, and a
 * destination rectangle wide enough to cover the rotated area. Each animation frame stores the new
 * offsetY and redraws; detaching cancels a running sweep.
 */
package com.tv.wellavex.ui.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;

/**
 * <p>描述：扫描框光波效果实现</p>
 */
public class BaseScanningView extends GonView {

    public Bitmap bitmap;
    public Rect srcRect;
    public RectF destRect;

    public double angle;

    public Paint paint;
    public int bitmapResId;
    public float startY;
    public float offsetY;
    public float scanHeight;

    public ValueAnimator animator;

    public BaseScanningView(@NonNull Context context) {
        super(context);
        bitmapResId = 2131165929;
        initResources();
    }

    public BaseScanningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScanningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute in the BaseScanningView styleable; when absent, the same
        // default resource id as the one-argument constructor is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseScanningView);
        bitmapResId = ta.getResourceId(0, 2131165929);
        ta.recycle();
        initResources();
    }

    private void initResources() {
        bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        destRect = new RectF();
        offsetY = startY = -bitmap.getHeight();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
    }

    public final void createAnimator() {
        // The end value is read from scanHeight once, here, so a size change after the first scan
        // does not alter the existing animator's range.
        animator = ValueAnimator.ofFloat(startY, scanHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            offsetY = (float) animation.getAnimatedValue();
            postInvalidate();
        });
    }

    /**
     * 开始扫描动画
     */
    public void startScan() {
        // Posted, so creation and start happen on the UI thread on a later message.
        post(() -> {
            if (animator == null) {
                createAnimator();
            } else if (animator.isRunning()) {
                // Cancelling a running sweep before start makes a repeated call restart from
                // startY rather than continue.
                animator.cancel();
            }
            animator.start();
        });
    }

    /**
     * 停止扫描动画
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Rotates about the canvas origin, the top-left corner, since no pivot is given.
        canvas.rotate((float) -angle); // 旋转角度

        // Integer division: a width of 401 shifts the band left by 200; offsetY then moves it down
        // along the rotated axis.
        canvas.translate(-getWidth() / 2, offsetY);
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example with w 400 and h 300: atan(0.75) gives about 36.87 degrees, sin of that is 0.6,
        // so scanHeight is 0.6 × 400 × 2 = 480.
        angle = Math.toDegrees(Math.atan(h / (double) w));
        scanHeight = (float) (Math.sin(Math.atan(h / (double) w)) * w * 2);
        int diameter = Math.max(w, h);
        // With diameter 400 the band spans x from -400 to 800, 1200 wide, so it still covers the
        // view after rotation and the half-width shift.
        destRect.set(-diameter, 0, diameter * 2, bitmap.getHeight());
    }
}
