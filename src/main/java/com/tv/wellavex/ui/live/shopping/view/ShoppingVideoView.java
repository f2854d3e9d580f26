/*
 * A video view that uses the common player layout with no extra layout. It tells a listener when
 * the player reports a playing state.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSVideoView;

public class ShoppingVideoView extends KSVideoView {

    public ShoppingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_player_common;
    }

    @Override
    public int getExtraLayoutId() {
        return 0;
    }


    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // The base class handles the state first. Both playing states, clear and show, then call
        // onPlaying, once for each such state change, and nothing is sent while no listener is
        // set.
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            default:
                break;
        }
    }

    public OnShoppingVideoViewListener listener;

    public void setOnShoppingVideoViewListener(OnShoppingVideoViewListener listener) {
        this.listener = listener;
    }

    public interface OnShoppingVideoViewListener {
        void onPlaying();
    }
}
