/*
 * Click handler for programme-menu rows. When a selection listener is set, it gets the row's
 * adapter position and the adapter's whole data list and indexes into the list itself. With no
 * listener the click does nothing.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$CoursleViewHolder$1 implements View.OnClickListener {
    final FixedFocusRecyclerAdapter.CoursleViewHolder holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$CoursleViewHolder$1(FixedFocusRecyclerAdapter.CoursleViewHolder holder,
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
