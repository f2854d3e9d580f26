/*
 * Shows a section heading: a fetches the feed result at the position's sub-source index and puts
 * the title of its first VideosItemTitle on the view.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.title

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemTitle
import com.tv.wellavex.ui.video.classify.view.multiple.VideosTitleView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.VideosFeedAdapter

class VideosTitleViewHolder(group: ViewGroup, val resultAdapter: VideosFeedAdapter) : BaseViewHolder(VideosTitleView(group.context)) {

    val titleView: VideosTitleView = itemView as VideosTitleView

    override fun a(holder: BaseViewHolder?, pos: SeizePosition) {
        resultAdapter.getResult(pos.getSubSourcePosition())?.let {
            // Only a null result is skipped; a result with an empty title list makes get(0) throw.
            titleView.setTitle(it.getItemList(VideosItemTitle::class.java).get(0).title)
        }
    }
}
