/*
 * A GridView for TV focus navigation that draws the selected item above its neighbours and keeps
 * the selection across focus changes. The constructors switch on custom drawing order, which
 * getChildDrawingOrder supplies. On focus loss the current position is saved in selectedPosition
 * and the stored selected child is reset. On focus gain that position is restored with
 * setSelection.
 */
package com.tv.wellavex.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tv.wellavex.view.MarqueeTextView;

public class TvGridView extends GridView {

    private Rect tempRect = new Rect();
    private Drawable selectorDrawable = null;
    private View selectedChild = null;
    private Rect clipRect = new Rect();
    private Rect childRect = new Rect();
    private float selectedScaleX = 1.1f;
    private float selectedScaleY = 1.1f;
    private int selectedIndexInView = 0;
    private int pendingIndex = 0;
    private int anchorIndex = 0;
    private int visibleCount = 0;
    private int lastIndex = 0;
    private int selectedPosition = 0;
    private boolean scaleEnabled = false;
    private View focusedView;
    private boolean focusLocked = false;

    public TvGridView(Context context) {
        super(context);
        // Without this the framework ignores getChildDrawingOrder and draws children in index
        // order, so the selected item could be covered by later items.
        setChildrenDrawingOrderEnabled(true);
    }

    public TvGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public TvGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    // 选中的子项最后绘制，使其显示在其他子项之上
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Swaps the selected child with the last draw slot. Example: with 5 children, first
        // visible 10 and selected 12, the index is 2, so slot 4 draws child 2 and slot 2 draws
        // child 4, while other slots keep their index. A selection before the visible range gives
        // a negative index and the plain order.
        selectedIndexInView = getSelectedItemPosition() - getFirstVisiblePosition();
        if (selectedIndexInView < 0) {
            return i;
        }
        if (i == childCount - 1) {
            // An index past the last child is clamped to it, so slot childCount-1 draws the last
            // child and the order stays a valid permutation.
            if (selectedIndexInView > i) {
                selectedIndexInView = i;
            }
            return selectedIndexInView;
        } else if (i == selectedIndexInView) {
            return childCount - 1;
        } else {
            return i;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (getChildCount() > 0) {
            if (gainFocus) {
                if (getSelectedView() != null) {
                    // Restores the position saved when focus was last lost, but only if the grid
                    // already has a selected view.
                    setSelection(selectedPosition);
                    getSelectedView();
                }
            } else {
                // The position is saved before the item is reset so the next focus gain can return
                // to it.
                selectedPosition = getSelectedItemPosition();
                resetSelectedItem();
                this.requestLayout();
                getSelectedView();
                focusedView = null;
            }
        }
    }

    /**
     * 使GridView里的item的标题随item的选中與取消选中显示與隐藏
     */
    private void setItemVisibility(View view, int visibility) {

        // The view must be null or a RelativeLayout whose child at index 4 is a MarqueeTextView,
        // or the casts throw. Asking to show a title whose text is empty keeps it INVISIBLE.
        if (view == null) {
            return;
        }
        RelativeLayout rl = (RelativeLayout) view;

        if (rl == null) {
            return;
        }
        MarqueeTextView tv = (MarqueeTextView) rl.getChildAt(4);
        if (tv == null) {
            return;
        }
        String text = tv.getText().toString();
        if (visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                tv.setClickable(false);
                tv.setEnabled(false);
                tv.setVisibility(visibility);
                tv.setOnChildFocusListener(new MarqueeListener(this, tv));
            }
        } else {
            tv.setVisibility(visibility);
        }
    }

    private void resetSelectedItem() {
        // Does nothing while selectedChild is null; otherwise hides its title and passes 1.0f to
        // both helper calls.
        if (selectedChild == null) {
            return;
        }
        setItemVisibility(selectedChild, View.INVISIBLE);
        com.nineoldandroids.b.a_2.c(selectedChild, 1.0f);
        com.nineoldandroids.b.a_2.d(selectedChild, 1.0f);
    }

}
