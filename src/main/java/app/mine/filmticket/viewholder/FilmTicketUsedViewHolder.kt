/*
 * Binds one used coupon from the adapter into its item view by sub-source position; unlike the
 * unused holder, this view is not made focusable here.
 */
package app.mine.filmticket.viewholder

import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.adapter.BaseViewHolder
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import com.tv.wellavex.ui.main.mine.filmticket.view.FilmTicketUsedItemView
import com.wangjie.seizerecyclerview.SeizePosition

class FilmTicketUsedViewHolder(parent: ViewGroup, private val dataSource: MultiTypeAdapter<MineCouponEntity>) :
        BaseViewHolder(FilmTicketUsedItemView(parent.context)) {
    private val usedView: FilmTicketUsedItemView = itemView as FilmTicketUsedItemView

    /**
     * When getItem returns null, setData is skipped and the previous content stays.
     */
    override fun bindData(holder: BaseViewHolder, position: SeizePosition) {
        dataSource.getItem(position.subSourcePosition)?.run {
            usedView.setData(this)
        }
    }
}
