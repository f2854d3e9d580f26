/*
 * Video view that gives HqVideoView its own layout and tells an optional PlayerListener the video
 * finished when the player reports event code 12289 or 12290.
 */
package com.tv.wellavex.ui.shopping;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.controller.HqVideoView;
import com.tv.wellavex.R;

public class ShoppingVideoView extends HqVideoView
{

    private PlayerListener playerListener;

    public ShoppingVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.view_shopping_video;
    }

    @Override
    public final void onPlayerEvent(int eventCode)
    {
        // The base class handles every event first; the listener is told only afterwards.
        super.onPlayerEvent(eventCode);
        switch (eventCode)
        {
        case 12289:
        case 12290:
            // Until setPlayerListener is called, these events are dropped.
            if (playerListener != null)
            {
                playerListener.onVideoFinished();
            }
            break;
        default:
            break;
        }
    }

    public final void setPlayerListener(PlayerListener listener)
    {
        playerListener = listener;
    }

}
