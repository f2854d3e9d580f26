package com.tv.wellavex.common.view.leanback.googlebase;

import android.view.View;
import android.view.ViewGroup;

/** Told which child of a BaseGridView got the selection (focus). */
public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
