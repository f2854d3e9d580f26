/*
 * Shows search result rows in a RecyclerView, each row a NewSearchResultRowView. setResults stores
 * the list, the keyword and a statistics flag, and each bind passes all three to the row view
 * along with a 1-based position. setResults sends no change notification, so the caller must
 * refresh the adapter after calling it.
 */
package app.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultRowView;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultHolder> {

    public String keyword;
    public List<SearchResultRowData> results;
    /**
     * Passed to every row through setStatisticParam, and stays false until setResults sets it.
     */
    public boolean statEnabled = false;

    public SearchResultAdapter(Context context) { }

    public void setResults(List<SearchResultRowData> results, String keyword, boolean enab) {
        this.keyword = keyword;
        this.results = results;
        statEnabled = enab;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return CollectionUtils.isEmpty(results) ? 0 : results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base adapter, so all rows share one view type and onCreateViewHolder
        // builds a NewSearchResultRowView for every row.
        return super.getItemViewType(position);
    }

    @Override
    public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewSearchResultRowView view = new NewSearchResultRowView(parent.getContext());
        return new SearchResultHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        // Skips binding when the list is null or empty. The statistic position is 1-based, so the
        // row at position 0 is reported as 1.
        if (!CollectionUtils.isEmpty(results)) {
            ((NewSearchResultRowView) holder.itemView).setStatisticParam(position + 1, statEnabled);
            ((NewSearchResultRowView) holder.itemView).setData(results.get(position), false, keyword);
        }
    }

    public class SearchResultHolder extends RecyclerView.ViewHolder {

        public SearchResultHolder(View itemView) {
            super(itemView);
        }
    }
}
