/*
 * Shows one short-video menu entry. The holder builds a ShortVideoMenuItemView, fills it from the
 * sourceAdapter item at the position's sub-source index, and lets a caller switch the entry's
 * selected state.
 */
package com.tv.wellavex.ui.video.shortvideo.adapter.menu

import android.view.ViewGroup

import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoMenuItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

import unnamed.DataSource2

class ShortVideoMenuViewHolder (viewGroup: ViewGroup, private val sourceAdapter: DataSource2<ShortVideoMenuVM>) : BaseViewHolder(ShortVideoMenuItemView(viewGroup.context)) {

    var menuView : ShortVideoMenuItemView? = null

    init {
        menuView = itemView as ShortVideoMenuItemView
    }

    /**
     * The index comes from subSourcePosition, so it counts only within sourceAdapter's own items.
     */
    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        val secondIndex = position.subSourcePosition

        val vm = sourceAdapter.getItem(secondIndex)
        menuView?.setMenuData(vm)
    }


    /**
     * Does nothing while menuView is null; otherwise it passes the flag to the item view.
     */
    fun setItemSelected(selectFlag : Boolean) {
        if (menuView ?: return == null) return

        menuView!!.setItemSelectFlag(selectFlag)
    }
}
