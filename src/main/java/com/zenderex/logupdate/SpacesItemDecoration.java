/*
 * Adds vertical gaps between RecyclerView items: a top gap only above the first item and a bottom
 * gap under every item except the last. px2dp scales a value by the system display density.
 */
package com.zenderex.logupdate;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int space;
    public int topSpace;

    public SpacesItemDecoration( int topSpace,int space) {
        this.space = space;
        this.topSpace = topSpace;
    }


    /**
     * With 3 items, positions 0 and 1 get the bottom gap and position 2 does not; only position 0
     * gets topSpace.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = topSpace;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;
        if (parent.getChildLayoutPosition(view) < adapter.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }

    public static int px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Multiplies by the density and adds 0.5 before truncating, which rounds: 10 at a density
        // of 1.5 gives 15.
        return (int) (pxValue * scale + 0.5f);
    }
}
