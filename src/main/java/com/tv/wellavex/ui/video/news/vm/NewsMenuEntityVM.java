/*
 * Holds per-menu state for the news UI: the loaded item view models, paging numbers from the last
 * page loaded, and the playing and selected flags that NewsMenuItemView reads to draw its row.
 */
package com.tv.wellavex.ui.video.news.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsMenuEntity;

import java.util.ArrayList;
import java.util.List;

public class NewsMenuEntityVM extends VM<NewsMenuEntity> {

    public List<NewsItemEntityVM> itemVMList;

    public int nowPage;
    public int total;
    public int pageSize;

    public boolean isPlaying;

    public boolean isSelected;

    public NewsMenuEntityVM(@NonNull NewsMenuEntity model) {
        super(model);
    }

    /**
     * When no list is set, this returns a new empty list that is not stored. Items added to it are
     * lost unless it is passed back through setItemVMList.
     */
    public List<NewsItemEntityVM> getItemVMList() {
        return itemVMList == null ? new ArrayList<NewsItemEntityVM>() : itemVMList;
    }

    public void setItemVMList(List<NewsItemEntityVM> itemVMList) {
        this.itemVMList = itemVMList;
    }

    public int getNowPage() {
        return nowPage;
    }

    public int getTotalPage() {
        // Rounds up so a partial last page counts; for example total 45 with pageSize 10 gives 5. A pageSize of 0 reports
        // 1 page instead of dividing by zero.
        return pageSize == 0 ? 1 : (total + pageSize - 1) / pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * All three values are overwritten on each page load, so they describe the latest page and are
     * not summed.
     */
    public void setPageInfo(int nowPage, int pageSize, int total) {
        this.nowPage = nowPage;
        this.pageSize = pageSize;
        this.total = total;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the index of the first item flagged as playing. An empty list and a list with no
     * playing item both give 0, the same result as when the first item is playing.
     */
    public int getPlayingItemPosition() {
        List<NewsItemEntityVM> itemEntityVMS = getItemVMList();
        for (NewsItemEntityVM itemEntityVM : itemEntityVMS) {
            if (itemEntityVM.isPlaying()) {
                return itemEntityVMS.indexOf(itemEntityVM);
            }
        }
        return 0;
    }
}
