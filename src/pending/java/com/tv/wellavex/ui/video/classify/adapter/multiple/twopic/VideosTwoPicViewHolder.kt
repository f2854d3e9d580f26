/*
 * Shows one feed row as a horizontal list of two-picture cards. The holder owns its own list
 * source, which init wires once to a single card factory and an adapter. Each bind swaps in the
 * video items of the feed entry at the position's sub-source index and refreshes the list.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.twopic

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.RecyclerLayoutHelper
import unnamed.TwoPicItemFactory
import unnamed.VideosFeedAdapter

class VideosTwoPicViewHolder(parent: ViewGroup, private val feedAdapter: VideosFeedAdapter) : BaseViewHolder(DalsariaHorizontalRecyclerView(parent.context)) {

    private val sectionList = DataSource2<VideosItemVideo>()

    init {
        val recyclerView = itemView as DalsariaHorizontalRecyclerView
        RecyclerLayoutHelper.setLayout(recyclerView, -1, 325, 0, 0, 0, 0)
        recyclerView.setItemMargin(RecyclerLayoutHelper.scale(28))
        recyclerView.setFocusScrollStrategy(1)

        // every item uses the same view type
        sectionList.setTypeMapper { -214340 }
        // Registered under the same key the type mapper returns, so every item resolves to this
        // factory; the two values must change together.
        sectionList.addFactory(-214340,
                TwoPicItemFactory(itemView.context, sectionList))

        val adapter = CommonRecyclerAdapter.create(sectionList)
        sectionList.attachRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }


    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        val model = feedAdapter.getFeedItem(position.subSourcePosition)
        // A missing feed entry leaves the previous row's cards in place.
        if (model != null) {
            sectionList.setList(model.getItemList(VideosItemVideo::class.java))
            sectionList.notifyDataSetChanged()
        }
    }

}
