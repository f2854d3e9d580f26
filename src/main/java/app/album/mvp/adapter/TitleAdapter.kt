/*
 * Backs a RecyclerView of album title rows. setData replaces every NewAlbumDetail and redraws.
 * Each row is an ItemNewAlbumTitleView given its detail and position, and a tap reports only the
 * position to OnTitleClickListener.
 */
package app.album.mvp.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.response.album.NewAlbumDetail
import com.tv.wellavex.ui.video.album.newAlbum.view.ItemNewAlbumTitleView

class TitleAdapter : RecyclerView.Adapter<TitleAdapter.TitleViewHolder>() {

    inner class TitleViewHolder(val itemView: ItemNewAlbumTitleView) : RecyclerView.ViewHolder(itemView) {
        fun bind(content: NewAlbumDetail, position: Int) {
            itemView.setData(content, position)
        }
    }

    private val data = mutableListOf<NewAlbumDetail>()

    private var listener: OnTitleClickListener? = null

    fun getData(): List<NewAlbumDetail> = data

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Takes a non-null list, unlike AlbumAdapter.setData. An empty list clears all rows.
     */
    fun setData(newData: List<NewAlbumDetail>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bind(data[position], position)
        // Set on every bind, replacing the listener from any earlier binding of the recycled view,
        // so the reported position is the one last bound.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {

        return TitleViewHolder(ItemNewAlbumTitleView(parent.context))
    }

    fun setListener(listener: OnTitleClickListener) {
        this.listener = listener
    }

    interface OnTitleClickListener {
        fun onItemClick(position: Int)
    }
}
