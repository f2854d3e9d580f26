/*
 * Shows a list of RandomLookAtEntity items, one full-screen XRandomLookAtVideoView per item. The
 * list and a single listener are held as adapter state and set from outside; each bind hands both
 * to the recycled view, so every item shares the same listener.
 */
package com.tv.wellavex.ui.video.random.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtEntity
import com.tv.wellavex.ui.video.random.view.XRandomLookAtVideoView
import com.norlelor.video.lib.framework.core.utils.ListUtils
import unnamed.RecyclerLayoutHelper

class RandomLookAtAdapter : RecyclerView.Adapter<RandomLookAtAdapter.RandomLookAtViewHolder>() {

    private var data: List<RandomLookAtEntity> = emptyList()
    /**
     * Stays null until setListener is called, and the bind dereferences it with !!, so setListener
     * must run before any item is bound.
     */
    private var listener: XRandomLookAtVideoView.OnXRandomLookAtVideoViewListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RandomLookAtViewHolder {
        val itemView = XRandomLookAtVideoView(parent!!.context)
        // Each item fills a full 1920x1080 screen.
        RecyclerLayoutHelper.layout(itemView, 1920, 1080)
        return RandomLookAtViewHolder(itemView)
    }

    /**
     * With the default empty list this is zero, so no item is bound before setData supplies
     * entries.
     */
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RandomLookAtViewHolder?, position: Int) {
        if (ListUtils.isEmpty(data)) {
            return
        }
        (holder?.itemView as XRandomLookAtVideoView).setOnXRandomLookAtVideoViewListener(listener!!)
        (holder.itemView as XRandomLookAtVideoView).setData(data[position])
    }

    inner class RandomLookAtViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    fun setListener(listener: XRandomLookAtVideoView.OnXRandomLookAtVideoViewListener) {
        this.listener = listener
    }

    /**
     * This does not notify the adapter, so the caller must trigger a refresh after replacing the
     * list.
     */
    fun setData(data: List<RandomLookAtEntity>) {
        this.data = data
    }

    /**
     * Returns the list last passed to setData, not a copy.
     */
    fun getData(): List<RandomLookAtEntity> = data
}
