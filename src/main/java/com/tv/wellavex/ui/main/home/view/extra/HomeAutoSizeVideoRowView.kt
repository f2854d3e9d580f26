/*
 * A horizontally scrollable row of carousel tiles. Its adapter creates a HomeAutoSizeVideoItemView
 * for each HomeItemData in the row, and that item's data list becomes one tile's carousel. The
 * row's statistics values are passed to each tile before its data.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.tv.wellavex.common.view.baseView.KSBaseRowView

/**
 * 轮播图
 */
class HomeAutoSizeVideoRowView(context: Context?) : KSBaseRowView<HomeItemData>(context) {
    init {
        scrollable = true
        setAdapter(AutoSizeRowAdapter())
        setItemSpacing(-28)
        applyAdapter()
    }
    /**
     * The extra 8 matches the 8 that HomeAutoSizeVideoItemView.setDataList adds around its
     * content.
     */
    fun setRowData(height: Int) {
        itemHeight = height + 8
        applyAdapter()
    }
    inner class AutoSizeRowAdapter : KSBaseRowView<HomeItemData>.RowAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = HomeAutoSizeVideoItemView(parent.context)
            return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            if (itemView is HomeAutoSizeVideoItemView) {
                // The statistics are set first because they also set the focus color and title
                // background. The last argument is the row's own position, not the adapter
                // position.
                itemView.setStatisticsData(navId, pageName, blockName,
                        itemName, extraInfo, this@HomeAutoSizeVideoRowView.position)
                itemView.setDataList((dataList[position] as HomeItemData).data)
            }
        }
    }
}
