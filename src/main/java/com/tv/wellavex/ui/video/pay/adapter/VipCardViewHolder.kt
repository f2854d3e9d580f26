/*
 * Shows one VIP card price entry, looked up by the holder's sub-source position, in a
 * VipCardPriceItemView whose item type is fixed when the holder is built.
 */
package com.tv.wellavex.ui.video.pay.adapter

import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse
import com.tv.wellavex.ui.video.pay.view.VipCardPriceItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider

class VipCardViewHolder(parent: ViewGroup, val adapter: EntityProvider<VipCardPayResponse.DataBean.ViplistBean>, type: String) : BaseViewHolder(VipCardPriceItemView(parent.context)) {

    private val priceItemView = itemView as VipCardPriceItemView

    init {
        // The holder is marked not recyclable, so each entry keeps its own view instance.
        setIsRecyclable(false)
        priceItemView.setItemType(type)
    }

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // When getItemSafe yields null, nothing is bound and the view keeps its previous data.
        adapter.getItemSafe(position.subSourcePosition)?.run {
            priceItemView.setData(this)
        }
    }
}
