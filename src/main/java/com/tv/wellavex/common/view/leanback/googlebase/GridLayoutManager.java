package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout manager of BaseGridView: a grid of spanCount rows or columns that keeps the selected
 * position (the focused child) and scrolls a chosen position to an offset.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public final Context context;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public int columnWidthPx;
    /** Where setSelectionWithOffset / scrollToPositionWithOffset put their target, from the start edge. */
    public int pendingOffset;
    public boolean scrollEnabled = true;
    /** Whether focus may leave the grid before its first item / past its last item. */
    public boolean focusOutFront = true;
    public boolean focusOutEnd = true;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public static boolean isReverseLayout(GridLayoutManager layoutManager) {
        return layoutManager.getReverseLayout();
    }

    public static int getOrientation(GridLayoutManager layoutManager) {
        return layoutManager.getOrientation();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setFocusSettings(boolean focusOutFront, boolean focusOutEnd) {
        this.focusOutFront = focusOutFront;
        this.focusOutEnd = focusOutEnd;
    }

    /** Keeps focus on the first or last item when it may not leave the grid that way. */
    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        View item = findContainingItemView(focused);
        if (item != null) {
            int position = getPosition(item);
            boolean forward = direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT || direction == View.FOCUS_FORWARD;
            boolean backward = direction == View.FOCUS_UP || direction == View.FOCUS_LEFT || direction == View.FOCUS_BACKWARD;
            if ((forward && !focusOutEnd && position == getItemCount() - 1) || (backward && !focusOutFront && position == 0)) {
                return focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * A focused view scrolls into the part of a vertical grid that the screen shows, as leanback's
     * grid keeps its selected item there: a tab's grid (1080 px) starts below the nav bar, so its
     * bottom lies below the screen.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        Rect seen = new Rect();
        if (getOrientation() != VERTICAL || focusedChildVisible || !parent.getLocalVisibleRect(seen) || seen.bottom >= getHeight() - getPaddingBottom()) {
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        // RecyclerView's own reckoning, with the shown part in place of the grid's whole height
        int parentTop = Math.max(seen.top, getPaddingTop());
        int top = child.getTop() + rect.top - child.getScrollY();
        int bottom = top + rect.height();
        int dy = top < parentTop ? top - parentTop : Math.min(top - parentTop, Math.max(0, bottom - seen.bottom));
        if (dy != 0) {
            if (immediate) {
                parent.scrollBy(0, dy);
            } else {
                parent.smoothScrollBy(0, dy);
            }
            return true;
        }
        return false;
    }

    public void setColumnWidthPx(int columnWidthPx) {
        this.columnWidthPx = columnWidthPx;
    }

    public void setSelectionWithOffset(int position, int offset) {
        selectedPosition = position;
        scrollToPositionWithOffset(position, offset);
    }

    /**
     * Scrolls position to offset pixels from the start edge, smoothly when smooth is set, and
     * selects it; extraOffset moves it further (negative moves it up or left). A manager that no
     * grid holds (the grid laid out by another, in touch mode) can't scroll smoothly.
     */
    public void scrollToPositionWithOffset(int position, int offset, boolean smooth, int extraOffset) {
        selectedPosition = position;
        if (smooth && isAttachedToWindow()) {
            pendingOffset = offset + extraOffset;
            SmoothScroller scroller = new SmoothScroller();
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } else {
            scrollToPositionWithOffset(position, offset + extraOffset);
        }
    }

    /**
     * leanback's form of the selection: position to the start edge plus extraOffset, smoothly when
     * smooth is set; the rows here have no sub-positions, so subPosition is not used.
     */
    public void setSelection(int position, int subPosition, boolean smooth, int extraOffset) {
        scrollToPositionWithOffset(position, 0, smooth, extraOffset);
    }

    /** Scrolls its target to the start edge plus pendingOffset. */
    public class SmoothScroller extends LinearSmoothScroller {
        public SmoothScroller() {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return boxStart + pendingOffset - viewStart;
        }

        @Override
        public void onStop() {
            super.onStop();
            pendingOffset = 0;
            // a focus already inside the target (a button of a row) stays where it is
            View target = findViewByPosition(getTargetPosition());
            if (target != null && !target.hasFocus() && target.getParent() instanceof RecyclerView
                    && ((RecyclerView) target.getParent()).hasFocus()) {
                target.requestFocus();
            }
        }
    }
}
