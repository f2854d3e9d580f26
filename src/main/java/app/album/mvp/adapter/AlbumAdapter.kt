/*
 * Backs a RecyclerView of album items. setData replaces the whole list and redraws. Each row is an
 * ItemNewAlbumView filled with one NewAlbumInfo, and taps go to the registered
 * OnAlbumClickListener.
 */
package app.album.mvp.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.response.album.NewAlbumInfo
import com.tv.wellavex.ui.video.album.newAlbum.view.ItemNewAlbumView

class AlbumAdapter : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    inner class AlbumViewHolder(val itemView: ItemNewAlbumView) : RecyclerView.ViewHolder(itemView)

    private val data = mutableListOf<NewAlbumInfo>()
    private var listener: OnAlbumClickListener? = null

    /**
     * Returns the live backing list, not a copy, so its contents change on the next setData.
     */
    fun getData(): List<NewAlbumInfo> = data

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(newData: List<NewAlbumInfo>?) {
        data.clear()
        // Null or empty input leaves the list cleared, so every row is removed.
        if (!newData.isNullOrEmpty()) {
            data.addAll(newData)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.itemView
            .apply {
                val info = data[position]
                setAlbumInfo(info)
                // The click captures the position and info of this binding. Rows whose info is
                // marked playing ignore taps, so the listener is not called for them.
                setOnClickListener {
                    if (!info.isPlaying) {
                        listener?.onItemClick(position, info)
                    }
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(ItemNewAlbumView(parent.context))
    }

    fun setListener(listener: OnAlbumClickListener) {
        this.listener = listener
    }


    interface OnAlbumClickListener {
        fun onItemClick(position: Int, info: NewAlbumInfo)
    }
}
