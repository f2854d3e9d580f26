// Stand-in for SeizeRecyclerView's BaseRecyclerAdapter (com.wangjie), which no registry serves: the
// adapter over sub-adapters (named d.p.c.a elsewhere in the code) for BaseViewHolder holders.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import d.p.c.a;
import d.p.c.b_2;
import d.p.c.e_2;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final a seize = new a();

    /** Sets the sub-adapters, in the order they are shown. */
    public void a(e_2... subAdapters) {
        seize.a(subAdapters);
        for (e_2 adapter : subAdapters) {
            if (adapter instanceof b_2) {
                ((b_2) adapter).parent = this;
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
