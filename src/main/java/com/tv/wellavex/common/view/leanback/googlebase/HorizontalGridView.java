package com.tv.wellavex.common.view.leanback.googlebase;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A BaseGridView that lays its items out in rows, scrolling left and right. */
public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        initAttributes(context, attrs);
    }

    public void setNumRows(int numRows) {
        layoutManager.setSpanCount(numRows);
        requestLayout();
    }

    public void setRowHeight(int height) {
        layoutManager.setColumnWidthPx(height);
        requestLayout();
    }
}
