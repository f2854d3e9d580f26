package com.ixraren.ottplayer.ui.Interface;

public interface OnMultiListItemClickListener<T, V> {
}
