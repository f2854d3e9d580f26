/*
 * Wraps a list of live rooms as one display row, with settable extras for a category name, a live
 * count, a resource id and a category-logo flag.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import java.util.List;

/**
 * Function: UI Model
 */
public class RowVM extends VM<List<LiveRoomEntity>> {

    public String cateName;
    public int liveNum;
    public int resId;
    public boolean isShowCateLogo = false;

    public RowVM(@NonNull List<LiveRoomEntity> liveRoomEntities) {
        super(liveRoomEntities);
        resId = 0;
    }


    @Override
    public int getViewType() {
        // Fixed view type 6, the same value as ModuleVM.E_SPORTS_MODULE_FOUR_SMALL_PIC.
        return 6;
    }

    public String getCateName() {
        return cateName;
    }

    public List<LiveRoomEntity> getList() {
        return getModel();
    }

    public int getLiveNum() {
        return liveNum;
    }

    public int getResId() {
        return resId;
    }

    public boolean isShowCateLogo() {
        return isShowCateLogo;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShowCateLogo(boolean cateEntity) {
        isShowCateLogo = cateEntity;
    }
}
