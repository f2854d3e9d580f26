/*
 * Extends VideoViewShell so that every instance carries a PlayStateDesc. All three constructors
 * end by calling initPlayStateDesc. getPlayStateDesc therefore returns the factory-made object
 * whichever constructor built the view.
 */
package com.tv.wellavex.ui.sdk.bestv.player;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvezo.app.view.VideoViewShell;

import unnamed.PlayStateDesc;
import unnamed.PlayStateDescFactory;

public class XBesTVVideoView extends VideoViewShell {

    public PlayStateDesc playStateDesc;

    public XBesTVVideoView(Context context) {
        super(context);
        initPlayStateDesc();
    }

    public XBesTVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayStateDesc();
    }

    public XBesTVVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayStateDesc();
    }

    public PlayStateDesc getPlayStateDesc() {
        return this.playStateDesc;
    }

    /**
     * Calling this again replaces the field with whatever the factory's create returns next.
     */
    public void initPlayStateDesc() {

        this.playStateDesc = PlayStateDescFactory.getInstance().create();
    }
}
