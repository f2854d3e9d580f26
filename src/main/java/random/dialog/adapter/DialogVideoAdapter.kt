/*
 * Shows a nullable list of RandomVideoEntity items as DialogVideoItem rows in a RecyclerView. Each
 * view gets the shared RandomItemListener once, when it is created, so recycled views keep it.
 * onBindViewHolder only feeds in the video at the bound position. A null list yields zero rows.
 */
package random.dialog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.random.factory.RandomItemListener
import com.wellavex.provider.dal.net.http.entity.random.RandomVideoEntity
import com.tv.wellavex.ui.main.random.view.DialogVideoItem

/**
 * 视频列表的适配器
 */
class DialogVideoAdapter(
        var videos: MutableList<RandomVideoEntity>?,
        private val eventListener: RandomItemListener
) : RecyclerView.Adapter<DialogVideoAdapter.DialogVideoHolder>() {

    override fun onBindViewHolder(holder: DialogVideoHolder, position: Int) {
        // The cast holds since onCreateViewHolder creates only DialogVideoItem views.
        val itemView = holder.itemView as DialogVideoItem
        videos?.let {
            val video = it[position]
            video?.let { itemView.setData(it) }
        }
    }

    override fun getItemCount(): Int = videos?.size ?: 0

    fun setData(videoList: MutableList<RandomVideoEntity>) {
        this.videos = videoList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogVideoHolder {
        val itemView = DialogVideoItem(parent.context)
        itemView.setRandomEvent(eventListener)
        return DialogVideoHolder(itemView = itemView)
    }

    class DialogVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
