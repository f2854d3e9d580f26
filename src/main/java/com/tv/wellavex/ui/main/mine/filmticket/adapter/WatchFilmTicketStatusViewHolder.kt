/*
 * Binds a film ticket status entry, looked up in the shared data source by its sub-source
 * position, into a WatchFilmTicketStatusItemView. updateChecked writes the selection flag onto
 * that same entry through a callback handed to PositionHelper.attach. It then replays the view's
 * focus-change handling with its current focus state.
 */
package com.tv.wellavex.ui.main.mine.filmticket.adapter

import android.view.ViewGroup
import com.tv.wellavex.ui.main.mine.filmticket.view.WatchFilmTicketStatusItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import app.adapter.MultiTypeAdapter as DataSource2
import app.mine.filmticket.model.WatchFilmTicketStatusEntity as FilmTicketStatusData
import unnamed.PositionHelper
import unnamed.SeizeCallback

class WatchFilmTicketStatusViewHolder(group: ViewGroup, dataSource: DataSource2<FilmTicketStatusData>) :app.adapter.BaseViewHolder(WatchFilmTicketStatusItemView(group.context)){
    var dataSource: DataSource2<FilmTicketStatusData> = dataSource
    private var statusView: WatchFilmTicketStatusItemView = itemView as WatchFilmTicketStatusItemView

    fun updateChecked(checked: Boolean) {
        PositionHelper.attach(h(), object : SeizeCallback<SeizePosition> {
            override fun call(seizePosition: SeizePosition) {
                applyCheckedToPosition(seizePosition, checked)
            }

            private fun applyCheckedToPosition(position: SeizePosition, checked: Boolean) {
                // A null entry at this position leaves both the flag and the view untouched, and
                // no focus refresh runs.
                val statusData = dataSource[position.subSourcePosition] ?: return
                statusData.isSelected = checked
                // onFocusChange is called directly, without any real focus change, so the view
                // runs its focus handling again after the flag changes.
                notifyFocusChanged()
            }
        })
    }

    fun notifyFocusChanged() {
        statusView.onFocusChange(statusView, statusView.hasFocus())
    }

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        val statusData = dataSource[position.subSourcePosition] ?: return
        statusView.setData(statusData)
    }
}
