/*
 * Adds nothing to PalaemonHorizontalRecyclerView: each of the three constructors only forwards its
 * arguments to the matching superclass constructor. This lets the view be created from code or
 * inflated from an XML layout, with or without a default style.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.e.PalaemonHorizontalRecyclerView;

/**
 * Describe:XZenithHorizontalRecyclerView
 * 针对实现封装水平recyclerview
 */

public class XZenithHorizontalRecyclerView extends PalaemonHorizontalRecyclerView {

    public XZenithHorizontalRecyclerView(Context context) {
        super(context);
    }

    public XZenithHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
