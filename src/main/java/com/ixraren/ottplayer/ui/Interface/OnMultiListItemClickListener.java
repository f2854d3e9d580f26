package com.ixraren.ottplayer.ui.Interface;

/** An item of nested lists was chosen: its position in each list, outermost first. */
public interface OnMultiListItemClickListener {
    void onItemSelected(int[] position);
}
