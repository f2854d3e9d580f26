/*
 * Binds MusicDetailVM entries from a shared DataSource into a MusicDetailItemView that the holder
 * creates itself. The click listener is attached once, at construction.
 */
package com.tv.wellavex.ui.musicdetail.viewholder

import android.view.ViewGroup
import com.tv.wellavex.ui.musicdetail.itemView.MusicDetailItemView
import com.tv.wellavex.ui.musicdetail.vm.MusicDetailVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource

class MusicDetailViewHolder(
    group: ViewGroup,
    private val dataSource: DataSource<MusicDetailVM>,
    private val itemClickListener: MusicDetailItemView.OnMusicItemClickListener
) : BaseViewHolder(MusicDetailItemView(group.context)) {
    private val musicItemView: MusicDetailItemView
    override fun a(holder: BaseViewHolder?, position: SeizePosition?) {
        // A null position throws here. A null entry skips setData, so a reused view keeps its
        // previous content.
        dataSource.get(position!!.subSourcePosition)?.let {
            musicItemView.setData(it)
        }
    }

    init {
        musicItemView = itemView as MusicDetailItemView
        musicItemView.setOnMusicItemClickListener(itemClickListener)
    }

}
