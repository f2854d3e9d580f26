/*
 * Sets an ImageView's height from the width it is offered and the drawable's aspect ratio, never
 * more than half the display height; without a drawable it measures as a plain ImageView.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixraren.ottplayer.util.SizeUtil;

public class ScalingHeightImageView extends ImageView {

	public ScalingHeightImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScalingHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalingHeightImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();

		if (d != null) {
			// keep the drawable's aspect ratio, capped at half the screen height
			float t = ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			int a = (int) (width / t);
			if (a > SizeUtil.getLocalDisplayMetrics(getContext()).heightPixels / 2)
				a = SizeUtil.getLocalDisplayMetrics(getContext()).heightPixels / 2;
			// EXACTLY forces that height on the parent's measure.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(a,
					View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
