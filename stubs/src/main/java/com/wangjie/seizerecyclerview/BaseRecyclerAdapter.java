// Stand-in for SeizeRecyclerView's BaseRecyclerAdapter (com.wangjie), which no registry serves: the
// adapter over sub-adapters (d.p.c.SeizeRecyclerAdapter) for BaseViewHolder holders.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import d.p.c.SeizeRecyclerAdapter;
import d.p.c.BaseSubAdapter;
import d.p.c.SubAdapter;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final SeizeRecyclerAdapter seize = new SeizeRecyclerAdapter();

    /** Sets the sub-adapters, in the order they are shown. */
    public void a(SubAdapter... subAdapters) {
        seize.a(subAdapters);
        for (SubAdapter adapter : subAdapters) {
            if (adapter instanceof BaseSubAdapter) {
                ((BaseSubAdapter) adapter).parent = this;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seize.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return seize.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (BaseViewHolder) seize.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        seize.onBindViewHolder(holder, position);
    }
}
