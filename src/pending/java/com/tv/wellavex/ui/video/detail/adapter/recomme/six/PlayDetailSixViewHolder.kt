/*
 * Builds a horizontal row of recommendations. The holder's item view is a
 * DalsariaHorizontalRecyclerView fed by the holder's own DataSource2 of PlayDetailRecommend. The
 * init block sizes and spaces the row, maps every element to a single view type with a
 * SixItemFactory registered for it, and wraps the data source in a CommonRecyclerAdapter. Each
 * bind replaces the row's contents with the items of the PlayDetailFeedVM found at the bound
 * position of the outer PlayDetailFeedAdapter.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.six

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.PlayDetailFeedAdapter
import unnamed.RecyclerLayoutHelper
import unnamed.SixItemFactory
import unnamed.TypeMapper

class PlayDetailSixViewHolder(group: ViewGroup, private val playDetailAdapter: PlayDetailFeedAdapter) :BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)){
    /**
     * One inner data source per holder, reused across binds. The factory receives this same
     * instance, so the child holders read their items from it.
     */
    private val dataAdapter: DataSource2<PlayDetailRecommend> = DataSource2()


    init {
        val recycleView = itemView as DalsariaHorizontalRecyclerView

        RecyclerLayoutHelper.setLayout(recycleView, -1,
                438, 0, 0,
                106, 0)
        recycleView.setItemMargin(RecyclerLayoutHelper.scaleSize(28))
        // ItemTypeResolver returns the same constant that is registered here, so every element
        // resolves to SixItemFactory; changing one literal without the other leaves items without
        // a factory.
        dataAdapter.setTypeMapper(ItemTypeResolver)
        dataAdapter.registerFactory(-214340,
                SixItemFactory(itemView.getContext(), dataAdapter))
        val adapter = CommonRecyclerAdapter.create(dataAdapter)
        dataAdapter.attachTo(recycleView)
        recycleView.adapter = adapter
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        // If the view model is null, the list is not replaced and the row keeps showing the
        // previous binding's items.
        val vm = playDetailAdapter.getItem(position.subSourcePosition) as PlayDetailFeedVM?
        if (vm != null)  {
            dataAdapter.setList(vm.getItemList(PlayDetailRecommend::class.java))
            // setList swaps in the whole new list, and notifyDataChanged then refreshes the inner
            // row.
            dataAdapter.notifyDataChanged()
        }
    }

    object ItemTypeResolver: TypeMapper {
        override fun map(p0: Any?): Any {
            // A null element, or one that is not a PlayDetailRecommend, makes this cast throw.
            return typeOf(p0 as PlayDetailRecommend)
        }

        // every recommendation uses the one view type registered above
        fun typeOf(recommend: PlayDetailRecommend): Int {
            return -214340
        }
    }
}
