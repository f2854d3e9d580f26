/*
 * Header row for the cinema movie screen: the holder creates its own header view, and a reads the
 * entity at the sub-source position from the DataSource2 and passes its detail to the view.
 */
package com.tv.wellavex.ui.main.cinema_movie.holder

import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import com.tv.wellavex.ui.main.cinema_movie.view.CinemaMovieHeaderItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

import unnamed.DataSource2

class CinemaMovieHeaderViewHolder(parent: ViewGroup,
                                  private var dataSource: DataSource2<CinemaMovieDataEntity>)
    : BaseViewHolder(CinemaMovieHeaderItemView(parent.context)) {

    private var headerItemView: CinemaMovieHeaderItemView? = null

    init {
        headerItemView = itemView as CinemaMovieHeaderItemView
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition?) {
        val entity = dataSource.getItem(position!!.subSourcePosition)
        // When no entity comes back, nothing is set, so the header keeps whatever it last showed.
        if (null != entity)
            headerItemView?.setData(entity.detail)
    }

}
