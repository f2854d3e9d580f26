/*
 * Binds a PlayListEntity from an EntityProvider into a PlayListItemView that the holder creates.
 * It hands the view the item listener together with the position's sourcePosition.
 */
package com.tv.wellavex.ui.playlist.adapter

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.tv.wellavex.ui.playlist.view.PlayListItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider
import unnamed.ItemListener

class PlayListViewHolder(
    group: ViewGroup,
    private val dataSource: EntityProvider<PlayListEntity>,
    private val listener: ItemListener
) : BaseViewHolder(PlayListItemView(group.context)) {
    private val playListItemView: PlayListItemView = itemView as PlayListItemView
    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // The entry is looked up by subSourcePosition, but the listener gets sourcePosition. The
        // as cast throws if the provider returns null or another type.
        val entity = dataSource.get(position.subSourcePosition) as PlayListEntity
        playListItemView.setData(entity)
        playListItemView.setItemListener(listener, position.sourcePosition)
    }
}
