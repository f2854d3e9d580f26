/*
 * Feeds search-result rows to a RecyclerView, with one NewSearchResultRowView per row. setData
 * replaces the rows, keyword and statistics flag together, and it posts no change notification.
 * Each bind passes the view a one-based position with the statistics flag, then the row and the
 * keyword.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultRowView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class NewSearchResultContentAdapter extends RecyclerView.Adapter<NewSearchResultContentAdapter.ContentViewHolder> {

    public List<SearchResultRowData> rows;
    public String keyword;
    public boolean statisticEnabled = false;

    /**
     * The context argument is not kept; row views take their context from the parent when they are
     * created.
     */
    public NewSearchResultContentAdapter(Context context) {

    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up on the
     * next bind.
     */
    public void setData(List<SearchResultRowData> rows, String keyword, boolean statisticEnabled) {
        this.keyword = keyword;
        this.rows = rows;
        this.statisticEnabled = statisticEnabled;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return ListUtils.isEmpty(this.rows) ? 0 : this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the default view type, so all holders hold the same
        // NewSearchResultRowView kind and any holder can be rebound to any row.
        return super.getItemViewType(position);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        NewSearchResultRowView rowView = new NewSearchResultRowView(viewGroup.getContext());
        return new ContentViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder contentViewHolder, int position) {

        // With rows null or empty, getItemCount is zero. The statistics position is one-based: the
        // row at position 0 is reported as 1, position 4 as 5.
        if (!ListUtils.isEmpty(rows)) {

            ((NewSearchResultRowView) contentViewHolder.itemView).setStatisticParam(position + 1, this.statisticEnabled);
            ((NewSearchResultRowView) contentViewHolder.itemView).setData(this.rows.get(position), false, keyword);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
