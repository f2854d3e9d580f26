package com.dalsaria.flames.ui.base.leanbacksource;

import android.content.Context;

/** The grid's layout: numRows lines across the orientation, each columnWidth wide. */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    private int columnWidth;
    private int scrollState;

    public GridLayoutManager(Context context) {
        super(context, 1);
    }

    public void setNumRows(int numRows) {
        setSpanCount(Math.max(1, numRows));
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public int getScrollState() {
        return scrollState;
    }
}
