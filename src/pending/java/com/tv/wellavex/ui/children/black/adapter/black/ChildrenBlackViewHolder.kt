/*
 * Shows one ChildrenBlackVM's black list in a ChildrenBlackView. On bind it looks up the view
 * model in the shared adapter by the position's sub-source index and passes its list to the view.
 */
package com.tv.wellavex.ui.children.black.adapter.black

import android.view.ViewGroup
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.BlackViewConfig
import ui.children.black.adapter.ChildrenBlackAdapter

/**
 * 小黑屋
 */
class ChildrenBlackViewHolder(group: ViewGroup, var dataAdapter: ChildrenBlackAdapter, wy: BlackViewConfig) : BaseViewHolder(ChildrenBlackView(group.context, wy)) {
    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // If no item comes back for that index, binding stops and the view keeps what it showed
        // before.
        val vm: ChildrenBlackVM = dataAdapter.getItemSafe(position.subSourcePosition) ?: return
        (itemView as ChildrenBlackView).setData(vm.getBlackVMList())
    }
}
