/*
 * Builds row holders for plain barrage items, passing each new holder the adapter given at
 * construction so that the holder can fetch its item when it is bound.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.a.c;

/**
 *
 * 不属于单元格，而是一个容器对单元格进行全权管理
 */

public class ZenithOnLineBarrageViewHolerOwner extends c {

    private final a_2<ZenithOnlineBarrageVM> seizeAdapter;

    public ZenithOnLineBarrageViewHolerOwner(Context context, a_2<ZenithOnlineBarrageVM> seizeAdapter) {
        super(context);
        this.seizeAdapter = seizeAdapter;

    }
    @Override
    public com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent) {
        // Each call creates a fresh holder, and every holder shares the same adapter.
        return new ZenithOnlineBarrageViewHolder(parent, seizeAdapter);
    }

}
