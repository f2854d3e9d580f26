/*
 * Wraps a NewsRootEntity and turns its news items into NewsItemEntityVM objects once. Each item is
 * stamped with this root's navId so it can be matched back to its menu.
 */
package com.tv.wellavex.ui.video.news.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsRootEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * NewsRootEntity对应的ViewModel
 */
public class NewsItemRootEntityVM extends VM<NewsRootEntity> {

    public List<NewsItemEntityVM> itemVMList;
    public int navId;

    public NewsItemRootEntityVM(@NonNull NewsRootEntity model) {
        super(model);
    }

    /**
     * Builds and caches the list on the first call, copying navId at that moment. setNavId must
     * therefore come first, and later changes do not reach cached items. A null source list caches
     * an empty list.
     */
    public List<NewsItemEntityVM> getItemVMList() {
        if (itemVMList == null) {
            List<NewsItemEntity> newsItemList = getModel().getNewsItemList();
            itemVMList = new ArrayList<>();
            if (newsItemList == null) {
                return itemVMList;
            }
            for (NewsItemEntity newsItem : newsItemList) {
                NewsItemEntityVM newsItemEntityVM = new NewsItemEntityVM(newsItem);
                newsItemEntityVM.setNavId(navId);
                itemVMList.add(newsItemEntityVM);
            }
        }
        return itemVMList;
    }

    public int getNavId() {
        return navId;
    }

    public void setNavId(int navId) {
        this.navId = navId;
    }
}
