/*
 * Shows one live-screen tile whose icon and title depend on its CommonType, scales it up while
 * focused and opens a channel screen on OK. The constructor stores the type before initView, which
 * inflates the layout, finds the child views and calls bindType. The view registers itself as its
 * own focus callback, so onFocusGained and onFocusLost drive the scale and the title colour.
 * Callers set isTop after construction, which lets the up key post a TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;

import app.event.EventBus;
import unnamed.DrawableUtil;
import unnamed.ScaleAnimUtil;
import app.anim.ViewUtil;

/**
 * 直播界面 央视、卫视viewItem
 */

public class LiveCommonView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public enum CommonType {
        CCTV("cctv"), PLACE("place");

        public String type;

        CommonType(String i) {
            this.type = i;
        }
    }

    public CommonType type;
    public ImageView icon;
    public TextView titleText;
    public boolean isTop = false;

    @Override
    public boolean onOkKey() {
        // CCTV opens LiveNewChannelActivity and PLACE opens the channel list for
        // URLs.LIVE_PLACE_URL; OK is reported as handled in both cases.
        switch (this.type) {
            case CCTV:
                LiveNewChannelActivity.startActivity(getContext());
                break;
            case PLACE:
                TvChannelsActivity.startWithUrl(getContext(), URLs.LIVE_PLACE_URL);
                break;
        }
        return true;
    }

    @Override
    public boolean onUpKey() {
        // Only the upper tile consumes up and broadcasts it over the EventBus. The lower tile
        // returns false and leaves the key to default handling.
        if (isTop) {
            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            return true;

        }
        return false;
    }

    public LiveCommonView(Context context, CommonType commonType) {
        super(context);
        this.type = commonType;
        // type is assigned before initView because bindType, called from initView, switches on it.
        initView();
    }

    public void initView() {
        ViewUtil.adaptScreen(inflateLayout(2131427570));
        ViewUtil.setSize(this, 234, 211);
        icon = (ImageView) findViewById(R.id.iv_common_live_icon);
        titleText = (TextView) findViewById(R.id.tv_common_title);
        bindType(type);
        this.setKsBaseFocusInterface(this);
    }

    /**
     * 设置标题图标等
     */
    public void bindType(CommonType commonType) {
        switch (commonType) {
            case CCTV:
                DrawableUtil.setDrawable(icon, R.drawable.live_common_cctv);
                titleText.setText("央视");
                break;
            case PLACE:
                DrawableUtil.setDrawable(icon, R.drawable.live_common_place);
                titleText.setText("卫视");
                break;
        }
    }

    public void setTop(boolean flag) {
        isTop = flag;
    }

    @Override
    public void onFocusGained() {
        // Uses the same 1.08f factor as scaleDown in onFocusLost, so the two calls form a pair.
        ScaleAnimUtil.scaleUp(this, 1.08f);
        titleText.setTextColor(Color.parseColor("#FFF0C41C"));
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.scaleDown(this, 1.08f);
        titleText.setTextColor(Color.parseColor("#FFEEEEEE"));
    }
}
