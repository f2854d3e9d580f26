/*
 * Shows playback years as labels like "2024年", with one recycled row per entry of the caller's
 * string list. The row whose index equals the inherited selection gets white text, and the rest
 * get a translucent colour. Unlike the month list, the highlight depends on the index alone.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.DTextView;

import java.util.List;

/**
 * 年份 回放
 */

public class YearListItem extends BaseListItemData {

	/**
	 * Numeric year strings; each is parsed, so a non-numeric entry throws NumberFormatException in
	 * getView.
	 */
	private List<String> mYears;
	
	public YearListItem(List<String> years){
		this.mYears = years;
	}
	
	/**
	 * Inflates without a parent, so the returned view has no container layout params.
	 */
	@Override
	public View getView(Context context) {
		View convertView = null;
		if(AppConfig.config.useReflectResource){
			convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_vs_year"), null);
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_vs_year, null);
		}
		return convertView;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent, Context context) {
		YearListItemViewHolder holder;
		// A new row is inflated, its text view is cached in a holder stored as the tag, and it is
		// scaled once; recycled rows reuse the holder.
		if (null == convertView) {
			holder = new YearListItemViewHolder(this);
			if(AppConfig.config.useReflectResource){
				convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_vs_year"), parent,false);
				holder.dtv = (DTextView) convertView.findViewById(RUtil.getId("dtv"));

			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_vs_year, parent,false);
				holder.dtv = (DTextView) convertView.findViewById(R.id.dtv);
			}
			SizeUtil.resetViewWithScale(convertView, SizeUtil.screenWidthScale);
			convertView.setTag(holder);
		} else {
			holder = (YearListItemViewHolder) convertView.getTag();
		}

		// Adds 1900 to the stored number, so "124" displays as "2024年".
		final String year = String.valueOf(Integer.parseInt(mYears.get(position)) + 1900) + "年";
		holder.dtv.setText(year);
		// Only the index is compared here; there is no isSelected() check as in the month list.
		if (position == getSelection()) {
			setSelectedStyle(true, holder, context);
		} else {
			setSelectedStyle(false, holder, context);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mYears.size();
	}

	private void setSelectedStyle(boolean selected, YearListItemViewHolder holder, Context context){
		if (selected) {
			holder.dtv.setTextColor(context.getResources().getColor(android.R.color.white));
		} else {
			if(AppConfig.config.useReflectResource){
				holder.dtv.setTextColor(context.getResources().getColor(RUtil.getColorId("white_30transparent")));
			}else{
				holder.dtv.setTextColor(context.getResources().getColor(R.color.white_30transparent));
			}
		}
	}

}
