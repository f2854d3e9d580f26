/*
 * Lists SettingItemInfo rows in a RecyclerView, each drawn by a SettingItemView. The adapter keeps
 * its own copy of the rows, which setData replaces as a whole.
 */
package com.tv.wellavex.ui.mySet

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tv.wellavex.ui.mySet.model.SettingItemInfo
import com.tv.wellavex.ui.mySet.view.SettingItemView

class SettingAdapter : RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {
    private val data = mutableListOf<SettingItemInfo>()

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val settingItemInfo = data[position]
        holder.settingView.setData(settingItemInfo)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder =
            SettingViewHolder(SettingItemView(parent.context))

    fun setData(list: MutableList<SettingItemInfo>) {
        // Copies the caller's items, so later edits to that list do not show. notifyDataSetChanged
        // then rebinds every row.
        this.data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    class SettingViewHolder(val settingView: SettingItemView) : RecyclerView.ViewHolder(settingView)
}
