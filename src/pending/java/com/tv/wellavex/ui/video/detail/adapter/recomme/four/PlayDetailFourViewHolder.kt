/*
 * Shows the recommended episodes of one detail feed entry as a horizontal list and keeps the
 * playing one selected. Each bind loads the entry's fourItemVMS into the holder's own list source
 * and refreshes it. It then scans for items flagged as playing, moves the selection there, and
 * passes the item's aid and time to PlaySelectListener.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.four

import android.view.ViewGroup
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.PlayDetailFeedAdapter
import unnamed.PlayDetailFourItemFactory
import unnamed.RecyclerLayoutHelper

class PlayDetailFourViewHolder(parent: ViewGroup, private val feedAdapter: PlayDetailFeedAdapter,
                               private val listener: PlaySelectListener)
    : BaseViewHolder(DalsariaHorizontalRecyclerView(parent.context)) {

    private val recyclerView = itemView as DalsariaHorizontalRecyclerView
    private val itemList = DataSource2<PlayDetailFourItemVM>()

    interface PlaySelectListener {
        fun onPlaySelected(cid: String, time: String)
    }

    init {
        RecyclerLayoutHelper.setLayout(recyclerView, -1, 286, 0, 0,  106, 0)
        recyclerView.setItemMargin(RecyclerLayoutHelper.scale(28))
        recyclerView.setRightSpace(RecyclerLayoutHelper.scale(50))

        // every item uses the same view type
        itemList.setTypeMapper { -214340 }
        // The factory key matches the type mapper's constant, so PlayDetailFourItemFactory builds
        // every item.
        itemList.addFactory(-214340,
                PlayDetailFourItemFactory(itemView.context, itemList))

        val adapter = CommonRecyclerAdapter.create(itemList)
        itemList.attachRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        val model = feedAdapter.getFeedItem(position.subSourcePosition)
        if (model != null) {

            itemList.setList(model.fourItemVMS)
            itemList.notifyDataSetChanged()

            // Selection runs after the refresh, so the selected index refers to the new list.
            selectPlaying()

        }
    }

    fun selectPlaying() {
        // With no match, selection and listener are left untouched. With several playing items,
        // each is selected and reported in order, and the last one stays selected.
        itemList.getList().forEachIndexed { index, item ->
            if (item.isPlaying) {
                recyclerView.setSelectedPosition(index)
                listener.onPlaySelected(item.model.aid.toString(), item.model.time)
            }
        }
    }
}
