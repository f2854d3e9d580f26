/*
 * Draws a focusable button from optional bitmaps, an optional icon and a text label, all placed
 * relative to the view size. Focus changes arrive through focusChanged, which stores the flag and
 * redraws. onDraw then uses that flag to choose the front or back bitmap, the focused icon and the
 * enlarged text size. A touch press moves the shared focus to this view's tag and triggers the
 * current screen's ok action.
 */
package com.tv.wellavex.screen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.widget.ScrollRelativeLayout.Axis;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.Focus;

public class FButton5 extends View implements Focus {

	protected boolean focuzed;
	protected Rect dst = new Rect();
	protected PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	protected Bitmap front;// 前面图片
	protected Bitmap back;// 后面图片

	protected Bitmap icon;// 小图标
	protected Bitmap iconfocus;// 前面小图标
	protected int dw;// 图标宽
	protected int dh;// 图标高
	private boolean enable = true;
	protected String text;// 显示文字
	protected Paint paint = new Paint();
	/**
	 * Text anchor as fractions of the view size: the label is centred horizontally at width*cx,
	 * and its baseline sits at height*cy.
	 */
	protected float cx = 0.5f;
	protected float cy = 0.45f;
	protected int fs = 24;// 文字大小
	protected int enlagerFs = -1;// 焦点时的文字大小，-1 表示不放大
	protected boolean showBack = true;// 是否显示后面

	private int textColor =Color.WHITE;
	
	public FButton5(Context context) {
		super(context);

		paint.setAntiAlias(true);
		super.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only the press sets focus and fires ok. Returning true consumes every touch
				// event, including moves and releases.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Base.getInstance().setFocus((String) getTag());
					Base.getInstance().getCurScr().ok();
				}
				return true;
			}
		});
	}

	@Override
	public void focusChanged(boolean focus) {
		focuzed = focus;
		super.invalidate();
	}

	public void setBack(Bitmap back) {
		this.back = back;
	}

	public void setFront(Bitmap front) {
		this.front = front;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(pfd);

			// dst first spans the whole view for the background bitmap and is later overwritten
			// for the icon. The default colour 0x66ffffff with alpha 255*2/5 = 102 is kept only
			// when the view is unfocused and showBack is false.
			dst.left = 0;
			dst.top = 0;
			dst.right = super.getWidth();
			dst.bottom = super.getHeight();
			paint.setColor(0x66ffffff);
			paint.setAlpha(255 * 2 / 5);
		
		if (focuzed) {
			paint.setColor(textColor);
			paint.setAlpha(255);
			if (front != null) {
				canvas.drawBitmap(front, null, dst, null);
			}
			
		} else if (showBack) {
			paint.setColor(textColor);
			paint.setAlpha(255);
			if (back != null) {
				canvas.drawBitmap(back, null, dst, null);
			}
		}
		
		// 如果存在图标
		if (icon != null) {
			// Icon position: with width 400, cx 0.5, scaleX(dw) 40 and scaleX(70) 70, w = 200 - 20
			// - 70 = 110. With scaleX(15) = 15, the icon's left edge is 125.
			int w = (int) (super.getWidth() * cx - Axis.scaleX(dw) / 2-Axis.scaleX(70));
			int h = (int) (super.getHeight() * cy - Axis.scaleY(dh) / 2-Axis.scaleY(15));

			dst.left = w+Axis.scaleX(15);
			dst.top = h;
			dst.right = dst.left + Axis.scaleX(dw);
			dst.bottom = dst.top + Axis.scaleY(dh);
			if (focuzed && iconfocus != null) {
				canvas.drawBitmap(iconfocus, null, dst, null);
			} else {
				canvas.drawBitmap(icon, null, dst, null);
			}

			int width = 0;
			if (enlagerFs != -1 && focuzed) {
				paint.setTextSize(Axis.scaleY(enlagerFs));
				
			} else {
				paint.setTextSize(Axis.scaleY(fs));
			}
			if (text != null) {
			width = (int) paint.measureText(text);
			
			// With an icon, the label is shifted right by scaleX(33) from the centred position so
			// it sits beside the icon.
			canvas.drawText(
					text,
					(super.getWidth() * cx - width / 2 +Axis.scaleX(33)),
					(super.getHeight() * cy),
					paint);
			}
			
		} else if (text != null) {
			// 如果设置了放大字体，当前视图处于焦点状态下
			int width = 0;
			if (enlagerFs != -1 && focuzed) {
				paint.setTextSize(Axis.scaleY(enlagerFs));
			} else {
				paint.setTextSize(Axis.scaleY(fs));
			}
			width = (int) paint.measureText(text);

			canvas.drawText(
					text,
					(super.getWidth() * cx - width / 2),
					(super.getHeight() * cy),
					paint);

		}

	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getText() {
		return text;
	}

	/**
	 * Only the text setter requests a redraw. Bitmap, icon, size and colour changes take effect on
	 * the next draw.
	 */
	public void setText(String text) {

		this.text = text;
		postInvalidate();
	}

	public void setIcon(Bitmap icon, Bitmap iconfocus, int dw, int dh) {
		this.iconfocus = iconfocus;
		this.icon = icon;
		this.dw = dw;
		this.dh = dh;
	}

	public void setFs(int fs) {
		this.fs = fs;
	}

	public void setCx(float cx) {
		this.cx = cx;
	}

	public void setCy(float cy) {
		this.cy = cy;
	}

	public void setType(Typeface tf) {
		paint.setTypeface(tf);
	}

	public void setShowBack(boolean showBack) {
		this.showBack = showBack;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	@Override
	public boolean isFocuzed() {
		return focuzed;
	}
	

	public void setEnlagerFs(int enlagerFs) {
		this.enlagerFs = enlagerFs;
	}
}
