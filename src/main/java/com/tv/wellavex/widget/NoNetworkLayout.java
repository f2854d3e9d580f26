package com.tv.wellavex.widget;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The "no network" panel of a screen: hidden until the screen shows it; pressing it starts the
 * screen again.
 */
public class NoNetworkLayout {
    public static void init(RelativeLayout layout, final Activity activity) {
        layout.setVisibility(View.INVISIBLE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.recreate();
            }
        });
    }
}
