// Stand-in for SeizeRecyclerView's base sub-adapter (named d.p.c.b_2 in this code), which no
// registry serves.
package d.p.c;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2 implements e_2 {
    /** The adapter that shows this sub-adapter (set when it is handed to it). */
    public RecyclerView.Adapter<?> parent;

    /** Tells the showing adapter that the items changed. */
    public void notifyDataSetChanged() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    /** Where this sub-adapter's items start in the parent's list. */
    private int offset() {
        int start = 0;
        if (parent instanceof a) {
            for (e_2 adapter : ((a) parent).adapters) {
                if (adapter == this) {
                    break;
                }
                start += adapter.b();
            }
        }
        return start;
    }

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
    public c_2 c(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    /** The holder factory under the name part of the sub-adapters override. */
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int f(int position) {
        return 0;
    }

    @Override
    public void a(c_2 holder, int position) {
    }
}
