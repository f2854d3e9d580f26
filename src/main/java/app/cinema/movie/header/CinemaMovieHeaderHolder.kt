/*
 * Shows one movie entity's `detail` in a header item view. The holder builds its own view from the
 * parent's context. On each bind it looks up the entity in the shared adapter by the sub-source
 * position.
 */
package app.cinema.movie.header

import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.adapter.BaseViewHolder
import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import com.tv.wellavex.ui.main.cinema_movie.view.CinemaMovieHeaderItemView
import com.wangjie.seizerecyclerview.SeizePosition

class CinemaMovieHeaderHolder(parent: ViewGroup, dataSource: MultiTypeAdapter<CinemaMovieDataEntity>) : BaseViewHolder(CinemaMovieHeaderItemView(parent.context)) {

    var headerView: CinemaMovieHeaderItemView? = itemView as CinemaMovieHeaderItemView

    private var dataSource: MultiTypeAdapter<CinemaMovieDataEntity>

    init {
        this.dataSource = dataSource
    }

    override fun bind(holder: BaseViewHolder?, position: SeizePosition?) {
        // Indexes by `subSourcePosition`, the position inside this data source rather than the
        // whole list. A null entity leaves the view unchanged.
        val entity = dataSource.getItem(position!!.subSourcePosition)
        if (entity != null) {
            headerView?.setData(entity.detail)
        }
    }
}
