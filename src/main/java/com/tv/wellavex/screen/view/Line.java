/*
 * Draws a single line across the top edge of the view in the set colour. setColor does not redraw,
 * so a new colour shows on the next draw.
 */
package com.tv.wellavex.screen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class Line extends View{

	private int color;
	private Paint paint = new Paint();
	
	public Line(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(color);
		canvas.drawLine(0, 0, super.getWidth(), 0, paint);		
	}
	
	public void setColor(int color){
		this.color = color;
	}
}
