/*
 * Binds one video entry into a four-picture item view. The holder builds its own
 * VideosFourPicItemView and, on each bind, looks up the entry in the shared data source by the
 * sub-source position.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.fourpic

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosFourPicItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2

class VideosFourPicItemViewHolder(parent: ViewGroup, private val dataSource: DataSource2<VideosItemVideo>) : BaseViewHolder(VideosFourPicItemView(parent.context)) {

    private val videoView: VideosFourPicItemView = itemView as VideosFourPicItemView

    @Suppress("NAME_SHADOWING")
    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // A null entry skips setData, so the recycled view keeps whatever video it showed before.
        dataSource.get(position.subSourcePosition)?.let {
            videoView.setData(it)
        }
    }
}
