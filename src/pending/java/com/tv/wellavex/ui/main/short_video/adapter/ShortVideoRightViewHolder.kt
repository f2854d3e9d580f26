/*
 * Builds its own ShortVideoRightItemView from the parent's context and, on each bind, fills it
 * from contentSource. The position's subSourcePosition picks the ShortVideoContentVM and is also
 * handed to the view, together with the click listener given at construction.
 */
package com.tv.wellavex.ui.main.short_video.adapter

import android.view.ViewGroup
import com.tv.wellavex.ui.main.short_video.view.ShortVideoRightItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider

class ShortVideoRightViewHolder(group: ViewGroup,
                                @JvmField val contentSource: EntityProvider<ShortVideoContentVM>,
                                @JvmField val clickListener: ShortVideoRightItemView.OnRightItemClick)
    : BaseViewHolder(ShortVideoRightItemView(group.context)) {

    @JvmField
    val rightItem = (itemView as ShortVideoRightItemView)

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        val entity = contentSource[position.subSourcePosition] as ShortVideoContentVM
        rightItem.apply {
            setContentPosition(position.subSourcePosition)
            setData(entity)
            setOnRightItemClick(clickListener)
        }
    }

}
