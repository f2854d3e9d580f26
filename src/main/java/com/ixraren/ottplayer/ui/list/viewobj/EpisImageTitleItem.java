/*
 * Row model for an episode list backed by a ListVideoBean: each row shows a cover image, a title
 * and a subtitle, plus a status icon on the row at currPlayIndex. Rows are recycled through a view
 * holder stored in the tag. A row is highlighted only when it is the inherited selection and the
 * item's selected flag is on.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.DTextView;

public class EpisImageTitleItem extends BaseListItemData {
	/**
	 * getCount and every row read this bean's list directly, so each position indexes into it.
	 */
	private ListVideoBean mData;
	public EpisImageTitleItem(ListVideoBean data)
	{
		this.mData = data;
	}
	@Override
	public View getView(Context context) {
		return !AppConfig.config.useReflectResource? LayoutInflater.from(context).inflate(R.layout.ottplayer_video_image_title, null):
		LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_video_image_title"), null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			Context context) {
		EpisImageTitleItemViewHolder holder = null;
		// A new row is inflated against the parent without attaching and gets its child views
		// cached in a holder stored as the tag. It is scaled once and then assigned to
		// convertView, so the code below treats new and recycled rows alike.
		if (convertView==null)
		{
			holder = new EpisImageTitleItemViewHolder(this);
			View view;
			if (!AppConfig.config.useReflectResource)
			{
				view = LayoutInflater.from(context).inflate(R.layout.ottplayer_video_image_title, parent,false);
				holder.iv_video = (AsyncImageView) view.findViewById(R.id.iv_video_image);
				holder.tv_title= (DTextView) view.findViewById(R.id.tv_title);
				holder.tv_sub_title=(DTextView) view.findViewById(R.id.tv_sub_title);
				holder.iv_video_status = (ImageView) view.findViewById(R.id.iv_video_status);
			}else
			{
				view = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_video_image_title"), parent,false);
				holder.iv_video = (AsyncImageView) view.findViewById(RUtil.getId("iv_video_image"));
				holder.tv_title= (DTextView) view.findViewById(RUtil.getId("tv_title"));
				holder.tv_sub_title=(DTextView) view.findViewById(RUtil.getId("tv_sub_title"));
				holder.iv_video_status = (ImageView) view.findViewById(RUtil.getId("iv_video_status"));
			}
			SizeUtil.resetViewWithScale(view, SizeUtil.screenWidthScale);
			view.setTag(holder);
			convertView=view;
		}else{
			holder = (EpisImageTitleItemViewHolder) convertView.getTag();
		}
		String title = mData.list.get(position).title;
		// short numeric titles are episode numbers
		if (!TextUtils.isEmpty(title) && TextUtils.isDigitsOnly(title) && title.length()<=4)
		{
			// For example "12" becomes 第12集, while "12345" (five digits), "12a" or an empty title
			// is shown unchanged.
			title = "第"+title+"集";
		}
		holder.tv_title.setText(title);
		String url = mData.list.get(position).coverUrl;
		// The subtitle always shows the raw title, so "12" appears formatted in the title and
		// plain below it.
		holder.tv_sub_title.setText(mData.list.get(position).title);
		// The image view's tag remembers the loaded url, so a recycled row with the same cover
		// skips reloading; a row whose tag is still null always loads.
		if (holder.iv_video.getTag()==null || !holder.iv_video.getTag().equals(url))
		{
			holder.iv_video.setImageUrl(url);
			holder.iv_video.setTag(url);
		}
		// Both conditions must hold: with selection 2 but the selected flag off, row 2 is drawn
		// with the normal style and background.
		if ((position==this.getSelection()) && this.isSelected())
		{
			setSelectedStyle(true, holder, context);
			convertView.setBackgroundResource(android.R.color.black);
		}else{
			setSelectedStyle(false,holder,context);
			convertView.setBackgroundResource(!AppConfig.config.useReflectResource? R.drawable.ottplayer_video_image_title_bg : RUtil.getDrawableId("ottplayer_video_image_title_bg"));
		}
		// INVISIBLE rather than GONE keeps the icon's space, so playing and non-playing rows lay
		// out the same.
		if (position==this.getCurrPlayIndex())
		{
			holder.iv_video_status.setVisibility(View.VISIBLE);
		}else{
			holder.iv_video_status.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mData.list.size();
	}

	/**
	 * The subtitle is always end-ellipsized. Selected rows give the title a running marquee, with
	 * white title text and a white_30transparent subtitle. Other rows end-ellipsize the title and
	 * use white_50transparent for the title and white_40transparent for the subtitle.
	 */
	private void setSelectedStyle(boolean selected,
			EpisImageTitleItemViewHolder holder, Context c) {
		holder.tv_sub_title.setEllipsize(TruncateAt.END);
		if (selected)
		{
			holder.tv_title.setEllipsize(TruncateAt.MARQUEE);
			holder.tv_title.setSelected(true);
			if (!AppConfig.config.useReflectResource)
			{
				holder.tv_title.setTextColor(c.getResources().getColor(R.color.white));
				holder.tv_sub_title.setTextColor(c.getResources().getColor(R.color.white_30transparent));
			}else{
				holder.tv_title.setTextColor(c.getResources().getColor(RUtil.getColorId("white")));
				holder.tv_sub_title.setTextColor(c.getResources().getColor(RUtil.getColorId("white_30transparent")));
			}
		}else
		{
			holder.tv_title.setEllipsize(TruncateAt.END);
			if (!AppConfig.config.useReflectResource)
			{
				holder.tv_title.setTextColor(c.getResources().getColor(R.color.white_50transparent));
				holder.tv_sub_title.setTextColor(c.getResources().getColor(R.color.white_40transparent));
			}else
			{
				holder.tv_title.setTextColor(c.getResources().getColor(RUtil.getColorId("white_50transparent")));
				holder.tv_sub_title.setTextColor(c.getResources().getColor(RUtil.getColorId("white_40transparent")));
			}
		}
	}

}
