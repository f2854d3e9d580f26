/*
 * Binds one VIP card price entry into a VipCardPriceItemView, taking the entry from the shared
 * adapter at the position's subSourcePosition.
 */
package app.ui.video.pay.adapter

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.base.list.FocusAwareAdapter
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse
import com.tv.wellavex.ui.video.pay.view.VipCardPriceItemView
import com.wangjie.seizerecyclerview.SeizePosition

class VipCardPriceViewHolder(
    parent: ViewGroup,
    private val adapter: FocusAwareAdapter<VipCardPayResponse.DataBean.ViplistBean>,
    itemType: String
) : BaseViewHolder(VipCardPriceItemView(parent.context)) {
    private val priceView = itemView as VipCardPriceItemView

    init {
        // Holders are not recycled, and itemType is set once here rather than on each bind.
        setIsRecyclable(false)
        priceView.itemType = itemType
    }

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        // When no item comes back, the view keeps whatever it showed before.
        adapter.getItemOrNull(position.subSourcePosition)?.let {
            priceView.setData(it)
        }
    }
}
