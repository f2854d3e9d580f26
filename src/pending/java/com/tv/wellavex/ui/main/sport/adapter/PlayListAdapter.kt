/*
 * Lists ChannelDataEntity titles inflated from item_play_list and reports clicks on channels that
 * are not playing. setItems arms a one-shot flag, so the next bind of a playing channel requests
 * focus for it. Each title gets an ItemFocusListener that colors it #F19F02 when it loses focus
 * while playing.
 */
package com.tv.wellavex.ui.main.sport.adapter

import android.graphics.Color
import android.support.v4.R
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity

class PlayListAdapter : RecyclerView.Adapter<PlayListAdapter.ViewHolder>(){
    private var items: List<ChannelDataEntity>? = null

    private var listener: OnItemClickListener? = null

    /**
     * Stays true from setItems until a playing channel is bound, and remains true if no item is
     * playing.
     */
    private var focusPlaying = false

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setItems(itms: List<ChannelDataEntity>) {
        items = itms
        focusPlaying = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent?.context)
                .inflate(com.tv.wellavex.R.layout.item_play_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val bean = items?.get(position)
        if (bean != null && holder != null) {
            holder.titleView.text = bean.title
            // Replaced on every bind so a recycled holder reacts to its current entity.
            holder.titleView.onFocusChangeListener = ItemFocusListener(holder, bean)
            if (bean.isPlaying) {
                // The first bind of the playing channel after items are set pulls focus to it, so
                // focus lands on the current channel when the list is shown or refreshed.
                if (focusPlaying) {
                    focusPlaying = false
                    holder.titleView.requestFocus()
                }
                // Both branches paint white; a playing title turns #F19F02 only after focus leaves
                // it.
                holder.titleView.setTextColor(Color.WHITE)
            } else {
                holder.titleView.setTextColor(Color.WHITE)
            }
            // The listener is read at click time, so it may be set after binding; clicks on the
            // playing channel are ignored.
            holder.titleView.setOnClickListener {
                if (!bean.isPlaying) {
                    listener?.onItemClick(bean)
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title) as TextView
    }

    interface OnItemClickListener {
        fun onItemClick(entity: ChannelDataEntity)
    }

}
