/*
 * Shows a message and a retry button in a container; clicking the button or the item calls the
 * NoDataListener's onRetry. On its first call, showIn adds the view by posting
 * NoDataAttachRunnable, and later calls only make it visible. hide makes the view invisible but
 * leaves it in the container, so showIn can bring it back.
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
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.ImageLoader;

import base.view.BaseItemView;

/**
 * 没有数据提示View
 */
public final class NoDataView extends BaseItemView {
    private NoDataListener listener;
    private Button retryButton;
    /**
     * Set on the first showIn, so later calls skip the add and only show the view.
     */
    private boolean attached = false;
    /**
     * Lets NoDataAttachRunnable reach this view.
     */
    NoDataView self = this;

    public NoDataView(Context context) {
        super(context);
    }

    public void setListener(NoDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        /*提示*/
        TextView message = new TextView(getContext());
        super.addView(message, a_2.a(676, 474, -1, -1, false));
        ScreenScale.a(message, 38);
        message.setTextColor(Color.parseColor("#66ffffff"));
        message.setText(R.string.no_data_msg);
        /*重试*/
        retryButton = new Button(getContext());
        super.addView(retryButton, a_2.a(839, 560, 242, 110, false));
        ImageLoader.setBackground(getContext(), retryButton, "classify_bt_focus.png");
        ScreenScale.a(retryButton, 38);
        a_2.a(retryButton, 0, 1, 0, 0);
        retryButton.setTextColor(Color.parseColor("#ffffff"));
        retryButton.setText(R.string.no_data_try);
        // A click goes through NoDataClickListener to onItemClick and then to the listener.
        retryButton.setOnClickListener(new NoDataClickListener(this));
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onItemClick() {
        // listener must be set through setListener before the first click, or this call fails on
        // null.
        listener.onRetry();
    }

    @Override
    protected void onDraw(Canvas canvas) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    public void showIn(ViewGroup viewGroup) {
        if (!attached) {
            attached = true;
            // The add is posted to the calling thread's Looper, and it checks for an existing
            // parent first.
            new Handler().post(new NoDataAttachRunnable(this, viewGroup));
        } else {
            self.setVisibility(View.VISIBLE);
        }
        // Focus is requested every time, right after showing the view or posting the add.
        super.requestFocus();
    }

    public void hide() {
        if (self != null) {
            // INVISIBLE keeps the view's space in the layout, and a later showIn makes it visible
            // again.
            self.setVisibility(INVISIBLE);
        }
    }

}
