/*
 * Binds e-sport room entries to grid cells of the adapter_esport_grid_item layout through
 * BaseListAdapter's bindView hook. Each bind sizes the cell, its name text and its image, sets the
 * room name, and then asks for the room image to be loaded into the image view. An
 * EsportImageCallback tied to this adapter and that view is passed with the request.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.QierData;

import java.util.List;

public final class EsportAdapter
  extends BaseListAdapter<QierData.QierDataBean>
{
  public EsportAdapter(Context paramContext, int paramInt, List<QierData.QierDataBean> paramList)
  {
    super(paramContext, R.layout.adapter_esport_grid_item, paramList);
  }
  
  @Override
  protected final void bindView(ListViewHolder paramListViewHolder, int paramInt)
  {
    AppUtils.setScaledLayoutParams((RelativeLayout)paramListViewHolder.findView(R.id.layout_content), 406, 256, 0, 0, 0, 0);
    TextView localTextView = (TextView)paramListViewHolder.findView(R.id.tv_name);
    android.support.v4.os.SizeScaler.a(localTextView, 32);
    localTextView.setGravity(17);
    android.support.v4.os.SizeScaler.a(localTextView, -1, -1, 0, 177, 0, 0);
    localTextView.setText(getItem(paramInt).getRoom_name());
    ImageView localImageView = (ImageView)paramListViewHolder.findView(R.id.iv_img);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    AppUtils.setScaledLayoutParams(localImageView, 406, 179, 0, 0, 0, 0);
    com.dalsaria.a.a.a_2.a().a(getItem(paramInt).getRoom_src(), localImageView, new EsportImageCallback(this, localImageView));
  }
}
