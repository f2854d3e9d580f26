package app.base.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import d.p.c.a;
import d.p.c.c_2;

import java.util.List;

public class SingleItemAdapter extends a {

    /**
     * Builds an adapter with exactly one factory registered.
     */
    public static SingleItemAdapter of(d.p.c.e_2 factory) {
        SingleItemAdapter adapter = new SingleItemAdapter();
        adapter.a(new d.p.c.e_2[]{factory});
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

    /**
     * Runs holder.a(holder, holder.h()) after the base bind on every bind, including partial binds
     * that carry payloads.
     */
    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        holder.a(holder, holder.h());
    }

    @Override
    public void onViewRecycled(@NonNull c_2 holder) {
        super.onViewRecycled(holder);
        String holderChangedRemove = "holderChangedRemove:" + this;
    }

    /**
     * The position is used as the item id, so an item's id changes whenever it moves to another
     * position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
