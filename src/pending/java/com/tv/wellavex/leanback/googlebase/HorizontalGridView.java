/*
 * Horizontal BaseGridView. Its constructor sets orientation 0 on the inherited layoutManager and
 * calls initLayout. setItemSpacing and setAlignment forward to that same manager. It also keeps a
 * Paint with a DST_IN xfermode and clears two bitmap fields at the start of every draw.
 */
package com.tv.wellavex.leanback.googlebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("unused")
public class HorizontalGridView extends BaseGridView {

	private Bitmap tempBitmap;
	private Paint paint;
	private Rect bounds;
	private Bitmap maskBitmap;

	@SuppressWarnings("deprecation")
	public HorizontalGridView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public HorizontalGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	@SuppressWarnings("deprecation")
	public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		bounds = new Rect();
		layoutManager.setOrientation(0);
		initLayout();

        setLayerType(View.LAYER_TYPE_NONE, null);

        setWillNotDraw(true);

        // Xfermode 定义了Bitmap的每一个像素怎样和屏幕上已经存在的颜色进行混合
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Replaces the Paint created at the top of the constructor, so paint ends up holding the
        // DST_IN one.
        this.paint = paint;

	}


	public final void setItemSpacing(final int b) {
		layoutManager.setItemSpacing(b);
		// Spacing changes geometry, so a layout pass is requested; setAlignment below does not
		// request one.
		requestLayout();
	}

	public final void setAlignment( int mArg, final int b) {
	    layoutManager.setAlignment(mArg, b);
    }



	@Override
	public void draw(Canvas canvas) {
		// Both bitmap fields are reset to null before each frame is drawn by the superclass.
		maskBitmap = null;
		tempBitmap = null;
		super.draw(canvas);
	}




}
