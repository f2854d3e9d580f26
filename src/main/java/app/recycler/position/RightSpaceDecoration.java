/*
 * Decoration that adds the same fixed right offset after every item, including the last.
 */
package app.recycler.position;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item间距
 */
public class RightSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int mSpacing;

    public RightSpaceDecoration(int mSpacing) {
        this.mSpacing = mSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass clears the rect first, so right is the only edge this decoration sets.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = mSpacing;
    }
}
