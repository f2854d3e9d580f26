/*
 * Shows search result tabs in a RecyclerView, one NewSearchResultTabView per
 * NewSearchResultTabEntity. setData only swaps the list and sends no notification, so the caller
 * must refresh the adapter. onCreateViewHolder creates each tab view and onBindViewHolder hands it
 * the entity at its position.
 */
package app.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultTabView;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class SearchTabAdapter extends RecyclerView.Adapter<SearchTabAdapter.TabViewHolder> {
    public List<NewSearchResultTabEntity> tabs;

    public SearchTabAdapter(Context context) {
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // Skips binding when the list is null or empty, which matches the zero count from
        // getItemCount.
        if (!CollectionUtils.isEmpty(tabs))
            ((NewSearchResultTabView) holder.itemView).setData(tabs.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(tabs)?0:tabs.size();
    }

    public void setData(List<NewSearchResultTabEntity> tabInfos) {
        // The list is kept as given and not copied, so later changes to it appear on the next
        // bind.
        this.tabs = tabInfos;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewSearchResultTabView view = new NewSearchResultTabView(parent.getContext());
        return new TabViewHolder(view);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TabViewHolder(NewSearchResultTabView itemView) {
            super(itemView);
        }
    }
}
