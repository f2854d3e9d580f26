/*
 * Shows a horizontal row of people inside the detail feed. The constructor builds a
 * DalsariaHorizontalRecyclerView, sizes and pads it, and backs it with a DataSource2 in which
 * every person resolves to one holder factory. That data source is wrapped in a
 * CommonRecyclerAdapter, which is set on the row. Binding takes the people list from the feed VM,
 * hands it to the data source and then calls notifyDataChanged on it.
 */
package com.tv.wellavex.ui.video.detail.adapter.people;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.DataSource2;
import unnamed.PeopleItemHolderFactory;
import unnamed.PlayDetailFeedAdapter;
import unnamed.RecyclerLayoutHelper;

/**
 * Provider For People
 */
public class PlayDetailPeopleViewHolder extends BaseViewHolder {
    public final PlayDetailFeedAdapter feedProvider;
    public final DataSource2<PlayDetailItemPeople> peopleAdapter;

    public PlayDetailPeopleViewHolder(ViewGroup parent,
                                      final PlayDetailFeedAdapter feedProvider,
                                      BasePeopleItemView.OnBasePeopleItemViewListener listener) {
        super(new DalsariaHorizontalRecyclerView(parent.getContext()));
        this.feedProvider = feedProvider;
        DalsariaHorizontalRecyclerView itemView = (DalsariaHorizontalRecyclerView) super.itemView;
        // With clipping off, child views may draw outside the recycler view's padding and bounds.
        itemView.setClipToPadding(false);
        itemView.setClipChildren(false);
        // Height is 320 when the context is a KSMainActivity and 300 otherwise.
        RecyclerLayoutHelper.setLayout(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                (parent.getContext() instanceof KSMainActivity) ? 320 : 300,
                0, 0, 114, 0);
        itemView.setItemMargin(RecyclerLayoutHelper.dp(64));

        peopleAdapter = new DataSource2<>();
        // 所有人物项使用同一种 ViewHolder 类型
        peopleAdapter.setTypeResolver(people -> -214340);
        peopleAdapter.registerFactory(-214340, new PeopleItemHolderFactory(this.itemView.getContext(), peopleAdapter, listener));
        CommonRecyclerAdapter adapter = CommonRecyclerAdapter.create(peopleAdapter);
        peopleAdapter.attachTo(itemView);
        itemView.setAdapter(adapter);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // When no VM exists for the position, the inner list keeps its previous data.
        PlayDetailFeedVM feedVM = feedProvider.getFeedVM(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }
        List<PlayDetailItemPeople> heads = feedVM.getItemList(PlayDetailItemPeople.class);
        // The list goes to setData without an empty check, unlike the head and title holders;
        // despite its name, heads holds people here.
        peopleAdapter.setData(heads);
        peopleAdapter.notifyDataChanged();
    }
}
