/*
 * Card for one SearchDataBean, made of a center-cropped picture and a title background as child
 * views. The title is drawn in draw after the children, so it sits on top of them. A title wider
 * than the scaled limit is cut one character at a time and drawn cut while the card is unfocused.
 * When the card is focused, two copies of the full title scroll left; draw steps them, and a Timer
 * running a RedrawTimerTask every 200 ms keeps the draws coming. Enter opens the detail page for
 * the item's aid, focus brings the card to the front, and an update notice opens a non-cancelable
 * update dialog.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.UpdateBean;
import com.dalsaria.update.view.UpdateDialog;
import com.tv.wellavex.model.UpdateListener;
import app.util.AppLauncher;
import com.app.image.ImageLoaderHelper;
import base.util.LayoutParamsFactory;
import com.dalsaria.update.util.ScreenUtil;
import base.view.TvItemView;

import java.util.Timer;

public class MarqueeCardView extends TvItemView<SearchDataBean> implements UpdateListener {
	private ImageView picView;
	private ImageView titleBgView;
	protected float centerRatio = 0.5f;
	protected float verticalRatio = 0.6f;
	private String title;
	private Paint paint = new Paint();
	private float titleX;
	private float titleWidth;
	private float scrollStep = 10f;
	/**
	 * Zero means the scroll is not seeded, so the first focused draw places both copies.
	 */
	private long lastScrollTime;
	private float scrollX1;
	private float scrollX2;
	private boolean scrollStarted;
	private long scrollStartTime;
	private Timer scrollTimer;

	public MarqueeCardView(Context context) {
		super(context);
	}

	@Override
	public void initViews() {
		//image
		picView = new ImageView(getContext());
		picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		picView.setBackgroundResource(R.drawable.bg_topic_default);
		super.addView(picView, LayoutParamsFactory.createLayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false));
		
		titleBgView = new ImageView(getContext());
		titleBgView.setBackgroundResource(R.drawable.topic_name_bg);
		super.addView(titleBgView, LayoutParamsFactory.createLayoutParams(0, 226, ViewGroup.LayoutParams.WRAP_CONTENT, 150, false));
	}

	@Override
	public void bindData() {
		title = data.getTitle();
		ImageLoaderHelper.getInstance().loadBitmap(data.getPic(),picView);;
	}

	@Override
	public void onEnter() {
		if (data != null) {
			AppLauncher.openDetail(getContext(), data.getAid());
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		if (title == null) {
			return;
		}
		
		paint.setColor(Color.WHITE);
		paint.setTextSize(ScreenUtil.scaleText(34));
		
		// Puts the tops of the glyphs at scaled height 324, since the baseline sits one ascent
		// below the top.
		int baseLine = (int)(ScreenUtil.scaleHeight(324) + Math.abs(paint.ascent()));
		int textLength = (int)paint.measureText(title);
		String origin = title;
		boolean changed = false;
		// Cuts the title field itself; it is put back from origin at the end of draw.
		while (textLength > ScreenUtil.scaleWidth(275)) {
			title = title.subSequence(0, title.length() - 1).toString();
			textLength = (int)paint.measureText(title);
			changed = true;
		}

		if (changed) {
			if (!isFocused()) {
				textLength = (int)paint.measureText(title);
				titleX = super.getWidth() * centerRatio - textLength / 2;
				canvas.drawText(title, titleX, baseLine, paint);
				if (scrollTimer != null) {
					scrollTimer.cancel();
					scrollTimer = null;
					lastScrollTime = 0;
					scrollStartTime = 0;
					scrollStarted = false;
				}
			} else {
				titleWidth = paint.measureText(origin);
				// Example: a title width of 400 and titleX of 20 put the copies at 20 and 470.
				// After a 1000 ms wait, each draw that comes more than 200 ms after the last moves
				// both copies scrollStep (10) px left.
				if (lastScrollTime == 0) {
					lastScrollTime = System.currentTimeMillis();
					scrollStartTime = lastScrollTime;
					scrollX1 = titleX;
					scrollX2 = titleWidth + 50 + titleX;
				} else if (System.currentTimeMillis() - lastScrollTime > 200) {
					lastScrollTime = System.currentTimeMillis();
					if (scrollStarted || System.currentTimeMillis() - scrollStartTime > 1000) {
						scrollStartTime = lastScrollTime; 
						scrollX1 -= scrollStep;
						scrollX2 -= scrollStep;
						// A copy that has passed the left edge restarts at titleWidth + 50 +
						// titleX, the same start the second copy was given.
						if (scrollX1 < -titleWidth) {
							scrollX1 = titleWidth + 50 + titleX;
						}
						if (scrollX2 < -titleWidth) {
							scrollX2 = titleWidth + 50 + titleX;
						}
						scrollStarted = true;
					}
				} 
				// The clip hides the copies to the left of titleX and within 10 px of the right
				// edge.
				canvas.clipRect(titleX, 0, getWidth() - 10, getHeight());
				canvas.drawText(origin, scrollX1, baseLine, paint);
				canvas.drawText(origin, scrollX2, baseLine, paint);
				startScroll();
			}
		} else {
			canvas.drawText(title, super.getWidth() * centerRatio - textLength / 2, baseLine,  paint);
		}
		title = origin;
	}
	
	private void startScroll() {
		if (scrollTimer == null) {
			scrollTimer = new Timer();
			RedrawTimerTask timerTask = new RedrawTimerTask(this);
			scrollTimer.schedule(timerTask, 0, 200);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so it no longer drives redraws, and clears the scroll state for the next
		// attach.
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollTimer = null;
			lastScrollTime = 0;
			scrollStartTime = 0;
			scrollStarted = false;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onMenu() {
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onItemFocus(View view, boolean hasFocus) {
		if (hasFocus) {
			// Moves the focused card to the end of its parent's child order so it is drawn above
			// its neighbours.
			view.getParent().bringChildToFront(view);
		}
	}

	@Override
	public void onUpdate(UpdateBean updateBean) {
		UpdateDialog customDialog = new UpdateDialog(getContext(), R.style.Dialog, updateBean);
        // TYPE_SYSTEM_ALERT makes the dialog a system-level window, which Android allows only with
        // the SYSTEM_ALERT_WINDOW permission.
        customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        customDialog.setCancelable(false);
		customDialog.show();
		
		// Size and gravity are read and set after show, on the dialog's live window.
		WindowManager.LayoutParams lp = customDialog.getWindow().getAttributes(); 
		lp.width = ScreenUtil.scaleWidth(640); // 宽度
		lp.height = ScreenUtil.scaleHeight(720); // 高度
		lp.gravity = Gravity.CENTER;
		customDialog.getWindow().setAttributes(lp);

		customDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
	}
}
