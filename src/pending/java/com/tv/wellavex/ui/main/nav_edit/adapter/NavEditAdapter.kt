/*
 * Lays out a nav editing screen as a list whose item type is chosen purely by position. Positions
 * 0, 1 and 2 get a type, lock and move row view, and every later position gets a show row view,
 * each built with the shared callback. Items are set through setItems, which does not notify the
 * adapter, so the caller must trigger any refresh.
 */
package com.tv.wellavex.ui.main.nav_edit.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.tv.wellavex.ui.main.nav_edit.view.NavEditLockRowView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditMoveRowView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditShowRowView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditTypeRowView

import app.navedit.NavEditCallback
import unnamed.NavEditItem

class NavEditAdapter(val callback: NavEditCallback) : RecyclerView.Adapter<NavEditAdapter.ViewHolder>() {
    private var items: List<NavEditItem>? = null

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The type comes from the position, so the item at each index must suit the row kind its
        // view expects; with no items set, nothing is bound.
        when (getItemViewType(position)) {
            0 -> items?.let { (holder?.itemView as NavEditTypeRowView).setData(it[position]) }
            1 -> items?.let { (holder?.itemView as NavEditLockRowView).setData(it[position]) }
            2 -> items?.let { (holder?.itemView as NavEditMoveRowView).setData(it[position]) }
            3 -> items?.let { (holder?.itemView as NavEditShowRowView).setData(it[position]) }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This plain View is kept only when the type falls outside 0 to 3.
        var view: View = View(parent.context)
        when (viewType) {
            0 -> view = NavEditTypeRowView(callback, parent.context)
            1 -> view = NavEditLockRowView(callback, parent.context)
            2 -> view = NavEditMoveRowView(callback, parent.context)
            3 -> view = NavEditShowRowView(callback, parent.context)
        }
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    fun setItems(items: List<NavEditItem>) {
        this.items = items
    }
}
