// Stand-in for SeizeRecyclerView's base sub-adapter (d.p.c.BaseSubAdapter here), which no
// registry serves.
package d.p.c;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSubAdapter implements SubAdapter {
    /** The adapter that shows this sub-adapter (set when it is handed to it). */
    public RecyclerView.Adapter<?> parent;

    /** Tells the showing adapter that the items changed. */
    public void notifyDataSetChanged() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    /** Tells the showing adapter that items changed, at this sub-adapter's own positions. */
    public void notifyItemChanged(int position) {
        if (parent != null) {
            parent.notifyItemChanged(offset() + position);
        }
    }

    public void notifyItemInserted(int position) {
        if (parent != null) {
            parent.notifyItemInserted(offset() + position);
        }
    }

    public void notifyItemRemoved(int position) {
        if (parent != null) {
            parent.notifyItemRemoved(offset() + position);
        }
    }

    public void notifyItemRangeChanged(int position, int count) {
        if (parent != null) {
            parent.notifyItemRangeChanged(offset() + position, count);
        }
    }

    private int offset() {
        return parent instanceof SeizeRecyclerAdapter ? ((SeizeRecyclerAdapter) parent).startOf(this) : 0;
    }

    public void notifyItemRangeInserted(int position, int count) {
        if (parent != null) {
            parent.notifyItemRangeInserted(offset() + position, count);
        }
    }

    public void notifyItemRangeRemoved(int position, int count) {
        if (parent != null) {
            parent.notifyItemRangeRemoved(offset() + position, count);
        }
    }

    @Override
    public SeizeHolder c(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    /** The holder factory under the name part of the sub-adapters override. */
    public SeizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int f(int position) {
        return 0;
    }

    /** Binds the holder at its SeizePosition (the holder shows its item), as the library does. */
    @Override
    public void a(SeizeHolder holder, int position) {
        holder.a(holder, holder.h());
    }
}
