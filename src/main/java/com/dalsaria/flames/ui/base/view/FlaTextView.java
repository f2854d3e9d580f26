package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonTextView;

/** The message centre's GonTextView: sized in design pixels of a 1920x1080 screen. */
public class FlaTextView extends GonTextView {

    public FlaTextView(Context context) {
        super(context);
    }

    public FlaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
