/*
 * Binds one parent-setting list entry. The holder wraps a freshly built ParentSettingItemView and
 * looks up its SettingItem through the adapter by sub-source position. It forwards item events to
 * the hosting context when that context implements the listener.
 */
package app.child.holder

import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import app.adapter.BaseViewHolder
import com.tv.wellavex.ui.children.view.ParentSettingItemView
import com.tv.wellavex.ui.children.view.ParentSettingItemView.OnSettingItemListener
import com.tv.wellavex.ui.children.view.ParentSettingItemView.SettingItem
import com.wangjie.seizerecyclerview.SeizePosition

internal class ParentSettingViewHolder(group: ViewGroup, adapter: FocusAwareAdapter<SettingItem>) : BaseViewHolder(ParentSettingItemView(group.context)) {

    private var listener: OnSettingItemListener? = null

    init {
        // The listener is set only when the context itself implements the interface; otherwise it
        // stays null and bind skips it.
        if (group.context is OnSettingItemListener) {
            listener = group.context as OnSettingItemListener
        }
    }

    private var adapter: FocusAwareAdapter<SettingItem>? = adapter

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        // If the adapter is null or returns no item for this position, the view is left as it was.
        adapter?.getItemSafe(position.subSourcePosition)?.let { item ->
            (itemView as ParentSettingItemView).apply {
                listener?.let(this::setOnSettingItemListener)

                setData(item)
            }
        }
    }
}
