/*
 * Wraps one page of short-video list data and builds its per-item view models on first request,
 * copying this root's navId into each one. Set navId before the first getItemVMList call, because
 * the built list is cached and later setNavId calls do not reach items already created.
 */
package com.tv.wellavex.ui.video.shortvideo.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity;
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表根视图实体
 */
public class ShortVideoContentRootVM extends VM<ShortVideoListRoot>{

    public String navId;

    private List<ShortVideoContentVM> itemVMList;

    public ShortVideoContentRootVM(@NonNull ShortVideoListRoot model) {
        super(model);
    }

    public List<ShortVideoContentVM> getItemVMList() {
        // The list is built only once, and a null model list yields an empty, non-null list that
        // stays cached.
        if(itemVMList == null){
            List<ShortVideoListItemEntity> itemEntities = getModel().getList();
            itemVMList = new ArrayList<>();
            if(itemEntities != null){
                for(ShortVideoListItemEntity entity : itemEntities){
                    ShortVideoContentVM vm = new ShortVideoContentVM(entity);
                    vm.setNavId(navId);
                    itemVMList.add(vm);
                }
            }
        }
        return itemVMList;
    }

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }
}
