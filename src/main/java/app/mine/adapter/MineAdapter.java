/*
 * Adds one header row in front of HomeRowAdapter's rows. Position 0 gets view type 1 and a
 * MineTopRowView bound from topData, while content rows start at position 1. setTopComb refreshes
 * only the header, and updateRows refreshes only the content range.
 */
package app.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.rows2.HomeRowAdapter;
import app.mine.model.MineTopData;

import app.zip.collection.CollectionUtils;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.model.MineTopComb;
import com.tv.wellavex.ui.mine.view.MineTopRowView;

import java.util.List;

public class MineAdapter extends HomeRowAdapter {
    public final MineTopData topData = new MineTopData();

    public MineAdapter() {
        super(String.valueOf(20));
    }

    public void setTopComb(MineTopComb comb) {
        topData.setComb(comb);
        notifyItemRangeChanged(0, 1);
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is reserved for the header; every other position defers to the base adapter.
        if (position == 0) return 1;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            MineTopRowView view = new MineTopRowView(parent.getContext());
            return new RowViewHolder(view);
        }
        return null;
    }

    @Override
    public boolean bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns true for the header even when no comb has been set yet; in that case the view is
        // left as it was.
        if (holder.getItemViewType() == 1) {
            if (topData.getComb() != null) {
                ((MineTopRowView) holder.itemView).setData(topData.getComb());
            }
            return true;
        }
        return false;
    }

    public void updateRows(List<HomeAppRowVM> rows) {
        topData.onVipRowsChanged(rows);
        setRows(rows);
        // Rows sit after the header, so three rows refresh positions 1 to 3, and a null or empty
        // list refreshes nothing.
        notifyItemRangeChanged(1, CollectionUtils.isEmpty(rows) ? 0 : rows.size());
    }
}
