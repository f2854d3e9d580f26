/*
 * Recolors a channel row's title as focus moves: white while focused, and on losing focus #F19F02
 * for the playing channel and white otherwise, using the channel captured at bind time.
 */
package app.main.home.adapter

import android.graphics.Color
import android.view.View
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity

class ChannelFocusListener(private val holder: ChannelAdapter.ChannelViewHolder, private val channel: ChannelDataEntity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            holder.titleView.setTextColor(Color.WHITE)
            return
        }

        if (channel.isPlaying) {
            holder.titleView.setTextColor(Color.parseColor("#F19F02"))
        } else {
            holder.titleView.setTextColor(Color.WHITE)
        }
    }

}
