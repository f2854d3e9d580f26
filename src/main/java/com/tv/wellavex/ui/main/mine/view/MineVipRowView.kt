/*
 * A scrollable row of MineVipItemView cards, each 314 high with item spacing -27. Height,
 * scrolling, adapter and spacing are all set before applyAdapter runs.
 */
package com.tv.wellavex.ui.main.mine.view

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.common.view.baseView.KSBaseRowView

/**
 * 我的会员
 */
class MineVipRowView constructor(context: Context?) : KSBaseRowView<HomeItemData>(context){

    init {
        setItemHeight(314)
        setScrollable(true)
        setAdapter(VipRowAdapter())
        setItemSpacing(-27)
        applyAdapter()
    }

    inner class VipRowAdapter : KSBaseRowView<HomeItemData>.RowAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                ItemViewHolder(MineVipItemView(parent.context))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = run {
            val itemView = holder.itemView as MineVipItemView
            // Each card binds only the first element of the item's data, cast to HomeItemEntity.
            // An empty data list would throw here.
            itemView.setData(items[position].data[0] as HomeItemEntity)
            Unit
        }
    }
}
