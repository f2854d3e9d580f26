/*
 * Renders one feed row as a horizontal list of six-picture video tiles. The init block sizes the
 * list and sets its spacing and focus scrolling. It then builds an inner DataSource2 of videos,
 * registers the tile creator under one view type and connects the source to the list through
 * CommonRecyclerAdapter. When a runs, it copies the videos of the matching feed result into that
 * source and notifies it.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.sixpic

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.RecyclerLayoutHelper
import unnamed.SixPicItemCreator
import unnamed.TypeMapper
import unnamed.VideosFeedAdapter

class VideosSixPicViewHolder(group: ViewGroup, val resultAdapter: VideosFeedAdapter) : BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)) {

    val itemAdapter = DataSource2<VideosItemVideo>()

    init {
        val view = itemView as DalsariaHorizontalRecyclerView
        RecyclerLayoutHelper.layout(view, ViewGroup.LayoutParams.MATCH_PARENT, 335, 0, 0, 0, 0)
        view.setItemMargin(RecyclerLayoutHelper.dp2px(28))
        view.setFocusScrollStrategy(1)
        itemAdapter.setTypeMapper(ItemTypeMapper.instance)
        // This is the same constant that ItemTypeMapper returns for every item, so every video is
        // handed to SixPicItemCreator.
        itemAdapter.register(-214340, SixPicItemCreator(itemView.getContext(), itemAdapter))
        val adapter = CommonRecyclerAdapter.create(itemAdapter)
        itemAdapter.attach(view)
        view.adapter = adapter
    }

    override fun a(holder: BaseViewHolder?, pos: SeizePosition) {
        // When the feed has no result at this index, the videos already in the inner source stay
        // as they are.
        resultAdapter.getResult(pos.getSubSourcePosition())?.let {
            itemAdapter.setData(it.getItemList(VideosItemVideo::class.java))
            itemAdapter.notifyDataChanged()
        }
    }

    // Every video item uses the same view type
    class ItemTypeMapper : TypeMapper<Any, Any> {
        /**
         * The cast throws ClassCastException if anything other than a VideosItemVideo is passed
         * in.
         */
        override fun apply(data: Any): Any = getType(data as VideosItemVideo)

        fun getType(vm: VideosItemVideo): Int {
            return -214340
        }

        companion object {
            val instance = ItemTypeMapper()
        }
    }
}
