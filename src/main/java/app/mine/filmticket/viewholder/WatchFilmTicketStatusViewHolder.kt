/*
 * Shows one ticket-status entry and keeps its selection in the entity itself: setSelectedStatus
 * writes isSelected on the adapter's item, then refreshFocusState replays the current focus state
 * into the view so it can redraw.
 */
package app.mine.filmticket.viewholder

import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.mine.filmticket.model.WatchFilmTicketStatusEntity
import app.adapter.BaseViewHolder
import app.util.check.Nullables
import app.util.function.ValueConsumer
import com.tv.wellavex.ui.main.mine.filmticket.view.WatchFilmTicketStatusItemView
import com.wangjie.seizerecyclerview.SeizePosition

class WatchFilmTicketStatusViewHolder(parent: ViewGroup, val dataSource: MultiTypeAdapter<WatchFilmTicketStatusEntity>) :
        BaseViewHolder(WatchFilmTicketStatusItemView(parent.context)) {
    private val statusView: WatchFilmTicketStatusItemView = itemView as WatchFilmTicketStatusItemView

    override fun bindData(holder: BaseViewHolder, position: SeizePosition) {
        dataSource.getItem(position.subSourcePosition)?.run {
            statusView.setData(this)
        }
    }

    /**
     * The flag is stored on the shared entity, so a later bindData for this position passes the
     * updated value to setData.
     */
    fun setSelectedStatus(isSelected: Boolean) {
        Nullables.acceptIfNonNull(h(), object : ValueConsumer<SeizePosition> {
            override fun accept(seizePosition: SeizePosition?) {
                dataSource.getItem(seizePosition!!.subSourcePosition)?.run {
                    this.isSelected = isSelected
                    refreshFocusState()
                }
            }
        })
    }

    /**
     * 刷新焦点状态
     */
    fun refreshFocusState() {
        // Calls the view's own focus handler with its current hasFocus value, re-running its focus
        // logic without any real focus change.
        statusView.onFocusChange(statusView, statusView.hasFocus())
    }
}
