/*
 * Binds a coupon entity, taken from the data source at the sub-source position, into an unused
 * film ticket item view.
 */
package com.tv.wellavex.ui.main.mine.filmticket.adapter

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import com.tv.wellavex.ui.main.mine.filmticket.view.FilmTicketUnusedItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2

class WatchFilmTicketUnUsedViewHolder(group: ViewGroup, dataSource: DataSource2<MineCouponEntity>) :BaseViewHolder(FilmTicketUnusedItemView(group.context)){

    private val dataSource: DataSource2<MineCouponEntity> = dataSource
    private var unusedView: FilmTicketUnusedItemView = itemView as FilmTicketUnusedItemView
    init {
        // The item view is made focusable once, at construction, so every row of this type can
        // take focus.
        unusedView.isFocusable = true
    }

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // A null entry skips setData, so a recycled view keeps whatever it showed before.
        val entity = dataSource[position.subSourcePosition] ?: return
        unusedView.setData(entity)
    }
}
