/*
 * Item decoration for a RecyclerView that puts a fixed gap before every item except the first
 * along the list's orientation. The first item gets its own optional leading offset instead. Only
 * the leading edge (left or top) is ever set.
 */
package app.focus;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 边界间距
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int orientation;
    /**
     * Leading offset for position 0 in a vertical list, and for a horizontal one on the next
     * field; both are mutable and default to 0, meaning no gap.
     */
    public int firstTopSpacing;
    public int firstLeftSpacing;

    public EdgeSpacingDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // All four edges are reset first, so only the single leading edge assigned below takes
        // effect.
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        // Any orientation value other than HORIZONTAL is treated as vertical.
        if (orientation == RecyclerView.HORIZONTAL)
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.left = firstLeftSpacing != 0 ? firstLeftSpacing : 0;
            else
                outRect.left = spacing;
        else {
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.top = firstTopSpacing != 0 ? firstTopSpacing : 0;
            else
                outRect.top = spacing;
        }
    }
}
