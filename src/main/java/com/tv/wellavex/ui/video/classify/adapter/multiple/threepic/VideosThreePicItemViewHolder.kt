/*
 * Binds one video to a three-picture tile view: a reads the video at the position's sub-source
 * index from the shared videos source and hands it to the view.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.threepic

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosThreePicItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2

class VideosThreePicItemViewHolder(group: ViewGroup, val videos: DataSource2<VideosItemVideo>) : BaseViewHolder(VideosThreePicItemView(group.context)) {

    val picView = itemView as VideosThreePicItemView

    override fun a(holder: BaseViewHolder, pos: SeizePosition) {
        val item = videos[pos.getSubSourcePosition()]
        // On a null entry the view is left unchanged, so it keeps whatever it showed before.
        if (item != null) {
            picView.setData(item)
        }
    }
}
