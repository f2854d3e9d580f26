/*
 * Feeds a RecyclerView with one DialogContentItem view per RandomContentEntity in a list that may
 * be null. Each item view is created once with the shared randomEvent, then reused and given a new
 * entity on every bind; setEntities swaps the list that both the count and the binds read.
 */
package com.tv.wellavex.ui.main.random.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.tv.wellavex.ui.main.random.view.DialogContentItem
import unnamed.RandomEvent

class DialogContentAdapter(
        @JvmField var entities: List<RandomContentEntity>?,
        @JvmField val randomEvent: RandomEvent
) : RecyclerView.Adapter<DialogContentAdapter.ContentViewHolder>() {

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder builds every holder around a
        // DialogContentItem.
        val contentItem = holder.itemView as DialogContentItem

        entities?.get(position)?.let { contentItem.setData(it) }
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): ContentViewHolder {
        val context = viewParent.context
        val contentItem = DialogContentItem(context)
        contentItem.setRandomEvent(randomEvent)
        return ContentViewHolder(contentItem)
    }

    fun setEntities(entities: List<RandomContentEntity>) {
        this.entities = entities
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
