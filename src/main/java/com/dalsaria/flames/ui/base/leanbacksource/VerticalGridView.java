/*
 * Configures a BaseGridView for vertical use. The constructors chain to the three-argument one,
 * which sets the shared helper to vertical orientation and reads attributes. It then sizes columns
 * to the full screen width in pixels, with one row. Each setter hands its value to the helper and
 * requests a new layout.
 */
package com.dalsaria.flames.ui.base.leanbacksource;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VerticalGridView extends BaseGridView {
   public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper.setOrientation(LinearLayout.VERTICAL);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        setColumnWidth(getContext().getResources().getDisplayMetrics().widthPixels);
        setNumRows(1);
    }

    public void setNumRows(int numRows) {
        helper.setNumRows(numRows);
        requestLayout();
    }

    public void setColumnWidth(int width) {
        helper.setColumnWidth(width);
        requestLayout();
    }

    @Override
    public void handleScrollState(int newState) {
        // Scroll state reaches the grid layout manager only once one is attached.
        if (getLayoutManager() != null) {
            ((GridLayoutManager) getLayoutManager()).setScrollState(newState);
        }
    }
}
