/*
 * An auto-scrolling list of barrage entries that builds each row according to the item's type
 * value. requestSeizeAdapter creates the adapter and registers two holder owners on it. Type 1
 * maps to the plain barrage owner and type 2 to the self-comment owner. Both owners receive the
 * same adapter, so the holders they create can read their items from it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter.ZenithOnLineBarrageSelfCommentViewHolerOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter.ZenithOnLineBarrageViewHolerOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.a_2;

/**
 * 弹幕
 *
 */

public class ZenithBarrageRecyclerview extends ZenithAutoScrollRecyclerView<ZenithOnlineBarrageVM> {

    public ZenithBarrageRecyclerview(Context context) {
        super(context);
    }

    public ZenithBarrageRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithBarrageRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected a_2<ZenithOnlineBarrageVM> requestSeizeAdapter() {
        // Each item's getType() selects which registered owner builds its row, so the type value
        // must be 1 or 2 to be shown by one of these owners.
        a_2<ZenithOnlineBarrageVM> seizeAdapter = new a_2<>();
        seizeAdapter.setGetItemType$33c3e64d(data -> data.getType());
        // 1: 普通弹幕, 2: 自己的评论
        seizeAdapter.addSupportViewHolder(1, new ZenithOnLineBarrageViewHolerOwner(getContext(), seizeAdapter));
        seizeAdapter.addSupportViewHolder(2, new ZenithOnLineBarrageSelfCommentViewHolerOwner(getContext(), seizeAdapter));
        return seizeAdapter;
    }


}
