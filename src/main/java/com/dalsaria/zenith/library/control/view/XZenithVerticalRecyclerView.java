/*
 * Vertical recycler view whose three constructors each turn off the item animator after the
 * superclass is built, so adapter updates apply directly without the default change animation.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.e.PalaemonVerticalRecyclerView;

public class XZenithVerticalRecyclerView extends PalaemonVerticalRecyclerView {


    public XZenithVerticalRecyclerView(Context context) {
        super(context);
        /**
         * 设置此,可以避免在更新的时候刷新
         */
        setItemAnimator(null);

    }

    public XZenithVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);
    }

    public XZenithVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemAnimator(null);
    }


}
