/*
 * Draws a progress bar. A background bitmap is stretched over the whole view, then the progress
 * bitmap is drawn at full size but clipped to the fraction current/total of the width, so it is
 * revealed rather than squeezed. It can also draw the whole-number percentage in white on top.
 * setData sets every value and setProgress only the current one; both ask for a redraw.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.support.v4.view.ScreenScale;
import android.view.View;

/**
 * 播放进度
 */
public final class ProgressView extends View {

    private Bitmap backgroundBitmap;// 背景底图
    private Bitmap progressBitmap;// 进度图
    private long total;// 总进度
    private long current;// 当前进度
    private Paint paint = new Paint();   // 画文字画笔
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private float percentX = 0.5f;
    private float percentY = 0.75f;
    private boolean showPercent = true;

    public ProgressView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        // srcRect starts as the full view area for the background and is then reused as the clip
        // for the progress bitmap.
        srcRect.left = 0;
        srcRect.right = super.getWidth();
        srcRect.top = 0;
        srcRect.bottom = super.getHeight();

        // 画底
        if (backgroundBitmap != null && backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, srcRect, null);
        }

        // 画进度
        if (progressBitmap != null) {

            // 当前进度
            if (progressBitmap != null && total > 0) {
                // No clamping is done: a current above total makes the clip reach past the right
                // edge.
                float percent = (float) current / (float) total;

                dstRect.left = ScreenScale.a(0);
                dstRect.top = ScreenScale.b(0);
                dstRect.right = dstRect.left + super.getWidth();
                dstRect.bottom = dstRect.top + super.getHeight();

                srcRect.left = dstRect.left;
                srcRect.top = dstRect.top;
                // Example: width 400, current 30 and total 120 give percent 0.25 and a clip right
                // edge of 100.
                srcRect.right = dstRect.left + (int) (percent * super.getWidth());
                srcRect.bottom = dstRect.bottom;
                // Save and restore stop the clip from limiting later drawing, such as the
                // percentage text.
                canvas.save();
                canvas.clipRect(srcRect);
                canvas.drawBitmap(progressBitmap, null, dstRect, null);
                canvas.restore();
            }

            // 显示百分比
            if (showPercent && total != 0) {
                // Long division truncates: 30 of 120 gives 25, and 119 of 1000 gives 11.
                int progressPercent = (int) (100 * current / total);
                paint.setColor(Color.WHITE);
                paint.setTextSize(ScreenScale.b(28));
                int width = (int) paint.measureText(progressPercent + "%");
                canvas.drawText(progressPercent + "%", super.getWidth() * percentX - width / 2, super.getHeight() * percentY, paint);
            }
        }
    }

    /**
     * 只设置当前进度
     */
    public void setProgress(long current) {
        this.current = current;
        super.invalidate();
    }

    /**
     * 设置图片、总进度和当前进度
     */
    public void setData(Bitmap backgroundBitmap, Bitmap progressBitmap, long total, long current) {
        this.backgroundBitmap = backgroundBitmap;
        this.progressBitmap = progressBitmap;
        this.total = total;
        this.current = current;
        super.invalidate();
    }

    /**
     * 设置是否显示百分比
     */
    public void setShowPercent(boolean showPercent) {
        // Unlike the other setters this does not invalidate, so the change shows on the next
        // redraw.
        this.showPercent = showPercent;
    }
}
