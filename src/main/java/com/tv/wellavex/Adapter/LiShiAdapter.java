/*
 * Feeds a GridView with at most eight cells taken from the front of mData, each showing the map's
 * "title" value in the bundled Helvetica face. A cell's background image marks the position last
 * passed to setNotifyDataChange. Layout choice and ViewHolder reuse follow the same density and
 * model test, made once per inflated view.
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
import android.widget.TextView;

import com.tv.wellavex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiShiAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<HashMap<String, Object>> mData;
	Context context;
	public static Map<Integer, Boolean> isSelected;
	int densityDpi1;
	private int selectPic = -1;
	GridView mGroupGridView;

	public LiShiAdapter(Context context,
			ArrayList<HashMap<String, Object>> mData, GridView mGroupGridView1,int densityDpi) {
		mInflater = LayoutInflater.from(context);
		this.mData = mData;
		this.mGroupGridView = mGroupGridView1;
		this.context = context;
		this.densityDpi1 = densityDpi;
	}

	/**
	 * Caps the cell count at eight: 12 entries show 8 cells, 5 entries show 5, and an empty list
	 * shows none.
	 */
	@Override
	public int getCount() {

		 return mData.size() < 8 ? mData.size() : 8;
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
		if (convertView == null) {
			holder = new ViewHolder();
			Build build = new Build();
			String model = Build.MODEL;
			// The layout is fixed when the view is inflated. Example: density 240 on a model
			// without "MiBOX" or "MiTV" gives item_lishi, while density 320 gives item_lishi_hdpi.
			if (densityDpi1 <= 240 && !model.contains("MiBOX")
					&& !model.contains("MiTV")) {
				convertView = mInflater.inflate(R.layout.item_lishi, null);
			} else {
				convertView = mInflater
						.inflate(R.layout.item_lishi_hdpi, null);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.back = (ImageView) convertView.findViewById(R.id.back);
		// selectPic starts at -1, so no cell is highlighted until a position is set. Every bind
		// sets one of the two images, so a recycled cell never keeps the highlight of the position
		// it last showed.
		if (selectPic == position && selectPic != -1) {
			holder.back.setImageResource(R.drawable.back_lishi_c);
		} else {
			holder.back.setImageResource(R.drawable.back_lishi);
		}
		Typeface fontFace = Typeface.createFromAsset(this.context.getAssets(),
				"fonts/helvetica.ttf");
		holder.title.setTypeface(fontFace);
		// Each shown map must have a non-null "title" entry, or toString throws a
		// NullPointerException.
		holder.title.setText(mData.get(position).get("title").toString());
		return convertView;
	}

	// 点击item时传过来的position
	public void setNotifyDataChange(int position2) {
		// Passing -1 clears the highlight, and a position of 8 or more matches no visible cell.
		// The redraw rebinds the visible cells so the new background shows.
		this.selectPic = position2;
		super.notifyDataSetChanged();
	}

	public final class ViewHolder {
		public ImageView back;
		public TextView title;

	}
}
