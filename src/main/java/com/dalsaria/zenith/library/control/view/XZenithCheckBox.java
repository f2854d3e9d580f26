/*
 * Adds no behaviour to GonCheckBox: its three constructors only forward to the matching superclass
 * ones, so it can be created in code or from XML. The class is marked deprecated.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonCheckBox;

/**
 * Describe:XZenithCheckBox
 * 针对实现封装dbcheckbox
 */
@Deprecated
public class XZenithCheckBox extends GonCheckBox {

    public XZenithCheckBox(Context context) {
        super(context);
    }

    public XZenithCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
