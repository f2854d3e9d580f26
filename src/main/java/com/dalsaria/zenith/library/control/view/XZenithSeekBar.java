/*
 * Seek bar that adds no behaviour to PalaemonSeekBar; each of its three constructors only passes
 * its arguments to the matching superclass constructor.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.f.PalaemonSeekBar;

public class XZenithSeekBar extends PalaemonSeekBar {

    public XZenithSeekBar(Context context) {
        super(context);
    }

    public XZenithSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithSeekBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }


}
