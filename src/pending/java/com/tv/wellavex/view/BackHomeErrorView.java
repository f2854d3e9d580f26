/*
 * TV item view that shows an error picture and a "back to home" button at fixed layout positions,
 * and calls the OnBackHomeListener when Enter is handled. The first call to attachTo adds it to a
 * container; later calls only make it visible again. Each call requests focus.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tv.wellavex.R;
import com.tv.wellavex.util.ImageLoader;
import base.util.LayoutParamsFactory;
import base.util.ViewLayoutUtil;
import base.view.TvItemView;

public class BackHomeErrorView extends TvItemView {
	private Button backButton;
	private boolean initialized = false;
	OnBackHomeListener listener;
	/**
	 * Read by AttachBackHomeTask to find and attach this view.
	 */
	BackHomeErrorView selfView = this;
	public BackHomeErrorView(Context context) {
		super(context);
	}
	
	public void setOnBackHomeListener(OnBackHomeListener listener) {
		this.listener = listener;
	}

	@Override
	public void initViews() {
		View errorView = new View(getContext());
		super.addView(errorView, LayoutParamsFactory.createLayoutParams(781, 351, 358, 254, false));
		ImageLoader.loadBackground(getContext(), errorView, "news_film_pic_wrong.png");
		
		backButton = new Button(getContext());
		super.addView(backButton, LayoutParamsFactory.createLayoutParams(838, 643, 242, 110, false));
		backButton.setBackgroundResource(R.drawable.classify_bt_focus);
		ViewLayoutUtil.setScaledTextSize(backButton, 38);
		ViewLayoutUtil.setScaledPadding(backButton, 0, 1, 0, 0);
		backButton.setTextColor(Color.parseColor("#ffffff"));
		backButton.setText(R.string.back_to_home);
		backButton.setOnClickListener(new BackHomeClickListener(this));
		backButton.setOnTouchListener(new BackHomeTouchListener(this));
	}

	@Override
	public void bindData() {
	}

	@Override
	public void onEnter() {
		// setOnBackHomeListener must be called first, because listener is used here without a null
		// check.
		listener.onBackHome();
	}

	@Override
	protected void onDraw(Canvas canvas) {
	}
	
	@Override
	public void onMenu() {
		
	}

	@Override
	public void onBack() {
		
	}

	@Override
	public void onItemFocus(View view, boolean hasFocus) {
		
	}
	
	public void attachTo(ViewGroup container) {
		if (!initialized) {
			initialized = true;
			Handler handler = new Handler();
			// The Handler is bound to the calling thread's looper, so addView runs on a later pass
			// of that loop. initialized is set before that, so repeated calls in the meantime post
			// only one task.
			handler.post(new AttachBackHomeTask(this, container));
		} else {
			selfView.setVisibility(VISIBLE);
		}
		super.requestFocus();
	}
	
}
