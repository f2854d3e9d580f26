/*
 * Draws a text view on a light grey rounded background. Each constructor chains to the
 * three-argument one, which builds a GradientDrawable fill and sets it as the view's background.
 */
package com.melsanix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melsanix.common.player.logic.common.NiceUtil;

public class RoundTextView extends TextView {
    public RoundTextView(Context context) {
        this(context,null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable mGd = new GradientDrawable();
        mGd.setColor(Color.parseColor("#EBEBEB"));
        // The 20dp radius is converted to pixels for the device density, so the rounding looks the
        // same on different screens.
        mGd.setCornerRadius(NiceUtil.dp2px(context,20.0F));
        setBackground(mGd);

    }
}
