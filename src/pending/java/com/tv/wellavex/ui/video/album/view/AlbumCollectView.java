/*
 * Focusable tile holding one child icon that shows whether the album is collected. initViews must
 * run first, since every other icon method uses the child view it creates. refreshIcons and
 * setCollectedAnimated choose the icon drawable from the collected flag. onFocusChange swaps only
 * the tile's own background between red and black. A click is passed to an optional
 * AlbumCollectInterface callback, and the view never flips the flag itself, so the owner must call
 * a setter afterwards.
 */
package com.tv.wellavex.ui.video.album.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.base.BaseDataView;
import com.tv.wellavex.utils.LogUtil;
import com.tv.wellavex.utils.view.ViewBackgroundUtil;

public class AlbumCollectView extends BaseDataView<String> {

	private boolean collected = false;

	public AlbumCollectView(Context context) {
		super(context);
	}

	public AlbumCollectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View iconView;

	@Override
	public void initViews() {
		setFocusEnabled(true);
		iconView = new View(getContext());
		// Sizes and margins are raw pixel values: a 60×58 icon placed 23 from the left and 20 from
		// the top.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(60, 58);
		params.setMargins(23, 20, 0, 0);
		iconView.setLayoutParams(params);
		super.addView(iconView);
	}

	@Override
	public void refreshIcons() {
		// The tile background is reset to black here, even if the tile is focused at the time.
		ViewBackgroundUtil.setBackground(this, R.drawable.alum_bg_black);
		if (collected) {
			ViewBackgroundUtil.setBackground(iconView, R.drawable.alum_icon_sc_hover);
		} else {
			ViewBackgroundUtil.setBackground(iconView, R.drawable.alum_icon_sc);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int imageId;
		if (hasFocus) {
			imageId = R.drawable.alum_bg_red;
		} else {
			imageId = R.drawable.alum_bg_black;
		}
		// Focus changes only the tile background, so the icon keeps its collected or uncollected
		// drawable.
		ViewBackgroundUtil.setBackground(this, imageId);
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onCollectClick(boolean selected) {
		if (callback != null) {
			callback.onCollect();
		} else {
			LogUtil.log("AlbumCollectView has no AlbumCollectInterface");
		}
	}

	public boolean isCollected() {
		return collected;
	}

	/**
	 * This changes only the flag, so the icon stays as it is until refreshIcons runs.
	 */
	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public void setCollectedAnimated(boolean collected) {
		this.collected = collected;
		if (!this.collected) {
			ViewBackgroundUtil.setBackground(iconView, R.drawable.alum_icon_sc);
		} else {
			ViewBackgroundUtil.setBackground(iconView, R.drawable.alum_icon_sc_hover);
			// scale the icon up, then back down
			ObjectAnimator big1 = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 1.4f);
			ObjectAnimator big2 = ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 1.4f);
			ObjectAnimator small1 = ObjectAnimator.ofFloat(iconView, "scaleX", 1.4f, 1f);
			ObjectAnimator small2 = ObjectAnimator.ofFloat(iconView, "scaleY", 1.4f, 1f);
			AnimatorSet scale = new AnimatorSet();
			// Both shrink animations start after the grow pair ends, so the icon grows and then
			// returns to normal size.
			scale.play(big1).with(big2).before(small1).before(small2);
			// The duration applies to each child animation: 200 ms to grow and 200 ms to shrink,
			// about 400 ms in all.
			scale.setDuration(200);
			scale.start();
		}

	}

	public AlbumCollectInterface callback;

	public void setCallback(AlbumCollectInterface callback) {
		this.callback = callback;
	}

	public interface AlbumCollectInterface {
		void onCollect();
	}


}
