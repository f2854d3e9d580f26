/*
 * Feeds the left navigation column of the collect screen. setData stores a list of
 * CollectLeftNavData, and each row is a MineCollectItemView that is given its position and its
 * entry. Row clicks travel from the item view through this adapter to the OnItemClickListener set
 * by setListener, and focus-pair callbacks are ignored.
 */
package app.mine.collect.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.DualViewListener;

import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.collect.view.MineCollectItemView;

import java.util.List;

public class LeftNavAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<CollectLeftNavData> navData;

    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so nothing is bound until setData
        // supplies entries.
        return navData != null && !navData.isEmpty() ? navData.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MineCollectItemView) holder.itemView).setPosition(position);
        ((MineCollectItemView) holder.itemView).setData(navData.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MineCollectItemView itemView = new MineCollectItemView(parent.getContext());
        // The listener field is read when a click happens, not captured here, so setListener may
        // be called after rows already exist; a null listener simply drops the click.
        itemView.setOnItemViewClickListener(new MineCollectItemView.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return new LeftNavViewHolder(itemView);
    }

    /**
     * Keeps the caller's list reference and does not notify RecyclerView, so the caller must
     * trigger a refresh after setting or changing it.
     */
    public void setData(List<CollectLeftNavData> navData) {
        this.navData = navData;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPairChanged(View view, View child, boolean hasFocus, boolean animate, float scale) {}

    public class LeftNavViewHolder extends RecyclerView.ViewHolder {

        public LeftNavViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
