/*
 * A Button whose XML or style text size is multiplied once, during construction, by
 * SizeUtil.screenWidthScale and applied in pixels.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.ixraren.ottplayer.util.SizeUtil;

public class DButton extends Button {

	public DButton(Context context) {
		super(context);
		treatment(context);
	}
	public DButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		treatment(context);
	}
	public DButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatment(context);
	}
	
	private void treatment(Context context) {
		changeTextSize();
	}
	
	private void changeTextSize() {
		// For example, 20px at a scale of 1.5 becomes 30px; text sizes set later are not scaled.
		float textSize = getTextSize();
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * SizeUtil.screenWidthScale);
	}

}
