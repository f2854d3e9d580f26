package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.baseView.FocusBaseView;

import app.autosize.LayoutFactory;
import app.autosize.ScaleFacade;

import java.util.List;

/**
 * A HorizontalScrollView may hold only one direct child, so this view builds its own
 * RelativeLayout child. Focus scrolling also keeps a fading-edge margin clear on each side.
 */
public class TvHorizontalScrollView extends HorizontalScrollView {

    public TvHorizontalScrollView hvUp, hvDown;
    public View focusUp, focusDown;
    public View focusedView;

    public View getFocused_view() {
        return focusedView;
    }

    public void setFocused_view(View focused_view) {
        this.focusedView = focused_view;
    }

    public MyRelativeLayout mainChild;
    public List<FocusBaseView> focusList;
    /**
     * Stored in scaled pixels; setFadingEdge scales its design-unit argument the same way.
     */
    public int fadingEdge = ScaleFacade.scaleWidth(300);

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (getChildCount() == 0) return 0;

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;

        // leave room for left fading edge as long as rect isn't at very left
        if (rect.left > 0) {
            screenLeft += fadingEdge;
        }

        // leave room for right fading edge as long as rect isn't at very right
        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }

        int scrollXDelta = 0;

        // Example: width 1920, scrollX 0, fadingEdge 300 gives a usable band of 300 to 1620. A
        // 300-wide rect at 1500 to 1800 scrolls right by 180, or less if the content ends sooner.
        if (rect.right > screenRight && rect.left > screenLeft) {
            // need to move right to get it in view: move right just enough so
            // that the entire rectangle is in view (or at least the first
            // screen size chunk).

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
            // Caps the delta so the scroll never passes the right end of the content.
            scrollXDelta = Math.min(scrollXDelta, distanceToRight);

        } else if (rect.left < screenLeft && rect.right < screenRight) {
            // need to move left to get it in view: move left just enough so that
            // entire rectangle is in view (or at least the first screen
            // size chunk of it).

            if (rect.width() > width) {
                // screen size chunk
                scrollXDelta -= (screenRight - rect.right);
            } else {
                // entire rect at left
                scrollXDelta -= (screenLeft - rect.left);
            }

            // make sure we aren't scrolling any further than the left our content
            scrollXDelta = Math.max(scrollXDelta, -getScrollX());
        }
        return scrollXDelta;
    }

    public List<FocusBaseView> getFocus_list() {
        return focusList;
    }

    public void setFocus_list(List<FocusBaseView> focus_list) {
        this.focusList = focus_list;
    }

    public View getFocus_up() {
        return focusUp;
    }

    public View getFocus_down() {
        return focusDown;
    }

    public TvHorizontalScrollView getHv_up() {
        return hvUp;
    }

    public TvHorizontalScrollView getHv_down() {
        return hvDown;
    }

    /**
     * These values are only stored here and read back through the getters.
     */
    public void setUpAndDownFocus(TvHorizontalScrollView hv_up, TvHorizontalScrollView hv_down, View focus_up, View focus_down) {
        hvUp = hv_up;
        this.hvDown = hv_down;
        this.focusDown = focus_down;
        this.focusUp = focus_up;
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec,
                                           int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Every Exception from measuring a child is dropped and layout carries on.
        try {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        } catch (Exception e) {
            // measuring failures are ignored
        }
    }

    public TvHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        mainChild = new MyRelativeLayout(getContext());
        // Adds through super directly; callers put content into getMainChild() instead of adding
        // children to this view.
        super.addView(mainChild, LayoutFactory.createRelativeParams(
                0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false));
    }

    public void setFadingEdge(int width) {
        fadingEdge = ScaleFacade.scaleWidth(width);
    }

    public void setViewNum(int numColums) {

    }

    public void setNeedWait(boolean flag) {

    }

    public void setWaitTime(int time) {

    }

    public RelativeLayout getMainChild() {
        return mainChild;
    }

    /** Puts the view into the row at (left, top), width x height (design pixels), taking it from any old parent. */
    public void addItemView(View view, int left, int top, int width, int height) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mainChild.addView(view, LayoutFactory.createRelativeParams(left, top, width, height, false));
    }

    public class MyRelativeLayout extends RelativeLayout {
        public MyRelativeLayout(Context context) {
            super(context);
        }
    }
}
