/*
 * Dispatches message codes for TvChannelsActivity: reload url, fetch douyuData when missing, page
 * esportData, or post a refresh.
 */
package com.tv.wellavex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;

class TvChannelsHandler extends Handler {

	final TvChannelsActivity activity;

	TvChannelsHandler(TvChannelsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Set before the switch, so even an unknown code marks the activity loaded.
		activity.loaded = true;
		switch (msg.what) {
			case 0x00:
				activity.updateData(activity.url);
				break;
			case 0x01:
				// Only the first fetch shows layoutHelper over layout_all and hides gridView; once
				// douyuData exists the message is ignored.
				if (activity.douyuData == null) {
					activity.layoutHelper.show((ViewGroup) activity.findView(R.id.layout_all));
					if (activity.gridView != null) {
						activity.gridView.setVisibility(View.INVISIBLE);
					}
					activity.updateDouyuData(activity.synthesis.getUrl());
				}
				break;
			case 0x02:
				if (activity.esportData != null && activity.esportData.getCount() > 0) {
					// Example with pageSize 20: count 15 and offset 0 moves the offset to 20 and
					// loads. Count 45 and offset 20 moves it to 40. Count 20 and offset 20 fails
					// both tests, so no request is made.
					if ((activity.esportData.getCount() > activity.pageOffset && activity.esportData
							.getCount() <= activity.pageOffset + activity.pageSize)
							|| activity.esportData.getCount() >= activity.pageOffset + activity.pageSize) {
						activity.pageOffset = activity.pageOffset + activity.pageSize;
						try {
							activity.updateEsportData(activity.synthesis.getUrl());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (activity.esportData == null) {
					activity.layoutHelper.show((ViewGroup) activity.findView(R.id.layout_all));
					if (activity.gridView != null) {
						activity.gridView.setVisibility(View.INVISIBLE);
					}
					// With no esport data yet, pageOffset still advances before the first request,
					// for example from 0 to 20.
					activity.pageOffset = activity.pageOffset + activity.pageSize;
					try {
						activity.updateEsportData(activity.synthesis.getUrl());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case 0x03:
				activity.postRefresh();
				break;
		}
	}

}
