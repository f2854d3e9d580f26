/*
 * Adds no behaviour to PalaemonEditText; the three constructors forward to the matching superclass
 * constructors so the view can be built in code or from XML layouts.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.f.PalaemonEditText;

/**
 * Describe:XZenithEditText
 */

public class XZenithEditText extends PalaemonEditText {
    public XZenithEditText(Context context) {
        super(context);
    }

    public XZenithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
