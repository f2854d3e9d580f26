/*
 * Click handler for the older VOD row layout. With a selection listener set, it reports the row's
 * adapter position and the adapter's whole data list. Unlike the newer VOD row, it marks nothing
 * itself.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$VodViewHolderOld$1 implements View.OnClickListener {
    final FixedFocusRecyclerAdapter.VodViewHolderOld holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$VodViewHolderOld$1(FixedFocusRecyclerAdapter.VodViewHolderOld holder,
            FixedFocusRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.this$0.mSelectedListener != null) {
            this.holder.this$0.mSelectedListener.onItemSelected(this.holder.getAdapterPosition(), this.holder.this$0.data);
        }
    }
}
