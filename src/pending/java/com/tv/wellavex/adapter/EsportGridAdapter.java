/*
 * Binds each Esport item into a 406 by 256 grid cell with a centred title and a 406 by 179 image
 * stretched to fit, loaded with an EsportImageCallback.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.support.v4.view.ScreenScale;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.EsportData.Esport;

import java.util.List;

public final class EsportGridAdapter extends BaseListAdapter<Esport> {

    /**
     * The image view of the row bound most recently; EsportImageCallback reaches it through the
     * adapter, not through a view of its own.
     */
    ImageView image;

    public EsportGridAdapter(Context context, int layout, List<Esport> list) {
        super(context, R.layout.adapter_esport_grid_item, list);
    }

    @Override
    protected final void bindView(CommonViewHolder holder, int position) {
        RelativeLayout mainLayout = (RelativeLayout) holder.findViewById(R.id.layout_content);
        android.support.v4.b.a_2.a(mainLayout, 406, 256, 0, 0, 0, 0);
        Esport item = getItem(position);
        TextView nameView = (TextView) holder.findViewById(R.id.tv_name);
        ScreenScale.a(nameView, 32);
        nameView.setText(item.getTitle());
        // 17 is the value of Gravity.CENTER.
        nameView.setGravity(17);
        ScreenScale.a(nameView, -1, -1, 0, 177, 0, 0);
        this.image = (ImageView) holder.findViewById(R.id.iv_img);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        android.support.v4.b.a_2.a(image, 406, 179, 0, 0, 0, 0);
        com.dalsaria.a.b.c.SdkImageLoader.b().a(item.getSpic(), image, new EsportImageCallback(this));
    }
}
