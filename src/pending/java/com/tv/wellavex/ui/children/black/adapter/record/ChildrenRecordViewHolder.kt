/*
 * Shows records in a ChildrenRecordView built with the given config. On bind it fetches the
 * ChildrenBlackVM at the position's sub-source index and gives its record list to the view.
 */
package com.tv.wellavex.ui.children.black.adapter.record

import com.tv.wellavex.ui.children.black.vm.ChildrenBlackVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.BlackViewConfig
import ui.children.black.adapter.ChildrenBlackAdapter
import android.view.ViewGroup

class ChildrenRecordViewHolder(group: ViewGroup, var dataAdapter: ChildrenBlackAdapter, wy: BlackViewConfig) : BaseViewHolder(ChildrenRecordView(group.context, wy)) {
    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // A missing item returns early, so the !! below only runs on a non-null value.
        var vm: ChildrenBlackVM? = dataAdapter.getItemSafe(position.subSourcePosition) ?: return
        (itemView as ChildrenRecordView).setData(vm!!.getRecordVMList())
    }
}
