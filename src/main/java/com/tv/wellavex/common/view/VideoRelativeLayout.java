/*
 * RelativeLayout that implements ReparentHost by making attachViewToParent and
 * detachViewFromParent, protected in ViewGroup, public. Both just call super, so a child can be
 * detached and reattached without the callbacks of a full remove and add.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.reparent.ReparentHost;

public class VideoRelativeLayout extends RelativeLayout implements ReparentHost {

    public VideoRelativeLayout(Context context) {
        super(context);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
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
