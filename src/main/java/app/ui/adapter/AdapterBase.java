package app.ui.adapter;

import android.view.ViewGroup;

import app.adapter.BaseViewHolder;
import d.p.c.BaseSubAdapter;

/**
 * The seize sub-adapter (d.p.c.BaseSubAdapter) under the readable names its subclasses use: getDataCount,
 * getItemViewType, onCreateViewHolder and the notify calls.
 */
public abstract class AdapterBase extends BaseSubAdapter {
    public int headerViewType = -10001;
    public int footerViewType = -10002;

    public abstract int getDataCount();

    public int getItemViewType(int position) {
        return 0;
    }

    /** Whether this sub-adapter makes holders of viewType. */
    public boolean hasViewType(int viewType) {
        return false;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int b() {
        return getDataCount();
    }

    @Override
    public int f(int position) {
        return getItemViewType(position);
    }

    public int getItemCount() { return getDataCount(); }

    public void notifyDataChanged() { notifyDataSetChanged(); }
    public void notifyItemsChanged() { notifyDataSetChanged(); }
    public void notifyChanged() { notifyDataSetChanged(); }
}
