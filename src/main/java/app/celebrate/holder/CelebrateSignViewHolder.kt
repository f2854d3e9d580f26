/*
 * Wraps a newly built CelebrateSignRootView as a list item and hands it the sign action listener
 * once, when the holder is built. bind is empty, so no per-position data reaches the view, and the
 * adapter is unused.
 */
package app.celebrate.holder

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.base.list.FocusAwareAdapter
import com.tv.wellavex.ui.celebrate.model.CelebrateTypeEntity
import com.tv.wellavex.ui.celebrate.view.CelebrateSignRootView
import com.wangjie.seizerecyclerview.SeizePosition

class CelebrateSignViewHolder(parent: ViewGroup, adapter: FocusAwareAdapter<CelebrateTypeEntity>, private val listener: CelebrateSignRootView.SignActionListener
) : BaseViewHolder(CelebrateSignRootView(parent.context)) {

    private val signView = itemView as CelebrateSignRootView

    init {
        signView.setOnSignRootViewClick(listener)
    }

    override fun bind(data: BaseViewHolder?, position: SeizePosition?) {

    }
}
