/*
 * Draws a progress gauge from two bitmaps: a background stretched over the whole view and a
 * progress image revealed from the left in proportion to progress/max, with a white percentage
 * label. setData supplies the bitmaps and values together and redraws. setMax and hideText only
 * change fields, which take effect on the next draw, while setProgress redraws at once. Nothing is
 * drawn over the background unless a progress bitmap is set.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度立体图
 */
public class PerProgress extends View {
    /**
     * Turns on anti-aliasing and bitmap filtering for every draw on the canvas, clearing no flags.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Bitmap progressBitmap;
    private Bitmap backgroundBitmap;
    private long max;
    private long progress;

    /**
     * Label anchor as fractions of the view size: centred horizontally, with the baseline three
     * quarters of the way down.
     */
    private float textXRatio = 0.5F;
    private float textYRatio = 0.75F;
    private Paint textPaint = new Paint();
    /**
     * Reused on each draw, first as the destination of the background and then as the clip that
     * reveals part of the progress bitmap.
     */
    private Rect progressSrcRect = new Rect();
    private Rect progressDstRect = new Rect();
    private boolean showText = true;

    public PerProgress(final Context context) {
        super(context);
    }

    public PerProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setMax(long max) {
        this.max = max;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
        this.invalidate();
    }

    public final void hideText(boolean hideText) {
        this.showText = !hideText;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(this.drawFilter);
        this.progressSrcRect.left = 0;
        this.progressSrcRect.right = super.getWidth();
        this.progressSrcRect.top = 0;
        this.progressSrcRect.bottom = super.getHeight();
        if (this.backgroundBitmap != null) {
            canvas.drawBitmap(this.backgroundBitmap, (Rect) null, this.progressSrcRect, (Paint) null);
        }
        if (this.progressBitmap != null) {
            float ratio = 0.0f;
            // A max of zero or below skips the bar, which also avoids dividing by zero.
            if (this.progressBitmap != null && this.max > 0L) {
                ratio = (float) this.progress / this.max;
                this.progressDstRect.left = app.autosize.ScaleFacade.scaleWidth(0);
                this.progressDstRect.top = app.autosize.ScaleFacade.scaleHeight(0);
                this.progressDstRect.right = this.progressDstRect.left + super.getWidth();
                this.progressDstRect.bottom = this.progressDstRect.top + super.getHeight();
                this.progressSrcRect.left = this.progressDstRect.left;
                this.progressSrcRect.top = this.progressDstRect.top;
                // The clip width follows the ratio: with width 400 and progress 50 of max 200, the
                // ratio is 0.25 and the clip is 100 pixels wide from the left edge, while the
                // bitmap itself is still drawn at full size.
                this.progressSrcRect.right = (int) (super.getWidth() * ratio) + this.progressDstRect.left;
                this.progressSrcRect.bottom = this.progressDstRect.bottom;
                // save and restore keep the clip from affecting the label drawn afterwards.
                canvas.save();
                canvas.clipRect(this.progressSrcRect);
                canvas.drawBitmap(this.progressBitmap, (Rect) null, this.progressDstRect, (Paint) null);
                canvas.restore();
            }

            if (this.showText && max != 0L) {
                // Integer percentage that truncates: progress 1 of max 3 gives 33.
                int x = (int) (this.progress * 100L / this.max);
                this.textPaint.setColor(Color.WHITE);
                this.textPaint.setTextSize((float) app.autosize.ScaleFacade.scaleHeight(28));
                int w = (int) this.textPaint.measureText(x + "%");
                // Centres the text on x by subtracting half its measured width; width 400 and a
                // text width of 60 put it at 170.
                canvas.drawText(x + "%", super.getWidth() * this.textXRatio - w / 2, super.getHeight() * this.textYRatio, this.textPaint);
            }
        }
    }

    public final void setData(final Bitmap backgroundBitmap, final Bitmap progressBitmap, final long max, final long progress) {
        this.backgroundBitmap = backgroundBitmap;
        this.progressBitmap = progressBitmap;
        this.max = max;
        this.progress = progress;
        this.invalidate();
    }

}
