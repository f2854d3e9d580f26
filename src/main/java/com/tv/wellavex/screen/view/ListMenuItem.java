/*
 * Draws a text-only menu entry that carries a name and a url. The name is drawn white when the
 * entry is focused or highlighted, and translucent white otherwise.
 */
package com.tv.wellavex.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.tv.wellavex.widget.ScrollRelativeLayout.Axis;
import com.tv.wellavex.widget.ScrollRelativeLayout.Focus;

public class ListMenuItem extends View implements Focus{

	private String name;//名称
	private String url;//路径
	private Paint paint = new Paint();
	private Rect dst = new Rect();
	protected boolean focuzed;
	private boolean hightLight;

	public ListMenuItem(Context context) {
		super(context);
		paint.setTextSize(Axis.scale(40));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (focuzed) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(255);
		} else if (hightLight) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(255);
		}  else {
			paint.setColor(0x66ffffff);
			paint.setAlpha(255 * 2 / 5);
		}

		// name must be set before the first draw, because it is measured here. The text is centred
		// horizontally unless dst.right is positive; in that case it starts scaleX(40) past
		// dst.right.
		int x = 0;

		x += (int) paint.measureText(name);
		int x1 = (super.getWidth() - x) / 2;
		if(dst.right>0){
			 x1 =dst. right+Axis.scaleX(40);
		}
		//绘制文本，垂直居中
		int y = (int) ((getHeight() / 2) 
				- Math.abs(paint.descent())
				+ (Math.abs(paint.ascent()) + Math.abs(paint.descent()))
				/ 2);
		
		canvas.drawText(name, x1, y, paint);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isHightLight() {
		return hightLight;
	}

	public void setHightLight(boolean hightLight) {
		this.hightLight = hightLight;
	}

	@Override
	public void focusChanged(boolean focus) {
		focuzed = focus;
		super.invalidate();
	}

	@Override
	public boolean isFocuzed() {
		return focuzed;
	}
}
