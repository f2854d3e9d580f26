/*
 * Binds each row of a video-source list. Position 0 is a header cell that shows two text views and
 * hides the icon, title and check mark, while every other position does the reverse. The row at
 * selectedIndex gets the focus background and all others the normal one. Sizes, offsets and text
 * sizes are applied through ViewLayoutUtil on every bind.
 */
package com.tv.wellavex.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.image.b_2;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.ListVideoSouceData;
import base.util.ViewLayoutUtil;

import java.util.List;

/**
 * 影片源适配器
 */
public class VideoSourceAdapter extends BaseListAdapter<ListVideoSouceData> {

	private boolean enabled = true;
	/**
	 * Starts at 0, so the header cell has the focus background until another index is set.
	 */
	private int selectedIndex = 0;

	public VideoSourceAdapter(Context context, int itemLayoutId,
			List<ListVideoSouceData> l) {
		super(context, itemLayoutId, l);
	}

	@Override
	protected void bindView(Context context, BaseViewHolder holder, int pos) {
		RelativeLayout rlLayout = (RelativeLayout) holder
				.findView(R.id.rl_video_source_root);
		ImageView imageView = (ImageView) holder
				.findView(R.id.iv_video_icon);
		ImageView ivCheck = (ImageView) holder
				.findView(R.id.iv_isCheck);
		TextView textView = (TextView) holder
				.findView(R.id.tv_video_title);
		textView.setGravity(Gravity.CENTER);
		
		TextView tvShow = (TextView) holder.findView(R.id.tv_show);
		
		TextView tvAllSource = (TextView) holder
				.findView(R.id.tv_all_source);
		
		// Both branches set all five views, so no visibility from an earlier binding of the same
		// views carries over.
		if(pos == 0){
			tvShow.setVisibility(View.VISIBLE);
			tvAllSource.setVisibility(View.VISIBLE);
			
			imageView.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			ivCheck.setVisibility(View.GONE);
		}else {
			tvShow.setVisibility(View.GONE);
			tvAllSource.setVisibility(View.GONE);
			
			imageView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			ivCheck.setVisibility(View.VISIBLE);
		}
		
		if (selectedIndex == pos) {
			rlLayout.setBackgroundResource(R.drawable.list_app_focus);
		} else {
			rlLayout.setBackgroundResource(R.drawable.list_app_bg);
		}
		ViewLayoutUtil.setScaledLayoutParams(rlLayout, 220, 228, 0, 0, 0, 0);
		ViewLayoutUtil.setScaledLayoutParams(imageView, 98, 98, 61, 45, 0, 0);
		ViewLayoutUtil.setScaledLayoutParams(ivCheck, 34, 34, 156, 30, 0, 0);
		
		// -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT layout constants.
		ViewLayoutUtil.setScaledLayoutParams(tvShow, -1, -2, 0, 77, 0, 0);
		tvShow.setGravity(Gravity.CENTER);
		ViewLayoutUtil.setScaledLayoutParams(textView, -1, -2, 0, 155, 0, 0);
		ViewLayoutUtil.setScaledLayoutParams(tvAllSource, -2, -2, 62, 8, 0, 0);
		ViewLayoutUtil.setScaledTextSize(textView, 24);
		ViewLayoutUtil.setScaledTextSize(tvShow, 24);
		ViewLayoutUtil.setScaledTextSize(tvAllSource, 24);

		ListVideoSouceData videoSource = getItem(pos);
		// With a null item, the title, icon and check image keep whatever they held before.
		if (videoSource != null) {
			textView.setText(videoSource.getApptitle());
			b_2.a().a(
					videoSource.getAppico(), imageView);
			// Tag 1 shows the chosen tick and tag 0 the plain tick; any other tag leaves the check
			// image unchanged.
			if(videoSource.getTag() == 1){
				ivCheck.setImageResource(R.drawable.list_icon_tick_choose);
			}else if(videoSource.getTag() == 0){
				ivCheck.setImageResource(R.drawable.list_icon_tick);
			}
			
		}

	}

	/**
	 * This only stores the index, so the row backgrounds change only when rows are bound again.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}
