package com.tv.wellavex.activity;

import android.os.Bundle;

import com.tv.wellavex.screen.TvChannelScreen;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;

/** The live channels of the search portal: shows a TvChannelScreen, its default item focused. */
public class TvChannelActivity extends Base {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvChannelScreen screen = new TvChannelScreen(this);
        screen.init();
        setCurScr(screen);
        if (screen.getDefaultFocus() != null) {
            waitFocus(screen.getDefaultFocus());
        }
    }
}
