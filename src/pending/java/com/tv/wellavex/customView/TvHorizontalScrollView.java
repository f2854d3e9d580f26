package com.tv.wellavex.customView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.alibaba.fastjson.b.a;
import com.alibaba.fastjson.b.b;

/**
 * Holds one ScrollContainer, and every added view goes inside it. This keeps the single-child rule
 * of HorizontalScrollView.
 */
public class TvHorizontalScrollView extends HorizontalScrollView {

    ScrollContainer contentContainer;
    private View focusedChild;
    private boolean fillViewport = false;
    public int scrollOffset = 0;
    private boolean interceptScroll = false;
    private int scrollFlags = 0;
    private int scrollStart = 0;
    private int edgeMargin = b.a(300);

    /**
     * @return the stored child view
     */
    public final View getCurrentChild() {
        return focusedChild;
    }

    /**
     * @param focusedChild the child view to store
     */
    public final void setCurrentChild(View focusedChild) {
        this.focusedChild = focusedChild;
    }

    public TvHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // super.addView is used so the container becomes the one direct child.
        contentContainer = new ScrollContainer(this, getContext());
        super.addView(contentContainer, a.b(0, 0, -2, -2, false));
    }

    public final void addChildWithMargins(View view, int previewSpan, int scrollOffset, int leftMargin, int rightMargin) {
        try {
            // A view that still has a parent cannot be added again, so it is detached first.
            // Exceptions are dropped, so if the add fails, the view ends up removed from its old
            // parent and not added.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentContainer.addView(view,
                a.b(previewSpan, scrollOffset, leftMargin, rightMargin, false));
        } catch (Exception e) {
        }
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // With no content there is nothing to scroll to.
        if (getChildCount() == 0) {
            return 0;
        }

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;

        // edgeMargin pixels are kept free beside the focused rect on each side, unless the rect
        // touches that edge of the content.
        int fadingEdge = edgeMargin;

        // leave room for the left edge margin as long as rect isn't at very left
        if (rect.left > 0) {
            screenLeft += fadingEdge;
        }

        // leave room for the right edge margin as long as rect isn't at very right
        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }

        int scrollXDelta = 0;

        // Example: width 1920, scrollX 0 and margin 300 give a usable window of 300..1620. A rect
        // at 1500..1800 scrolls by 180, capped by the content remaining to the right.
        if (rect.right > screenRight && rect.left > screenLeft) {
            // need to move right to get it in view: move right just enough so
            // that the entire rectangle is in view (or at least the first
            // screen
            // size chunk).

            if (rect.width() > width) {
                // just enough to get screen size chunk on
                scrollXDelta += (rect.left - screenLeft);
            } else {
                // get entire rect at right of screen
                scrollXDelta += (rect.right - screenRight);
            }

            // make sure we aren't scrolling beyond the end of our content
            int right = getChildAt(0).getRight();
            int distanceToRight = right - screenRight;
            scrollXDelta = Math.min(scrollXDelta, distanceToRight);

        } else if (rect.left < screenLeft && rect.right < screenRight) {
            // need to move left to get it in view: move left just enough so
            // that
            // entire rectangle is in view (or at least the first screen
            // size chunk of it).

            if (rect.width() > width) {
                // screen size chunk
                scrollXDelta -= (screenRight - rect.right);
            } else {
                // entire rect at left
                scrollXDelta -= (screenLeft - rect.left);
            }

            // make sure we aren't scrolling any further than the left our
            // content
            scrollXDelta = Math.max(scrollXDelta, -getScrollX());
        }
        return scrollXDelta;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec,
        int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        try {
            // Measurement errors are dropped, so one bad child does not break layout of the whole
            // strip.
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
        } catch (Exception e) {

        }
    }
}
