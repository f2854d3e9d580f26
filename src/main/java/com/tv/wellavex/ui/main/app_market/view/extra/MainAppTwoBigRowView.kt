/*
 * Lays out up to two large app tiles in one scrolling row, built the same way as the three-small
 * row. The adapter creates each tile with the row's nav id and registers itself as the listener.
 * It binds the entry at each position, and when a tile reports a press with a non-null item it
 * calls refreshInstalled.
 */
package com.tv.wellavex.ui.main.app_market.view.extra

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.listener.OnAppItemSelectedListener
import com.tv.wellavex.common.view.baseView.KSBaseRowView
import com.tv.wellavex.ui.main.home.view.extra.HomeAppBaseRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

class MainAppTwoBigRowView(context: Context?) : HomeAppBaseRowView(context) {


    init {
        // This equals the 424 height that the large tile sets on itself.
        itemHeight = 424
        setScrollable(true)
        val adapter = ItemAdapter()
        adapter.maxCount = 2
        setAdapter(adapter)
        setItemSpacing(-26)
        applyAdapter()

    }


    inner class ItemAdapter : KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter(), OnAppItemSelectedListener {

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = MainAppTwoBigView(context)
            // The nav id is captured only at creation, so rebinding a recycled tile keeps its
            // first nav id.
            view.setNavId(this@MainAppTwoBigRowView.navId)
            view.setOnHomeAppViewListener(this)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as MainAppTwoBigView)
                    .setData(dataList[position] as HomeAppRowVM.HomeAppItemDataVM)
        }

        override fun onItemSelected(itemVM: HomeAppItemVM?) {
            if (itemVM != null) {
                refreshInstalled(itemVM)
            }
        }

    }
}
