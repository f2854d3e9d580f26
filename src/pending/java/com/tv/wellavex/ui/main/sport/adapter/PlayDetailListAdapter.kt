/*
 * Lists SimpleVideoBeanVM entries inflated from item_detail_list, showing each entry's title and
 * start time. Playing entries are painted #F19F02, and other entries get a white title with the
 * sport_time color on the time. Each row's container gets a DetailFocusListener that applies the
 * same scheme once focus leaves the row.
 */
package com.tv.wellavex.ui.main.sport.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.tv.wellavex.R
import com.tv.wellavex.ui.sdk.pptv.VM.SimpleVideoBeanVM

import unnamed.RecyclerLayoutHelper
import app.util.ResourceUtil as ResUtil

class PlayDetailListAdapter : RecyclerView.Adapter<PlayDetailListAdapter.ViewHolder>(){
    /**
     * Null until setItems is called; getItemCount then reports 0, so nothing binds.
     */
    private var items: List<SimpleVideoBeanVM>? = null

    fun setItems(itms: List<SimpleVideoBeanVM>) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        items = itms
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.item_detail_list, parent, false)
        RecyclerLayoutHelper.adaptView(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val bean = items?.get(position)
        if (bean != null && holder != null) {
            holder.titleView.text = bean.model.title
            holder.timeView.text = bean.startPlayTime
            // A new listener on each bind ties it to this position's bean and replaces the one the
            // recycled holder held.
            holder.container.onFocusChangeListener = DetailFocusListener(holder, bean)
            // These colors must agree with the unfocused branch of DetailFocusListener so a row
            // looks the same before and after focus.
            if (bean.isPlaying) {
                holder.titleView.setTextColor(Color.parseColor("#F19F02"))
                holder.timeView.setTextColor(Color.parseColor("#F19F02"))
            } else {
                holder.titleView.setTextColor(Color.WHITE)
                holder.timeView.setTextColor(ResUtil.getColor(R.color.sport_time))
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(R.id.container) as RelativeLayout
        val titleView: TextView = itemView.findViewById(R.id.title) as TextView
        val timeView: TextView = itemView.findViewById(R.id.time) as TextView
    }
}
