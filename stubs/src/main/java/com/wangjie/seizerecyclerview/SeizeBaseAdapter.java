// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: the base sub-adapter under its library
// name: a count of items, their holders and binding through the holders.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import d.p.c.BaseSubAdapter;
import d.p.c.SeizeHolder;

public abstract class SeizeBaseAdapter extends BaseSubAdapter {
    public abstract SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType);

    public abstract Object getItem(int position);

    public abstract int getSourceItemCount();

    @Override
    public int b() {
        return getSourceItemCount();
    }

    @Override
    public SeizeHolder c(ViewGroup parent, int viewType) {
        return onCreateTypeViewHolder(parent, viewType);
    }

    @Override
    public void a(SeizeHolder holder, int position) {
        holder.a(holder, holder.h());
    }
}
