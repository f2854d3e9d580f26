/*
 * A RelativeLayout in which bringChildToFront changes only the drawing order. Instead of moving
 * the child within the child list, it reports the child to a PositionTracker, and
 * getChildDrawingOrder asks that same tracker which child to draw at each step. The tracker is
 * created by initHelper in the constructor, before either override can use it.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.recycler.position.PositionTracker;

public class KSBringToFrontRelative extends KSRelativeLayout
{
    public PositionTracker orderHelper;

    public KSBringToFrontRelative(Context context)
    {
        this(context, null);
    }

    public KSBringToFrontRelative(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public KSBringToFrontRelative(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public final void initHelper()
    {
        // 是否需要绘制，若整个类需要绘制则设false
        setWillNotDraw(true);
        // 设置是否启用ChildDrawingOrder，设置为true才能工作
        setChildrenDrawingOrderEnabled(true);
        orderHelper = new PositionTracker();
    }

    @Override
    public void bringChildToFront(View child)
    {
        // Super is not called, so the child keeps its index in the child list; only the order in
        // which children are painted changes.
        orderHelper.updateChildIndex(this, child);
    }

    // 设置绘制顺序。
    @Override
    public int getChildDrawingOrder(int childCount, int i)
    {
        // Called once per drawing step i, from 0 to childCount - 1; the tracker maps that step to
        // the index of the child drawn then.
        return orderHelper.getAdjustedPosition(childCount, i);
    }
}
