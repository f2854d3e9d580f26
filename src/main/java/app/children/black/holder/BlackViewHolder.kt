/*
 * Holder for a row that shows a model's black list. Its view is a ChildrenBlackView built with the
 * listener. bind fetches the model at the sub-source position from the adapter and leaves the view
 * unchanged when there is none.
 */
package app.children.black.holder

import android.view.ViewGroup
import ui.children.black.adapter.ChildrenBlackAdapter
import app.children.listener.ChildrenItemListener
import com.tv.wellavex.ui.children.black.adapter.black.ChildrenBlackView
import com.wangjie.seizerecyclerview.SeizePosition
import app.adapter.BaseViewHolder

class BlackViewHolder(parent: ViewGroup, var adapter: ChildrenBlackAdapter, listener: ChildrenItemListener) :
        BaseViewHolder(ChildrenBlackView(parent.context, listener)) {
    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        val model = adapter.getItemOrNull(position.subSourcePosition)
        if (model != null) {
            (itemView as ChildrenBlackView).showList(model.blackVMList)
        }
    }
}
