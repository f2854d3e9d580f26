/*
 * Builds a text-only channel tile from an inflated layout and shows the name set through
 * setChannelName. Touching the tile moves the shared focus to its tag and runs the current
 * screen's ok action. focusChanged records the flag and redraws, and isFocuzed reports it.
 */
package com.tv.wellavex.screen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.widget.ScrollRelativeLayout.Axis;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.Focus;

public class TvChannelTextItem extends RelativeLayout implements Focus{
	private TextView tv_channel;
	private View contentView;
	protected boolean focuzed;

	public TvChannelTextItem(Context context) {
		super(context);
		super.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the press acts. Returning true consumes every event, so the view's own
				// touch handling does not run.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Base.getInstance().setFocus((String) getTag());
					Base.getInstance().getCurScr().ok();
				}
				return true;
			}
		});
		contentView = new View(context);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dalsaria_tv_channel_text_list_item, null);
		super.addView(contentView);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		tv_channel=(TextView) contentView.findViewById(R.id.tv_channel);
		// The scaled pixel size is divided by scaledDensity because setTextSize(float) expects
		// scaled pixels.
		tv_channel.setTextSize(Axis.scale(36) / dm.scaledDensity);

	}
	

	/**
	 * @see android.view.View#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
	}


	@Override
	public void focusChanged(boolean focus) {
		focuzed = focus;
		super.invalidate();
	}
	
	public void setChannelName(String channelName) {
		tv_channel.setText(channelName);
	}

	@Override
	public boolean isFocuzed() {
		return focuzed;
	}
}
