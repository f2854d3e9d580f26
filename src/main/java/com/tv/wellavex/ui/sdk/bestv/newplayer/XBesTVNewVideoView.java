/*
 * Player view that, after the superclass constructor runs in each of its three constructors,
 * fetches the playback state object from the SDK manager's getTracker and keeps it, so callers can
 * read it through getPlayStateDesc.
 */
package com.tv.wellavex.ui.sdk.bestv.newplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.player.view.PlayerView;

import bestv.sdk.BestvSdkManager;
import app.player.detail.PlaybackState;

public class XBesTVNewVideoView extends PlayerView  {

    public PlaybackState playStateDesc;

    public XBesTVNewVideoView(Context context) {
        super(context);
        initPlayStateDesc();
    }

    /**
     * Public, so callers can fetch the tracker again; getPlayStateDesc returns whatever reference
     * the latest call here stored.
     */
    public void initPlayStateDesc(){
        playStateDesc = BestvSdkManager.getInstance().getTracker();
    }


    public PlaybackState getPlayStateDesc() {
        return playStateDesc;
    }

    public XBesTVNewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayStateDesc();
    }

    public XBesTVNewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayStateDesc();
    }
}
