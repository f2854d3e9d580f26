// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: where an item of the
// whole list sits, as the index of its sub-adapter and its position inside that sub-adapter.
package com.wangjie.seizerecyclerview;

public class SeizePosition {
    private final int sourcePosition;
    private final int position;
    private final int subSourcePosition;

    public SeizePosition(int sourcePosition, int position, int subSourcePosition) {
        this.sourcePosition = sourcePosition;
        this.position = position;
        this.subSourcePosition = subSourcePosition;
    }

    /** Index of the sub-adapter that holds the item. */
    public int getSourcePosition() {
        return sourcePosition;
    }

    /** Position of the item in the whole list. */
    public int getPosition() {
        return position;
    }

    /** Position of the item inside its sub-adapter. */
    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
