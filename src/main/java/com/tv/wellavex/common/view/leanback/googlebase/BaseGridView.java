package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView for the remote control: the focused child is the selected position, listeners
 * hear of each selection, keys pass an intercept listener before the grid and an unhandled-key
 * listener after it, and item spacing is set in pixels.
 */
public abstract class BaseGridView extends RecyclerView {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int FOCUS_SCROLL_ITEM = 1;
    public static final int FOCUS_SCROLL_PAGE = 2;

    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    public interface OnUnhandledKeyListener {
        boolean onUnhandledKey(KeyEvent event);
    }

    public interface OnTouchInterceptListener {
        boolean onInterceptTouchEvent(MotionEvent event);
    }

    public interface OnGridItemSelectedListener {
        void onGridItemSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subposition);
    }

    public final GridLayoutManager layoutManager;
    public OnKeyInterceptListener onKeyInterceptListener;
    public OnUnhandledKeyListener onUnhandledKeyListener;
    public OnTouchInterceptListener onTouchInterceptListener;
    public OnChildSelectedListener onChildSelectedListener;
    public OnChildSelectedListener2 onChildViewHolderSelectedListener;
    public OnGridItemSelectedListener onGridItemSelectedListener;
    public OnChildSelectedListener2 onItemSelectedListener;
    /** Further selection listeners (addOnChildSelectedListener), told after the two above. */
    public final List<OnChildSelectedListener2> childSelectedListeners = new ArrayList<>();
    public int focusScrollStrategy = FOCUS_SCROLL_ALIGNED;
    public int horizontalSpacing;
    public int verticalSpacing;
    public final ItemDecoration spacing = new ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.right = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    };

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(layoutManager);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setChildrenDrawingOrderEnabled(true);
        setItemAnimator(null);
        addItemDecoration(spacing);
    }

    /** Attributes the grid reads from its layout: those of RecyclerView only. */
    public void initAttributes(Context context, AttributeSet attrs) {
    }

    public int getSelectedPosition() {
        return layoutManager.getSelectedPosition();
    }

    public void setSelectedPosition(int position) {
        layoutManager.setSelectedPosition(position);
        scrollToPosition(position);
        focusPosition(position);
    }

    public void setSelectedPositionSmooth(int position) {
        layoutManager.setSelectedPosition(position);
        smoothScrollToPosition(position);
        focusPosition(position);
    }

    /**
     * Gives the child at position the focus once it is laid out, if the grid holds the focus and
     * the position is still the selected one (a later selection drops this request).
     */
    private void focusPosition(final int position) {
        post(() -> {
            View child = layoutManager.findViewByPosition(position);
            if (child != null && hasFocus() && position == getSelectedPosition()) {
                child.requestFocus();
            }
        });
    }

    /** The child last reported as selected, so a layout reports a selection only once. */
    private View selectedChild;
    /** Set while a grid that holds the focus itself lays out its children. */
    private boolean handingFocus;

    /**
     * A grid that took the focus before it had children hands it to its selected child (else its
     * first) once they are laid out, as leanback's grid does; like leanback's, a layout that brings
     * a new selected child (at first the first one) reports it to the selection listeners.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RecyclerView's own focus recovery at the end of the layout (its first child) is no selection
        boolean focused = isFocused();
        handingFocus = focused;
        super.onLayout(changed, l, t, r, b);
        handingFocus = false;
        if ((focused || isFocused()) && getChildCount() > 0) {
            requestFocus();
        }
        View child = layoutManager.findViewByPosition(Math.max(getSelectedPosition(), 0));
        if (child != null && child != selectedChild) {
            dispatchSelected(child);
        }
    }

    /** Set while the grid holds the focus of a child that a layout removes. */
    private boolean retainingFocus;

    /**
     * A layout that removes the focused child (a row of data set anew is recycled, not kept) leaves
     * the focus on the grid itself, which hands it on to the selected child once laid out, as
     * leanback's grid does; else the window would give it to another view in the layout.
     */
    @Override
    public void removeViewAt(int index) {
        boolean retain = getChildAt(index).hasFocus() && isFocusable();
        if (retain) {
            retainingFocus = true;
            requestFocus();
        }
        super.removeViewAt(index);
        retainingFocus = false;
    }

    /** The grid's focus goes to the selected child where it is laid out. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (retainingFocus) {
            return false;
        }
        View selected = layoutManager.findViewByPosition(getSelectedPosition());
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * A child that takes the focus is the new selection; a focused child that a layout or scroll
     * only attaches again is none (as leanback's grid, which reports no selection in layout):
     * onLayout reports a new selected child.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (!isComputingLayout() && !handingFocus) {
            dispatchSelected(child);
        }
    }

    /** A scroll that ends on a new selected child (a smooth selection without the focus) reports it. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        View child = layoutManager.findViewByPosition(getSelectedPosition());
        if (state == SCROLL_STATE_IDLE && child != null && child != selectedChild) {
            dispatchSelected(child);
        }
    }

    private void dispatchSelected(View child) {
        ViewHolder holder = getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION) {
            return;
        }
        layoutManager.setSelectedPosition(position);
        selectedChild = child;
        if (onChildSelectedListener != null) {
            onChildSelectedListener.onChildSelected(this, child, position, holder.getItemId());
        }
        if (onChildViewHolderSelectedListener != null) {
            onChildViewHolderSelectedListener.onChildSelected(this, holder, position, 0);
        }
        if (onGridItemSelectedListener != null) {
            onGridItemSelectedListener.onGridItemSelected(this, holder, position, 0);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onChildSelected(this, holder, position, 0);
        }
        for (OnChildSelectedListener2 listener : childSelectedListeners) {
            listener.onChildSelected(this, holder, position, 0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onKeyInterceptListener != null && onKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return onUnhandledKeyListener != null && onUnhandledKeyListener.onUnhandledKey(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onTouchInterceptListener != null && onTouchInterceptListener.onInterceptTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The focused child is drawn last, so a zoomed item is not hidden by its neighbours. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        int index = focused == null ? -1 : indexOfChild(focused);
        if (index < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return index;
        }
        return i < index ? i : i + 1;
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        onKeyInterceptListener = listener;
    }

    public void setOnUnhandledKeyListener(OnUnhandledKeyListener listener) {
        onUnhandledKeyListener = listener;
    }

    public void setOnTouchInterceptListener(OnTouchInterceptListener listener) {
        onTouchInterceptListener = listener;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        onChildSelectedListener = listener;
    }

    public void setOnChildViewHolderSelectedListener(OnChildSelectedListener2 listener) {
        onChildViewHolderSelectedListener = listener;
    }

    public void setOnGridItemSelectedListener(OnGridItemSelectedListener listener) {
        onGridItemSelectedListener = listener;
    }

    public void addOnChildSelectedListener(OnChildSelectedListener2 listener) {
        childSelectedListeners.add(listener);
    }

    /** A second selection listener, told after the one of setOnChildViewHolderSelectedListener. */
    public void setOnItemSelectedListener(OnChildSelectedListener2 listener) {
        onItemSelectedListener = listener;
    }

    /** Room before the first item; the items scroll through it. */
    public void setLeftSpace(int space) {
        setPadding(space, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setClipToPadding(false);
    }

    /** Room after the last item; the items scroll through it. */
    public void setRightSpace(int space) {
        setPadding(getPaddingLeft(), getPaddingTop(), space, getPaddingBottom());
        setClipToPadding(false);
    }

    /** Scrolls position to offset pixels from the start edge and selects it. */
    public void setSelection(int position, int offset) {
        layoutManager.setSelectionWithOffset(position, offset);
    }

    /** With scrolling off the grid keeps its place; keys still move the focus among visible items. */
    public void setScrollEnabled(boolean enabled) {
        layoutManager.scrollEnabled = enabled;
    }

    public void setFocusScrollStrategy(int strategy) {
        focusScrollStrategy = strategy;
    }

    public int getFocusScrollStrategy() {
        return focusScrollStrategy;
    }

    public void setItemMargin(int margin) {
        setHorizontalMargin(margin);
        setVerticalMargin(margin);
    }

    public void setHorizontalMargin(int margin) {
        horizontalSpacing = margin;
        invalidateItemDecorations();
    }

    public void setVerticalMargin(int margin) {
        verticalSpacing = margin;
        invalidateItemDecorations();
    }

    public int getHorizontalMargin() {
        return horizontalSpacing;
    }

    public int getVerticalMargin() {
        return verticalSpacing;
    }
}
