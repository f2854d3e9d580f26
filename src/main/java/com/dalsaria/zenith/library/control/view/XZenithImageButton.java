/*
 * Adds no behaviour to PalaemonImageButton; its three constructors only forward to the matching
 * superclass constructors so the view works both in code and in XML layouts.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.f.PalaemonImageButton;

/**
 * Describe:XZenithImageButton
 * 针对实现封装dbimagebutton
 */

public class XZenithImageButton extends PalaemonImageButton {
    public XZenithImageButton(Context context) {
        super(context);
    }

    public XZenithImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
