/*
 * Draws a progress bar from two bitmaps: the back bitmap is stretched over the whole view, and the
 * front bitmap is stretched the same way but clipped to the left fraction progress/max. A white
 * percentage label is drawn on top when showPreStr is set. setData and setProgress redraw;
 * setBack, setFront, setMax and setShowPreStr only store the value, so the change appears on the
 * next redraw.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.autosize.ScaleFacade;

public class PerProgress extends View {
	/**
	 * Adds anti-aliasing and bitmap filtering to every draw on the canvas, which smooths the
	 * stretched bitmaps.
	 */
	public PaintFlagsDrawFilter  pfd = new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);// 抗锯齿和位图过滤

	public Bitmap backBitmap; // 背景位图
	public Bitmap frontBitmap; // 前景位图
	public long max;
	public long progress;

	/**
	 * Label position as fractions of the view's width and height; x is the label's centre and y
	 * its baseline.
	 */
	public float textXRatio = 0.5f;
	public float textYRatio = 0.75f;
	
	public final Paint textPaint = new Paint();
	public final Rect destRect = new Rect();
	public final Rect frontRect = new Rect();
	
	public boolean showPreStr = true;

	public PerProgress(Context context) {
		super(context);
	}

	public PerProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(Bitmap backBitmap, Bitmap frontBitmap, long max, long progress) {
		this.backBitmap = backBitmap;
		this.frontBitmap = frontBitmap;
		this.max = max;
		this.progress = progress;
		invalidate();
	}
	
	public void setBack(Bitmap backBitmap) {
		this.backBitmap = backBitmap;
	}
	
	public void setFront(Bitmap frontBitmap) {
		this.frontBitmap = frontBitmap;
	}
	
	public void setMax(long max) {
		this.max = max;
	}
	
	public long getMax() {
		return max;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
		invalidate();
	}
	
	public void setShowPreStr(boolean showPreStr) {
		this.showPreStr = showPreStr;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//防锯齿，过滤位图
		canvas.setDrawFilter(pfd);

		destRect.left = 0;
		destRect.right = super.getWidth();
		destRect.top = 0;
		destRect.bottom = super.getHeight();
		
		if(backBitmap != null && backBitmap != null) {
			
			canvas.drawBitmap(backBitmap, null, destRect, null);
		}
		if(frontBitmap != null) {

			// A positive max is required, which keeps the division defined.
			if(frontBitmap != null && max > 0) {
				// Example: progress 30 and max 120 give a rate of 0.25, so on a 400 px view the
				// clip ends at x 100.
				float rate = progress / (float) max;
				
				frontRect.left = 0 + ScaleFacade.scaleWidth(0);
				frontRect.top = 0 + ScaleFacade.scaleVertical(0);
				frontRect.right = frontRect.left + super.getWidth();
				frontRect.bottom = frontRect.top + super.getHeight();
				
				// 按进度裁剪前景位图的显示区域
				destRect.left = frontRect.left;
				destRect.top = frontRect.top;
				destRect.right = frontRect.left + (int) (super.getWidth() * rate);
				destRect.bottom = frontRect.bottom;

		        // Save and restore keep the clip from also cutting the label.
		        canvas.save();
		        canvas.clipRect(destRect);

				canvas.drawBitmap(frontBitmap, null, frontRect, null);
		        canvas.restore();
			}

			// The label is drawn only when there is a front bitmap, because this check sits inside
			// that block.
			if(showPreStr && max != 0) {
				// Computed in long integer arithmetic and truncated: 30 of 120 gives 25, and 119
				// of 120 gives 99.
				int rate = (int) ( (100 * progress) / max);
				textPaint.setColor(Color.WHITE);
				
				textPaint.setTextSize(ScaleFacade.scaleTextSize(28));
				String text = rate + "%";
				int textWidth = (int)textPaint.measureText(text);
				canvas.drawText(text,  
								super.getWidth() * textXRatio - textWidth / 2,
				                super.getHeight() * textYRatio, 
		                        textPaint);
			}
		}
	}
}
