/*
 * Shows one award entry in a focusable item view of fixed Gon size, filling it from a DataSource2
 * of MineAwardInfoEntityVM at the sub-source position. Key events go to the optional
 * ContentKeyListener only at positions 0 and 1. Everywhere else, or before a listener is set, they
 * return false and stay unhandled.
 */
package com.tv.wellavex.ui.main.mine.award.adapter

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.tv.wellavex.ui.main.mine.award.view.MineAwardContentItemView
import com.tv.wellavex.ui.main.mine.award.vm.MineAwardInfoEntityVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2

class MineAwardContentViewHolder(group: ViewGroup,
                                 val dataSource: DataSource2<MineAwardInfoEntityVM>):BaseViewHolder(MineAwardContentItemView(group.context)) {

    /**
     * The cast holds because the constructor passes a MineAwardContentItemView as itemView.
     */
    private val contentView = itemView as MineAwardContentItemView
    interface ContentKeyListener {
        fun onContentKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean
    }
    private var listener:ContentKeyListener? = null
    init {
        contentView.apply {
            isFocusable = true
            setGonWidth(690)
            setGonHeight(200)
        }
        contentView.setOnKeyListener { view, i, keyEvent ->
            // Only items before position 2 hand their key events to the listener
            if (listener != null && seizePosition.position < 2) {
                // The listener's return value decides whether the event counts as consumed.
                listener!!.onContentKey(view,i,keyEvent)
            } else {
                false
            }
        }
    }
    fun setOnMineAwardContentViewHolderListener(listener: ContentKeyListener) {
        this.listener = listener
    }
    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        // A null item skips setData, so the view keeps whatever it showed before.
        dataSource.getItem(position.subSourcePosition)?.let {
            contentView.setData(it)
        }
    }
}
