/*
 * Binds one news menu entry to a NewsMenuItemView row in a seize-recycler list. It looks the entry
 * up in a shared data source by sub-source position and lets the caller toggle the row's selected
 * flag.
 */
package com.tv.wellavex.ui.video.news.adapter.menu;

import android.view.ViewGroup;

import com.tv.wellavex.ui.video.news.view.NewsMenuItemView;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.DataSource2;

public class NewsPlayDetailMenuViewHolder extends BaseViewHolder {

    public final DataSource2         <NewsMenuEntityVM> menuProvider;
    public final NewsMenuItemView menuView;

    public NewsPlayDetailMenuViewHolder(ViewGroup parent,
                                        DataSource2 <NewsMenuEntityVM> menuProvider,
                                        NewsMenuItemView.OnNewsMenuItemViewListener listener) {
        super(new NewsMenuItemView(parent.getContext()));
        this.menuProvider = menuProvider;
        // The cast holds because the view handed to super is a NewsMenuItemView.
        menuView = (NewsMenuItemView) itemView;
        menuView.setOnNewsMenuItemViewListener(listener);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition positionInfo) {
        // The lookup uses the sub-source position, not the adapter position. A null entry returns
        // early, so a recycled row keeps the menu it showed before.
        NewsMenuEntityVM newsMenu = menuProvider.getItem(positionInfo.getSubSourcePosition());
        if (newsMenu == null) {
            return;
        }
        menuView.setNewsMenu(newsMenu);
    }

    public void setItemSelected(boolean selected) {
        if (menuView==null){
            return;
        }
        menuView.setItemSelectFlag(selected);
    }
}
