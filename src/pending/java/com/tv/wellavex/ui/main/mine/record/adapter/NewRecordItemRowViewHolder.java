/*
 * Builds one horizontal row of play-record items inside an outer seize-based list. The constructor
 * turns the inflated row into a configured horizontal RecyclerView whose adapter wraps an
 * EntityProvider of item VMs. Each child holder reads from that same provider. When the row is
 * bound, the feed at its outer position fills the provider and refreshes it, so the children show
 * that feed's VM list.
 */
package com.tv.wellavex.ui.main.mine.record.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter;
import com.tv.wellavex.ui.main.mine.record.vm.NewRecordItemFeed;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.EntityProvider;
import unnamed.FeedDataSource;
import unnamed.RecyclerLayoutHelper;
import unnamed.ViewHolderCreator;

public class NewRecordItemRowViewHolder extends BaseViewHolder {

    public final FeedDataSource feedSource;
    public final EntityProvider<PlayRecordItemVM> seizeAdapter;// 子项加载

    public NewRecordItemRowViewHolder(ViewGroup parent, FeedDataSource feedSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131362088, null, true));
        this.feedSource = feedSource;

        // The inflated layout's root must be a DalsariaHorizontalRecyclerView, or this cast throws
        // ClassCastException.
        DalsariaHorizontalRecyclerView rv = (DalsariaHorizontalRecyclerView) itemView;
        rv.setFocusScrollStrategy(1);
        RecyclerLayoutHelper.applyLayout(rv, -1, 438, 0, 0, 0, 0);
        rv.setItemMargin(RecyclerLayoutHelper.dp(30));

        // This provider is the single item source shared by the row's adapter and every child
        // holder created below.
        seizeAdapter = new EntityProvider<PlayRecordItemVM>();
        // every record item uses the same view type
        seizeAdapter.setViewTypeResolver(entity -> -214340);
        seizeAdapter.registerCreator(-214340, new ViewHolderCreator(parent.getContext()) {
            @Override
            public BaseViewHolder createViewHolder(ViewGroup group) {
                // The child is built with the outer parent, not the group passed in, and reads its
                // VM from seizeAdapter by its own sub-source position.
                return new PlayRecordItemViewHolder(parent, seizeAdapter);
            }
        });

        CommonRecyclerAdapter adapter = CommonRecyclerAdapter.create(seizeAdapter);
        seizeAdapter.attachTo(rv);
        rv.setAdapter(adapter);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // The outer sub-source position selects the feed. A null feed returns early and leaves the
        // previous items in place, which a reused holder would still show.
        NewRecordItemFeed feed = feedSource.getFeed(seizePosition.getSubSourcePosition());

        if (feed == null) return;
        List<PlayRecordItemVM> vmList = feed.getVmList();

        // Items are replaced first and then refresh is called, so the children redraw from the new
        // list.
        seizeAdapter.setItems(vmList);
        seizeAdapter.refresh();
    }
}
