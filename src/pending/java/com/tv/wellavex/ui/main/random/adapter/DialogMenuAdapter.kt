/*
 * Supplies a RecyclerView with DialogMenuItem views, one per RandomMenuEntity in a nullable list.
 * Unlike the other random-section adapters here, this one passes no RandomEvent to its items.
 * Views are only created here and get their entity on bind.
 */
package com.tv.wellavex.ui.main.random.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.tv.wellavex.ui.main.random.view.DialogMenuItem

class DialogMenuAdapter(@JvmField var entities: List<RandomMenuEntity>?) : RecyclerView.Adapter<DialogMenuAdapter.MenuViewHolder>() {

    override fun onBindViewHolder(holder: MenuViewHolder?, position: Int) {
        val menuItem = holder?.itemView as DialogMenuItem

        entities?.get(position)?.let { menuItem.setData(it) }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no item is created or bound.
        return entities?.size ?: 0
    }

    override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): MenuViewHolder {
        val context = viewParent.context
        val menuItem = DialogMenuItem(context)
        return MenuViewHolder(menuItem)
    }

    fun setEntities(entities: List<RandomMenuEntity>) {
        this.entities = entities
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
