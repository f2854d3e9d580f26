/*
 * RecyclerView adapter for short-video play history that binds each
 * ShortVideoHistoryRecordInfo.ItemsBean to a ShortVideoRecentPlayItemView built in code. setData
 * swaps the backing list without a refresh, while appendItems grows that list and redraws all
 * rows. The focus-pair callback does nothing.
 */
package mine.playrecord.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.ui.main.mine.playrecord.view.ShortVideoRecentPlayItemView;

import app.focus.DualViewListener;

import java.util.List;

public class ShortVideoRecordAdapter extends RecyclerView.Adapter implements DualViewListener {

    public List<ShortVideoHistoryRecordInfo.ItemsBean> items;

    public void setData(List<ShortVideoHistoryRecordInfo.ItemsBean> items) {
        this.items = items;
    }

    public void appendItems(List<ShortVideoHistoryRecordInfo.ItemsBean> items) {
        // Null or empty input is ignored, so an empty page causes no full redraw. Added items go
        // into the list object given to setData.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached to a RecyclerView before
        // setData is called.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoRecentPlayItemView) holder.itemView).setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view class, so viewType is ignored; the view is built from the
        // parent's context.
        ShortVideoRecentPlayItemView itemview = new ShortVideoRecentPlayItemView(parent.getContext());
        return new ShortVideoViewHolder(itemview);
    }

    public class ShortVideoViewHolder extends RecyclerView.ViewHolder {

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onPairChanged(View viewHasFocus, View viewNoFocus, boolean hasFocus, boolean noFocus, float fraction) {

    }
}
