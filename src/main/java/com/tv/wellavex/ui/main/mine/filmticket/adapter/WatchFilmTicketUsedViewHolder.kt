/*
 * Binds a coupon entity, taken from the data source at the sub-source position, into a used film
 * ticket item view. Unlike the unused holder, it does not set focusability itself.
 */
package com.tv.wellavex.ui.main.mine.filmticket.adapter

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import com.tv.wellavex.ui.main.mine.filmticket.view.FilmTicketUsedItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2

class WatchFilmTicketUsedViewHolder(group: ViewGroup, dataSource: DataSource2<MineCouponEntity>) :BaseViewHolder(FilmTicketUsedItemView(group.context)){

    private val dataSource: DataSource2<MineCouponEntity> = dataSource
    private var usedView: FilmTicketUsedItemView = itemView as FilmTicketUsedItemView

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // A null entry skips setData, so a recycled view keeps its earlier content.
        val entity = dataSource[position.subSourcePosition] ?: return
        usedView.setData(entity)
    }
}
