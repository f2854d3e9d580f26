/*
 * Keeps a vertical list of child rows with one selected index, moved by D-pad up and down and
 * confirmed by center or enter. addView gives each row a rising id, records it in viewArray and
 * attaches a LiveItemClickListener. dispatchKeyEvent moves selectedPosition, calls activate on the
 * new row and deactivate on the old one through the static helpers, and starts the Scroller when
 * the row beyond the new selection lies outside this view; computeScroll then applies scrollTo
 * frame by frame until the Scroller finishes. Moves go to SelectionListener and confirmations to
 * ItemClickCallback, each only when set.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class LiveBuyLeftView extends RelativeLayout {
    View selectedView;

    public LiveBuyLeftView(Context context) {
        this(context, null);
    }

    public LiveBuyLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBuyLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Paint paint = new Paint();
        scroller = new Scroller(context);
        viewArray = new SparseArray<>();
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
        // Ids start at nextViewId (256) and rise by one per added row, so viewArray maps each id
        // to its row; after resetNextViewId the next rows reuse ids from 256, and SparseArray.put
        // replaces the older entry under the same key.
        super.addView(child);
        child.setId(nextViewId);
        viewArray.put(nextViewId++, child);
        child.setOnClickListener(new LiveItemClickListener(this, child));
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs; each frame scrolls to the
        // current position and posts another invalidate, which brings drawing back here until the
        // 350 ms run ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void smoothScrollBy(int dx, int dy) {
        // Starts from the previous run's final position rather than the current one, so a key
        // pressed mid-scroll adds its step to the target. Example: final y 104 and dy 104 give a
        // 350 ms run toward 208. Horizontal distance is always 0.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, dy, 350);
        invalidate();
    }

    /**
     * Rows that are not LiveItemFocusable are ignored, and so is the null that getChildAt returns
     * for an index outside the children.
     */
    public static void activateView(View view) {
        if (view != null && view instanceof LiveItemFocusable) {
            ((LiveItemFocusable) view).activate();
        }
    }

    public static void deactivateView(View view) {
        if (view != null && view instanceof LiveItemFocusable) {
            ((LiveItemFocusable) view).deactivate();
        }
    }

    public static void refreshView(View view) {
        if (view instanceof LiveItemFocusable) {
            ((LiveItemFocusable) view).refresh();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no rows every key returns false at once, without reaching the layout's normal
        // dispatch.
        if (getChildCount() == 0) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Center and enter both report the current index to clickCallback and consume the
                // key even when no callback is set.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (clickCallback != null) {
                        clickCallback.onItemClick(selectedPosition);
                    }
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    if (clickCallback != null) {
                        clickCallback.onItemClick(selectedPosition);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:

                    //如果已经是第一个了，则不再移动
                    if (selectedPosition == 0) {
                        return true;

                    }

                    selectedPosition--;
                    //第一个元素获得焦点，最后一个元素失去焦点更换图片
                    activateView(getChildAt(selectedPosition));
                    deactivateView(getChildAt(selectedPosition + 1));

                    // Only the row above the new selection is tested, for example row 1 after
                    // moving from 3 to 2; if its screen top sits above this view's top, the list
                    // scrolls up one step given by SizeScaler.b(-scrollOffset). At new index 0
                    // there is no such row and no scroll.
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
                            smoothScrollBy(0, android.support.v4.os.SizeScaler.b(-scrollOffset));
                        }
                    }

                    // Reported after the row states swap and any scroll has started.
                    if (selectionListener != null) {
                        selectionListener.onSelect(selectedPosition);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // 如果已经是最后一个了，则不再移动
                    if (selectedPosition == getChildCount() - 1) {
                        return true;
                    }

                    selectedPosition++;
                    //第一个元素焦点消失掉元素更换，最后一个元素获得焦点，
                    deactivateView(getChildAt(selectedPosition - 1));
                    activateView(getChildAt(selectedPosition));

                    // Scrolls down one step when the row after the new selection, pushed down by
                    // one step, would pass this view's bottom on screen.
                    if (selectedPosition + 1 <= getChildCount() - 1) {
                        View bottomView = getChildAt(selectedPosition + 1);
                        boolean needScroll = false;
                        if (null != bottomView) {
                            int[] bottomViewPos = new int[2];
                            bottomView.getLocationOnScreen(bottomViewPos);
                            int[] bottomViewParentPos = new int[2];
                            getLocationOnScreen(bottomViewParentPos);
                            if (bottomViewPos[1] + android.support.v4.os.SizeScaler.b(scrollOffset) > bottomViewParentPos[1] + getHeight()) {
                                //如果底部的下一个元素超出列表只需要滚动
                                needScroll = true;
                            }
                        }
                        if (needScroll) {
                            smoothScrollBy(0, android.support.v4.os.SizeScaler.b(scrollOffset));
                        }
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelect(selectedPosition);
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

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setKeyEnabled(boolean keyEnabled) {
        this.keyEnabled = keyEnabled;
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setClickCallback(ItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    public final void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * First id addView hands out; resetNextViewId restores it.
     */
    private int nextViewId = 256;

    ScrollListener scrollListener;
    public final void resetNextViewId() {
        nextViewId = 256;
    }
    SparseArray<View> viewArray;
    boolean keyEnabled;
    private int selectedPosition;
    private SelectionListener selectionListener;
    /**
     * Base scroll step, passed through SizeScaler.b before each scroll, negated for upward moves.
     */
    private int scrollOffset = 104;
    private Scroller scroller;
    private ItemClickCallback clickCallback;
}
