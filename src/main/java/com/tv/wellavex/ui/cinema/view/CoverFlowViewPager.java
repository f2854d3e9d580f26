/*
 * Reverses the drawing order of pages from the current one onward, so the current page is drawn
 * last and later pages go beneath it.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 封面流的viewpager
 * 调换一下ViewPager的绘图顺序, 让后面的view渲染到前面的view下面
 */
public class CoverFlowViewPager extends ViewPager {
    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        final int currentItem = getCurrentItem();
        if (i >= currentItem) {
            // With 5 children and current item 2, draw steps 2, 3 and 4 map to children 4, 3 and
            // 2, and steps 0 and 1 keep the default order.
            return (childCount - 1) - i + currentItem;
        }
        return super.getChildDrawingOrder(childCount, i);
    }
}
