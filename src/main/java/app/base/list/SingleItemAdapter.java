/*
 * Wraps exactly one sub-adapter, created through of, and gives each item its position as its id.
 */
package app.base.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import d.p.c.SeizeRecyclerAdapter;
import d.p.c.SeizeHolder;

import java.util.List;

public class SingleItemAdapter extends SeizeRecyclerAdapter {

    public static SingleItemAdapter of(d.p.c.SubAdapter factory) {
        SingleItemAdapter adapter = new SingleItemAdapter();
        // The superclass's a takes an array of sub-adapters; this passes it a one-element array
        // holding factory.
        adapter.a(new d.p.c.SubAdapter[]{factory});
        return adapter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull SeizeHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        holder.a(holder, holder.h());
    }

    @Override
    public void onViewRecycled(@NonNull SeizeHolder holder) {
        super.onViewRecycled(holder);
        String holderChangedRemove = "holderChangedRemove:" + this;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item keeps its id only while its position stays the same;
        // moving an item changes its id.
        return position;
    }
}
