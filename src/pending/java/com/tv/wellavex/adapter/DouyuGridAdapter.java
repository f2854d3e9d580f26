/*
 * Binds each DouyuDataBean into a 406 by 256 grid cell holding the room name as text and a 406 by
 * 179 room image stretched to fit, loaded with a DouyuImageCallback.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.DouyuData.DouyuDataBean;

import java.util.List;

public final class DouyuGridAdapter extends BaseListAdapter<DouyuDataBean> {

    public DouyuGridAdapter(Context context, int resource, List<DouyuDataBean> list) {
        super(context, R.layout.adapter_esport_grid_item, list);
    }

    @Override
    protected final void bindView(CommonViewHolder holder, int position) {
        RelativeLayout mainLayout = (RelativeLayout) holder.findViewById(R.id.layout_content);
        android.support.v4.b.a_2.a(mainLayout, 406, 256, 0, 0, 0, 0);
        DouyuDataBean item = getItem(position);
        TextView root = (TextView) holder.findViewById(R.id.tv_name);
        ScreenScale.a(root, 32);
        // Gravity 17 is the value of Gravity.CENTER, centring the name both ways.
        root.setGravity(17);
        // The name's offset of 177 leaves 79 of the cell's 256 height below it.
        ScreenScale.a(root, -1, -1, 0, 177, 0, 0);
        root.setText(item.getRoom_name());
        ImageView iconView = (ImageView) holder.findViewById(R.id.iv_img);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        android.support.v4.b.a_2.a(iconView, 406, 179, 0, 0, 0, 0);
        com.dalsaria.a.b.c.SdkImageLoader.b().a(item.getRoom_src(), iconView, new DouyuImageCallback(this, iconView));
    }
}
