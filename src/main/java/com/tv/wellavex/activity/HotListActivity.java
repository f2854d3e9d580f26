package com.tv.wellavex.activity;

import android.os.Bundle;

import com.tv.wellavex.screen.HotListScreen;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;

/** The hot list of the search portal: shows a HotListScreen, its first menu entry focused. */
public class HotListActivity extends Base {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HotListScreen screen = new HotListScreen(this);
        screen.init();
        setCurScr(screen);
        waitFocus(screen.getDefaultFocus());
    }
}
