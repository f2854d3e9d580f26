/*
 * Adapts MainCommonAdapter for the VIP page by binding the page's two row lists: the top rows with
 * the flag set to true and the extra rows with it set to false. The init block binds whatever the
 * model already holds. Each refresh method rebinds a single list and then calls
 * notifyDataSetChanged, which redraws every row rather than only the list that changed.
 */
package com.tv.wellavex.ui.main.vip.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter
import com.tv.wellavex.ui.main.common.model.MainPageCommonData

class MainVipAdapter(private val navId: String, mainPageCommonData: MainPageCommonData) : MainCommonAdapter(navId) {

    init {
        bindData(mainPageCommonData.homeNewTopData, true)
        bindData(mainPageCommonData.homeExtraData, false)
    }

    /**
     * Returns null and 0 from the base class's holder and type hooks, and handles no keys itself.
     */
    override fun createItemHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun shouldHandleKey(holder: RecyclerView.ViewHolder?, keyCode: Int): Boolean {
        return false
    }

    override fun getItemType(): Int {
        return 0
    }

    fun refreshNewTopData(pageCommonData: MainPageCommonData) {
        bindData(pageCommonData.homeNewTopData, true)
        notifyDataSetChanged()
    }

    fun refreshExtraData(pageCommonData: MainPageCommonData) {
        bindData(pageCommonData.homeExtraData, false)
        notifyDataSetChanged()
    }
}
