/*
 * A RadioButton that scales its inflated text size once at construction, and treats
 * setTextSize(float) as pixels times SizeUtil.screenWidthScale.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.ixraren.ottplayer.util.SizeUtil;

public class DRadioButton extends RadioButton {

	public DRadioButton(Context context) {
		super(context);
		treatment(context);
	}

	public DRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		treatment(context);
	}

	public DRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatment(context);
	}

	private void treatment(Context context) {
		changeTextSize();
	}

	private void changeTextSize() {
		float textSize = getTextSize();
		// Goes through the pass-through two-argument override below, so the size is scaled once.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * SizeUtil.screenWidthScale);
	}


	@Override
	public void setTextSize(float size) {
		// For example, 16 at scale 1.5 gives 24px.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX,size * SizeUtil.screenWidthScale);
	}

	@Override
	public void setTextSize(int unit,float size){
		// Calls that name a unit are not scaled, unlike the single-argument form.
		super.setTextSize(unit,size);
	}

	private void setTextSize(){
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * SizeUtil.screenWidthScale);
	}

}
