package com.tv.wellavex.Adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tv.wellavex.R;
import com.tv.wellavex.util.SearchState;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search results of the portal: a picture ("pic") and a title per result. It records the
 * picture size in SearchState, where the screen sizes the focus frame from it.
 */
public class listAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<HashMap<String, Object>> mData;
	private Context context;
	private boolean isSimp;
	private GridView mGroupGridView;
	private int densityDpi;

	public listAdapter(Context context, ArrayList<HashMap<String, Object>> mData, boolean isSimp,
			GridView mGroupGridView, int densityDpi) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = mData;
		this.context = context;
		this.isSimp = isSimp;
		this.mGroupGridView = mGroupGridView;
		this.densityDpi = densityDpi;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			String model = Build.MODEL;
			if (densityDpi <= 240 && !model.contains("MiBOX") && !model.contains("MiTV")) {
				convertView = mInflater.inflate(R.layout.item_list, null);
			} else {
				convertView = mInflater.inflate(R.layout.item_list_hdpi, null);
			}
		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		SearchState.imgWidth = img.getLayoutParams().width;
		SearchState.imgHeight = img.getLayoutParams().height;
		title.setText(mData.get(position).get("title").toString());
		Glide.with(context).load(mData.get(position).get("pic").toString()).into(img);
		return convertView;
	}
}
