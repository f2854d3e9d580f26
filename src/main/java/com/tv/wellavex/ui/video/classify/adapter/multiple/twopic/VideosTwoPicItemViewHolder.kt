/*
 * Binds one two-picture video entry to its card view by looking it up in the shared list at the
 * position's sub-source index.
 */
package com.tv.wellavex.ui.video.classify.adapter.multiple.twopic

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosTwoPicItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2

class VideosTwoPicItemViewHolder(parent: ViewGroup, private val itemList: DataSource2<VideosItemVideo>) : BaseViewHolder(VideosTwoPicItemView(parent.context)) {

    private val twoPicView = itemView as VideosTwoPicItemView


    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        val model = itemList.getItem(position.subSourcePosition)
        // A null entry skips binding, so a recycled card keeps the previous entry's content.
        if (model != null) {
            twoPicView.setData(model)
        }
    }
}
