package com.ixraren.ottplayer.ui.Interface;

public interface OnListItemFocusedListener<T, V> {
}
