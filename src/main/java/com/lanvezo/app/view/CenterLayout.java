/*
 * Lays out children so each is centered in this view's measured size, shifted by its own
 * leftMargin and topMargin and by this view's padding fields. onMeasure sizes the group to its
 * largest non-GONE child, and onLayout then positions every non-GONE child from that measured
 * size. Both methods cast child params to CenterLayoutParams, so any other params type must be
 * converted by generateLayoutParams first.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class CenterLayout extends ViewGroup {
    /**
     * These padding fields start at 0 and are separate from the View's own padding; only they feed
     * the measure and layout math below.
     */
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;

    public int measuredWidth;
    public int measuredHeight;

    /**
     * Copies width and height from the given params; the two margins start at 0 and are not set by
     * either constructor.
     */
    public static class CenterLayoutParams extends ViewGroup.LayoutParams {

        public int leftMargin;
        public int topMargin;

        public CenterLayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }

    public CenterLayout(Context context) {
        super(context);
    }

    public CenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for any other params type makes addView convert it through
        // generateLayoutParams, which is what keeps the casts in onLayout and onMeasure from
        // failing.
        return p instanceof CenterLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CenterLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CenterLayoutParams layoutParams = (CenterLayoutParams) child.getLayoutParams();
                // An explicit positive width is centered by its declared value, while MATCH_PARENT
                // or WRAP_CONTENT (negative) uses the measured width. For example, a 400 px
                // container, a declared width of 100 and a leftMargin of 10 give left = 0 + 10 +
                // (400 - 100) / 2 = 160.
                int left = paddingLeft + layoutParams.leftMargin + (int) ((layoutParams.width > 0 ? measuredWidth - layoutParams.width : measuredWidth - child.getMeasuredWidth()) / 2.0);
                int top = paddingTop + layoutParams.topMargin + (int) ((layoutParams.height > 0 ? measuredHeight - layoutParams.height : measuredHeight - child.getMeasuredHeight()) / 2.0);
                // Right and bottom always use the child's measured size, even when centering used
                // the declared width or height.
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // Children are measured first so their measured sizes are ready for the maximum taken
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CenterLayoutParams layoutParams = (CenterLayoutParams) child.getLayoutParams();
                // Only the leading margin counts toward the size, because centering never reserves
                // space for right or bottom margins.
                int width = child.getMeasuredWidth() + layoutParams.leftMargin;
                int height = child.getMeasuredHeight() + layoutParams.topMargin;
                maxWidth = Math.max(maxWidth, width);
                maxHeight = Math.max(maxHeight, height);
            }
        }

        maxWidth += paddingLeft + paddingRight;
        maxHeight += paddingTop + paddingBottom;
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // resolveSize keeps the wanted size under AT_MOST or UNSPECIFIED limits but uses the given
        // size under EXACTLY.
        int widthSize = ViewGroup.resolveSize(maxWidth, widthMeasureSpec);
        int heightSize = ViewGroup.resolveSize(maxHeight, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }
}
