/*
 * Keeps the items in a list and reports that list's size as the count through b.
 */
package app.base.list;

import d.p.c.BaseSubAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends BaseSubAdapter {

    public List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {

        // Null becomes a new empty list; otherwise the caller's list itself is kept, not copied.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public int b() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

}
