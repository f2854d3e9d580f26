/*
 * Vertical list of child rows with one selected index, driven by D-pad keys. addView numbers each
 * row from 256, stores it in viewArray and attaches a HistoryItemClickListener. dispatchKeyEvent,
 * active only while keyEnabled is true and rows exist, moves selectedPosition up or down, swaps
 * activate and deactivate between the old and new row, starts a Scroller run when the neighbouring
 * row falls outside the view, and hands left, right and top-edge presses to their listeners.
 * computeScroll applies the Scroller frame by frame, and onFocusChanged activates the selected row
 * on focus gain and calls onFocusLost on it on focus loss.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import app.pay.ui.LeftKeyListener;

public class HistoryLeftNavView extends RelativeLayout {
    View selectedView;
    private RightKeyListener rightKeyListener;
    private LeftKeyListener leftKeyListener;

    public HistoryLeftNavView(Context context) {
        this(context, null);
    }

    public HistoryLeftNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryLeftNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        viewArray = new SparseArray<>();

    }

    public final void setLeftKeyListener(LeftKeyListener leftKeyListener) {
        this.leftKeyListener = leftKeyListener;
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 进行监听
     *
     * @param child
     */
    public void addView(View child) {
        // Ids rise by one per added row from nextViewId, so each row is reachable through
        // viewArray by its id; the id also becomes the child's view id.
        super.addView(child);
        child.setId(nextViewId);
        viewArray.put(nextViewId++, child);
        child.setOnClickListener(new HistoryItemClickListener(this, child));

    }

    @Override
    public void computeScroll() {
        // Each frame while the Scroller runs scrolls to its current offset and posts another
        // invalidate, which calls back here until the 350 ms run ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void smoothScrollBy(int dx, int dy) {
        // Starting from the last run's final position makes repeated key presses stack their
        // steps: final y 104 plus dy 104 targets 208. Horizontal distance is always 0.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, dy, 350);
        invalidate();
    }

    /**
     * Rows that are not ItemFocusable, and the null getChildAt returns for an index outside the
     * children, are ignored.
     */
    public static void activateView(View view) {
        if (view != null && view instanceof ItemFocusable) {
            ((ItemFocusable) view).activate();
        }
    }

    public static void deactivateView(View view) {
        if (view != null && view instanceof ItemFocusable) {
            ((ItemFocusable) view).deactivate();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // keyEnabled starts false, so setKeyEnabled(true) must be called before any key is
        // handled; while disabled or with no rows every key returns false without reaching the
        // layout's normal dispatch.
        if (getChildCount() == 0 || !this.keyEnabled) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Center and enter are consumed here with no action.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    return true;
                // Right and left are always consumed, whether or not a listener is set; the left
                // listener always receives the fixed argument 2.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (rightKeyListener != null) {
                        rightKeyListener.onRightKey();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (leftKeyListener != null) {
                        leftKeyListener.onLeftKey(2);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:

                    //如果已经是第一个了，则失去焦点，上一个是侧边栏目列表
                    if (selectedPosition == 0) {
                        if (topEdgeListener != null) {
                            topEdgeListener.onTopEdge();
                            if (selectionListener != null) {
                                selectionListener.onSelected(selectedPosition);
                            }
                            return true;
                        }
                        return true;

                    }

                    selectedPosition--;
                    //第一个元素获得焦点，最后一个元素失去焦点更换图片
                    activateView(getChildAt(selectedPosition));
                    deactivateView(getChildAt(selectedPosition + 1));
                    // Only the row above the new selection is tested, such as row 1 after moving
                    // from 3 to 2; if its screen top is above this view's top, the list scrolls up
                    // one step given by b.b(-scrollOffset). At new index 0 nothing is tested.
                    if (selectedPosition - 1 < 0) {
                        //不用已到准备接纳滑动！
                    } else {
                        View topView = getChildAt(selectedPosition - 1);
                        int[] topViewPos = new int[2];
                        topView.getLocationOnScreen(topViewPos);
                        int[] topViewParentPos = new int[2];
                        getLocationOnScreen(topViewParentPos);
                        boolean needScroll = topViewPos[1] < topViewParentPos[1];
                        if (needScroll) {
                            smoothScrollBy(0, android.support.v4.app.b.b(-scrollOffset));
                        }
                    }

                    // Reported after the row states swap and any scroll has started.
                    if (selectionListener != null) {
                        selectionListener.onSelected(selectedPosition);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // 如果已经是最后一个了，则不再移动
                    if (selectedPosition == getChildCount() - 1) {
                        if (selectionListener != null) {
                            selectionListener.onSelected(selectedPosition);
                        }
                        return true;
                    }

                    selectedPosition++;
                    //第一个元素焦点消失掉元素更换，最后一个元素获得焦点，
                    deactivateView(getChildAt(selectedPosition - 1));
                    activateView(getChildAt(selectedPosition));

                    // Looks one row ahead. If the next row's screen top, pushed down by one scroll
                    // step, passes this view's bottom on screen, the list scrolls down one step. The last row has
                    // no next row and never triggers a scroll.
                    if (selectedPosition + 1 <= getChildCount() - 1) {
                        View bottomView = getChildAt(selectedPosition + 1);
                        boolean needScroll = false;
                        if (null != bottomView) {
                            int[] bottomViewPos = new int[2];
                            bottomView.getLocationOnScreen(bottomViewPos);
                            int[] bottomViewParentPos = new int[2];
                            getLocationOnScreen(bottomViewParentPos);
                            if (bottomViewPos[1] + android.support.v4.app.b.b(scrollOffset) > bottomViewParentPos[1] + getHeight()) {
                                //如果底部的下一个元素超出列表只需要滚动
                                needScroll = true;
                            }
                        }
                        if (needScroll) {
                            smoothScrollBy(0, android.support.v4.app.b.b(scrollOffset));
                        }
                    }

                    if (selectionListener != null) {
                        selectionListener.onSelected(selectedPosition);
                    }

                    return true;
            }
        }
        // Key-up events and all other keys take the layout's normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Row states are not changed here, so the caller keeps activate and deactivate in step;
        // selectedView is null when the index has no child.
        this.selectedPosition = selectedPosition;
        this.selectedView = this.getChildAt(this.selectedPosition);
    }

    public final void setKeyEnabled(boolean keyEnabled) {
        this.keyEnabled = keyEnabled;
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public final void setTopEdgeListener(TopEdgeListener topEdgeListener) {
        this.topEdgeListener = topEdgeListener;
    }

    /**
     * On focus gain the remembered row is activated again; on focus loss it gets onFocusLost, not
     * deactivate. With no child at selectedPosition, getChildAt gives null and neither branch
     * acts.
     */
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            activateView(this.getChildAt(this.selectedPosition));
        } else {
            View selectedChild = this.getChildAt(this.selectedPosition);
            if (selectedChild instanceof ItemFocusable) {
                ((ItemFocusable) selectedChild).onFocusLost();
            }
        }

    }

    public final void setRightKeyListener(RightKeyListener rightKeyListener) {
        this.rightKeyListener = rightKeyListener;
    }

    /**
     * First id addView hands out.
     */
    private int nextViewId = 256;
    /**
     * Base scroll step, passed through b.b before each scroll and negated for upward moves.
     */
    private int scrollOffset = 104;
    ScrollListener scrollListener;
    /**
     * False until setKeyEnabled(true); dispatchKeyEvent handles no key while it is false.
     */
    private boolean keyEnabled;
    /**
     * Called only when up is pressed at index 0.
     */
    private TopEdgeListener topEdgeListener;
    SparseArray<View> viewArray;
    private int selectedPosition;
    private SelectionListener selectionListener;
    private Scroller scroller;
}
