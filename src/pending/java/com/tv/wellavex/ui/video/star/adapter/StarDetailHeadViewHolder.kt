/*
 * Fills the star-detail header from the feed adapter. The a method looks up the PlayDetailFeedVM
 * at the position's sub-source index, collects its StarDetailItemHead entries and shows the first
 * one in a StarDetailHeadView. The header listener is set once, when the holder is built.
 */
package com.tv.wellavex.ui.video.star.adapter

import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.play.StarDetailItemHead
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.star.view.StarDetailHeadView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

import com.norlelor.video.lib.framework.core.utils.ListUtils
import unnamed.PlayDetailFeedAdapter

class StarDetailHeadViewHolder(viewGroup: ViewGroup, private val playDetailAdapter: PlayDetailFeedAdapter, listener: StarDetailHeadView.HeaderListener) : BaseViewHolder(StarDetailHeadView(viewGroup.context)) {

    var headView : StarDetailHeadView? = null

    init {
        headView = itemView as StarDetailHeadView
        headView?.setOnStarDetailHeaderViewListener(listener)
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition?) {
        // position must not be null here. A null item ends the call without touching the view.
        val allVM = playDetailAdapter.getItem(position!!.subSourcePosition) as PlayDetailFeedVM? ?: return

        val headerVMList = allVM.getItemList(StarDetailItemHead::class.java)
        // With no head entries the view keeps whatever data it showed before.
        if (ListUtils.isEmpty(headerVMList)) return

        // Only the first head entry is shown, and any later ones are ignored.
        val headerVM = headerVMList[0] as StarDetailItemHead
        headView?.setData(headerVM)
    }
}
