/*
 * Builds one menu view model per navigation entry of the aggregate page on first access and keeps
 * them cached. Each incoming content page is routed to the menu whose id equals the page's navId,
 * where it sets paging info and either replaces or extends that menu's items. Lookups by navId
 * return the matching menu's items, and the playing lookup returns the flagged menu's id.
 */
package com.tv.wellavex.ui.video.shortvideo.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoMenuEntity;
import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoNavRoot;
import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;

import app.device.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频聚合页视图实体
 */
public class ShortVideoMenuRootVM extends VM<ShortVideoNavRoot>{

    //导航列表视图实体
    private List<ShortVideoMenuVM> menuVMList;

    public ShortVideoMenuRootVM(@NonNull ShortVideoNavRoot model) {
        super(model);
    }

    public List<ShortVideoMenuVM> getMenuVMList() {
        // A null menu list yields an empty cached list, so every loop below then simply finds no
        // match.
        if(menuVMList == null){
            List<ShortVideoMenuEntity> menuEntities = getModel().getMenuList();
            menuVMList = new ArrayList<>();
            if(menuEntities != null){
                for(ShortVideoMenuEntity entity : menuEntities){
                    menuVMList.add(new ShortVideoMenuVM(entity));
                }
            }
        }
        return menuVMList;
    }

    /**
     * 获取正在播放的 ShortVideoContentVM 列表
     */
    public List<ShortVideoContentVM> getPlayingItemList(NewsItemRootEntityVM itemRootEntityVM) {
        // Only the first menu whose id equals the given navId is used, and a fresh empty list is
        // returned when none match.
        for(ShortVideoMenuVM vm : getMenuVMList()){
            if(StringUtils2.equalsSafe(itemRootEntityVM.getNavId(),vm.getModel().getId())){
                return vm.getItemVMList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 获取播放Nav标签索引
     */
    public String getPlayingNavId() {
        for(ShortVideoMenuVM vm : getMenuVMList()){
            if(vm.isPlaying()){
                return vm.getModel().getId();
            }
        }
        // When no menu is flagged as playing, the string "-1" is returned rather than null.
        return "-1";
    }

    /**
     * 设置标签（分页）信息
     * @param itemRootVM
     */
    public void setShortVideoItemList(ShortVideoContentRootVM itemRootVM) {
        for(ShortVideoMenuVM vm : getMenuVMList()){
            if(StringUtils2.equalsSafe(itemRootVM.getNavId(),vm.getModel().getId())){
                vm.setPageInfo(itemRootVM.getModel().getNowPage(),itemRootVM.getModel().getPageSize(),itemRootVM.getModel().getTotal());
                //如果是刷新页面,才重新设置数据,否则就追加;
                if(itemRootVM.getModel().getNowPage() == 1){
                    vm.setItemVMList(itemRootVM.getItemVMList());
                }else{
                    vm.getItemVMList().addAll(itemRootVM.getItemVMList());
                }
            }
        }
    }
}
