/*
 * A CheckedTextView that multiplies every text size, height and line spacing it is given by
 * SizeUtil.screenWidthScale. The text size override always treats the value as pixels, so
 * construction and setTextAppearance both pass back the current pixel size to be scaled.
 */
package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

import com.ixraren.ottplayer.util.SizeUtil;

public class DCheckedTextView extends CheckedTextView {

    public DCheckedTextView(Context context) {
        super(context);
        treatment(context);
    }

    public DCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatment(context);
    }

    public DCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        treatment(context);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The unit argument is dropped: setTextSize(SP, 16) at scale 1.5 sets 24px with no sp
        // conversion. TextView.setTextSize(float) also routes through here.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * SizeUtil.screenWidthScale);
    }

    @Override
    public void setHeight(int pixels) {
        super.setHeight((int)(pixels * SizeUtil.screenWidthScale));
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Both the extra spacing and the multiplier are scaled.
        super.setLineSpacing(add * SizeUtil.screenWidthScale, mult * SizeUtil.screenWidthScale);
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
