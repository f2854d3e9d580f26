/*
 * Draws a progress bar from two drawables of the same size. The background drawable fills the
 * whole view, and the foreground drawable is painted over it, clipped on the right to the
 * current/max share of the width. Values arrive through setMax and setCurrent, and setCurrent
 * triggers the redraw.
 */
package com.tv.wellavex.ui.thirdplay.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonView;
import com.norlelor.sdk.player.IStarValuePoint;
import com.tv.wellavex.R;

/**
 *
 * 用两幅相同大小的背景图片实现的进度条
 *
 */
public class VideoRoundDrawableProgressBar extends GonView {
    
    public VideoRoundDrawableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public VideoRoundDrawableProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(context);
    }

    public VideoRoundDrawableProgressBar(Context context) {
        super(context);
        initDrawables(context);
    }

    /**
     * Default image resources are filled in only where the ids are still -1, and then both
     * drawables are loaded; tempRect is created here so onDraw can reuse it.
     */
    public final void initDrawables(Context context) {
        if (-1 == backResId) {
            backResId = R.mipmap.ic_video_player_thirdpart_progress_bar_bg;
        }

        if (-1 == frontResId) {
            frontResId = R.mipmap.ic_video_player_thirdpart_progress_bar_bg_2;
        }

        Resources resources = context.getResources();
        backDrawable = resources.getDrawable(backResId);
        frontDrawable = resources.getDrawable(frontResId);

        tempRect = new Rect();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Replaces the bar's track drawable rather than the view background, so onDraw paints it
        // under the foreground.
        this.backDrawable = background;
    }

    @Override
    public void setBackground(Drawable background) {
        // Same redirect as setBackgroundDrawable: the drawable becomes the track painted in
        // onDraw.
        this.backDrawable = background;
    }

    public void setMax(long max) {
        this.max = max;
    }


    public long getMax() {
        return max;
    }

    public void setCurrent(long current) {
        // Values above max are clamped, so the foreground never extends past the view's width.
        if (current > max) {
            this.current = max;
        } else {
            this.current = current;
        }
        invalidate();
    }
    
    public long getCurrent() {
        return current;
    }
    
    public void setStarValuePoint(IStarValuePoint v) {

    }

    /**
     * 前景进度条, 背景已经设置为undraw
     */
    public Drawable frontDrawable;
    
    public void setFrontDrawable(Drawable drawable) {
        this.frontDrawable = drawable;
    }

    /**
     * 背景进度条
     */
    public Drawable backDrawable;
    public long max = 0;
    public long current = 0;
    
    /**
     * 背景进度条资源ID
     */
    public int backResId = -1;

    /**
     * 前景进度条资源ID
     */
    public int frontResId = -1;

    /**
     * 在绘制函数中调用，重复利用rect，避免分配新内存
     */
    public Rect tempRect;

    /**
     * 绘制函数
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A max of 0 skips drawing altogether, which also keeps the division below from dividing
        // by zero.
        if (-1 != backResId && -1 != frontResId && max != 0) {
            final int width = getWidth();
            final int height = getHeight();

            tempRect.left = 0;
            tempRect.top = 0;
            tempRect.right = width;
            tempRect.bottom = height;

            backDrawable.setBounds(tempRect);
            backDrawable.draw(canvas);
            frontDrawable.setBounds(tempRect);
            if (current > max) {
                current = max;
            }
            // save and restore keep the clip limited to the foreground, so later drawing on this
            // canvas is not cut off.
            canvas.save();
            // The product and division run in long before widening to float: width 1460, current
            // 30 and max 120 give a right edge of 365 pixels, a quarter of the width.
            canvas.clipRect(0, 0, getWidth() * current / max, getHeight(), Region.Op.INTERSECT);
            frontDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
