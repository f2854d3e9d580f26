/*
 * Base for focusable tiles on the mine page. Once initView registers the view as its own focus
 * callback, gaining focus raises it above its siblings and zooms it in, and losing focus zooms it
 * back out. The back key posts a TopRecommendKeyUpEvent and is consumed.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;

import app.focus.ViewAnimations;
import app.event.EventBus;

public class BaseMineView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public BaseMineView(Context context) {
        super(context);
    }

    public BaseMineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout(int layoutId) {
        return super.inflateLayout(layoutId);
    }


    public void initView() {
        // Subclasses call this after inflating their layout; the focus callbacks below depend on
        // this registration.
        this.setKsBaseFocusInterface(this);
    }


    @Override
    public void onFocusGained() {
        // bringToFront keeps the zoomed tile drawn over its neighbours.
        this.bringToFront();
        ViewAnimations.zoomInDefault(this);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    public void setFocusImgRes(int res) {

    }

    @Override
    public boolean onBackKey() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }
}
