package com.tv.wellavex.adapter;

import android.util.SparseArray;
import android.view.View;

/** A list row's views, looked up once by id (BaseListAdapter). */
public class CommonViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
