package com.tv.wellavex.common.view.leanback.googlebase;

import androidx.recyclerview.widget.RecyclerView;

/** Told which view holder of a BaseGridView got the selection (focus). */
public interface OnChildSelectedListener2 {
    void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition);
}
