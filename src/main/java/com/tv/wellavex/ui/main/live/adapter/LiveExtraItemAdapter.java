/*
 * Feeds one extra row's items into a RecyclerView. The row id picks one of two item view types:
 * ids "333" and "444" use LiveHorizontalItemView, and every other id uses LiveExtraDetailView,
 * shaped by the style string. onCreateViewHolder and onBindViewHolder repeat the same id test, so
 * each holder's view is cast to the class that created it. The row can be swapped through setRow
 * without rebuilding the adapter.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView;
import com.tv.wellavex.ui.main.live.view.LiveHorizontalItemView;

import java.util.List;

import app.focus.DualViewListener;

@SuppressWarnings("unchecked")
public class LiveExtraItemAdapter extends RecyclerView.Adapter implements DualViewListener {

    /**
     * Source of every item; getItemCount and the bind and create paths all read it on each call.
     */
    public NewLiveExtraResponse.RowsBean row;
    /**
     * Must be set through setStyle before views are created for non-"333"/"444" rows, because
     * onCreateViewHolder calls style.equals on it.
     */
    public String style;

    public LiveExtraItemAdapter(NewLiveExtraResponse.RowsBean row) {
        super();
        this.row = row;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public int getItemCount() {
        // A row with a null item list shows zero items instead of failing.
        List<NewLiveExtraResponse.RowsBean.ItemsBean> items = row.getItems();
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Matches the test in onCreateViewHolder, so the cast here always targets the view class
        // built there for this row id.
        if (!row.getId().equals("333") && !row.getId().equals("444")) {
            ((LiveExtraDetailView) holder.itemView).setData(row.getItems().get(position));
            ((LiveExtraDetailView) holder.itemView).setDownloadAppEntity(row);
            ((LiveExtraDetailView) holder.itemView).setItemRowId(row.getId());
        } else {
            ((LiveHorizontalItemView) holder.itemView).setData(row.getItems().get(position));
            ((LiveHorizontalItemView) holder.itemView).setItemRowId(row.getId());
            ((LiveHorizontalItemView) holder.itemView).setmApp(row);
        }
    }

    /**
     * Pair focus changes are accepted but ignored.
     */
    @Override
    public void onPairChanged(View itemView, View view, boolean selected, boolean animate, float fromScale) {
    }

    /**
     * Returning the position makes each position its own view type, so RecyclerView never reuses a
     * holder from one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (!row.getId().equals("333") && !row.getId().equals("444")) {
            // "horizontal_common" gives the HORIZONTAL_COMMON layout; any other style falls back
            // to VERTICAL_MOVIE_TV.
            LiveExtraDetailView view = style.equals("horizontal_common")
                    ? new LiveExtraDetailView(parent.getContext(), LiveExtraDetailView.RecommendType.HORIZONTAL_COMMON)
                    : new LiveExtraDetailView(parent.getContext(), LiveExtraDetailView.RecommendType.VERTICAL_MOVIE_TV);
            return new LiveExtraViewHolder(view);
        } else {
            LiveHorizontalItemView view = new LiveHorizontalItemView(parent.getContext());
            return new LiveExtraViewHolder(view);
        }
    }

    private class LiveExtraViewHolder extends RecyclerView.ViewHolder {
        public LiveExtraViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Only replaces the reference. Shown items change after the caller notifies the adapter or
     * views rebind.
     */
    public void setRow(NewLiveExtraResponse.RowsBean row) {
        this.row = row;
    }
}
