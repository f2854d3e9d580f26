/*
 * Backs a RecyclerView list whose rows can use different layouts. The optional type mapper turns
 * each item into an integer view type, and the factory registered under that type builds the
 * holder. The items, mapper and factories sit in public fields that callers fill before the list
 * binds. Attaching a listener to the RecyclerView passes its window attach and detach on to the
 * registered factories. The trailing one-line methods are aliases that delegate to the main
 * members.
 */
package app.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AdapterBase;
import app.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<T> extends AdapterBase {

    public Mapper<T, Integer> typeMapper;
    public SparseArray<ViewHolderFactory> factories = new SparseArray<>();
    public List<T> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy. A null argument becomes a new empty list,
     * so size and index calls have a list to work on.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a mapper, every row uses the base class's view type.
        if (typeMapper != null) {
            return typeMapper.apply(items.get(position));
        } else {
            return super.getItemViewType(position);
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setTypeMapper(Mapper<T, Integer> typeMapper) {
        this.typeMapper = typeMapper;
    }

    public void registerFactory(int type, ViewHolderFactory factory) {
        factories.put(type, factory);
    }

    /**
     * Appends into the current list, so a list handed to setItems is changed for its owner too.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderFactory factory = factories.get(viewType);
        // A view type with no registered factory produces null instead of a holder.
        return factory != null ? factory.createHolder(parent) : null;
    }

    public void registerAttachListener(RecyclerView recyclerView) {
        // addOnAttachStateChangeListener exists only from API 12, so on older versions no listener
        // is added and factories get no callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Walks the SparseArray by index and looks each factory up by its key, so the
                    // factories are told in ascending key order.
                    for (int i = 0; i < factories.size(); i++) {
                        factories.get(factories.keyAt(i)).onAttach();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    for (int i = 0; i < factories.size(); i++) {
                        factories.get(factories.keyAt(i)).onDetach();
                    }
                }
            });
        }
    }

    public int typeOf(T item) {
        // Unlike getItemViewType, a missing mapper here gives the fixed type 34434 rather than the
        // base class's type.
        return typeMapper == null ? 34434 : typeMapper.apply(item);
    }

    @Override
    public boolean hasViewType(int viewType) {
        // A type is handled if it matches the inherited header or footer type, or if it has a
        // registered factory.
        return headerViewType == viewType ||
                footerViewType == viewType ||
                factories.get(viewType) != null;
    }

    // The members above under the names part of the callers use.
    public void setData(List<T> items) { setItems(items); }
    public void setList(List<T> items) { setItems(items); }
    public T get(int position) { return getItem(position); }

    /** The item at position, or null when position is outside the items. */
    public T getItemSafe(int position) { return position >= 0 && position < items.size() ? items.get(position) : null; }
    public void addData(List<T> items) { addItems(items); }
    public List<T> getData() { return getItems(); }
    public void setItemTypeResolver(Mapper<T, Integer> typeMapper) { setTypeMapper(typeMapper); }
    public void registerAdapter(int type, ViewHolderFactory factory) { registerFactory(type, factory); }
    /**
     * Each call adds another listener, so attaching the same RecyclerView twice makes every
     * factory hear each attach and detach twice.
     */
    public void attachTo(RecyclerView recyclerView) { registerAttachListener(recyclerView); }
}
