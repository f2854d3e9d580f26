/*
 * A TextView that scales every text size and the extra line spacing by SizeUtil.screenWidthScale,
 * always applying sizes in pixels. Construction and setTextAppearance both pass the current pixel
 * size back through the override, so each scales once.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixraren.ottplayer.util.SizeUtil;

public class DTextView extends TextView {

	public DTextView(Context context) {
		super(context);
		treatment(context);
	}

	public DTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		treatment(context);
	}

	public DTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		treatment(context);
	}

	@Override
	public void setTextSize(int unit, float size) {
		// The unit is ignored: setTextSize(SP, 20) at scale 0.5 gives 10px.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * SizeUtil.screenWidthScale);
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		// Only the additive spacing is scaled; the multiplier has no unit.
		super.setLineSpacing(add * SizeUtil.screenWidthScale, mult);
	}

	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
	}

	private void treatment(Context context) {
		float textSize = getTextSize();
		changeTextSize(textSize);
		changeViewSize();
	}

	private void changeTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	private void changeViewSize() {
	}

}
