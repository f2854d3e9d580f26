package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;

import java.util.List;

/** A list of a spring-list tree that knows the views to refresh when its selection changes. */
public interface TreeView {
    void setRefreshViews(List<View> refreshViews);

    List<View> getRefreshView();
}
