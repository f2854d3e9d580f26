/*
 * Frame layout that watches for ViewGroup children being added. When one arrives, it strips every
 * direct ImageView child from that group 1.5 seconds later. onViewAdded picks the container and
 * schedules removeDelayedImageViews, and only the latest container is remembered.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tv.wellavex.common.view.baseView.KSFrameLayout;

public class FullScreenView extends KSFrameLayout {


    /**
     * The delayed cleanup reads this field when it runs, not when it was scheduled. A newer
     * container added within 1.5 seconds therefore receives both cleanups.
     */
    public ViewGroup childContainer;

    public FullScreenView(Context context) {
        super(context);
    }

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void removeDelayedImageViews() {
        postDelayed(() -> {
            if (childContainer != null) {
                // walk backwards so removals do not skip the following child
                for (int i = childContainer.getChildCount() - 1; i >= 0; i--) {
                    if (childContainer.getChildAt(i) instanceof ImageView) {
                        ImageView view = (ImageView) childContainer.getChildAt(i);
                        childContainer.removeView(view);
                    }
                }
            }
        }, 1500);
    }

    @Override
    public void onViewAdded(View child) {
        // The identity check keeps a re-added current container from scheduling another cleanup.
        if (child instanceof ViewGroup && !(child instanceof KSFrameLayout) && this.childContainer != child) {
            this.childContainer = (ViewGroup) child;
            this.removeDelayedImageViews();
        }
        super.onViewAdded(child);
    }

}
