/*
 * Click handler for checkable setting rows. When a selection listener is set, it first ticks this
 * row's checkBox and then passes the adapter position and whole data list to the listener. With no
 * listener the checkbox stays as it was, and no other row is unticked here.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder$1 implements View.OnClickListener {
    final FixedFocusRecyclerAdapter.SimpleCheckedTextViewHolder holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$SimpleCheckedTextViewHolder$1(FixedFocusRecyclerAdapter.SimpleCheckedTextViewHolder holder,
            FixedFocusRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.this$0.mSelectedListener != null) {
            this.holder.checkBox.setChecked(true);
            this.holder.this$0.mSelectedListener.onItemSelected(this.holder.getAdapterPosition(), this.holder.this$0.data);
        }
    }
}
