/*
 * Fills text tiles for the home top area from a list of home items and tags each tile with page
 * and tag statistics values. setItemsAndStatistics stores all three together; on bind, each tile
 * first receives the statistics pair and then its own item. The count is the list size, or zero
 * before any items are set.
 */
package com.tv.wellavex.ui.main.home.view.extra.hometop.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopTextItem

import com.norlelor.video.lib.framework.core.utils.ListUtils

class HomeTopTextAdapter : RecyclerView.Adapter<HomeTopTextAdapter.TopTextViewHolder>() {

    private var items: List<HomeItemData>? = null

    //用于统计数据
    private var statisticsPage: String? = null
    private var statisticsTag: String? = null

    override fun onBindViewHolder(holder: TopTextViewHolder, position: Int) {
        if (!ListUtils.isEmpty(items)) {
            val itemView = holder.itemView as HomeTopTextItem
            // Statistics go in before setData, so the tile already has its page and tag when the
            // item is applied.
            itemView.setStatisticsData(statisticsPage, statisticsTag)
            itemView.setData(items!![position])
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopTextViewHolder {
        return TopTextViewHolder(HomeTopTextItem(parent.context))
    }

    /**
     * 设置数据
     */
    fun setItemsAndStatistics(items: List<HomeItemData>, statisticsPage: String?, statisticsTag: String?) {
        // Items and statistics are replaced together without a notify call, so what is on screen
        // changes only on the next refresh.
        this.items = items
        this.statisticsPage = statisticsPage
        this.statisticsTag = statisticsTag
    }

    /**
     * 数据容器
     */
    inner class TopTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
