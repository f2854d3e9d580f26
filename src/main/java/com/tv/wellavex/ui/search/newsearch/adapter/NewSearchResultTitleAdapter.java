/*
 * Supplies search-result tab titles to a RecyclerView, with one NewSearchResultTabView per tab
 * entity. setTabs swaps in the list, and getItemCount treats null and empty alike. Each bind hands
 * the tab at that position to its view.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultTabView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class NewSearchResultTitleAdapter extends RecyclerView.Adapter<NewSearchResultTitleAdapter.TitleViewHolder> {

    public List<NewSearchResultTabEntity> tabs;

    /**
     * The context is unused; views are built from the parent's context.
     */
    public NewSearchResultTitleAdapter(Context context) {

    }

    public void setTabs(List<NewSearchResultTabEntity> tabs) {
        // Keeps the caller's list reference and posts no change notification.
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(this.tabs) ? 0 : this.tabs.size();
    }

    @Override
    public void onBindViewHolder(TitleViewHolder titleViewHolder, int position) {

        // Binding happens only with a non-empty list, because a null or empty one yields zero
        // items.
        if (!ListUtils.isEmpty(this.tabs)) {

            ((NewSearchResultTabView) titleViewHolder.itemView).setData(this.tabs.get(position));
        }
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        NewSearchResultTabView view = new NewSearchResultTabView(viewGroup.getContext());
        return new TitleViewHolder(view);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * The parameter is typed as NewSearchResultTabView, not View, so onBindViewHolder's cast
         * of itemView always holds.
         */
        public TitleViewHolder(NewSearchResultTabView itemView) {
            super(itemView);
        }
    }
}
