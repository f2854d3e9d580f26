/*
 * Shows one live-subject channel card: an icon loaded from a URL, a centred white name below it,
 * and a focus overlay that is visible only while the card has focus. The card's position in its
 * row comes from its view tag, parsed as a decimal string, and that number is what every listener
 * receives. When the card gains focus it records itself as the focused view on its grandparent
 * TvHorizontalScrollView. Fifty milliseconds after an up-key release, that record is read back to
 * report the position. Every focus change also calls the click listener, so moving along the row
 * acts like selecting each channel.
 */
package com.tv.wellavex.ui.live.subject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.baseView.FocusBaseView;

import unnamed.DrawableUtil;
import app.util.image.ImageLoader;
import app.autosize.LayoutFactory;
import com.nineoldandroids.view.ViewHelper;
import app.autosize.ScreenScaler;

public class LiveSubjectChannelView
		extends FocusBaseView<LiveSubjectChannel> {
	/**
	 * Receives the position on every onFocusChanged call, not only when the card is pressed.
	 */
	public OnChannelClickListener channelClickListener;
	public OnUpKeyPositionListener       upKeyListener;
	
	public void setOnChannelViewClickListener(OnChannelClickListener channelClickListener) {
		this.channelClickListener = channelClickListener;
	}
	
	public void setOnFocusSelectPositionListener(OnFocusSelectPositionListener listener) {
		this.focusSelectListener = listener;
	}
	
	public void setOnUnFocusSelectPositionListener(OnUnFocusSelectPositionListener listener) {
		this.unFocusSelectListener = listener;
	}
	
	public void setOnUpKeyPositionListener(OnUpKeyPositionListener listener) {
		this.upKeyListener = listener;
	}
	
	public ImageView iconImage;
	public TextView  nameText;
	public ImageView focusImage;
	
	/**
	 * Created with no arguments, so it posts to the looper of the thread that constructs the view.
	 */
	public Handler                            handler = new Handler();
	public OnFocusSelectPositionListener      focusSelectListener;
	public OnUnFocusSelectPositionListener    unFocusSelectListener;
	
	public LiveSubjectChannelView(Context context) {
		super(context);
	}
	
	@Override
	public void initView() {
		// The overlay is added first so that the icon and name, added later, draw above it. It
		// starts hidden until onDraw sees focus.
		focusImage = new ImageView(getContext());
		focusImage.setVisibility(View.INVISIBLE);
		super.addView(focusImage, LayoutFactory.createRelativeParams(0, 0, -2, -2, false));
		DrawableUtil.setBackground(focusImage, R.drawable.live_subject_channel_focus);
		
		iconImage = new ImageView(getContext());
		nameText = new TextView(getContext());
		nameText.setGravity(Gravity.CENTER);
		ScreenScaler.setTextSize(nameText, 34.0F);
		
		super.addView(nameText, LayoutFactory.createRelativeParams(0, 202, 338, 60, false));
		super.addView(iconImage, LayoutFactory.createRelativeParams(74, 28, 190, 190, false));
		
		DrawableUtil.setBackground(this, R.drawable.live_subject_channel_bg);
		
		nameText.setTextColor(Color.WHITE);
	}
	
	@Override
	public void onEnd() {
	}
	
	@Override
	public void onReset() {
	}
	
	@Override
	public void onFocusChanged(boolean selected) {
		// The selected flag is ignored. The tag must hold a decimal string such as "3"; a null or
		// non-numeric tag makes parseInt throw before the listener is called.
		String s = (String) getTag();
		int position = Integer.parseInt(s);
		if (channelClickListener != null) {
			channelClickListener.onChannelClick(position);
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
				// The cast assumes the card sits in a container whose own parent is the
				// TvHorizontalScrollView; any other grandparent type throws ClassCastException.
				TvHorizontalScrollView channelView = (TvHorizontalScrollView) p.getParent();
				if (channelView != null) {
					// Recording the card here is what lets onKeyUp later find which card holds
					// focus.
					channelView.setFocused_view(v);
					if (focusSelectListener != null) {
						String s = (String) v.getTag();
						focusSelectListener.onFocusSelectPosition(Integer.parseInt(s));
					}
					// Back on the channel row: the card marked when focus went up gets its normal look.
					if (unFocusSelectListener != null) {
						unFocusSelectListener.onChannelRowFocused(Integer.parseInt((String) v.getTag()));
					}
				}
			}
			
			// Moves the card to the end of its parent's child order so it draws above its
			// siblings.
			v.getParent().bringChildToFront(v);
			
			// Both branches set the scale to 1, so the card keeps its normal size whether or not
			// it is focused.
			ViewHelper.setScaleX(v, 1.0F);
			ViewHelper.setScaleY(v, 1.0F);
		} else {
			if (p != null) {
				TvHorizontalScrollView channelView = (TvHorizontalScrollView) p.getParent();
				if (channelView != null) {
					// Clears the record, so the scroll view holds no focused card until another
					// card gains focus.
					channelView.setFocused_view(null);
				}
			}
			
			ViewHelper.setScaleX(v, 1.0F);
			ViewHelper.setScaleY(v, 1.0F);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The overlay's visibility follows isFocused on every redraw rather than being set in
		// onStateChanged.
		if (isFocused()) {
			focusImage.setVisibility(View.VISIBLE);
		} else {
			focusImage.setVisibility(View.INVISIBLE);
		}
	}
	
	public interface OnFocusSelectPositionListener {
		void onFocusSelectPosition(int position);
	}
	
	public interface OnUnFocusSelectPositionListener {
		void onChannelRowFocused(int position);
	}
	
	@Override
	public void onRelease() {
		super.onRelease();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Report the focused position once the key-up has settled
		handler.postDelayed(() -> {
			// Only the up key leads to a report. The key event itself goes to super straight away,
			// before this delayed check runs.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (upKeyListener != null) {
					// Walks to the same grandparent used in onStateChanged and reads the card
					// recorded there; that card's tag gives the position. For example, a recorded
					// card tagged "2" reports 2.
					TvHorizontalScrollView channelView = (TvHorizontalScrollView) ((RelativeLayout) getParent()).getParent();
					String s = (String) channelView.getFocused_view().getTag();
					int selectPosition = Integer.parseInt(s);
					upKeyListener.onUpKeyPosition(selectPosition);
				}
			}
		}, 50L);
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void setDataThen() {
		// With no bound data, the card keeps its previous icon and name.
		if (data == null) {
			return;
		}
		
		String imgUrl = data.iconImg;
		// A null or empty URL skips loading, leaving whatever image the icon already shows.
		if (!TextUtils.isEmpty(imgUrl)) {
			ImageLoader.loadImage(imgUrl, iconImage);
		}
		
		nameText.setText(data.pname);
	}
	
	public interface OnChannelClickListener {
		void onChannelClick(int position);
	}
	
	public interface OnUpKeyPositionListener {
		void onUpKeyPosition(int position);
	}
}
