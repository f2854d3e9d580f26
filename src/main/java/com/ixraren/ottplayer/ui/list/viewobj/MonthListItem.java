/*
 * Shows playback months as labels like "3月", with one recycled row per entry of the caller's
 * string list. A row is highlighted in white only when its index equals the inherited selection
 * and the item itself reports being selected. All other rows use a translucent colour.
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
 * 回放月份
 */

public class MonthListItem extends BaseListItemData {

	/**
	 * Numeric month strings; each one must parse as an int, or getView throws
	 * NumberFormatException.
	 */
	private List<String> mMonth;
	
	public MonthListItem(List<String> month){
		this.mMonth = month;
	}
	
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
		MonthListItemViewHolder holder;
		// A new row is inflated, its text view is cached in a holder stored as the view's tag, and
		// it is scaled once; recycled rows just read the holder back.
		if (convertView == null) {
			holder = new MonthListItemViewHolder(this);
			if(AppConfig.config.useReflectResource) {
				// Inflating against parent without attaching gives the row the parent's layout
				// params.
				convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_vs_year"), parent, false);
				holder.dtv = (DTextView) convertView.findViewById(RUtil.getId("dtv"));
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_vs_year, parent, false);
				holder.dtv = (DTextView) convertView.findViewById(R.id.dtv);
			}
			SizeUtil.resetViewWithScale(convertView, SizeUtil.screenWidthScale);

			convertView.setTag(holder);
		} else {
			holder = (MonthListItemViewHolder) convertView.getTag();
		}

		// Adds one to the stored number, so "0" displays as "1月" and "11" as "12月".
		final String month = String.valueOf(Integer.parseInt(mMonth.get(position)) + 1) + "月";
		holder.dtv.setText(month);
		// Unlike the year list, the highlight also needs isSelected(), so a matching index alone
		// is not enough.
		if (position == getSelection() && isSelected()) {
			setSelectedStyle(true, holder, context);
		} else {
			setSelectedStyle(false, holder, context);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return mMonth.size();
	}

	/**
	 * Writes the colour in both branches so a recycled row cannot keep a stale highlight.
	 */
	private void setSelectedStyle(boolean selected, MonthListItemViewHolder holder, Context context){
		if(selected){
			holder.dtv.setTextColor(context.getResources().getColor(android.R.color.white));
		}else{
			if(AppConfig.config.useReflectResource){
				holder.dtv.setTextColor(context.getResources().getColor(RUtil.getColorId("white_30transparent")));
			}else{
				holder.dtv.setTextColor(context.getResources().getColor(R.color.white_30transparent));
			}
		}
	}

}
