/*
 * Binds the header row of the full-screen play-detail list. The feed item at the holder's
 * sub-source position is asked for its PlayDetailItemHead entries, and the first one is passed to
 * a PlayDetailFullScreenHeaderView. That view's listener is set once, at construction.
 */
package com.tv.wellavex.ui.video.detail_fullscreen.adapter

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.tv.wellavex.ui.video.detail_fullscreen.view.PlayDetailFullScreenHeaderView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import com.norlelor.video.lib.framework.core.utils.ListUtils
import unnamed.PlayDetailFeedAdapter

/**
 * explain：播放页头部到type对应的viewholder
 */
class PlayDetailFullScreenHeaderViewHolder(parent: ViewGroup, private val adapter: PlayDetailFeedAdapter, listener: PlayDetailFullScreenHeaderView.OnPlayDetailHeaderViewListener) : BaseViewHolder(PlayDetailFullScreenHeaderView(parent.context)) {
    private val headerView = itemView as PlayDetailFullScreenHeaderView

    init {
        headerView.setOnPlayDetailHeaderViewListener(listener)
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        adapter.getItemSafe(position.subSourcePosition)?.run {
            getItemList(PlayDetailItemHead::class.java).run {
                // run is inline, so this return exits the whole bind method. When the head list is
                // empty the header keeps what it last showed.
                if (ListUtils.isEmpty(this)) {
                    return
                }
                // Only the first head entry is shown. Any others are ignored.
                headerView.setData(this[0])
            }
        }
    }
}
