package com.tv.wellavex.common.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider for every visible child except those in the last row. It relies on a
 * GridLayoutManager; the cast fails for any other layout manager.
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerSize;//分割线的宽度或者高度，以像素为单位
    private int orientation;//分割线的方向，是水平还是垂直
    private int lastRowCount;//最后一行item的数目

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //获取网格管理器的跨度
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        //判断最后一行是否填满了当前列数
        this.lastRowCount = state.getItemCount() % spanCount;
        // A remainder of zero means the last row is full. For example, 8 items over 4 spans
        // leave 4 undrawn, and 10 items leave 2. With no items itemCount goes negative and
        // nothing is drawn.
        lastRowCount = lastRowCount == 0 ? spanCount : lastRowCount;
        //除去最后一行，其余行都绘制分割线
        int itemCount = state.getItemCount() - lastRowCount;
        Drawable mDivider = divider;
        int itemDecoration = dividerSize;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= itemCount) {
                continue;
            }
            int top = child.getTop() + 15;
            //对于垂直方向的分割线逻辑
            if (orientation == LinearLayoutManager.VERTICAL) {
                mDivider.setBounds(child.getLeft(), top, child.getRight(), (child.getBottom() + itemDecoration));
            }
            //对于水平方向的分割线逻辑
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                mDivider.setBounds(child.getLeft(), top, (child.getRight() + itemDecoration), child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
