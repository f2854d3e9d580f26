/*
 * Restyles a PlayDetailListAdapter row as its container gains or loses focus. When focused, the
 * title and time turn white and the title scrolls horizontally. When focus leaves, the title stops
 * scrolling and both take the #F19F02 color if vm.isPlaying is true. Otherwise the title turns
 * white and the time takes the sport_time color, matching what onBindViewHolder sets.
 */
package com.tv.wellavex.ui.main.sport.adapter

import android.graphics.Color
import android.view.View

import com.tv.wellavex.R
import com.tv.wellavex.ui.sdk.pptv.VM.SimpleVideoBeanVM

import app.util.ResourceUtil as ResUtil

class DetailFocusListener(private val holder: PlayDetailListAdapter.ViewHolder,
                          private val vm: SimpleVideoBeanVM) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            holder.titleView.setTextColor(Color.WHITE)
            holder.timeView.setTextColor(Color.WHITE)
            holder.titleView.setHorizontallyScrolling(true)
        } else {
            if (vm.isPlaying) {
                holder.titleView.setTextColor(Color.parseColor("#F19F02"))
                holder.timeView.setTextColor(Color.parseColor("#F19F02"))
            } else {
                holder.titleView.setTextColor(Color.WHITE)
                holder.timeView.setTextColor(ResUtil.getColor(R.color.sport_time))
            }
            holder.titleView.setHorizontallyScrolling(false)
        }
    }

}
