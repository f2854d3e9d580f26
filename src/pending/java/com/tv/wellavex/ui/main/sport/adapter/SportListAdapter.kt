/*
 * Shows SportListItem data in SportListItemView rows, each 1460 by 168, and
 * SportListViewHolder.bind pushes the data into the view. setItems copies the list and redraws all
 * rows. onBindViewHolder sets each row's size and margins by position before binding it.
 */
package com.tv.wellavex.ui.main.sport.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.response.sport.SportListItem
import com.tv.wellavex.ui.main.sport.view.SportListItemView

import unnamed.RecyclerLayoutHelper

class SportListAdapter : RecyclerView.Adapter<SportListAdapter.SportListViewHolder>() {
    /**
     * The adapter's own list, which is never null, so getItemCount needs no guard.
     */
    private val items: MutableList<SportListItem> = mutableListOf()
    override fun onBindViewHolder(holder: SportListViewHolder?, position: Int) {
        if (holder != null) {
            // First and last items get an extra 60px margin at the top / bottom
            if (position == 0) {
                RecyclerLayoutHelper.setSizeAndMargin(holder.itemView, 1460, 168, 0, 60)
            } else if (position == items.size - 1) {
                RecyclerLayoutHelper.setSizeAndMargins(holder.itemView, 1460, 168, 0, 0, 0, 60)
            } else {
                RecyclerLayoutHelper.setSizeAndMargins(holder.itemView, 1460, 168, 0, 0, 0, 0)
            }
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportListViewHolder {
        val itemView = SportListItemView(parent.context)
        return SportListViewHolder(itemView)
    }

    fun setItems(itms: List<SportListItem>) {
        items.clear()
        items.addAll(itms)
        notifyDataSetChanged()
    }

    inner class SportListViewHolder(itemView: SportListItemView) : RecyclerView.ViewHolder(itemView) {
        val sportView: SportListItemView = itemView

        fun bind(item: SportListItem) {
            sportView.setData(item)
        }
    }

}
