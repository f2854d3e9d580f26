/*
 * Deferred refresh that setData posts. It scrolls so the item at currentIndex sits near the layout
 * manager's FIXPOS slot, or scrolls to the top when currentIndex is at most FIXPOS. It then clears
 * the focus tag, redraws every row, clears refreshing and resets currentIndex to 0.
 */
package com.ixraren.ottplayer.widget.springlistview;

class FixedFocusRecyclerAdapter$1 implements Runnable {
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$1(FixedFocusRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        MlinearLayoutMgr lmgr = (MlinearLayoutMgr) this.adapter.rv.getLayoutManager();
        int topSpot = lmgr.FIXPOS;
        if (this.adapter.currentIndex > topSpot) {
            // Example: FIXPOS 3 and currentIndex 10 scroll to position 8 with a -30 px offset.
            lmgr.scrollToPositionWithOffset((this.adapter.currentIndex - topSpot) + 1, -30);
        } else {
            this.adapter.rv.scrollToPosition(0);
        }
        this.adapter.rv.setTag(BaseMulitSpringListView.TAG_FOCUS, null);
        this.adapter.notifyItemChanged(1, Integer.valueOf(this.adapter.rv.getAdapter().getItemCount() - 1));
        this.adapter.notifyDataSetChanged();
        FixedFocusRecyclerAdapter.refreshing = false;
        this.adapter.currentIndex = 0;
    }
}
