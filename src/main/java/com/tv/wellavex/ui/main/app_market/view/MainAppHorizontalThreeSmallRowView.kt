/*
 * Lays out up to three small app tiles in one scrolling row, one tile per data entry. Its adapter
 * builds each tile, registers itself as the tile's listener and binds the entry at each position.
 * A tile's OK press comes back through onItemSelected, which calls refreshInstalled for non-null
 * items.
 */
package com.tv.wellavex.ui.main.app_market.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.listener.OnAppItemSelectedListener
import com.tv.wellavex.common.view.baseView.KSBaseRowView
import com.tv.wellavex.ui.main.home.view.extra.HomeAppBaseRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

class MainAppHorizontalThreeSmallRowView(context: Context) : HomeAppBaseRowView(context) {


    init {
        // This equals the 232 height that the small tile sets on itself.
        itemHeight = 232
        setScrollable(true)

        val adapter = ItemAdapter()
        adapter.maxCount = 3
        setAdapter(adapter)
        itemSpacing = -28
        applyAdapter()

    }


    inner class ItemAdapter
        : KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter(), OnAppItemSelectedListener {

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = MainAppHorizontalThreeSmallItemView(context)

            // The nav id is read once, when the tile is created, so a nav id changed later reaches
            // only tiles created afterwards.
            view.setNavId(this@MainAppHorizontalThreeSmallRowView.navId)
            view.setOnHomeAppViewListener(this)

            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as MainAppHorizontalThreeSmallItemView)
                    .setData(dataList[position] as HomeAppRowVM.HomeAppItemDataVM)
        }

        override fun onItemSelected(itemVM: HomeAppItemVM?) {
            if (itemVM != null) {
                refreshInstalled(itemVM)
            }
        }

    }
}
