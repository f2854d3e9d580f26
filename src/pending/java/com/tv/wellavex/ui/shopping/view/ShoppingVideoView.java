/*
 * Supplies the shopping page's video layout and reports two player states to an optional listener
 * as the end of playback.
 */
package com.tv.wellavex.ui.shopping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixraren.ottplayer.ui.BaseVideoView;
import com.tv.wellavex.R;

public class ShoppingVideoView extends BaseVideoView {

    /**
     * Set through setPlayListener and may stay null, so each call on it is guarded.
     */
    private ShoppingVideoListener listener;

    public ShoppingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_shopping_video_view;
    }

    @Override
    public final void onPlayerStateChanged(int state) {
        super.onPlayerStateChanged(state);
        // The superclass handles every state first; both codes below lead to the same onPlayEnd
        // call.
        switch (state) {
            case 12289:
                if (listener != null)
                    listener.onPlayEnd();
                break;
            case 12290:
                if (listener != null)
                    listener.onPlayEnd();
                break;
        }
    }


    public final void setPlayListener(ShoppingVideoListener listener) {
        this.listener = listener;
    }
}
