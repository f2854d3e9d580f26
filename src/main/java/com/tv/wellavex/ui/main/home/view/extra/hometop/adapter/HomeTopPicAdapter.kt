/*
 * Fills picture tiles for the home top area from a list of home items: setItems stores the list,
 * getItemCount reports its size or zero while unset, and each bound tile gets its item's first
 * data element.
 */
package com.tv.wellavex.ui.main.home.view.extra.hometop.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopPicItem

import com.norlelor.video.lib.framework.core.utils.ListUtils

class HomeTopPicAdapter : RecyclerView.Adapter<HomeTopPicAdapter.TopPicViewHolder>() {
    private var items: List<HomeItemData>? = null

    override fun onBindViewHolder(holder: TopPicViewHolder, position: Int) {
        if (!ListUtils.isEmpty(items)) {
            val itemView = holder.itemView as HomeTopPicItem
            // Every item needs at least one data entry, since only data[0] is read.
            itemView.setData(items!![position].data[0])
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPicViewHolder {
        return TopPicViewHolder(HomeTopPicItem(parent.context))
    }

    /**
     * 设置数据
     */
    fun setItems(items: List<HomeItemData>) {
        // No notify call follows, so the new list appears only after a refresh.
        this.items = items
    }

    /**
     * 数据容器
     */
    inner class TopPicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
