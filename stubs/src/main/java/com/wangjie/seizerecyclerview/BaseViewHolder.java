// Stand-in for SeizeRecyclerView's BaseViewHolder (com.wangjie), which no registry serves: a
// RecyclerView holder that knows its SeizePosition and binds through a(holder, position).
package com.wangjie.seizerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public SeizePosition seizePosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the item at position; holders override it. */
    public void a(BaseViewHolder holder, SeizePosition position) {
    }

    /** The position this holder was last bound to. */
    public SeizePosition h() {
        return seizePosition;
    }
}
