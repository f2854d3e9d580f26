/*
 * Holds one AppListAdapter row's icon, title and status views; the constructor stores nothing.
 */
package com.tv.wellavex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView statusView;

    public AppViewHolder(AppListAdapter adapter) {
    }
}
