/*
 * Draws a centered, focusable all-channels image that opens LiveNewChannelActivity when clicked.
 * Gaining focus scales the image up and swaps in its focused drawable; losing focus restores both.
 * Left, right and down key presses are consumed with an edge or shake animation, so those keys
 * never move focus out of this view.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;

import unnamed.ScaleAnimUtil;
import app.anim.ViewUtil;

public class LiveAllChannelView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The only child and the only focusable part of the view; both click and focus callbacks
     * arrive from it.
     */
    public ImageView channelIcon;

    public LiveAllChannelView(Context context) {
        super(context);
        initView();
    }

    public LiveAllChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveAllChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Fills the parent's width and wraps its height, passing 0 and 50 as the margin arguments.
        ViewUtil.setSizeAndMargin(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 50);
        channelIcon = new ImageView(getContext());
        channelIcon.setFocusable(true);
        channelIcon.setOnClickListener(this);
        channelIcon.setOnFocusChangeListener(this);
        channelIcon.setImageResource(R.drawable.live_all_channel);
        // The 264 by 70 size is passed through ViewUtil's scaling before use.
        LayoutParams lp = new LayoutParams(ViewUtil.scaleWidth(264), ViewUtil.scaleHeight(70));
        lp.addRule(CENTER_IN_PARENT);
        addView(channelIcon, lp);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled; key-up and all other keys, including up, go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ScaleAnimUtil.playEdgeAnim(this);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ScaleAnimUtil.shakeHorizontally(channelIcon);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    ScaleAnimUtil.shakeVertically(channelIcon);
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        LiveNewChannelActivity.startActivity(getContext());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because this listener is set only on channelIcon.
        if (hasFocus) {
            ScaleAnimUtil.scaleUp(v);
            ((ImageView) v).setImageResource(R.drawable.live_all_channel_focus);
        } else {
            ScaleAnimUtil.zoomOutDefault(v);
            ((ImageView) v).setImageResource(R.drawable.live_all_channel);
        }
    }
}
