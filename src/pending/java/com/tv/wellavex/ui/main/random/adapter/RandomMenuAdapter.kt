/*
 * Adapts a nullable list of RandomMenuEntity to RandomMenuItem views in a RecyclerView. It
 * attaches the shared randomEvent to each view when the view is created and the view's entity at
 * each bind.
 */
package com.tv.wellavex.ui.main.random.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.tv.wellavex.ui.main.random.view.RandomMenuItem
import unnamed.RandomEvent

class RandomMenuAdapter(
        @JvmField var entities: List<RandomMenuEntity>?,
        @JvmField val randomEvent: RandomEvent
) : RecyclerView.Adapter<RandomMenuAdapter.MenuViewHolder>() {

    override fun onBindViewHolder(holder: MenuViewHolder?, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder, which wraps a
        // RandomMenuItem.
        val menuItem = holder?.itemView as RandomMenuItem

        entities?.get(position)?.let { menuItem.setData(it) }
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): MenuViewHolder {
        val context = viewParent.context
        val menuItem = RandomMenuItem(context)
        menuItem.setRandomEvent(randomEvent)
        return MenuViewHolder(menuItem)
    }

    /**
     * Changes only the list reference; getItemCount and later binds read the new list.
     */
    fun setEntities(entities: List<RandomMenuEntity>) {
        this.entities = entities
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
