/*
 * Shows a horizontally scrollable row of at most three MainAppHorizontalThreeBigItemView cards.
 * The inner adapter creates each card, gives it the row's navId and registers itself as the card's
 * listener. Binding passes the item at that position to setData. When a card's OK is pressed, the
 * adapter calls refreshInstalled for that item.
 */
package com.tv.wellavex.ui.main.app_market.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.wellavex.common.view.baseView.KSBaseRowView
import com.tv.wellavex.ui.main.home.view.extra.HomeAppBaseRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import app.home.listener.OnAppItemSelectedListener

class MainAppHorizontalThreeBigRowView(context: Context) : HomeAppBaseRowView(context) {

    init {
        // Equals the 424 height that each card sets for itself.
        itemHeight = 424

        setScrollable(true)

        val adapter = HorizontalThreeBigAdapter()
        // Caps the row at three cards.
        adapter.setMaxCount(3)
        setAdapter(adapter)
        // A negative spacing, the same value the six-card row uses.
        itemSpacing = -28

        // Called after the height, scrolling, adapter, cap and spacing have been set.
        applyAdapter()

    }

    private inner class HorizontalThreeBigAdapter : RowAdapter(), OnAppItemSelectedListener {
        override fun onItemSelected(itemVM: HomeAppItemVM?) {
            // A null item is ignored.
            if (itemVM != null) {
                refreshInstalled(itemVM)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = (holder.itemView as MainAppHorizontalThreeBigItemView)

            val data = items[position]

            // setData fills both the normal views and the focus-overlay views of the card.
            view.setData(data)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = MainAppHorizontalThreeBigItemView(context)

            // The row's navId at the moment of creation is kept by this card.
            view.setNavId(navId)
            view.setOnHomeAppViewListener(this)

            return ItemViewHolder(view)
        }

    }
}
