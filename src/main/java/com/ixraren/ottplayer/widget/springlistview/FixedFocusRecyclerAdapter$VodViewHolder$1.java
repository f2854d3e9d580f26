/*
 * Click handler for VOD episode rows. When a selection listener is set, it checks this row's
 * current-marker checkbox and then passes the adapter position and whole data list to the
 * listener. A later bind sets the mark again from mCurrentVid.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$VodViewHolder$1 implements View.OnClickListener {
    final FixedFocusRecyclerAdapter.VodViewHolder holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$VodViewHolder$1(FixedFocusRecyclerAdapter.VodViewHolder holder,
            FixedFocusRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.this$0.mSelectedListener != null) {
            this.holder.ottplayer_current_checkbox.setChecked(true);
            this.holder.this$0.mSelectedListener.onItemSelected(this.holder.getAdapterPosition(), this.holder.this$0.data);
        }
    }
}
