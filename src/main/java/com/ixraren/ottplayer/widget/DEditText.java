/*
 * An EditText that scales its inflated text size once at construction, and treats
 * setTextSize(float) as pixels multiplied by SizeUtil.screenWidthScale.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.ixraren.ottplayer.util.SizeUtil;

public class DEditText extends EditText {
	TypedArray typedArray;

	public DEditText(Context context) {
		super(context);
		treatment(context);
	}

	public DEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatment(context);
	}

	public DEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		treatment(context);
	}

	private void treatment(Context context) {
		changeTextSize();
	}
	private void changeTextSize() {
		float textSize = getTextSize();
		// The two-argument setTextSize is not overridden, so this scales exactly once.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * SizeUtil.screenWidthScale);
	}
	@Override
	public void setTextSize(float textSize) {
		// Unlike in TextView, the single-argument size is taken as pixels: 14 at scale 2 gives
		// 28px.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * SizeUtil.screenWidthScale);
	}
}
