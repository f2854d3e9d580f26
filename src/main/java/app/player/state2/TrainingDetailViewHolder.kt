/*
 * Renders one training entry as a count label plus a horizontal list of its actions. Each holder
 * owns its own ActionAdapter, wrapped in a SeizeRecyclerAdapter. The holder registers itself as
 * that adapter's listener and relays item and "more" clicks to the owning TrainingDetailAdapter's
 * listener. Binding reads the entry's action list and the adapter's type, which picks the count
 * wording and is passed on as the action adapter's title.
 */
package app.player.state2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autosize.ScreenScaler
import app.device.util.StringUtils2
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.FitHorizontalRecyclerView
import com.wangjie.seizerecyclerview.SeizePosition
import d.p.c.SeizeRecyclerAdapter
import d.p.c.SeizeHolder
import fitness.detail.ActionAdapter
import fitness.detail.TrainingDetailAdapter

class TrainingDetailViewHolder(group: ViewGroup, val adapter: TrainingDetailAdapter)
    : SeizeHolder(
        LayoutInflater.from(group.context)
                .inflate(R.layout.item_train_detail, group, false)),
        ActionAdapter.ActionListener {
    private val countText: GonTextView = itemView.findViewById<View>(R.id.detail_training_count) as GonTextView
    private val recyclerView: FitHorizontalRecyclerView = itemView.findViewById<View>(R.id.detail_training_list) as FitHorizontalRecyclerView
    private val actionAdapter: ActionAdapter

    init {

        val concatAdapter = SeizeRecyclerAdapter()
        actionAdapter = ActionAdapter()
        // This listener is set once here, so clicks on any action item reach onItemClick and
        // onMoreClick below.
        actionAdapter.listener = this
        concatAdapter.a(actionAdapter)

        recyclerView.clipChildren = false
        recyclerView.clipToPadding = false
        recyclerView.adapter = concatAdapter

        ScreenScaler.setScaledLayout(recyclerView, -1, 283, -12, 12, 146, 0)
    }

    override fun a(holder: SeizeHolder?, position: SeizePosition) {
        val info = adapter.getItem(position.subSourcePosition).info
        val type = adapter.type
        // Type codes "2" and "5" give the action-group wording, and any other type gives the
        // lesson wording; for example, three actions with type "5" show "3组动作".
        if (StringUtils2.equalsSafe(type, "2") ||
                StringUtils2.equalsSafe(type, "5")) {
            countText.text = info.actionList.size.toString() + "组动作"
        } else {
            countText.text = info.actionList.size.toString() + "节课程"
        }
        actionAdapter.items = info.actionList
        actionAdapter.title = type
        // Items and title are both replaced, so the whole action list is redrawn.
        actionAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(view: View, position: Int) {
        // The position is within this entry's action list, and the click is dropped when the outer
        // adapter has no listener.
        adapter.listener?.onItemClick(view, position)
    }

    override fun onMoreClick() {
        adapter.listener?.onMoreClick()
    }


    fun scrollActions(position: Int) {
        recyclerView.setSelectedPosition(position)
    }
}
