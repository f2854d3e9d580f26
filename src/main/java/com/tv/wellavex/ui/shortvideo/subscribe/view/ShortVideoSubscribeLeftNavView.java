/*
 * One row of the subscribe screen's left menu, showing a ShortVideoClassifyInfoEntity's name
 * beside a ShortVideoSubscribeNavView. setData stores the entity and restyles the row. KSBaseView
 * focus callbacks then switch between a zoomed, larger, white focused look and an unfocused look
 * chosen by the entity's normal flag. The OK key reports the stored position to the click
 * listener.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.baseView.KSBaseView;

import app.focus.ViewAnimations;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

public class ShortVideoSubscribeLeftNavView extends KSBaseView implements KSBaseView.FocusCallback {
    public RelativeLayout container;
    public TextView tvName;
    public ShortVideoSubscribeNavView navView;
    public ShortVideoClassifyInfoEntity data;
    /**
     * Index reported through onNavClick; it stays 0 until setPosition is called.
     */
    public int position = 0;
    public OnSubscribeLeftNavClickListener clickListener;

    public ShortVideoSubscribeLeftNavView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);

        ScreenScaler.setScaledTextSize(tvName, 40.0F);
        tvName.setTextColor(Color.WHITE);

        navView.setFocused();
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
        ScreenScaler.setScaledTextSize(tvName, 34.0F);
        // data must be set before focus is lost, because it is read here without a null check. A
        // normal item is dimmed, while a non-normal one keeps white text with the nav view in its
        // moving state.
        if (data.isNormal()) {

            tvName.setTextColor(Color.parseColor("#99eeeeee"));
            navView.setNormal();
        } else {
            tvName.setTextColor(Color.WHITE);

            navView.setMoving();
        }
    }

    @Override
    public boolean onOkKey() {
        // The click is forwarded only when the cached flag is true, yet the OK key is consumed
        // either way.
        if (ResourceUtil.getCachedFlag()) {
            if (clickListener != null)
                clickListener.onNavClick(position);
        }
        return true;
    }

    public final void initView() {
        inflateLayout(R.layout.short_video_subscribe_left_nave_view_layout);
        container = findViewById(R.id.short_video_subscribe_left_nav_container);
        tvName = findViewById(R.id.tv_short_video_subscribe_left_nav_name);
        navView = findViewById(R.id.short_video_subscribe_left_nav_view);
        ScreenScaler.scaleViewTree(container);
        setKsBaseFocusInterface(this);
    }

    public final void updateContent() {
        if (data == null)
            return;

        String name = data.getName();
        // An empty name clears the text.
        if (TextUtils.isEmpty(name)) {
            tvName.setText("");
        } else {
            // Two-character names get two spaces between the characters, so "AB" shows as "A  B";
            // names of other lengths show unchanged.
            if (name.length() == 2) {
                char firstChar = name.charAt(0);
                CharSequence lastChar = name.subSequence(1,2);
                String showText = firstChar +"  "+ lastChar;
                tvName.setText(showText);
            } else {
                tvName.setText(name);
            }
        }

        // Without the cached flag, text size, color and nav state are left as the last focus
        // change set them.
        if (ResourceUtil.getCachedFlag()) {
            if (!data.isNormal()) {//focus state
                ScreenScaler.setScaledTextSize(tvName, 40.0F);
                tvName.setTextColor(Color.WHITE);
                navView.setFocused();
            } else {
                ScreenScaler.setScaledTextSize(tvName, 34.0F);
                tvName.setTextColor(Color.parseColor("#99eeeeee"));
                navView.setNormal();
            }
        }
    }

    public void setData(ShortVideoClassifyInfoEntity data) {
        this.data = data;
        updateContent();
    }

    public interface OnSubscribeLeftNavClickListener {
        void onNavClick(int position);
    }

    public void setOnSubscribeLeftNavClickListener(OnSubscribeLeftNavClickListener listener) {
        this.clickListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
