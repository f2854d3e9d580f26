package com.ixraren.ottplayer.ui.Interface;

import java.util.List;

/** A list's item was chosen. */
public interface OnListItemSelectedListener<T> {
    void onItemSelected(int position, List<T> data);
}
