/*
 * Draws a background bitmap stretched over the view, an icon at a fixed scaled spot, and one white
 * text line centered at centerRatio of the width and heightRatio of the height. Text wider than
 * the scaled limit is cut one character at a time. When the view is not focused, the cut text gets
 * "..." appended; when it is focused, two copies of the full text scroll left in a loop. Scrolling
 * is driven by a Timer whose ScrollInvalidateTask posts a redraw every 200 ms, and onDraw moves
 * the text on each redraw. stopScroll cancels the timer and resets lastTime, scrollStartTime and
 * scrolling together.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import java.util.Timer;

import com.dalsaria.update.util.ScreenUtil;
import base.view.AntiAliasView;

public class MarqueeImageView extends AntiAliasView {
	private Rect rect = new Rect();
	private Bitmap backgroundBitmap;
	private Bitmap iconBitmap;
	private Paint paint = new Paint();
	protected float centerRatio = 0.5f;
	protected float heightRatio = 0.6f;
	protected PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 
			Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	private String text;
	private float textX;
	/**
	 * Zero means no scroll is under way, so the next focused draw seeds both copy positions.
	 */
	private long lastTime;
	private float scrollX1;
	private float scrollX2;
	private Timer scrollTimer;
	private boolean scrolling;
	private long scrollStartTime;

	public MarqueeImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		if (backgroundBitmap != null) {
			rect.left = 0;
			rect.top = 0;
			rect.right = super.getWidth();
			rect.bottom = super.getHeight();
			canvas.drawBitmap(backgroundBitmap, null, rect, null);
		}
		
		if (iconBitmap != null) {
			rect.left = ScreenUtil.scaleWidth(58);
			rect.top = ScreenUtil.scaleHeight(18);
			// The icon's size scales by the shorter screen side, while its position uses width and height scaling.
			rect.right = rect.left + ScreenUtil.scaleMinSide(46);
			rect.bottom = rect.top + ScreenUtil.scaleMinSide(62);
			canvas.drawBitmap(iconBitmap, null, rect, null);
		}
		
		if (text == null) {
			stopScroll();
			return;
		}
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(ScreenUtil.scaleMinSide(28));
		int textLength = (int)paint.measureText(text);
		String origin = text;
		boolean changed = false;
		// Cuts the text field itself, one character per pass, until it fits; the field is put back
		// from origin at the end of onDraw.
		while (textLength > ScreenUtil.scaleWidth(175)) {
			text = text.subSequence(0, text.length() - 1).toString();
			textLength = (int)paint.measureText(text);
			changed = true;
		}

		if (changed) {
			if (!isFocused()) {
				textLength = (int)paint.measureText(text + "...");
				textX = super.getWidth() * centerRatio - textLength / 2;
				canvas.drawText(text + "...", textX, super.getHeight() * heightRatio,  paint);
				if (scrollTimer != null) {
					scrollTimer.cancel();
					scrollTimer = null;
					lastTime = 0;
					scrollStartTime = 0;
					scrolling = false;
				}
			} else {
				float textWidth = paint.measureText(origin);
				// Example: a full width of 300 and textX of 40 put the copies at 40 and 390, 350
				// apart. After a 1000 ms pause, each redraw that comes more than 200 ms after the
				// last moves both copies 10 px left.
				if (lastTime == 0) {
					lastTime = System.currentTimeMillis();
					scrollStartTime = lastTime;
					scrollX1 = textX;
					scrollX2 = textWidth + 50 + textX;
				} else if (System.currentTimeMillis() - lastTime > 200) {
					lastTime = System.currentTimeMillis();
					if (scrolling || System.currentTimeMillis() - scrollStartTime > 1000) {
						scrollStartTime = lastTime; 
						scrollX1 -= 10f;
						scrollX2 -= 10f;
						// A copy that has gone fully off the left edge is placed 350 px (width
						// plus 50) behind the other copy, so the loop has no gap.
						if (scrollX1 < -textWidth) {
							scrollX1 = scrollX2 + textWidth + 50;
						}
						if (scrollX2 < -textWidth) {
							scrollX2 = scrollX1 + textWidth + 50;
						}
						scrolling = true;
					}
				} 
				// Clips to the span from textX to 10 px short of the right edge, so the copies
				// show only inside the text area.
				canvas.clipRect(textX, 0, getWidth() - 10, getHeight());
				canvas.drawText(origin, scrollX1, getHeight() * heightRatio, paint);
				canvas.drawText(origin, scrollX2, getHeight() * heightRatio, paint);
				startScroll();
			}
		} else {
			canvas.drawText(text, super.getWidth() * centerRatio - textLength / 2, super.getHeight() * heightRatio,  paint);
			stopScroll();
		}
		// Restores the full text so the next draw measures and cuts it again from the start.
		text = origin;
	}

	public void setData(Bitmap backgroundBitmap, int icon, String text) {
		this.backgroundBitmap = backgroundBitmap;
		this.iconBitmap = BitmapFactory.decodeResource(getResources(), icon);
		this.text = text;
		invalidate();
	}
	
	public void setData(Bitmap backgroundBitmap, Bitmap iconBitmap, String text) {
		this.backgroundBitmap = backgroundBitmap;
		this.iconBitmap = iconBitmap;
		this.text = text;
		invalidate();
	}
	
	private void startScroll() {
		if (scrollTimer == null) {
			scrollTimer = new Timer();
			ScrollInvalidateTask timerTask = new ScrollInvalidateTask(this);
			scrollTimer.schedule(timerTask, 0, 200);
		}
	}

	private void stopScroll() {
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
			lastTime = 0;
			scrollStartTime = 0;
			scrolling = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopScroll();
		super.onDetachedFromWindow();
	}
}
