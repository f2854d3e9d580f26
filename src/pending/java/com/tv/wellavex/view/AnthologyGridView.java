/*
 * Grid that scales up its selected item and draws it above its neighbours. The constructor reads
 * two scale factors from theme attributes and registers the grid as its own selection listener.
 * Every selection calls highlightItem, which resets the previous view to 1 and applies the factors
 * to the new one, while getChildDrawingOrder moves that child to the last drawing slot.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nineoldandroids.b.a_2;
import com.tv.wellavex.R;

public class AnthologyGridView extends GridView implements AdapterView.OnItemSelectedListener {
    private float selectedScaleX, selectedScaleY;
    private View selectedView;

    public AnthologyGridView(Context context) {
        this(context, null);
    }

    public AnthologyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnthologyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AnthologyGridView, defStyleAttr, 0);
        try {
            // Indexes 0 and 1 of the styleable array hold the X and Y factors; missing attributes
            // give 1, which means no enlargement.
            selectedScaleX = a.getFloat(0, 1);
            selectedScaleY = a.getFloat(1, 1);
        } finally {
            a.recycle();
        }
        setChildrenDrawingOrderEnabled(true);
        setOnItemSelectedListener(this);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Every listener, including the one set in the constructor, is wrapped in
        // ItemSelectedListener before the grid stores it.
        super.setOnItemSelectedListener(new ItemSelectedListener(this, listener));
    }

    // Swaps the selected child with the last one so the selected item is drawn on top.
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The selection becomes an index among visible children; no selection or one scrolled
        // above the view makes this negative, and the order then stays unchanged.
        int position = getSelectedItemPosition() - getFirstVisiblePosition();
        if (position >= 0) {
            if (i == childCount - 1) {
                // With 5 children and position 2, slot 4 returns 2 and slot 2 returns 4, so the
                // selected child draws last.
                if (position <= i) {
                    i = position;
                }
            } else if (i == position) {
                i = childCount - 1;
            }
        }
        return i;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        highlightItem(view);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public final void highlightItem(View view) {
        if (selectedView != null) {
            a_2.c(selectedView, 1f);
            a_2.d(selectedView, 1f);
        }
        // A null view leaves the old view reset but still stored in selectedView.
        if (view != null) {
            a_2.c(view, selectedScaleX);
            a_2.d(view, selectedScaleY);
            selectedView = view;
        }
    }
}
