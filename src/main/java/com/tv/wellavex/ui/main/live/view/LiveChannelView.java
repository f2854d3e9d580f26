/*
 * Places two stacked live-channel tiles, one of type CCTV and one of type PLACE, in a full-size
 * relative layout. The upper tile is flagged as top so its up key is handled separately. Both
 * tiles route their key events through this container's listener.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.FocusHelper;
import unnamed.LayoutUtil;

/**
 * 直播界面 央视、卫视view
 */

public class LiveChannelView extends RelativeLayout implements View.OnKeyListener {

    public LiveChannelView(Context context) {
        super(context);
        setLayoutParams(LayoutUtil.createLayoutParams(0, 0, -1, -1, false));
        LiveCommonView oneView = new LiveCommonView(getContext(), LiveCommonView.CommonType.CCTV);
        oneView.setOnKeyListener(this);
        oneView.setTop(true);
        super.addView(oneView, LayoutUtil.createLayoutParams(0, 0, 234, 211, false));
        LiveCommonView twoView = new LiveCommonView(getContext(), LiveCommonView.CommonType.PLACE);
        twoView.setOnKeyListener(this);
        twoView.setTop(false);
        super.addView(twoView, LayoutUtil.createLayoutParams(0, 233, 234, 211, false));
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a DPAD-left key-down is consumed, and only when FocusHelper.handleLeft reports it
        // handled. Key-up events and other keys return false, so the tile's own key handling still
        // runs.
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && FocusHelper.handleLeft(view);
    }
}
