package com.ixraren.ottplayer.widget.springlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixraren.ottplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of list columns (a spring list): buildView makes one column per SpringViewMolde of
 * buildSpringData, left to right.
 */
public abstract class BaseMulitSpringListView extends LinearLayout {
    /** Tag of a column: its child that last had focus. */
    public static final int TAG_FOCUS = R.id.ottplayer_tag_focus;

    protected List<View> childsView = new ArrayList<>();

    /** One column of a spring list: its data and how its view is built from them. */
    public static class SpringViewMolde<T> {
        public ViewModeContract<T> view;
        public T data;
    }

    /** Builds a spring-list column's view from its data. */
    public interface ViewModeContract<T> {
        View buildView(T data);
    }

    public BaseMulitSpringListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BaseMulitSpringListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BaseMulitSpringListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public abstract ArrayList<SpringViewMolde> buildSpringData();

    @SuppressWarnings("unchecked")
    public void buildView() {
        childsView.clear();
        ArrayList<SpringViewMolde> molds = buildSpringData();
        if (molds == null) {
            return;
        }
        for (SpringViewMolde mold : molds) {
            View column = mold.view.buildView(mold.data);
            childsView.add(column);
            addView(column);
        }
    }

    public List<View> getChildsView() {
        return childsView;
    }

    /** Shows this spring list in the parent. */
    public void attach(ViewGroup parent) {
        if (getParent() == null) {
            parent.addView(this);
        }
    }
}
