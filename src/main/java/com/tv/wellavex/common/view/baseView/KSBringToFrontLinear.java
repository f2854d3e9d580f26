/*
 * Linear layout whose bringChildToFront changes only drawing order, not the child list. The child
 * is recorded in a PositionTracker, and getChildDrawingOrder asks the tracker which child to draw
 * at each step. Every constructor ends in one that calls initChildOrder, which enables custom
 * drawing order and creates the tracker.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.recycler.position.PositionTracker;

/**
 * A LinearLayout subclass that exposes bringChildToFront
 */
public class KSBringToFrontLinear extends KSLinearLayout {
    public KSBringToFrontLinear(Context context) {
        this(context, null);
    }

    public KSBringToFrontLinear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSBringToFrontLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildOrder();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSBringToFrontLinear(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initChildOrder();
    }

    @Override
    public void bringChildToFront(View child) {
        // Super is not called, so the child keeps its index and layout position; only its place in
        // the drawing order changes.
        childOrder.updateChildIndex(this, child);
    }

    public final void initChildOrder() {
        // The layout draws no content of its own, but its children are still drawn.
        setWillNotDraw(true);
        setChildrenDrawingOrderEnabled(true);
        childOrder = new PositionTracker();
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        return childOrder.getAdjustedPosition(childCount, i);
    }

    public PositionTracker childOrder;
}
