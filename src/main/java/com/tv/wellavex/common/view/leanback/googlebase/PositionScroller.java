/*
 * Smooth scroller bound to a GridLayoutManager that picks the scroll direction toward a target
 * position by comparing it with the first attached child.
 */
package com.tv.wellavex.common.view.leanback.googlebase;

import android.graphics.PointF;

public class PositionScroller extends GridLayoutManager.SmoothScroller {
    private final GridLayoutManager layoutManager;

    public PositionScroller(GridLayoutManager gridLayoutManager) {
        // The qualified super call supplies the layout manager as the enclosing instance of the
        // inner SmoothScroller class.
        gridLayoutManager.super();
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int position) {
        if (getChildCount() == 0)
            return null;
        int firstPosition = layoutManager.getPosition(layoutManager.getChildAt(0));
        boolean isReverse = GridLayoutManager.isReverseLayout(layoutManager);
        // Not reversed, first child at 10, target 4 gives -1; reversed, the same target gives 1.
        int direction = 1;
        if (isReverse) {
            if (position > firstPosition)
                direction = -1;
        } else if (position < firstPosition) {
            direction = -1;
        }
        if (GridLayoutManager.getOrientation(layoutManager) == 0)
            return new PointF((float) direction, 0.0F);
        else
            return new PointF(0.0F, (float) direction);
    }
}
