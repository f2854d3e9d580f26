/*
 * Extends a multi-type adapter so that items with no registered view type are dropped before they
 * are stored, and so that focus and the activated state survive a rebind. registerAttachListener
 * records the RecyclerView; until it has run, restoreFocus and the activated sync do nothing.
 */
package app.base.list;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zip.collection.CollectionUtils;

import app.adapter.MultiTypeAdapter;

import java.util.Iterator;
import java.util.List;

public class FocusAwareAdapter<T> extends MultiTypeAdapter<T> {

    public RecyclerView recyclerView;

    @Override
    public void setItems(@Nullable List<T> items) {
        removeUnmatched(items);
        super.setItems(items);
    }

    @Override
    public void addItems(@Nullable List<T> items) {
        removeUnmatched(items);
        super.addItems(items);
    }

    /**
     * Edits the caller's list in place through its iterator, so the list must be mutable; an
     * unmodifiable list throws UnsupportedOperationException. Null is ignored.
     */
    public final void removeUnmatched(@Nullable List<T> items) {
        if (items == null) return;

        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();

            if (!hasViewType(typeOf(item))) iterator.remove();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        restoreFocus();
    }

    /**
     * notify之后 立即rebind 引发focus状态丢失问题，需要在notify过后重新获取一次focus
     */
    public Runnable focusRunnable;
    public final void restoreFocus() {
        if (recyclerView == null) return;

        // Cancels any restore still pending, so several notifies within 100 ms lead to a single
        // focus restore.
        recyclerView.removeCallbacks(focusRunnable);
        focusRunnable = () -> {
            View focusedChild = recyclerView.findFocus();
            if (focusedChild == null) return;
            // Clearing focus and then requesting it again on the same view makes that view take
            // focus again after the rebind.
            focusedChild.clearFocus();
            focusedChild.requestFocus();
        };
        recyclerView.postDelayed(focusRunnable, 100L);
    }

    @Override
    public void a(d.p.c.SeizeHolder holder, int holderPosition) {
        View itemView = holder.itemView;
        // Copies the RecyclerView's activated flag onto the item view before binding, and only
        // when the two differ.
        if (itemView != null
                && recyclerView != null
                && itemView.isActivated() != recyclerView.isActivated()) {
            holder.itemView.setActivated(recyclerView.isActivated());
        }
        super.a(holder, holderPosition);
    }

    @Nullable
    public T getItemOrNull(int position) {
        if (CollectionUtils.isValidIndex(getItems(), position)) {
            return getItem(position);
        }
        return null;
    }

    @Override
    public void registerAttachListener(RecyclerView recyclerView) {
        super.registerAttachListener(recyclerView);
        this.recyclerView = recyclerView;
    }
}
