/*
 * A CheckBox that rescales its initial text size once during construction by
 * SizeUtil.screenWidthScale, in pixel units.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.ixraren.ottplayer.util.SizeUtil;

public class DCheckBox extends CheckBox {

    public DCheckBox(Context context) {
        super(context);
        treatment(context);
    }

    public DCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        treatment(context);
    }

    public DCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatment(context);
    }

    private void treatment(Context context) {
        changeTextSize();
    }

    private void changeTextSize() {
        // getTextSize already returns pixels, so 24px at scale 0.75 becomes 18px; text sizes set
        // after construction are left unscaled.
        float textSize = getTextSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * SizeUtil.screenWidthScale);
    }

}
