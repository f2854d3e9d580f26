/*
 * Shows one data item as a cover image with a name strip below it, and paints the item's title
 * straight onto the canvas. init builds the two child images, onDataChanged stores the title and
 * hands the picture to the image loader, and onShow opens the detail screen for the item's id. A
 * title that is too wide is shortened while unfocused; while focused, two copies of the full title
 * scroll by, driven by a Timer task that receives this view. The timer and scroll state are reset
 * when focus leaves or the view is detached.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.b.a_2;
import android.support.v4.view.ScreenScale;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import base.view.KeyNavigationView;

import com.dalsaria.a.b.c.SdkImageLoader;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.UpdateBean;
import com.dalsaria.update.view.UpdateDialog;
import com.tv.wellavex.listener.UpdateCallback;
import com.tv.wellavex.utils.AppLaunchHelper;

import java.util.Timer;

public final class TopicItemView extends KeyNavigationView<SearchDataBean> implements UpdateCallback {

	private ImageView coverImage;
	private ImageView coverBgImage;
	/**
	 * Horizontal anchor for the title: x = width * 0.5 - textWidth / 2, so a 300 px view with 200
	 * px text draws at 50.
	 */
	private float centerRatio = 0.5f;
	private String title;
	/**
	 * Left edge of the shortened title from the last unfocused draw; also the scroll start and the
	 * clip's left edge.
	 */
	private float titleX;
   
    private Timer scrollTimer;
    /**
     * Zero means scrolling has not started; otherwise the time of the last 200 ms step check.
     */
    private long lastScrollTime;
    /**
     * Time of the last actual move, used to hold the first move for over a second.
     */
    private long lastFrameTime;
    private boolean scrolled;
    private Paint paint = new Paint();
    private float scrollX1, scrollX2;
    private float titleWidth;
    /**
     * Pixels moved per step; at one step per 200 ms this is 50 px per second.
     */
    private float scrollStep = 10; 


    public TopicItemView(Context context) {
        super(context);
    }

    @Override
    public final void init() {
        coverImage = new ImageView(getContext());
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setBackgroundResource(R.drawable.bg_topic_default);
        super.addView(coverImage, a_2.a(0, 0, -2, -2, false));
        coverBgImage = new ImageView(getContext());
        coverBgImage.setBackgroundResource(R.drawable.topic_name_bg);
        super.addView(coverBgImage, a_2.a(0, 226, -2, 150, false));
    }

    @Override
    public final void onDataChanged() {
    	title = data.getTitle();
    	SdkImageLoader.b().a(data.getPic(), coverImage);
    }

    @Override
    public final void onShow() {
    	if (data != null) {
			AppLaunchHelper.openDetail(getContext(), data.getAid());
    	}
    }
    
    
  
    @Override
    public final void onItemFocus(View next, boolean gainFocus) {
        if (gainFocus) {
            ViewParent p = next.getParent();
            // Raises the focused item above its siblings so it is drawn on top of them.
            p.bringChildToFront(next);
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer and clears the state, so scrolling starts fresh on the next focused
        // draw.
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
            lastScrollTime = 0L;
            lastFrameTime = 0L;
            scrolled = false;
        }
    }
    
    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    	if (title != null) {
    		paint.setColor(Color.WHITE);
    		paint.setTextSize(ScreenScale.b(34));
    		// Baseline is the scaled 324 offset plus the ascent, so the top of the text sits at
    		// that offset.
    		int y = (int) (ScreenScale.b(324) + Math.abs(paint.ascent()));
    		int width = (int) paint.measureText(title);
    		String title0 = title;
    		boolean hasEllipsize = false;
    		// shorten the title until it fits the available width
    		while (width > ScreenScale.a(275)) {
    			// Drops one character per pass; an empty string measures zero, so the loop always
    			// ends.
    			title = title.subSequence(0, title.length() - 1).toString();
				width = (int) paint.measureText(title);
				hasEllipsize = true;
			}
    		
    		if (hasEllipsize) {
				if (!isFocused()) {
					width = (int) paint.measureText(title);
					titleX = getWidth() * centerRatio - width / 2;
					canvas.drawText(title, titleX, y, paint);
					if (scrollTimer != null) {
			    		scrollTimer.cancel();
			    		scrollTimer = null;
			    		lastScrollTime = 0L;
			    		lastFrameTime = 0L;
			    		scrolled = false;
			    	}
				} else {
					// focused: scroll the full title as two copies following each other
					titleWidth = paint.measureText(title0);
					// First focused frame: the second copy starts titleWidth + 50 px after the
					// first.
					if (lastScrollTime == 0L) {
						lastScrollTime = System.currentTimeMillis();
						lastFrameTime = lastScrollTime;
						scrollX1 = titleX;
						scrollX2 = titleWidth + 50 + titleX;
					} else if (System.currentTimeMillis() - lastScrollTime > 200) {
						lastScrollTime = System.currentTimeMillis();
						// The first move waits until more than 1000 ms after scrolling starts;
						// after that, every 200 ms check moves.
						if (scrolled || System.currentTimeMillis() - lastFrameTime > 1000L) {
							lastFrameTime = lastScrollTime;
							scrollX1 -= scrollStep;
							scrollX2 -= scrollStep;
							// A copy that has fully left the screen restarts behind; with
							// titleWidth 400 and titleX 20 it jumps to 470.
							if (scrollX1 < -titleWidth) {
								scrollX1 = titleWidth + 50 + titleX;
							}
							if (scrollX2 < -titleWidth) {
								scrollX2 = titleWidth + 50 + titleX;
							}
							scrolled = true;
						}
					}
					// Keeps the scrolling copies between titleX and 10 px short of the right edge.
					canvas.clipRect(titleX, 0, getWidth() - 10, getHeight());
					canvas.drawText(title0, scrollX1, y, paint);
					canvas.drawText(title0, scrollX2, y, paint);
					// One timer runs InvalidateTask every 200 ms, matching the step gate. It is
					// cancelled in the unfocused branch and when the view is detached.
					if (scrollTimer == null) {
			    		scrollTimer = new Timer();
						InvalidateTask task = new InvalidateTask(this);
			    		scrollTimer.schedule(task, 0L, 200L);
			    	}
				}
    			
			} else {
				// The title fits, so it is drawn centred without scrolling.
				width = (int) paint.measureText(title);
				canvas.drawText(title, getWidth() * centerRatio - width / 2, y, paint);
			}
    		// The loop shortened the field in place, so the full title is put back for the next
    		// draw.
    		title = title0;
    	}
    }

    @Override
    public final void onUpdate(UpdateBean update) {
        new UpdateDialog(getContext(), R.style.Dialog, update).show();
    }
}
