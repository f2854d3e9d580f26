/*
 * Binds a nullable list of RandomVideoEntity to DialogVideoItem views in a RecyclerView. The
 * randomEvent given to the constructor is attached to each item view when it is created, so a
 * recycled view keeps it and only its entity changes on bind.
 */
package com.tv.wellavex.ui.main.random.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity
import com.tv.wellavex.ui.main.random.view.DialogVideoItem
import unnamed.RandomEvent

class DialogVideoAdapter(
        @JvmField var entities: List<RandomVideoEntity>?,
        @JvmField val randomEvent: RandomEvent
) : RecyclerView.Adapter<DialogVideoAdapter.VideoViewHolder>() {

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val videoItem = holder.itemView as DialogVideoItem

        entities?.get(position)?.let { videoItem.setData(it) }
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): VideoViewHolder {
        val context = viewParent.context
        val videoItem = DialogVideoItem(context)
        videoItem.setRandomEvent(randomEvent)
        return VideoViewHolder(videoItem)
    }

    /**
     * Replaces the list that getItemCount and onBindViewHolder read; views already on screen keep
     * their old data until they are bound again.
     */
    fun setEntities(entities: List<RandomVideoEntity>) {
        this.entities = entities
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
