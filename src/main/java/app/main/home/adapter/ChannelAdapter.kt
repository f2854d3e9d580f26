/*
 * Binds a list of channel entities to rows that each show a title. A ChannelFocusListener attached
 * to each row recolors it when focus changes, and clicks on channels that are not playing go to
 * the registered ChannelClickListener. setChannelList replaces the list and sets the focusPlaying
 * flag, which the first bind of the playing row clears as it pulls focus onto that row. Until
 * setChannelList is called the list is null and the item count is zero.
 */
package app.main.home.adapter

import com.tv.wellavex.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity

class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {
    private var channelList: List<ChannelDataEntity>? = null
    private var clickListener: ChannelClickListener? = null
    /**
     * Set by setChannelList and cleared by the first bind of a playing row, so later rebinds while
     * scrolling do not move focus back to it.
     */
    private var focusPlaying = false

    override fun getItemCount(): Int {
        return channelList?.size ?: 0
    }

    fun setChannelList(channelList: List<ChannelDataEntity>) {
        this.channelList = channelList
        focusPlaying = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ChannelViewHolder {
        // Inflates the row layout by its raw resource id; the holder then expects a TextView with
        // id title inside it.
        val view = LayoutInflater.from(viewGroup.context).inflate(2131427645, viewGroup, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ChannelViewHolder, i: Int) {
        if (channelList == null)
            return
        val channelDataEntity = channelList!![i]
        viewHolder.titleView.text = channelDataEntity.title
        // A new listener is attached on every bind, so a recycled holder reacts to the channel it
        // shows now, not one it showed before.
        viewHolder.titleView.onFocusChangeListener = ChannelFocusListener(viewHolder, channelDataEntity)

        if (channelDataEntity.isPlaying) {
            // The playing channel takes focus on its first bind after the list is set.
            if (focusPlaying) {
                focusPlaying = false
                viewHolder.titleView.requestFocus()
            }
            viewHolder.titleView.setTextColor(Color.WHITE)
        } else {
            viewHolder.titleView.setTextColor(Color.WHITE)
        }

        // Clicking the playing channel does nothing, and nothing is forwarded while no listener
        // has been set.
        viewHolder.titleView.setOnClickListener {
            if (!channelDataEntity.isPlaying) {
                if (null != clickListener)
                    clickListener!!.onChannelClick(channelDataEntity)
            }
        }
    }

    fun setClickListener(clickListener: ChannelClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Looks up the title view once when the holder is created, so binds reuse it without searching
     * again.
     */
    inner class ChannelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView
        init {
            titleView = view.findViewById(R.id.title)
        }
    }

    interface ChannelClickListener {
        fun onChannelClick(entity: ChannelDataEntity)
    }
}
