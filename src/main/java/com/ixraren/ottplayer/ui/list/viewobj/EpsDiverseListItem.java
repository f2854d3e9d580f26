/*
 * Builds episode-range labels such as 1-10 and 11-20 and shows them as list rows, for an adapter
 * that calls getCount and getView. The labels are either supplied by the caller or computed from
 * an episode count in blocks of ten. Each row view is recycled, and a holder kept in the view's
 * tag caches its text view. The row at the inherited selection index gets white text, and every
 * other row gets a translucent colour.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.widget.DTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集综艺动漫，显示集数区间
 */

public class EpsDiverseListItem extends BaseListItemData {

	/**
	 * Row labels; getCount returns its size, so positions passed to getView must be below it.
	 */
	private List<String> mEpsGroup;

	public EpsDiverseListItem(List<String> epsgrp) {
		this.mEpsGroup = epsgrp;
	}

	/**
	 * Splits epsCount into blocks of ten and shifts both ends by plOrigIndex; for 23 and 0 this
	 * gives 1-10, 11-20, 21-23, and for 23 and 100 it gives 101-110, 111-120, 121-123. A count of
	 * zero gives an empty list.
	 */
	public EpsDiverseListItem(int epsCount, int plOrigIndex) {
		this.mEpsGroup = new ArrayList<String>();
		// Ceiling division: 23 gives 2 full blocks plus 1 for the remainder of 3.
		int grpCount = epsCount / 10;
		if (epsCount % 10 != 0) {
			grpCount = grpCount + 1;
		}

		for (int i = 0; i < grpCount; i++) {
			int startEps = i * 10 + 1;
			int endEps = (i + 1) * 10;
			// This test and the next are mutually exclusive, so each block adds exactly one label;
			// only the last, partial block is clipped to epsCount.
			if (endEps <= epsCount) {
				mEpsGroup.add(new String(startEps+plOrigIndex+"-"+(endEps+plOrigIndex)));
			}
			if(endEps > epsCount) {
				mEpsGroup.add(new String((startEps+plOrigIndex)+"-"+(epsCount+plOrigIndex)));
			}
		}
	}

	@Override
	public View getView(Context context) {
		View convertView = null;
		// Inflates with no parent, so the returned view carries no container layout params.
		if (AppConfig.config.useReflectResource) {
			convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_vs_eps_diverse"), null);
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_vs_eps_diverse, null);
		}
		return convertView;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent, Context context) {
		EpsDiverseListItemViewHolder holder;
		// A new row is inflated, its text view is cached in a holder stored as the tag, and it is
		// scaled once; a recycled row just reads its holder back.
		if (null == convertView) {
			holder = new EpsDiverseListItemViewHolder(this);
			if (AppConfig.config.useReflectResource) {
				// Inflating against parent without attaching gives the row the parent's layout
				// params; the list view attaches it itself.
				convertView = LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_vs_eps_diverse"), parent, false);
				holder.dtv = (DTextView) convertView.findViewById(RUtil.getId("dtv"));
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.ottplayer_item_vs_eps_diverse, parent, false);
				holder.dtv = (DTextView) convertView.findViewById(R.id.dtv);
			}
			SizeUtil.resetViewWithScale(convertView, SizeUtil.screenWidthScale);
			convertView.setTag(holder);
		} else {
			holder = (EpsDiverseListItemViewHolder) convertView.getTag();
		}

		holder.dtv.setText(mEpsGroup.get(position));
		// Both branches set colour and ellipsize, so a recycled row never keeps the previous row's
		// styling.
		if (position == getSelection()) {
			setSelectedStyle(true, holder, context);
		} else {
			setSelectedStyle(false, holder, context);
		}
		return convertView;

	}

	@Override
	public int getCount() {
		return mEpsGroup.size();
	}


	private void setSelectedStyle(boolean selected, EpsDiverseListItemViewHolder holder, Context context){
		if(selected){
			holder.dtv.setTextColor(context.getResources().getColor(android.R.color.white));
			holder.dtv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		}else{
			if(AppConfig.config.useReflectResource){
				holder.dtv.setTextColor(context.getResources().getColor(RUtil.getColorId("white_30transparent")));
			}else{
				holder.dtv.setTextColor(context.getResources().getColor(R.color.white_30transparent));
			}
			holder.dtv.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

}
