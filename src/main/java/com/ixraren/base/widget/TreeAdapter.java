package com.ixraren.base.widget;

import android.widget.BaseAdapter;

/** A list adapter whose items may each have a list of their own, shown by a TreeView. */
public abstract class TreeAdapter extends BaseAdapter {
    /** The adapter of the item's own items; null for an item without any. */
    public abstract TreeAdapter getItemAdapter(int position);
}
