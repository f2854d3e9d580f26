// Stand-in for SeizeRecyclerView's adapter (d.p.c.SeizeRecyclerAdapter here), which no registry serves:
// one RecyclerView adapter that shows its sub-adapters one after another.
package d.p.c;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.ArrayList;
import java.util.List;

public class SeizeRecyclerAdapter extends RecyclerView.Adapter<SeizeHolder> {
    public final List<SubAdapter> adapters = new ArrayList<>();
    /**
     * View types are numbered per sub-adapter: the sub-adapter's type * TYPE_RANGE + its index, so
     * negative and large sub-adapter types decode too.
     */
    private static final int TYPE_RANGE = 64;

    /** Sets the sub-adapters, in the order they are shown. */
    public void a(SubAdapter... subAdapters) {
        adapters.clear();
        for (SubAdapter adapter : subAdapters) {
            adapters.add(adapter);
            if (adapter instanceof BaseSubAdapter) {
                ((BaseSubAdapter) adapter).parent = this;
            }
        }
        notifyDataSetChanged();
    }

    /** The SeizePosition of position in the whole list, or null past its end. */
    public SeizePosition seizePosition(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).b();
            if (position < start + count) {
                return new SeizePosition(i, position, position - start);
            }
            start += count;
        }
        return null;
    }

    /** Where sub-adapter sub starts in the whole list. */
    public int startOf(SubAdapter sub) {
        int start = 0;
        for (SubAdapter adapter : adapters) {
            if (adapter == sub) {
                break;
            }
            start += adapter.b();
        }
        return start;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SubAdapter adapter : adapters) {
            count += adapter.b();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        SeizePosition seize = seizePosition(position);
        return adapters.get(seize.getSourcePosition()).f(seize.getSubSourcePosition()) * TYPE_RANGE + seize.getSourcePosition();
    }

    @NonNull
    @Override
    public SeizeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(Math.floorMod(viewType, TYPE_RANGE)).c(parent, Math.floorDiv(viewType, TYPE_RANGE));
    }

    /** Gives the holder its SeizePosition and lets its sub-adapter bind it. */
    @Override
    public void onBindViewHolder(@NonNull SeizeHolder holder, int position) {
        SeizePosition seize = seizePosition(position);
        holder.seizePosition = seize;
        adapters.get(seize.getSourcePosition()).a(holder, seize.getSubSourcePosition());
    }
}
