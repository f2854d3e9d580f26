package com.dalsaria.flames.ui.base.leanbacksource;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A focusable grid for the TV: its layout (helper) keeps items in rows, spaced by the vertical
 * margin, and follows the scroll state.
 */
public abstract class BaseGridView extends RecyclerView {

    protected final GridLayoutManager helper;
    private int verticalMargin;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new GridLayoutManager(context);
        setLayoutManager(helper);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setItemAnimator(null);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.bottom = verticalMargin;
            }
        });
    }

    /** Attributes the grid reads from its layout: those of RecyclerView only. */
    public void initAttributes(Context context, AttributeSet attrs) {
    }

    public void setVerticalMargin(int margin) {
        verticalMargin = margin;
        invalidateItemDecorations();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        handleScrollState(state);
    }

    public abstract void handleScrollState(int newState);
}
