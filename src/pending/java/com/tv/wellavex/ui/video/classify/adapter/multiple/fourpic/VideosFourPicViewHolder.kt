/*
 * Holds one feed row rendered as a horizontal recycler of videos. The inner DataSource2 and its
 * adapter are built once in init and wired to the recycler. Each bind fetches the feed at the
 * sub-source position from the feed adapter, extracts its VideosItemVideo items and swaps them
 * into that same source, so the inner list is reused across rows. Every item is created by
 * VideosFourPicViewCreator under a single view type.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.fourpic

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.RecyclerLayoutHelper
import unnamed.TypeMapper
import unnamed.VideosFeedAdapter
import unnamed.VideosFourPicViewCreator

class VideosFourPicViewHolder(parent: ViewGroup, private val feedAdapter: VideosFeedAdapter) : BaseViewHolder(DalsariaHorizontalRecyclerView(parent.context)) {

    private val itemAdapter: DataSource2<VideosItemVideo>

    init {
        val view = itemView as DalsariaHorizontalRecyclerView
        RecyclerLayoutHelper.applyLayout(
                view,
                RecyclerView.LayoutParams.MATCH_PARENT,
                199,
                0,
                0,
                0,
                0
        )
        view.setItemMargin(RecyclerLayoutHelper.dpToPx(28))	//左右两item 之间竖向间隔 横内置
        view.setFocusScrollStrategy(1)

        // The factory key must stay equal to the value FourPicViewTypeResolver returns, so every
        // mapped item reaches this creator. The creator also receives this source.
        itemAdapter = DataSource2<VideosItemVideo>().apply {
            setTypeMapper(FourPicViewTypeResolver)
            addViewFactory(
                    -214340,
                    VideosFourPicViewCreator(itemView.context, this))
        }

        val adapter = CommonRecyclerAdapter.create(itemAdapter)
        itemAdapter.bindRecyclerView(view)
        view.adapter = adapter
    }

    @Suppress("NAME_SHADOWING")
    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        // When no feed exists at that position, nothing is replaced and the previous row's items
        // stay on screen.
        feedAdapter.getFeed(position.subSourcePosition)?.let {

            val itemList = it.getItemList(VideosItemVideo::class.java)
            itemAdapter.setData(itemList)
            // Data is replaced first and the change notified afterwards, so the adapter redraws
            // from the new list.
            itemAdapter.notifyDataChanged()
        }
    }

    // Every item uses the same view type
    object FourPicViewTypeResolver : TypeMapper<VideosItemVideo, Int> {
        override fun getViewType(data: VideosItemVideo): Int = -214340
    }
}
