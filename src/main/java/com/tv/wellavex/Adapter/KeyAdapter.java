/*
 * Feeds a GridView with one cell per map in mData, showing that map's "keyword" value as text in
 * the Helvetica face bundled in assets. A new cell picks its layout once, when it is inflated,
 * from the density passed to the constructor and the device model. A recycled cell gets its
 * ViewHolder back from the view tag. setNotifyDataChange stores a position and asks the grid to
 * redraw.
 */
package com.tv.wellavex.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<HashMap<String, Object>> mData;
	Context context;
	public static Map<Integer, Boolean> isSelected;
	RelativeLayout.LayoutParams lp;
	private int selectPic = -1;
	GridView mGroupGridView;
	int densityDpi;

	/**
	 * The density is only read when a cell is first inflated, so the context, list and density
	 * must be set before the grid asks for views.
	 */
	public KeyAdapter(Context context,
			ArrayList<HashMap<String, Object>> mData, GridView mGroupGridView,
			int densityDpii) {
		mInflater = LayoutInflater.from(context);
		this.mData = mData;
		this.mGroupGridView = mGroupGridView;
		this.context = context;
		densityDpi=densityDpii;
	}

	/**
	 * One cell per list entry, so an empty list shows an empty grid.
	 */
	@Override
	public int getCount() {

		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Example: a density of 320 gives item_key_hdpi, and so does a density of 240 on a model
		// whose name contains "MiBOX". A recycled view keeps whichever layout it was first built
		// with.
		if (convertView == null) {
			holder = new ViewHolder();
			Build build = new Build();
			String model = Build.MODEL;
			if (densityDpi <= 240 && !model.contains("MiBOX")
					&& !model.contains("MiTV")) {
				convertView = mInflater.inflate(R.layout.item_key, null);
			} else {
				convertView = mInflater
						.inflate(R.layout.item_key_hdpi, null);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every map must hold a non-null "keyword" entry, or toString throws a
		// NullPointerException while the cell is bound.
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.keyho = (ImageView) convertView.findViewById(R.id.keyho);
		Typeface fontFace = Typeface.createFromAsset(this.context.getAssets(),
				"fonts/helvetica.ttf");
		lp = new RelativeLayout.LayoutParams(0, 0);
		
		holder.title.setTypeface(fontFace);
		holder.title.setText(mData.get(position).get("keyword").toString());

		return convertView;
	}

	// 点击item时传过来的position
	public void setNotifyDataChange(int position2) {
		// notifyDataSetChanged makes the grid call getView again for the cells on screen.
		this.selectPic = position2;
		super.notifyDataSetChanged();
	}

	public final class ViewHolder {
		public ImageView keyho;
		public TextView title;
	}
}
