/*
 * Shows one program card in a live-subject schedule row: a time line, a title cut to four
 * characters plus "...", and a focus overlay that is visible while the card is focused. On gaining
 * focus, the card records itself on its grandparent TvHorizontalScrollView, reports its tag as a
 * position, and swaps in the full title with horizontal scrolling. On losing focus, it clears that
 * record, reports the position as unfocused, and restores the short title. Positions come from
 * view tags parsed as decimal strings. Every focus change also calls the time-click listener,
 * which carries no position.
 */
package com.tv.wellavex.ui.live.subject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.baseView.FocusBaseView;

import unnamed.DrawableUtil;
import app.autosize.LayoutFactory;
import com.nineoldandroids.view.ViewHelper;
import app.autosize.ScreenScaler;

public class LiveSubjectTimeView
		extends FocusBaseView<LiveChannel> {
	public Context context;
	public TextView        timeText;
	public MarqueeTextView marqueeTitle;
	public ImageView focusImage;
	public OnChannelTimeClickListener          channelTimeClickListener;
	public OnSubjectFocusSelectPositionListener focusSelectListener;
	public OnSubjectUnFocusSelectPositionListener unFocusSelectListener;
	
	public void setOnChannelTimeViewClickListener(OnChannelTimeClickListener channelTimeClickListener) {
		this.channelTimeClickListener = channelTimeClickListener;
	}
	
	public void setOnSubjectFocusSelectPositionListener(OnSubjectFocusSelectPositionListener listener) {
		this.focusSelectListener = listener;
	}
	
	public void setOnSubjectUnFocusSelectPositionListener(OnSubjectUnFocusSelectPositionListener listener) {
		this.unFocusSelectListener = listener;
	}
	
	public LiveSubjectTimeView(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void initView() {
		// The overlay is added first so that the time and title, added later, draw above it. It
		// starts hidden until onDraw sees focus.
		focusImage = new ImageView(getContext());
		focusImage.setVisibility(View.INVISIBLE);
		focusImage.setScaleType(ImageView.ScaleType.FIT_XY);
		super.addView(focusImage, LayoutFactory.createRelativeParams(0, 0, -2, -2, false));
		DrawableUtil.setBackground(focusImage, R.drawable.live_subject_time_focus);
		
		timeText = new TextView(getContext());
		marqueeTitle = new MarqueeTextView(getContext());
		ScreenScaler.setTextSize(marqueeTitle, 28.0F);
		ScreenScaler.setTextSize(timeText, 28.0F);
		timeText.setGravity(Gravity.CENTER);
		marqueeTitle.setGravity(Gravity.CENTER);
		
		super.addView(timeText, LayoutFactory.createRelativeParams(0, 34, 266, 44, false));
		super.addView(marqueeTitle, LayoutFactory.createRelativeParams(0, 68, 266, 44, false));
		
		DrawableUtil.setBackground(this, R.drawable.live_subject_time_bg);
		
		marqueeTitle.setTextColor(Color.WHITE);
		timeText.setTextColor(Color.WHITE);
	}
	
	@Override
	public void onEnd() {
	}
	
	@Override
	public void onReset() {
	}
	
	@Override
	public void onFocusChanged(boolean selected) {
		// Called on every focus change, whether gained or lost, without a position; the selected
		// flag is not checked.
		if (channelTimeClickListener != null) {
			channelTimeClickListener.onChannelTimeClick();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The overlay's visibility follows isFocused on each redraw.
		if (isFocused()) {
			focusImage.setVisibility(View.VISIBLE);
		} else {
			focusImage.setVisibility(View.INVISIBLE);
		}
	}
	
	public interface OnSubjectFocusSelectPositionListener {
		void onFocusSelectPosition(int position);
	}
	
	public interface OnSubjectUnFocusSelectPositionListener {
		void onUnFocusSelectPosition(int position);
	}
	
	@Override
	public void onRelease() {
		super.onRelease();
	}
	
	@Override
	public void setDataThen() {
		if (data == null) {
			return;
		}
		
		String time = data.getTime();
		if (!TextUtils.isEmpty(time)) {
			// Times of ten characters or fewer leave timeText as it was. Longer times drop their
			// first five characters, so a 16-character value shows its last 11.
			if (time.length() > 10) {
				timeText.setText(time.substring(5, time.length()));
			}
		}
		setTitle();
	}
	
	/**
	 * Reads data without a null check, so it must run only after data is bound. setDataThen checks
	 * this first, and onStateChanged also calls it.
	 */
	public void setTitle() {
		String pName = data.pName;
		if (!TextUtils.isEmpty(pName)) {
			// A six-character name shows its first four characters plus "...", seven characters in
			// all. Names of four characters or fewer are shown unchanged, and a null or empty name
			// keeps the old text.
			if (pName.length() > 4) {
				marqueeTitle.setText(pName.substring(0, 4) + "...");
			} else {
				marqueeTitle.setText(pName);
			}
			marqueeTitle.setGravity(Gravity.CENTER);
		}
	}
	
	@Override
	public void onStateChanged(View v, boolean hasFocus) {
		ViewParent p = null;
		if (v != null) {
			p = v.getParent();
		}
		if (hasFocus) {
			if (p != null) {
				// The cast assumes the card's grandparent is the TvHorizontalScrollView; any other
				// type throws ClassCastException.
				TvHorizontalScrollView channelView = (TvHorizontalScrollView) p.getParent();
				if (channelView != null) {
					channelView.setFocused_view(v);
					if (focusSelectListener != null) {
						String s = (String) v.getTag();
						focusSelectListener.onFocusSelectPosition(Integer.parseInt(s));
					}
					
					if (marqueeTitle != null) {
						// While focused, the full name replaces the shortened one, with scaled
						// side padding and horizontal scrolling; setTitle brings back the short
						// form when focus is lost.
						marqueeTitle.setPadding(ScreenScaler.scale(36), 0, ScreenScaler.scale(36), 0);
						marqueeTitle.setText(data.getpName());
						marqueeTitle.setHorizontallyScrolling(true);
					}
				}
			}
			
			if (v != null) {
				// The cast assumes the direct parent is a RelativeLayout. Bringing the card to the
				// front makes it draw above its siblings.
				RelativeLayout parent = (RelativeLayout) v.getParent();
				if (parent != null) {
					parent.bringChildToFront(v);
				}
			}
			
			// Both branches set the scale to 1, so the card keeps its normal size in both states.
			ViewHelper.setScaleX(v, 1.0F);
			ViewHelper.setScaleY(v, 1.0F);
		} else {
			if (p != null) {
				TvHorizontalScrollView channelView = (TvHorizontalScrollView) p.getParent();
				if (channelView != null) {
					channelView.setFocused_view(null);
				}
			}
			if (unFocusSelectListener != null) {
				String s = (String) v.getTag();
				// A null or non-numeric tag is caught here, and the listener is simply not told.
				// The focus-gained branch parses without a catch.
				try {
					int position = Integer.parseInt(s);
					unFocusSelectListener.onUnFocusSelectPosition(position);
				} catch (Exception e) {
				}
				
			}
			// Scrolling is turned off before setTitle, so the truncated title lays out statically
			// again.
			marqueeTitle.setHorizontallyScrolling(false);
			setTitle();
			
			ViewHelper.setScaleX(v, 1.0F);
			ViewHelper.setScaleY(v, 1.0F);
		}
	}
	
	public interface OnChannelTimeClickListener {
		void onChannelTimeClick();
	}
}
