/*
 * Shows an image and one button over a container. Pressing or touching the button, or clicking the
 * item, calls the BackHomeListener set through setCallback. On its first call, showIn adds the
 * view by posting BackHomeAttachRunnable; later calls only make it visible again.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.a.a_2;
import android.support.v4.view.ScreenScale;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.ImageLoader;

import base.view.BaseItemView;

public final class BackHomeView extends BaseItemView {
    private Button backButton;
    /**
     * Set on the first showIn call, before the posted add has run, so later calls only change
     * visibility.
     */
    private boolean attached = false;// 是否已绑定

    /**
     * Gives the helper runnables and listeners access to this view.
     */
    BackHomeView self = this;
    BackHomeListener callback;

    public BackHomeView(Context context) {
        super(context);
    }

    public void setCallback(BackHomeListener callback) {
        this.callback = callback;
    }
    
    @Override
    public void initViews() {
        /*错误图标*/
        View errorImage = new View(getContext());
        super.addView(errorImage, a_2.a(781, 351, 358, 254, false));
        ImageLoader.setBackground(getContext(), errorImage, "news_film_pic_wrong.png");
          /*返回主界面*/
        backButton = new Button(getContext());
        super.addView(backButton, a_2.a(838, 643, 242, 110, false));
        ImageLoader.setBackground(getContext(), backButton, "classify_bt_focus.png");
        ScreenScale.a(backButton, 38);
        a_2.a(backButton, 0, 1, 0, 0);
        backButton.setTextColor(Color.parseColor("#ffffff"));
        backButton.setText(R.string.back_to_home);
        backButton.setOnClickListener(new BackHomeClickListener(this));
        // The touch listener returns true for every touch, so a tap reaches the callback once, on
        // release; key presses still reach the click listener.
        backButton.setOnTouchListener(new BackHomeTouchListener(this));
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onItemClick() {
        // callback stays null until setCallback is called, so setCallback must come first.
        callback.onBackPressed();
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    public void showIn(ViewGroup viewGroup) {
        // 加入 ViewGroup
        if (!attached) {
            attached = true;
            // Handler() binds to the calling thread's Looper, so showIn needs a thread that has
            // one; the add happens on a later turn of that loop.
            new Handler().post(new BackHomeAttachRunnable(this, viewGroup));
        } else {
            self.setVisibility(View.VISIBLE);
        }
        // Focus is requested at once, even on the first call while the view is not yet in the
        // container.
        super.requestFocus();
    }
}
