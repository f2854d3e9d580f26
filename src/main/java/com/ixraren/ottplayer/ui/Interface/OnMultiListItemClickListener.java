package com.ixraren.ottplayer.ui.Interface;

/** An item of nested lists was chosen: its position in each list, outermost first. */
public interface OnMultiListItemClickListener {
    void onItemSelected(int[] position);

    /** An item of the list at the given level took focus. */
    void onItemFocus(int parentIndex, int position);
}
