/*
 * Supplies the row layout for the program column: only the context-only getView does work,
 * inflating the program row layout with no parent, while the positional getView returns null and
 * getCount returns 0, so this item provides no rows or data itself.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;

public class ChannelEpgListItem extends BaseListItemData {

	@Override
	public int getCount() {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent,
			Context c) {
		return null;
	}
	@Override
	public View getView(Context context) {
		return !AppConfig.config.useReflectResource? LayoutInflater.from(context).inflate(R.layout.ottplayer_item_channle_epg, null):
			LayoutInflater.from(context).inflate(RUtil.getLayoutId("ottplayer_item_channle_epg"), null);
	}

}
