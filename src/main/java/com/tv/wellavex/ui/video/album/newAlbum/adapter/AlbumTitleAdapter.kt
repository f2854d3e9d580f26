/*
 * Shows album titles from NewAlbumDetail entries, each in an ItemNewAlbumTitleView, and reports
 * taps by position to one optional listener. setTitles replaces the public titles list and
 * refreshes all rows. The listener can be set before or after the data, because it is read only
 * when a tap happens.
 */
package com.tv.wellavex.ui.video.album.newAlbum.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.response.album.NewAlbumDetail
import com.tv.wellavex.ui.video.album.newAlbum.view.ItemNewAlbumTitleView

class AlbumTitleAdapter : RecyclerView.Adapter<AlbumTitleAdapter.AlbumClassViewHolder>() {
    val titles: MutableList<NewAlbumDetail> = mutableListOf()
    private var onTitleClickListener: OnTitleClickListener? = null

    override fun getItemCount(): Int {
        return titles.size
    }

    fun setOnTitleClickListener(listener: OnTitleClickListener) {
        this.onTitleClickListener = listener
    }

    override fun onBindViewHolder(holder: AlbumClassViewHolder, position: Int) {
        holder.bindData(titles[position], position)
        holder.itemView.apply {
            // The click listener is replaced on each bind and reads onTitleClickListener at tap
            // time, so taps do nothing while no listener is set.
            setOnClickListener((object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onTitleClickListener?.onTitleClick(position)
                }
            }))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumClassViewHolder {
        return AlbumClassViewHolder(ItemNewAlbumTitleView(parent.context))
    }

    fun setTitles(titles: List<NewAlbumDetail>) {
        this.titles.clear()
        // Copies the given list, so the caller can change it afterwards without affecting the
        // displayed rows.
        this.titles.addAll(titles)
        notifyDataSetChanged()
    }

    inner class AlbumClassViewHolder(private val titleView: ItemNewAlbumTitleView) : RecyclerView.ViewHolder(titleView) {

        fun bindData(item: NewAlbumDetail, position: Int) {
            // The view receives the adapter position as well, passed on unchanged from
            // onBindViewHolder.
            titleView.setData(item, position)
        }
    }

    interface OnTitleClickListener {
        fun onTitleClick(position: Int)
    }
}
