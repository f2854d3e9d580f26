/*
 * Shows a horizontally scrollable row of up to six MainAppHorizontalSixItemView cards. The adapter
 * creates each card with the row's navId and registers itself as the card's listener. Binding
 * passes one item's data to setData. When a card's OK is pressed, the adapter calls
 * refreshInstalled for that item.
 */
package com.tv.wellavex.ui.main.app_market.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.wellavex.common.view.baseView.KSBaseRowView
import com.tv.wellavex.ui.main.home.view.extra.HomeAppBaseRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import app.home.listener.OnAppItemSelectedListener

class MainAppHorizontalSixRowView(context: Context) : HomeAppBaseRowView(context) {

    init {

        // Equals the 413 height that each card sets for itself.
        itemHeight = 413

        setScrollable(true)

        val adapter = HorizontalSixAdapter()
        // Caps how many cards the row shows at six.
        adapter.setMaxCount(6)
        setAdapter(adapter)

        // A negative spacing, so neighbouring cards are not separated by a positive gap.
        itemSpacing = -28

        // Called last, after the height, scrolling, adapter, cap and spacing are in place.
        applyAdapter()
    }

    private inner class HorizontalSixAdapter : RowAdapter(), OnAppItemSelectedListener {
        override fun onItemSelected(itemVM: HomeAppItemVM?) {
            // A null item is ignored.
            if (itemVM != null) {
                refreshInstalled(itemVM)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = (holder.itemView as MainAppHorizontalSixItemView)

            val data = items[position]

            // setData refills every field of the card, which replaces what a recycled view showed
            // before.
            view.setData(data)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = MainAppHorizontalSixItemView(context)

            // navId is read when the card is created, so existing cards keep the value they got at
            // that time.
            view.setNavId(navId)

            view.setOnHomeAppViewListener(this)

            return ItemViewHolder(view)
        }
    }
}
