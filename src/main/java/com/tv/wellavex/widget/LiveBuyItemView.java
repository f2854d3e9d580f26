package com.tv.wellavex.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A row of the live-shopping lists: its name on one of three backgrounds, given as
 * {focused, checked, normal}.
 */
public class LiveBuyItemView extends TextView implements LiveItemFocusable {
    private int[] backgrounds;

    public LiveBuyItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(Color.WHITE);
    }

    public void setBackgrounds(int[] backgrounds) {
        this.backgrounds = backgrounds;
        deactivate();
    }

    @Override
    public void activate() {
        show(0);
    }

    @Override
    public void refresh() {
        show(1);
    }

    @Override
    public void deactivate() {
        show(2);
    }

    private void show(int state) {
        if (backgrounds != null && backgrounds.length > state) {
            setBackgroundResource(backgrounds[state]);
        }
    }
}
