/*
 * Enlarges the selected child by scale factors from styled attributes and draws that child last so
 * its neighbours do not cover it. Selection callbacks pass through SelectionListenerWrapper, which
 * rescales before forwarding. The grid registers itself as the inner listener, so a listener set
 * later replaces that callback but still gets the rescale.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tv.wellavex.R;

import anim.compat.ViewAnimCompat;

public class AnthologyGridView extends GridView implements AdapterView.OnItemSelectedListener {

    public final float selectedScaleX;
    public final float selectedScaleY;
    public View selectedView;

    public AnthologyGridView(Context context) {
        this(context, null);
    }

    public AnthologyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnthologyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indexes 0 and 1 give the X and Y scale, each defaulting to 1.0, so an unstyled grid does
        // not enlarge; recycle runs even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnthologyGridView, defStyle, 0);
        try {
            selectedScaleX = a.getFloat(0, 1.0f);
            selectedScaleY = a.getFloat(1, 1.0f);
        } finally {
            a.recycle();
        }

        setChildrenDrawingOrderEnabled(true);
        // This call goes through the override, so a selection calls updateSelection twice with the
        // same view, and both calls leave the same scales.
        setOnItemSelectedListener(this);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new SelectionListenerWrapper(listener));
    }

    public void updateSelection(View view) {
        // The previous view is reset first; a null view only resets it and keeps the old
        // reference.
        if (selectedView != null) {
            ViewAnimCompat.setScaleX(selectedView, 1.0f);
            ViewAnimCompat.setScaleY(selectedView, 1.0f);
        }

        if (view != null) {
            ViewAnimCompat.setScaleX(view, selectedScaleX);
            ViewAnimCompat.setScaleY(view, selectedScaleY);
            selectedView = view;
        }
    }

    @Override
    public int getChildDrawingOrder(int childCount, int drawingPosition) {
        // A negative child index, as with no selection, keeps the natural order. Otherwise the
        // selected child swaps with the last slot: with 5 children and index 2, slots 0 to 4 draw
        // children 0, 1, 4, 3, 2.
        int selectedPosition = getSelectedItemPosition() - getFirstVisiblePosition();

        if (selectedPosition < 0) {
            return drawingPosition;
        }

        if (drawingPosition == (childCount - 1)) {
            return selectedPosition <= drawingPosition ? selectedPosition : drawingPosition;
        } else if (drawingPosition == selectedPosition) {
            return (childCount - 1);
        }

        return drawingPosition;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateSelection(view);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public class SelectionListenerWrapper implements OnItemSelectedListener {

        public final OnItemSelectedListener delegate;

        public SelectionListenerWrapper(OnItemSelectedListener listener) {
            this.delegate = listener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            updateSelection(view);

            delegate.onItemSelected(parent, view, position, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            delegate.onNothingSelected(parent);
        }
    }
}
