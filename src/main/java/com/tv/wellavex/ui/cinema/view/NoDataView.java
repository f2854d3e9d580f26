/*
 * Placeholder shown when there is nothing to list: an image above a retry button, both positioned
 * in design units through LayoutFactory. A button click and onFocusChanged both go to the
 * NoNetClickListener. showIn attaches the view to the given container on its first call and only
 * makes it visible again on later calls; hasShown records which case applies. The other
 * FocusBaseView hooks do nothing here.
 */
package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.FocusBaseView;

import unnamed.DrawableUtil;
import app.autosize.LayoutFactory;
import base.utils.ScaleUtil;
import app.autosize.ScreenScaler;

/**
 * 暂无数据
 */

public class NoDataView extends FocusBaseView {

    public Button retryButton;

    public NoNetClickListener noNetClickListener;
    public boolean hasShown = false;
    /**
     * Gives the posted runnable in showIn its reference to this view.
     */
    public NoDataView self = this;

    public NoDataView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        View iv = new View(getContext());
        super.addView(iv, LayoutFactory.createRelativeParams(781, 351, 358, 254, false));
        DrawableUtil.setBackground(iv, R.drawable.icon_no_data);
        retryButton = new Button(getContext());
        super.addView(retryButton, LayoutFactory.createRelativeParams(838, 643, 242, 110, false));
        DrawableUtil.setBackground(retryButton, R.drawable.button_black_selector);
        ScaleUtil.setTextSize(retryButton, 38);
        ScreenScaler.setPadding(retryButton, 0, 1, 0, 0);
        retryButton.setTextColor(Color.parseColor("#ffffff"));
        retryButton.setText(R.string.no_net_retry);
        // The listener is called without a null check, so it must be set before the button can be
        // clicked.
        retryButton.setOnClickListener(v -> noNetClickListener.onNoNetClick());
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void setDataThen() {

    }

    @Override
    public void onStateChanged(View v, boolean hasFocus) {

    }

    public interface NoNetClickListener {
        void onNoNetClick();
    }

    public void setOnNoNetClickListener(NoNetClickListener noNetClickListener) {
        this.noNetClickListener = noNetClickListener;
    }

    /**
     * The OK key or a tap triggers the retry callback when a listener is set; focus changes do not.
     */
    @Override
    public void onFocusChanged(boolean hasChildFocused) {
        // Runs the same retry callback as the button, but only when a listener is set.
        if (noNetClickListener != null) {
            noNetClickListener.onNoNetClick();
        }
    }

    public void showIn(ViewGroup v) {
        if (!hasShown) {
            hasShown = true;
            // new Handler() binds to the calling thread's Looper, so showIn must be called on a
            // thread that has one; the reparenting runs in a later message.
            new Handler().post(() -> {
                // The view is detached from any earlier parent first, because addView rejects a
                // child that still has a parent.
                if (self.getParent() != null)
                    ((ViewGroup) self.getParent()).removeView(self);
                v.addView(self);
            });
        } else {
            // Later calls ignore the container argument and assume the view is still attached
            // where the first call put it.
            self.setVisibility(View.VISIBLE);
        }

        // Runs on every call; on the first call it comes before the posted attach has run.
        super.requestFocus();
    }
}
