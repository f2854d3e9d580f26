/*
 * Lists NewAlbumInfo entries as ItemNewAlbumView rows and passes taps to one optional listener,
 * with the position and the entry. Taps on an album that is currently playing are not passed on.
 * setAlbums refills the public albums list and refreshes every row.
 */
package com.tv.wellavex.ui.video.album.newAlbum.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.response.album.NewAlbumInfo
import com.tv.wellavex.ui.video.album.newAlbum.view.ItemNewAlbumView

/**
 * 专辑的adapter
 */

class AlbumListAdapter : RecyclerView.Adapter<AlbumListAdapter.AlbumListViewHolder>() {
    val albums: MutableList<NewAlbumInfo> = mutableListOf()
    private var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return albums.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: AlbumListViewHolder, position: Int) {
        val info = albums[position]
        holder.albumView.setAlbumInfo(info)
        // Captures this bind's info and position. isPlaying() is checked at tap time, and with no
        // listener set a tap does nothing.
        holder.albumView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!info.isPlaying()) {
                    onItemClickListener?.onItemClick(position, info)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumListViewHolder {
        return AlbumListViewHolder(ItemNewAlbumView(parent.context))
    }

    fun setAlbums(albums: List<NewAlbumInfo>?) {
        this.albums.clear()
        // Null and empty input both leave albums cleared. The isEmpty check only skips an addAll
        // that would add nothing.
        albums?.run {
            if (!isEmpty()) {
                this@AlbumListAdapter.albums.addAll(this)
            }
        }
        // Runs even for null input, so clearing the list always refreshes the rows.
        notifyDataSetChanged()
    }

    inner class AlbumListViewHolder(val albumView: ItemNewAlbumView) : RecyclerView.ViewHolder(albumView)

    interface OnItemClickListener {
        fun onItemClick(position: Int, albumInfo: NewAlbumInfo)
    }
}
