/*
 * Click handler for plain text rows. It passes the row's adapter position and the adapter's whole
 * data list to the selection listener when one is set, and otherwise ignores the click.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$SimpleTextViewHolder$1 implements View.OnClickListener {
    final FixedFocusRecyclerAdapter.SimpleTextViewHolder holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$SimpleTextViewHolder$1(FixedFocusRecyclerAdapter.SimpleTextViewHolder holder,
            FixedFocusRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.this$0.mSelectedListener != null) {
            this.holder.this$0.mSelectedListener.onItemSelected(this.holder.getAdapterPosition(), this.holder.this$0.data);
        }
    }
}
