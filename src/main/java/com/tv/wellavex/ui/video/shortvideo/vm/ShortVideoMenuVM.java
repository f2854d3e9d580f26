/*
 * Holds a short-video menu entity with paging counters, selected and playing flags, and a list of
 * content view models. Callers fill the list and page info through setters. getPlayingItemPosition
 * then scans that list for the entry whose isPlaying() is true.
 */
package com.tv.wellavex.ui.video.shortvideo.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoMenuEntity;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoMenuVM extends VM<ShortVideoMenuEntity>
{
    public boolean isSelected;
    public boolean isPlaying;
    public List<ShortVideoContentVM> itemVMList;
    public int nowPage;
    public int pageSize;
    public int total;
    
    public ShortVideoMenuVM(@NonNull ShortVideoMenuEntity entity) {
        super(entity);
    }
    
    public List<ShortVideoContentVM> getItemVMList() {
        // A null list yields a new empty ArrayList that is not stored, so adding to the returned
        // list leaves itemVMList null.
        return itemVMList == null ? new ArrayList<>() : itemVMList;
    }
    
    public int getNowPage() {
        return nowPage;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public int getTotal() {
        return total;
    }
    
    public boolean isPlaying() {
        return isPlaying;
    }
    
    public boolean isSelected() {
        return isSelected;
    }
    
    /**
     * Returns the index of the first playing item, so [idle, playing, playing] gives 1; an empty
     * list or one with nothing playing gives 0, same as a playing first item.
     */
    public int getPlayingItemPosition()
    {
        List<ShortVideoContentVM> itemVMList = getItemVMList();
        for (ShortVideoContentVM itemVM : itemVMList)
            if (itemVM.isPlaying())
                return itemVMList.indexOf(itemVM);
            
        return 0;
    }
    
    public void setItemVMList(List<ShortVideoContentVM> itemVMList) {
        this.itemVMList = itemVMList;
    }
    
    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }
    
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
    
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    
    public void setTotal(int total) {
        this.total = total;
    }
    
    /**
     * Sets all three paging fields together; nothing checks that nowPage or total agree with
     * pageSize.
     */
    public void setPageInfo(int nowPage, int pageSize, int total) {
        this.nowPage = nowPage;
        this.pageSize = pageSize;
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
