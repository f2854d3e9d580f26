package com.tv.wellavex.util.BitMapFun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The sample grid of the thumbnails in Images, loaded by an ImageWorker.
 */
public class ImageGridFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ImageWorker worker = new ImageWorker();
		worker.setAdapter(Images.imageThumbWorkerUrlsAdapter);
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setColumnWidth(200);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return worker.getAdapter().getSize();
			}

			@Override
			public Object getItem(int position) {
				return worker.getAdapter().getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(getActivity());
					image.setLayoutParams(new AbsListView.LayoutParams(200, 200));
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				worker.loadImage(position, image);
				return image;
			}
		});
		return grid;
	}
}
