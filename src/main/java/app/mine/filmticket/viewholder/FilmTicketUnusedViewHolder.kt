/*
 * Binds one unused coupon from the adapter into a focusable item view, looking it up by the
 * sub-source position.
 */
package app.mine.filmticket.viewholder

import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.adapter.BaseViewHolder
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import com.tv.wellavex.ui.main.mine.filmticket.view.FilmTicketUnusedItemView
import com.wangjie.seizerecyclerview.SeizePosition

class FilmTicketUnusedViewHolder(parent: ViewGroup, private val dataSource: MultiTypeAdapter<MineCouponEntity>) :
        BaseViewHolder(FilmTicketUnusedItemView(parent.context)) {
    private val unusedView: FilmTicketUnusedItemView = itemView as FilmTicketUnusedItemView

    init {
        unusedView.isFocusable = true
    }

    /**
     * A null item skips setData, leaving the recycled view showing whatever it last bound.
     */
    override fun bindData(holder: BaseViewHolder, position: SeizePosition) {
        dataSource.getItem(position.subSourcePosition)?.run {
            unusedView.setData(this)
        }
    }
}
