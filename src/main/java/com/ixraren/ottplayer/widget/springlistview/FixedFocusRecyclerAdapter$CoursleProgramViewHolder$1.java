/*
 * Click handler for programme rows. It passes the row's adapter position and the whole data list
 * to the selection listener, but only when isNotLiveType is true. getPlayingStatus sets that flag
 * during binding, so rows whose type is null or "1" ignore clicks.
 */
package com.ixraren.ottplayer.widget.springlistview;

import android.view.View;
import android.view.View;

class FixedFocusRecyclerAdapter$CoursleProgramViewHolder$1 implements View.OnClickListener {
    final FixedFocusRecyclerAdapter.CoursleProgramViewHolder holder;
    final FixedFocusRecyclerAdapter adapter;

    FixedFocusRecyclerAdapter$CoursleProgramViewHolder$1(FixedFocusRecyclerAdapter.CoursleProgramViewHolder holder,
            FixedFocusRecyclerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.isNotLiveType && this.holder.this$0.mSelectedListener != null) {
            this.holder.this$0.mSelectedListener.onItemSelected(this.holder.getAdapterPosition(), this.holder.this$0.data);
        }
    }
}
