/*
 * Lays out a scrolling row of HomeAutoSizePicItemView posters. Each poster gets the row's
 * statistics fields, the first entity of its entry and its position, and setRowData sets the row
 * height to match the posters.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.common.view.baseView.KSBaseRowView

/**
 * 自适应通用插框的行
 */

class HomeAutoSizePicRowView(context: Context?) : KSBaseRowView<HomeItemData>(context) {

    init {
        setScrollable(true)
        setAdapter(HomeAutoSizePicAdapter())
        setItemSpacing(-28)
        // The adapter is applied here with a default height, and setRowData applies it again once
        // the height is known.
        applyAdapter()
    }

    fun setRowData(height: Int) {
        // This adds the same 8 that HomeAutoSizePicItemView.setData puts around each poster, so a
        // 225-high poster gets a 233-high row item.
        setItemHeight(height + 8)
        applyAdapter()
    }

    inner class HomeAutoSizePicAdapter : RowAdapter() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val itemView = holder.itemView
            if (itemView is HomeAutoSizePicItemView) {
                itemView.setStatisticsData(
                        this@HomeAutoSizePicRowView.navId, this@HomeAutoSizePicRowView.pageName, this@HomeAutoSizePicRowView.blockName,
                        this@HomeAutoSizePicRowView.itemName, this@HomeAutoSizePicRowView.extraInfo, this@HomeAutoSizePicRowView.position
                )
                // The entry at i must be non-null and its first data element must be a
                // HomeItemEntity; otherwise binding throws.
                itemView.setData(items[i]!!.data[0] as HomeItemEntity, i)
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder = ItemViewHolder(HomeAutoSizePicItemView(viewGroup.context))

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
        }
    }

}
