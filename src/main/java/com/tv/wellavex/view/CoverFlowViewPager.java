/*
 * Reorders drawing so the child indexed by the current item draws last, on top.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CoverFlowViewPager extends ViewPager {

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int current = getCurrentItem();
        // With 5 children and current 2, positions 2, 3 and 4 draw children 4, 3 and 2; positions
        // 0 and 1 keep the default order.
        if ( i >= current ) {
            return current + (childCount-1-i);
        } else {
            return super.getChildDrawingOrder(childCount, i);
        }
    }

}
