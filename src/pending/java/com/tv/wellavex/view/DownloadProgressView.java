/*
 * Progress bar view that first draws a background stretched over the view. It then draws the
 * progress bitmap stretched over the whole view but clipped to the finished fraction on the left.
 * Last, it can draw a white percent label at textX, textY of the view's size. setData sets all
 * values at once; setProgress changes only progress and redraws.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import com.dalsaria.update.util.ScreenUtil;

public class DownloadProgressView extends View {
	private Paint paint = new Paint();
	private long total;
	private long progress;
	private Bitmap backgroundBitmap;
	private Bitmap progressBitmap;
	protected PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 
			Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
	private Rect destRect = new Rect();
	private Rect fullRect = new Rect();
	protected float textX = 0.5f;
	protected float textY = 0.75f;
	private boolean showPercent = true;

	public DownloadProgressView(Context context) {
		super(context);
	}
	
	public void setProgress(long progress) {
		this.progress = progress;
		invalidate();
	}
	
	public void setShowPercent(boolean showPercent) {
		// Does not redraw; the change shows on the next draw.
		this.showPercent = showPercent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(drawFilter);
		destRect.left = 0;
		destRect.right = super.getWidth();
		destRect.top = 0;
		destRect.bottom = super.getHeight();
		if (backgroundBitmap != null && backgroundBitmap != null) {
			canvas.drawBitmap(backgroundBitmap, null, destRect, null);
		}

		// Without a progress bitmap, neither the bar nor the percent text is drawn.
		if (progressBitmap == null) {
			return;
		}
		
		if (progressBitmap != null && total > 0) { 
			// Example: progress 50 of total 200 on a 400 px wide view gives 0.25, so the clip ends
			// 100 px from the left edge.
			float current = 1.0f * progress / total;
			fullRect.left = ScreenUtil.scaleWidth(0);
			fullRect.top = ScreenUtil.scaleHeight(0);
			fullRect.right = fullRect.left + super.getWidth();
			fullRect.bottom = fullRect.top + super.getHeight();
			
			destRect.left = fullRect.left;
			destRect.top = fullRect.top;
			destRect.right = (int)(current * super.getWidth()) + fullRect.left;
			destRect.bottom = fullRect.bottom;
			
			// Save and restore keep this clip from cutting off the percent text drawn afterward.
			canvas.save();
			canvas.clipRect(destRect);
			canvas.drawBitmap(progressBitmap, null, fullRect, null);
			canvas.restore();
		}
		
		if (showPercent && total != 0) {
			// Integer division truncates, so 199 of 200 shows 99%.
			int percent = (int)(progress * 100 / total);
			paint.setColor(Color.WHITE);
			paint.setTextSize(ScreenUtil.scaleText(28));
			int textLength = (int)paint.measureText(percent  + "%");
			canvas.drawText(percent  + "%", super.getWidth() * textX - textLength / 2, super.getHeight() * textY, paint);
		}
	}

	public void setData(Bitmap backgroundBitmap, Bitmap progressBitmap, long total, long progress) {
		this.backgroundBitmap = backgroundBitmap;
		this.progressBitmap = progressBitmap;
		this.total = total;
		this.progress = progress;
		invalidate();
	}

}
