/*
 * Shows collected short videos in a RecyclerView, one ShortVideoCollectItemView per
 * ShortVideoCollectInfo. setData installs the list without refreshing, appendData grows that same
 * list and redraws every row, and focus-pair callbacks are ignored.
 */
package app.mine.collect.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.DualViewListener;

import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo;
import com.tv.wellavex.ui.main.mine.collect.view.ShortVideoCollectItemView;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<ShortVideoCollectInfo> data;

    @Override
    public int getItemCount() {
        // Null and empty both count as zero rows, so binding only starts once a non-empty list is
        // present.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoCollectItemView) holder.itemView).setData(data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoCollectItemView itemView = new ShortVideoCollectItemView(parent.getContext());
        return new ShortVideoViewHolder(itemView);
    }

    public void setData(List<ShortVideoCollectInfo> data) {
        this.data = data;
    }

    /**
     * Appends into the list given to setData, so that list must accept additions; with 10 stored
     * items and 5 new ones the count becomes 15 and notifyDataSetChanged rebinds all rows. Before
     * any setData, or after setData(null), the new items are dropped without a refresh.
     */
    public void appendData(List<ShortVideoCollectInfo> data) {
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPairChanged(View view, View child, boolean hasFocus, boolean animate, float scale) {}

    public class ShortVideoViewHolder extends RecyclerView.ViewHolder {

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
