/*
 * Draws a background bitmap stretched over the whole view, an icon at a set position, and a white
 * title centred around percentX and percentY of the view. A title wider than the limit is trimmed.
 * Without focus the trimmed text is shown with an ellipsis. With focus the full text scrolls as
 * two copies: a Timer with MarqueeTask asks for a redraw every 200 ms, and onDraw moves the
 * copies. The scroll fields carry state from one draw to the next, and stopScroll, the unfocused
 * branch and detaching reset them.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.support.v4.view.ScreenScale;

import java.util.Timer;

import com.tv.wellavex.common.view.baseView.BaseView;

/**
 * 图片上绘制文字的view
 */
public final class ImageTitleView extends BaseView {
    private Bitmap image;// 图标
    private Bitmap backgroundImage;// 背景图标
    private Rect drawRect = new Rect();
    private Paint textPaint = new Paint();// 画画笔
    private String title;
    private float percentX = 0.5f;
    private float percentY = 0.6f;
    /**
     * Turns on anti-aliasing and bitmap filtering; it is set on the canvas at the start of each
     * draw.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Left edge of the last centred, trimmed title. It is also the start of the first scroll copy
     * and the left bound of the scroll clip, and it stays 0 if no unfocused trimmed draw has
     * happened.
     */
    private float textX;
    /**
     * Time of the last scroll check; 0 means no scroll is running, so the next focused draw sets
     * the copies up again.
     */
    private long scrollStartTime;
    /**
     * Time of the last real step, used to hold the text still for over 1000 ms before it starts
     * moving.
     */
    private long lastScrollTime;
    /**
     * Left x of the two copies of the full title, which move together one gap of w1 plus margin
     * apart.
     */
    private float scrollX1;
    private float scrollX2;
    private Timer scrollTimer;
    /**
     * True once the first step has run, after which a step comes at each check without the pause.
     */
    private boolean scrollReset;

    public ImageTitleView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        // 绘制背景
        if (backgroundImage != null) {
            drawRect.left = 0;
            drawRect.top = 0;
            drawRect.right = super.getWidth();
            drawRect.bottom = super.getHeight();
            canvas.drawBitmap(backgroundImage, null, drawRect, null);
        }
        // 绘制图片
        if (image != null) {
            drawRect.left = ScreenScale.a(58);
            drawRect.top = ScreenScale.b(18);
            drawRect.right = drawRect.left + ScreenScale.b(46);
            drawRect.bottom = drawRect.top + ScreenScale.b(62);
            canvas.drawBitmap(image, null, drawRect, null);
        }

        // 绘制文字
        if (title != null) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(ScreenScale.b(28));
            int width = (int) textPaint.measureText(title);
            String tempTitle = title;
            boolean segmented = false;
            // Drops one character at a time until the text fits; title is changed in place and
            // restored at the end of the draw.
            while (width > ScreenScale.a(175)) {
                title = title.subSequence(0, title.length() - 1).toString();
                width = (int) textPaint.measureText(title);
                segmented = true;
            }
            if (segmented) {
                if (!super.isFocused()) {
                    int finalWidth = (int) textPaint.measureText(title + "...");
                    // Centres the trimmed text plus ellipsis: with view width 300, percentX 0.5
                    // and finalWidth 160, textX is 150 - 80 = 70.
                    textX = super.getWidth() * percentX - finalWidth / 2;
                    canvas.drawText(title + "...", textX, super.getHeight() * percentY, textPaint);
                    // 如果正在滚动，则停止
                    if (scrollTimer != null) {
                        scrollTimer.cancel();
                        scrollTimer = null;
                        scrollStartTime = 0;
                        lastScrollTime = 0;
                        scrollReset = false;
                    }
                } else {
                    float w1 = textPaint.measureText(tempTitle);
                    int margin = 50;
                    // The first focused draw only places the copies at textX and textX + w1 + 50;
                    // they start moving on later draws.
                    if (scrollStartTime == 0) {
                        scrollStartTime = System.currentTimeMillis();
                        lastScrollTime = scrollStartTime;
                        scrollX1 = textX;
                        scrollX2 = w1 + margin + textX;
                    } else {
                        // A step runs only when over 200 ms have passed since the last check, and
                        // the first one also waits until over 1000 ms after setup.
                        if (System.currentTimeMillis() - scrollStartTime > 200) {
                            scrollStartTime = System.currentTimeMillis();
                            if (scrollReset || System.currentTimeMillis() - lastScrollTime > 1000) {
                                lastScrollTime = scrollStartTime;
                                scrollX1 = scrollX1 - 10;
                                scrollX2 = scrollX2 - 10;
                                // A copy that has gone fully past the left edge jumps behind the
                                // other. With w1 300 and textX 20 the copies start at 20 and 370;
                                // after 33 steps they are at -310 and 40, so the first moves to 40
                                // + 350 = 390.
                                if (scrollX1 < -w1) {
                                    scrollX1 = scrollX2 + w1 + margin;
                                }
                                if (scrollX2 < -w1) {
                                    scrollX2 = scrollX1 + w1 + margin;
                                }
                                scrollReset = true;
                            }
                        }
                    }

                    // Clips to the area from textX to 10 px short of the right edge, so the moving
                    // copies show only there; the clip holds to the end of the draw.
                    canvas.clipRect(textX, 0, getWidth() - 10, getHeight());
                    canvas.drawText(tempTitle, scrollX1, getHeight() * percentY, textPaint);
                    canvas.drawText(tempTitle, scrollX2, getHeight() * percentY, textPaint);

                    // The timer only triggers redraws every 200 ms; the scroll step happens in
                    // onDraw. It is cancelled on the next unfocused or untrimmed draw, or on detach.
                    if (scrollTimer == null) {
                        scrollTimer = new Timer();
                        MarqueeTask marqueeTask = new MarqueeTask(this);
                        scrollTimer.schedule(marqueeTask, 0, 200);
                    }
                }
            } else {
                // A title that fits needs no scrolling, so any running timer is stopped first.
                stopScroll();
                canvas.drawText(title, super.getWidth() * percentX - width / 2, super.getHeight() * percentY, textPaint);
            }
            // Puts the full title back, so the next draw measures and trims from the whole text
            // again.
            title = tempTitle;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so it stops posting redraws once the view has left the window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    /**
     * Cancels the marquee timer and clears the scroll times, so the next focused draw sets up the
     * copies again; it does nothing when no timer is running.
     */
    private void stopScroll() {
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
            scrollStartTime = 0;
            lastScrollTime = 0;
            scrollReset = false;
        }
    }

    public void setResourceImage(Bitmap background, int imageId, String title) {
        this.backgroundImage = null;
        this.image = BitmapFactory.decodeResource(getResources(), imageId);
        this.title = title;
        super.invalidate();
    }

    public void setBitmapImage(Bitmap background, Bitmap image, String title) {
        this.backgroundImage = null;
        this.image = null;
        this.title = title;
        super.invalidate();
    }
}
