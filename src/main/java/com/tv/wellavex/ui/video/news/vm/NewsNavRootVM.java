/*
 * Wraps the news navigation root and keeps one NewsMenuEntityVM per menu entry, built once and
 * reused so that flags and loaded pages persist on the same objects. Item pages arrive as a
 * NewsItemRootEntityVM and are routed to the menu whose id equals the root's navId.
 * setNewsItemList merges pages into that menu, and getPlayingNewsItemList reads them back.
 */
package com.tv.wellavex.ui.video.news.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsMenuEntity;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsNavRootEntity;

import app.device.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class NewsNavRootVM extends VM<NewsNavRootEntity>{

    public List<NewsMenuEntityVM> menuVMList;

    public NewsNavRootVM(@NonNull NewsNavRootEntity newsNavRootEntity) {
        super(newsNavRootEntity);
    }

    /**
     * A null menu list from the model caches an empty list, so later calls never rebuild it.
     */
    public List<NewsMenuEntityVM> getMenuVMList() {
        if (menuVMList == null) {
            List<NewsMenuEntity> newsMenuList = getModel().getMenuList();
            menuVMList = new ArrayList<>();
            if (newsMenuList == null) {
                return menuVMList;
            }
            for (NewsMenuEntity newsMenuEntity : newsMenuList) {
                NewsMenuEntityVM menuEntityVM = new NewsMenuEntityVM(newsMenuEntity);
                menuVMList.add(menuEntityVM);
            }
        }
        return menuVMList;
    }

    /**
     * Returns the id of the first playing menu, or -1 when no menu is playing or there are no
     * menus.
     */
    public int getPlayingNavId(){
        List<NewsMenuEntityVM> newsMenuEntityVMList = getMenuVMList();
        for (NewsMenuEntityVM menuEntityVM : newsMenuEntityVMList){
            if (menuEntityVM.isPlaying()){
                return menuEntityVM.getModel().getId();
            }
        }
        return -1;
    }

    /**
     * Returns the first matching menu's list. With no match it returns a new empty list that
     * belongs to no menu.
     */
    public List<NewsItemEntityVM> getPlayingNewsItemList(NewsItemRootEntityVM newsItemRoot){
        for(NewsMenuEntityVM newsMenu:getMenuVMList()){
            if (StringUtils2.equalsSafe(Integer.valueOf(newsItemRoot.getNavId()), Integer.valueOf(newsMenu.getModel().getId()))){
                return newsMenu.getItemVMList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Every menu with a matching id is updated, not only the first. Page 1 makes the menu share
     * the root's own list object. A later page appends to the menu's list, so 10 items on page 1
     * and 10 on page 2 leave 20. Storing the list again keeps a freshly created one when the menu
     * had none.
     */
    public void setNewsItemList(NewsItemRootEntityVM newsItemRootVM) {
        for (NewsMenuEntityVM menuEntityVM : getMenuVMList()) {
            if (StringUtils2.equalsSafe(Integer.valueOf(newsItemRootVM.getNavId()), Integer.valueOf(menuEntityVM.getModel().getId()))) {
                menuEntityVM.setPageInfo(newsItemRootVM.getModel().getNowPage(), newsItemRootVM.getModel().getPageSize(), newsItemRootVM.getModel().getTotal());
                // the first page replaces the list, later pages are appended
                if (newsItemRootVM.getModel().getNowPage() == 1) {
                    menuEntityVM.setItemVMList(newsItemRootVM.getItemVMList());
                } else {
                    List<NewsItemEntityVM> itemVMList = menuEntityVM.getItemVMList();
                    itemVMList.addAll(newsItemRootVM.getItemVMList());
                    menuEntityVM.setItemVMList(itemVMList);
                }
            }
        }
    }
}
