/*
 * Holder for a row that shows a model's play records in a ChildrenRecordView built with the
 * listener. bind looks up the model at the sub-source position through the adapter. When no model
 * exists, the view keeps whatever records it last displayed.
 */
package app.tv.client.ui.children.black.adapter.record

import android.view.ViewGroup
import ui.children.black.adapter.ChildrenBlackAdapter
import app.children.listener.ChildrenItemListener
import com.tv.wellavex.ui.children.black.adapter.record.ChildrenRecordView
import com.wangjie.seizerecyclerview.SeizePosition
import app.adapter.BaseViewHolder

class RecordViewHolder(parent: ViewGroup, var adapter: ChildrenBlackAdapter, listener: ChildrenItemListener) :
        BaseViewHolder(ChildrenRecordView(parent.context, listener)) {

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        val model = adapter.getItemOrNull(position.subSourcePosition)
        if (model != null) {
            (itemView as ChildrenRecordView).setRecords(model.recordVMList)
        }
    }
}
