/*
 * Wraps a list of category entries as a view model whose view type is the fixed value 2, the same
 * number ModuleVM uses for HOME_HOT_RECOMMEND.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;

import java.util.List;

/**
 * Function: 分区数据
 */

public class CateVM extends VM<List<CateListEntity>> {

    public static final int HOME_CATE = 2;

    public CateVM(@NonNull List<CateListEntity> cateList) {
        super(cateList);
    }

    @Override
    public int getViewType() {
        return HOME_CATE;
    }
}
