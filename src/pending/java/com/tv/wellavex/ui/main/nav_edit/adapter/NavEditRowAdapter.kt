/*
 * Displays one row of tab entities inside the nav editing screen. The constructor's rowType (1
 * lock, 2 move, 3 show) picks the item view for every position, rather than a per-item view type.
 * setItems replaces the list and the edit flag without notifying the adapter. moveItem reorders by
 * swapping two entries and announcing the move.
 */
package com.tv.wellavex.ui.main.nav_edit.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.ui.main.nav_edit.view.NavEditLockItemView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditMoveItemView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditShowItemView

import java.util.Collections

import app.navedit.NavEditCallback

class NavEditRowAdapter(val rowType: Int, val callback: NavEditCallback) : RecyclerView.Adapter<NavEditRowAdapter.RowViewHolder>() {
    private var items: List<MainTabEntity> = ArrayList()
    /**
     * Passed to each item view on bind, so views that are already bound only see a change after
     * the caller refreshes them.
     */
    private var editable = false

    override fun onBindViewHolder(holder: RowViewHolder?, position: Int) {
        when (rowType) {
            1 -> (holder?.itemView as NavEditLockItemView).setData(items[position], editable)
            2 -> (holder?.itemView as NavEditMoveItemView).setData(items[position], editable)
            3 -> (holder?.itemView as NavEditShowItemView).setData(items[position], editable)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // This plain View stays in use for any rowType other than 1 to 3, and onBindViewHolder
        // binds nothing in that case.
        var view = View(parent.context)
        when (rowType) {
            1 -> view = NavEditLockItemView(parent.context)
            2 -> view = NavEditMoveItemView(parent.context)
            // Only the show item view receives the callback; the lock and move item views are
            // built without it.
            3 -> view = NavEditShowItemView(callback, parent.context)
        }
        return RowViewHolder(view)
    }

    class RowViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    fun setItems(items: List<MainTabEntity>, editable: Boolean) {
        this.items = items
        this.editable = editable
    }

    fun moveItem(from: Int, to: Int) {
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
    }
}
