/*
 * Builds a scrollable home row that mixes video tiles and news tiles. init configures the base row
 * with item height, scrolling, setMaxCount(4) and negative item spacing, then calls applyAdapter.
 * The inner adapter picks a view for each item from the type of its first entity. getItemViewType
 * decides both which view onCreateViewHolder builds and which cast onBindViewHolder makes, so the
 * two must agree.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.common.view.baseView.KSBaseRowView
import com.tv.wellavex.ui.main.home.view.extra.news.HomeTopNewsView

import app.zip.collection.CollectionUtils

class HomeTopRowWithNews(context: Context) : KSBaseRowView<HomeItemData>(context) {

    override fun setData(title: String?, newDataList: MutableList<HomeItemData>?) {
        // Resets the selection to the first item before new data goes in, so a refreshed row does
        // not keep an old position.
        recyclerView.selectedPosition = 0
        super.setData(title, newDataList)
    }

    init {
        setItemHeight(305)
        setScrollable(true)
        val homeTopRowAdapter = HomeTopRowAdapter()
        homeTopRowAdapter.setMaxCount(4)
        setAdapter(homeTopRowAdapter)
        setItemSpacing(-28)
        applyAdapter()
    }

    inner class HomeTopRowAdapter : RowAdapter() {

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View type 1 is a news item, anything else a video item
            return when (viewType) {
                0 -> {
                    ItemViewHolder(HomeVideoItemView(group.context, HomeVideoItemView.RecommendType.HORIZONTAL_COMMON))
                }
                1 -> {
                    ItemViewHolder(HomeTopNewsView(group.context))
                }
                else-> {
                    ItemViewHolder(HomeVideoItemView(group.context, HomeVideoItemView.RecommendType.HORIZONTAL_COMMON))
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Missing positions and items with an empty data list fall back to type 0, the video
            // view. Only the first entity of each item is checked.
            val dara = CollectionUtils.getOrDefault(items, position, null)
            if (dara != null && !CollectionUtils.isEmpty(dara.data)) {
                val entity = dara.data[0] as HomeItemEntity
                // Type "200" marks a news item
                if (entity.type == "200") {
                    return 1
                }
            }
            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val items = CollectionUtils.getOrDefault(items, position, null)
            // Items that are missing or have no entities are skipped here, so nothing is bound for
            // them.
            if (items != null && !CollectionUtils.isEmpty(items.data)) when (getItemViewType(position)) {
                0 -> {
                    val itemView = holder.itemView as HomeVideoItemView
                    itemView.setStatisticsData(navId, pageName, blockName, itemName, extraInfo, position.toString())
                    itemView.setData(items.data[0] as HomeItemEntity)
                }
                1 -> {
                    (holder.itemView as HomeTopNewsView).setData(items.data[0] as HomeItemEntity)
                    (holder.itemView as HomeTopNewsView).setStatisticsData(navId, itemName)
                }
            }
        }
    }

    companion object
}
