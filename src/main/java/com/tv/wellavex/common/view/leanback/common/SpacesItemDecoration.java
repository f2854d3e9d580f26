/*
 * Item decoration that puts spacing before every item except the first: on the left when
 * orientation is 0, otherwise on top. The first item instead gets firstItemLeft or firstItemTop,
 * which can be changed after construction and default to 0.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int orientation;//0 for left to right

    public SpacesItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    public int firstItemLeft = 0;
    public int firstItemTop = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All four sides are reset first, so each item gets at most one nonzero side.
        outRect.top     = 0;
        outRect.left    = 0;
        outRect.right   = 0;
        outRect.bottom  = 0;
        // Example: spacing 20 in a horizontal list gives left offsets of firstItemLeft, 20, 20 and
        // so on.
        if (orientation == 0) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = firstItemLeft != 0 ? firstItemLeft : 0;
            } else {
                outRect.left = spacing;
            }
        } else {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = firstItemTop != 0 ? firstItemTop : 0;
            } else {
                outRect.top = spacing;
            }
        }
    }
}
