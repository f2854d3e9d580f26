package com.ixraren.ottplayer.ui.Interface;

public interface OnListItemSelectedListener<T, V> {
}
