/*
 * Shows one short-video content entry in a ShortVideoContentItemView built from the parent's
 * context. The click listener is attached when the holder is built. Each call to a looks up the
 * item at the position's sub-source index and shows it in the view.
 */
package com.tv.wellavex.ui.video.shortvideo.adapter.content

import android.view.ViewGroup

import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoContentItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

import unnamed.DataSource2

class ShortVideoContentViewHolder(
        viewGroup: ViewGroup,
        private val sourceAdapter: DataSource2<ShortVideoContentVM>,
        private val clickListener: ShortVideoContentItemView.ClickListener) : BaseViewHolder(ShortVideoContentItemView(viewGroup.context)) {

    private var contentView: ShortVideoContentItemView? = null

    init {
        contentView = itemView as ShortVideoContentItemView
        // Setting the listener here means each holder registers it once and keeps it whenever the
        // view is reused.
        contentView?.setOnShortVideoContentItemClickListener(clickListener)
    }

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        val data = sourceAdapter.getItem(position.subSourcePosition)

        // A null item skips setVideoContent, so a reused view keeps showing the content it was
        // given last.
        data?.let {
            contentView?.setVideoContent(data)
        }
    }
}
