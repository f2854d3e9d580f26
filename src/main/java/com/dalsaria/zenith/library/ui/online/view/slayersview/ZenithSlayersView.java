package com.dalsaria.zenith.library.ui.online.view.slayersview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dalsaria.zenith.library.R;

/** Covers the round when the server says the slayers took it over: the round can't go on. */
public class ZenithSlayersView extends RelativeLayout {
    public ZenithSlayersView(Context context) {
        super(context);
        inflate(context, R.layout.zenith_view_online_slayers, this);
        setVisibility(GONE);
    }

    /** Shows the view once it is laid out. */
    public void show() {
        post(ZenithSlayersViewShowRunnable.create(this));
    }

    void doShow() {
        setVisibility(VISIBLE);
        bringToFront();
    }
}
