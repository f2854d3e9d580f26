/*
 * A MainCommonAdapter for a nav id that adds no extra items to the list.
 */
package com.tv.wellavex.ui.commonpage.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter

class CommonPageAdapter(navId: String) : MainCommonAdapter(navId) {

    /**
     * With zero extra items, the create and bind hooks below return null and false, so no extra
     * holder is made or bound.
     */
    override fun getExtraItemCount(): Int {
        return 0
    }

    override fun onBindExtraViewHolder(holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    override fun onCreateExtraViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }
}
