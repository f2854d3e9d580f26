/*
 * Binds each LiveChannelsEntity into a 406 by 256 grid cell whose look depends on the layout type
 * parsed from left_id. Types 4 and 6 show a 190 by 190 icon centred horizontally and load it with
 * a channel image callback. Any other type hides the icon, centres the name and gives the cell the
 * live_classify_bj_2 background.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData.LiveChannelsEntity;

import java.util.List;

public final class LiveChannelAdapter extends BaseListAdapter<LiveChannelsEntity> {

    private int layoutType;

    public LiveChannelAdapter(Context context, int layout, List<LiveChannelsEntity> list, String left_id) {
        super(context, R.layout.adapter_channels_grid_item, list);
        // left_id must be a decimal integer: "4" gives layout 4, while null or "abc" throws
        // NumberFormatException here.
        layoutType = Integer.valueOf(left_id).intValue();
    }

    @Override
    protected final void bindView(CommonViewHolder holder, int position) {
        RelativeLayout mainLayout = (RelativeLayout) holder.findViewById(R.id.layout_content);
        android.support.v4.b.a_2.a(mainLayout, 406, 256, 0, 0, 0, 0);
        LiveChannelsEntity item = getItem(position);
        TextView root = (TextView) holder.findViewById(R.id.tv_name);
        root.setGravity(17);
        //文字
        ScreenScale.a(root, -1, -1, 0, 177, 0, 0);
        ScreenScale.a(root, 32);

        root.setText(item.getCatname());
        ImageView iconView = (ImageView) holder.findViewById(R.id.iv_img);
        // layoutType is fixed per adapter, so every row takes the same one of these three
        // branches.
        if (this.layoutType == 4) {
            android.support.v4.b.a_2.a(iconView, 190, 190, 0, 0, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);//图标水平居中
            // Types 4 and 6 differ only in this top margin, 16 against 14, and in the callback
            // class.
            params.topMargin = ScreenScale.b(16);
            iconView.setLayoutParams(params);
            com.dalsaria.a.b.c.SdkImageLoader.b().a(item.getImage(), iconView, new ChannelDefaultImageCallback(this, iconView));
        } else if (this.layoutType == 6) {
            android.support.v4.b.a_2.a(iconView, 190, 190, 0, 0, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = ScreenScale.b(14);
            iconView.setLayoutParams(params);
            com.dalsaria.a.b.c.SdkImageLoader.b().a(item.getImage(), iconView, new ChannelAltImageCallback(this, iconView));
        } else {
            //统一设置文字居中
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
            // The name's top margin is zeroed and CENTER_IN_PARENT added, so the name sits in the
            // middle of the cell.
            params.topMargin = 0;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.setLayoutParams(params);

            mainLayout.setBackgroundResource(R.drawable.live_classify_bj_2);
            iconView.setVisibility(View.GONE);
        }
    }
}
