// Stand-in for SeizeRecyclerView (com.wangjie), which no registry serves: a sub-adapter over a list, with a holder
// maker per view type and a function that gives each item's type.
package com.wangjie.seizerecyclerview.a;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.e;

import java.util.List;

import d.p.c.BaseSubAdapter;
import d.p.c.SeizeHolder;

public class a_2<T> extends BaseSubAdapter implements e {
    /** Gives the view type of an item. */
    public interface ItemType<T> {
        int type(T item);
    }

    private final SparseArray<c> owners = new SparseArray<>();
    private List<T> list;
    private ItemType<T> itemType;

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /** The item at position, or null past the list. */
    public T getItem(int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public void addSupportViewHolder(int type, c owner) {
        owners.put(type, owner);
    }

    public void setGetItemType$33c3e64d(ItemType<T> itemType) {
        this.itemType = itemType;
    }

    @Override
    public int b() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int f(int position) {
        return itemType == null ? 0 : itemType.type(getItem(position));
    }

    @Override
    public SeizeHolder c(ViewGroup parent, int viewType) {
        return owners.get(viewType).createViewHolder(parent);
    }

    @Override
    public void a(SeizeHolder holder, int position) {
        holder.a(holder, holder.h());
    }
}
