package com.ixraren.ottplayer.ui.Interface;

import java.util.List;

/** A list's item got focus: its index, the list's data and the lists beside it. */
public interface OnListItemFocusedListener<T, V> {
    void onItemFocused(int index, T data, List<V> childs);
}
