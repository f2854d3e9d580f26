/*
 * Draws one line of white text in a view of fixed measured size and queues message 1 on a handler
 * built with this view 200 ms after every draw of non-empty text. In normal mode, text wider than
 * the view is cut to a prefix that fits. After startScroll, the view draws the full text at leftX
 * and/or rightX as the visibility flags allow. startScroll reads textWidth, which setText only
 * refreshes on the next draw, so calling it before that draw compares a stale width. setTextIfIdle
 * ignores new text until unlockText clears the lock.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.ScreenScale;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class MarqueeAutoTextView extends View {

    private Paint secondPaint;
    private Paint textPaint;
    private Handler handler = new MarqueeHandler(this);
    /**
     * Horizontal positions for the first and second copy of the text while scrolling; reset and
     * startScroll set rightX to viewWidth.
     */
    int leftX = 0;
    int rightX = 362;
    int textWidth;

    boolean scrolling = false;
    boolean ready = true;
    boolean finished = false;
    boolean stopped = false;
    boolean pending = false;

    boolean firstVisible = true;
    boolean secondVisible = false;

    private String text;

    private boolean measured;
    /**
     * Prefix length where the fitting search in onDraw starts; reset, startScroll, setTextIfIdle
     * and the view becoming visible all return it to 12.
     */
    private int charIndex = 12;
    int viewWidth = ScreenScale.a(362);

    private boolean normalMode = true;

    public MarqueeAutoTextView(Context context) {
        this(context, null);
    }

    public MarqueeAutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeAutoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrolling = false;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenScale.b(28));
        textPaint.setColor(Color.WHITE);
        secondPaint = new Paint();
        secondPaint.setAntiAlias(true);
        secondPaint.setTextSize(ScreenScale.b(28));
        secondPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The search in onDraw only grows charIndex, so restarting from 12 lets a new text or
        // width find its own fit.
        if (visibility == View.VISIBLE)
            charIndex = 12;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(viewWidth, ScreenScale.b(60));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // textWidth is measured on the first draw after setText. setTextIfIdle updates it
        // directly.
        if (!measured && text != null) {
            textWidth = (int) textPaint.measureText(text);
            measured = true;
        }

        if(!TextUtils.isEmpty(text))
        {
            if (normalMode) {
                if (firstVisible) {
                    if (textWidth > viewWidth) {
                        // For text no longer than charIndex, the first measured prefix is all but
                        // the last character.
                        int width = (int) textPaint.measureText(text.substring(0, text.length() > charIndex ? charIndex : text.length() - 1));
                        String str;
                        if (width < viewWidth) {
                            // Grow the visible prefix until it fills the view width
                            while (width < viewWidth) {
                                // Example: if 12 characters measure under viewWidth and 14 reach
                                // it, the loop stops at 14 and 13 characters are drawn.
                                charIndex = charIndex + 1;
                                if(charIndex > text.length())
                                {
                                    // The loop exits here because textWidth already exceeds
                                    // viewWidth, so the full width plus 50 does too.
                                    width = (int) textPaint.measureText(text.substring(0, text.length())) + 50;
                                    charIndex = text.length();
                                }else
                                {
                                    width = (int) textPaint.measureText(text.substring(0, charIndex));
                                }
                            }
                            if(charIndex > text.length())
                            {
                                charIndex = text.length() - 1;
                            }
                            // One character fewer than the prefix that reached viewWidth, so the
                            // drawn text fits inside the view.
                            str = text.substring(0, charIndex - 1);
                        } else {
                            // The first prefix already fills the view, so at most 12 characters
                            // are drawn.
                            str = text.substring(0, text.length() > 12 ? 12 : text.length());
                        }
                        canvas.drawText(str, leftX, ScreenScale.b(28), textPaint);
                    } else {
                        canvas.drawText(text, leftX, ScreenScale.b(28), textPaint);
                    }
                }
            } else if (scrolling) {
                if (firstVisible) {
                    canvas.drawText(text, leftX, ScreenScale.b(28), textPaint);
                }
                if (secondVisible) {
                    canvas.drawText(text, rightX, ScreenScale.b(28), textPaint);
                }
            }
            // Posted on each draw of non-empty text; reset removes all pending messages.
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }


    public final void setText(String text) {
        this.text = text;
        measured = false;
        invalidate();
    }

    public final void reset() {
        // Clearing queued messages stops the 200 ms cycle that onDraw starts.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(1);
        invalidate();
        charIndex = 12;
        normalMode = true;
        scrolling = false;
        ready = true;
        finished = false;
        firstVisible = true;
        secondVisible = false;
        leftX = 0;
        rightX = viewWidth;
    }

    public final void startScroll() {
        // Scrolling starts only for text wider than the view and only if it is not already
        // running.
        if (textWidth > viewWidth) {
             if (!scrolling) {
                leftX = 0;
                rightX = viewWidth;
                charIndex = 12;
                stopped = false;
                normalMode = false;
                ready = true;
                finished = false;
                firstVisible = true;
                secondVisible = false;
                scrolling = true;
                // Sent without delay so the cycle begins before the first scrolling draw.
                handler.sendEmptyMessage(1);
            }
        }
    }

    private boolean textLocked = false;

    public final void setTextIfIdle(String text) {
        if (!TextUtils.isEmpty(text) && !textLocked) {
            this.reset();
            // Later calls are ignored until unlockText runs, and empty text neither replaces the
            // current text nor sets the lock.
            textLocked = true;
            this.text = text;
            charIndex = 12;
            scrolling = false;
            // Measured here at once, so startScroll can compare widths before the next draw.
            textWidth = (int) textPaint.measureText(this.text);
            this.invalidate();
        }
    }

    public final void unlockText(boolean scrolling) {
        // Only clears the lock so setTextIfIdle accepts the next text.
        textLocked = false;
    }
}
