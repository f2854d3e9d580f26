/*
 * A view that hands its drawing to a Paintable; with none set, onDraw draws nothing, and
 * setPaintable alone doesn't request a redraw.
 */
package com.tv.wellavex.widget.ScrollRelativeLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class NView extends View {

	private Paintable paintable;

	public NView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas c) {
		if( paintable!=null ){
			paintable.paint(c);
		}
    }
	
	public void setPaintable(Paintable paintable){
		this.paintable = paintable;
	}
}
