/*
 * Tracks one child's index in a ViewGroup and remaps positions so that child and the last one swap
 * places. When the index is valid, the parent is asked to redraw.
 */
package app.recycler.position;

import android.view.View;
import android.view.ViewGroup;

/**
 * 动态控制item位置
 */
public class PositionTracker {
    public int childIndex;

    public void updateChildIndex(ViewGroup parent, View child) {
        childIndex = parent.indexOfChild(child);
        if (childIndex != -1) {
            parent.postInvalidate();
        }
    }

    /**
     * Example with childCount 5 and childIndex 2: position 2 maps to 4, 4 maps to 2, and the rest
     * stay the same. With childIndex −1, positions map to themselves, capped at the last index.
     */
    public int getAdjustedPosition(int childCount, int requestedPosition) {
        if (childIndex == -1) {
            return childCount > requestedPosition ? requestedPosition : childCount - 1;
        } else if (requestedPosition == childCount - 1) {
            // Clamps a stale index that lies past the end, so the result stays in range.
            if (childIndex > requestedPosition) {
                childIndex = requestedPosition;
            }
            return childIndex;
        } else if (requestedPosition == childIndex) {
            return childCount - 1;
        } else {
            return childCount > requestedPosition ? requestedPosition : childCount - 1;
        }
    }
}
