/*
 * Fills one row of the play-detail feed with a horizontal list of PlayDetailFourItemVM entries.
 * The constructor sets the row's size and spacing, and wires a DataSource2, its type mapper and a
 * single registered holder to the recycler through a CommonRecyclerAdapter. Binding replaces that
 * list with the feed item's entries, notifies the change and then moves the selection to the
 * playing entry.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.trivia

import android.view.ViewGroup
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.base.view.CommonRecyclerAdapter
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.PlayDetailFeedAdapter
import unnamed.PlayDetailFourItemHolder
import unnamed.RecyclerLayoutHelper
import unnamed.TypeMapper

/**
 * explain：特辑类型对应viewholder
 */
class PlayDetailTriviaViewHolder(parent: ViewGroup, private val adapter: PlayDetailFeedAdapter) : BaseViewHolder(DalsariaHorizontalRecyclerView(parent.context)) {

    /**
     * The cast always succeeds because the constructor passes a DalsariaHorizontalRecyclerView as
     * the itemView.
     */
    private val recyclerView: DalsariaHorizontalRecyclerView = itemView as DalsariaHorizontalRecyclerView

    private val itemAdapter: DataSource2<PlayDetailFourItemVM> = DataSource2()

    init {
        RecyclerLayoutHelper.layout(itemView, ViewGroup.LayoutParams.MATCH_PARENT, 159, 0, 0, 106, 0)
        recyclerView.run {
            itemMargin = RecyclerLayoutHelper.dp(28)
            rightSpace = RecyclerLayoutHelper.dp(50)
        }

        itemAdapter.setTypeMapper(ItemTypeMapper)
        // This view type must equal the value ItemTypeMapper returns, because every entry is
        // mapped to it.
        itemAdapter.register(-214340, PlayDetailFourItemHolder(itemView.context, itemAdapter))
        val commonAdapter = CommonRecyclerAdapter.create(itemAdapter)
        itemAdapter.attach(recyclerView)
        recyclerView.adapter = commonAdapter
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        // A null feed item skips the update, so the row keeps its old list.
        adapter.getItemSafe(position.subSourcePosition)?.run {
            itemAdapter.setList(fourItemVMS)
            itemAdapter.notifyChanged()
            selectPlayingItem()
        }
    }

    private fun selectPlayingItem() {
        // The scan does not stop at the first match: if several entries are playing, the last one
        // stays selected, and if none is, the selection is left as it was.
        itemAdapter.list.forEachIndexed { index, vm ->
            if (vm.isPlaying) {
                recyclerView.selectedPosition = index
            }
        }
    }

    private object ItemTypeMapper : TypeMapper {

        override fun map(o: Any): Any {
            // Anything that is not a PlayDetailFourItemVM makes this cast throw a
            // ClassCastException.
            return getType(o as PlayDetailFourItemVM)
        }

        private fun getType(vm: PlayDetailFourItemVM) = -214340
    }
}
