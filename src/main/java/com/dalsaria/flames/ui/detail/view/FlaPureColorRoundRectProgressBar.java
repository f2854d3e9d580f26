/*
 * Draws a rounded-rectangle progress bar with optional centered text, all inside onDraw, from
 * state that the setters store. setProgress, setTrackColor, setProgressColor and setProgressText
 * call invalidate, while setTextColor, setTextSize and setFinishedColor only store their value,
 * which is used at the next redraw. One Paint and one RectF are reused for every shape and for the
 * text, so each drawing step sets the color and bounds it needs before it draws.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.autosize.ScreenScaler;
import com.dalsaria.gonzalez.view.GonView;

public class FlaPureColorRoundRectProgressBar extends GonView {
    public FlaPureColorRoundRectProgressBar(Context context) {
        super(context);
        initAttrs();
        initPaint();
    }

    public FlaPureColorRoundRectProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
        initPaint();
    }


    /**
     * Before the first setProgress, progress is -1 and max is 0, so the background is drawn (-1 <
     * 0) but the progress layer is skipped because max is 0.
     */
    private float progress = -1;
    private float max = 0;
    private int textColor = 0;
    /**
     * With -1 the corners use half the view height as radius, giving pill-shaped ends; any other
     * value is used as the corner radius.
     */
    private int cornerRadius = -1;

    private void initAttrs() {
    }


    private Paint paint;
    private RectF rect;

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is drawn only while progress is below max; once progress reaches max, the
        // layer drawn further down covers the whole bar instead.
        if (progress < max) {
            // With a finished color set, zero or negative progress fills the whole bar with that
            // color instead of the track, e.g. setProgress(0, 100).
            if (finishedColor != -1 && (progress <= 0)) {
                // 未开始时用完成色画背景
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                paint.setColor(finishedColor);
                if (alpha != -1) {
                    paint.setAlpha((int) (alpha * 255));
                }

                if (cornerRadius == -1) {
                    // A radius of half the height on both axes turns the short ends into
                    // semicircles.
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, ScreenScaler.scaleX(cornerRadius), ScreenScaler.scaleY(cornerRadius), paint);
                }

                // Puts opacity back to full because the same paint is reused for the progress
                // layer and the text.
                if (alpha != -1) {
                    paint.setAlpha(255);
                }
            } else {
                //画背景
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                paint.setColor(trackColor);
                if (cornerRadius == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, ScreenScaler.scaleX(cornerRadius), ScreenScaler.scaleY(cornerRadius), paint);
                }
            }
        }
        //画进度
        if (max != 0) {
            if (progress < max) {
                // save and restore limit the clip to this drawing, so the text drawn later is not
                // cut off.
                canvas.save();

                paint.setColor(progressColor);

                // The 1 px inset matches the background, so the progress shape lines up with it
                // and only its right side is cut by the clip.
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;

                // Clipping instead of shrinking the rect keeps the full-width rounded shape: the
                // left end stays rounded and the right edge is cut straight at the progress point,
                // e.g. width 200, progress 30 and max 100 clip at x = 60.
                canvas.clipRect(0, 0, getWidth() * progress / max, getHeight(), Region.Op.INTERSECT);
                if (cornerRadius == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                }
                canvas.restore();

            } else if (finishedColor != -1) {
                // Progress at or above max with a finished color set paints the whole bar in that
                // color.
                paint.setColor(finishedColor);
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                if (cornerRadius == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                }
            } else {
                //画完成的进度
                paint.setColor(progressColor);

                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;

                if (cornerRadius == -1) {
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                } else {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                }
            }
        }

        if (!TextUtils.isEmpty(text)) {
            // The size is scaled through ScreenScaler at every draw, so setTextSize takes unscaled
            // values such as the default 17.
            paint.setTextSize(ScreenScaler.scaleFloat((float) textSize));
            paint.setColor(textColor);
            // The width is measured after the text size is set, so the horizontal centering uses
            // the size that is actually drawn.
            int textWidth = measureTextWidth(text);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Font top is negative and bottom positive relative to the baseline, so this centers
            // the glyph box vertically, e.g. height 60, top -30, bottom 8 gives (60 - 8 + 30) / 2
            // = 41.
            int baseline = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
            canvas.drawText(text, (getWidth() - textWidth) / 2, baseline, paint);
        }

    }

    public void setProgress(float progress, float max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    private int trackColor;

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    private int progressColor;

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    private int textSize = 17;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private String text = "";

    private int measureTextWidth(String text) {
        return (int) paint.measureText(text);
    }

    public void setProgressText(String text) {
        this.text = text;
        invalidate();
    }

    private int finishedColor = -1;

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
    }

    private float alpha = -1;

}
