package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonImageView;

/** The message centre's GonImageView: sized in design pixels of a 1920x1080 screen. */
public class FlaImageView extends GonImageView {

    public FlaImageView(Context context) {
        super(context);
    }

    public FlaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
