/*
 * Recolors a PlayListAdapter title on focus changes: white while focused, and on losing focus
 * #F19F02 if entity.isPlaying is true at that moment, otherwise white.
 */
package com.tv.wellavex.ui.main.sport.adapter

import android.graphics.Color
import android.view.View

import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity

class ItemFocusListener(private val holder: PlayListAdapter.ViewHolder,
                        private val entity: ChannelDataEntity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            holder.titleView.setTextColor(Color.WHITE)
        } else {
            // Bind paints a playing title white, so this branch is the only place it gets the
            // #F19F02 color.
            if (entity.isPlaying) {
                holder.titleView.setTextColor(Color.parseColor("#F19F02"))
            } else {
                holder.titleView.setTextColor(Color.WHITE)
            }
        }
    }
}
