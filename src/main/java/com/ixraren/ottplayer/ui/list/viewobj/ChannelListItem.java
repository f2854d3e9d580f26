/*
 * Row model for the channel column: it reads channel titles from a CarsoulProgramListBean and
 * builds or recycles one row view per channel, highlighting the row whose index equals the
 * inherited selection. The positional getView uses a view holder stored in the row's tag, so
 * recycled rows skip the view lookup.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean.DataBean;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.DTextView;

public class ChannelListItem extends BaseListItemData {

	/**
	 * Passed in from CarsoulSelectView; getCount and the titles read its data list on each call,
	 * so they follow changes to that list.
	 */
	private CarsoulProgramListBean mBean;
	public ChannelListItem(CarsoulProgramListBean bean)
	{
		mBean = bean;
	}
	@Override
	public View getView(Context c) {
		return !AppConfig.config.useReflectResource? LayoutInflater.from(c).inflate(R.layout.ottplayer_item_channel, null):
			LayoutInflater.from(c).inflate(RUtil.getLayoutId("ottplayer_item_channel"), null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			Context c) {
		ChannelListItemViewHolder holder = null;
		View view;
		// A new row is inflated against the parent without attaching it (false), so it gets the
		// parent's layout params while the list attaches it later; the scale is applied only here,
		// once per row.
		if (convertView ==null )
		{
			 if (!AppConfig.config.useReflectResource)
			 {
				 view = LayoutInflater.from(c).inflate(R.layout.ottplayer_item_channel, parent, false);
				 holder = new ChannelListItemViewHolder(this);
				 holder.dtv_title=(DTextView) view.findViewById(R.id.dtv_channle_title);
			 }else
			 {
				 view = LayoutInflater.from(c).inflate(RUtil.getLayoutId("ottplayer_item_channel"), parent, false);
				 holder = new ChannelListItemViewHolder(this);
				 holder.dtv_title=(DTextView) view.findViewById(RUtil.getId("dtv_channle_title"));
			 }
			 SizeUtil.resetViewWithScale(view, SizeUtil.screenWidthScale);
			 view.setTag(holder);
		} else
		{
			view = convertView;
			holder = (ChannelListItemViewHolder) view.getTag();
		}
		// position must be within the data list whose size getCount reports.
		String title = mBean.getData().get(position).getTitle();
		holder.dtv_title.setText(title);
		// The style is set on every call because a recycled row may still carry the other style.
		if (this.getSelection()==position)
		{
			setSelectedStyle(true,holder,c);
		}else
		{
			setSelectedStyle(false,holder,c);
		}
		return view;
	}

	/**
	 * Selected rows get white text with a marquee, which setSelected(true) starts; other rows get
	 * the white_30transparent colour and an end ellipsis.
	 */
	private void setSelectedStyle(boolean selected,
			ChannelListItemViewHolder holder, Context context) {
		if (selected)
		{
			holder.dtv_title.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.dtv_title.setEllipsize(TruncateAt.MARQUEE);
			holder.dtv_title.setSelected(true);
		}else
		{
			if (!AppConfig.config.useReflectResource)
			{
				holder.dtv_title.setTextColor(context.getResources().getColor(R.color.white_30transparent));
			}else
			{
				holder.dtv_title.setTextColor(context.getResources().getColor(RUtil.getColorId("white_30transparent")));
			}
			holder.dtv_title.setEllipsize(TruncateAt.END);
		}
	}
	@Override
	public int getCount() {
		return mBean.getData().size();
	}

}
