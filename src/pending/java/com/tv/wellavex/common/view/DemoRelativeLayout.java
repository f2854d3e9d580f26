/*
 * A RelativeLayout that overrides the ViewGroup methods attachViewToParent and
 * detachViewFromParent as public, so callers outside the class can attach or detach children; both
 * overrides only call the superclass, and the three constructors simply forward to RelativeLayout.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class DemoRelativeLayout extends RelativeLayout implements com.dalsaria.hqplayer.view.ViewContainer {
    public DemoRelativeLayout(Context context) {
        super(context);
    }

    public DemoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }
}
