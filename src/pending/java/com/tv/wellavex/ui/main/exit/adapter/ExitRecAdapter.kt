/*
 * Shows recommended videos on the exit screen using the home video tile. replaceData swaps in a
 * new list of exit entities. At bind time each entity is copied into a fresh HomeItemEntity that
 * carries a PlayViewEntity, so the shared tile can render it. A click runs the tile's own handler
 * and records a statistics event. The tile's action callback is forwarded to the registered
 * OnExitRecListener.
 */
package com.tv.wellavex.ui.main.exit.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.exit.MainExitInfoEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView

import unnamed.StatisticsUtil

class ExitRecAdapter : RecyclerView.Adapter<ExitRecAdapter.ExitRecViewHolder>() {

    /**
     * This stays one list that replaceData clears and refills, so the adapter keeps a copy rather
     * than the caller's list.
     */
    private var entities: MutableList<MainExitInfoEntity> = ArrayList()

    private var listener: OnExitRecListener? = null

    /**
     * 设置监听
     */
    fun setOnExitRecAdapterListener(listener: OnExitRecListener) {
        this.listener = listener
    }

    /**
     * 替换数据
     */
    fun replaceData(list: List<MainExitInfoEntity>) {
        entities.clear()
        // No notify call follows, so the new entries show only after a refresh.
        entities.addAll(list)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onBindViewHolder(holder: ExitRecViewHolder?, position: Int) {
        if (entities.isEmpty())
            return

        val entity = entities[position]
        val item = HomeItemEntity()

        val view = PlayViewEntity()

        // The exit entity's id fills id and aid here, and again the play view's aid below.
        item.id = entity.id
        item.aid = entity.id
        item.cid = entity.cid
        item.title = entity.title
        item.pic = entity.img
        item.tag = entity.tag
        // String interpolation stores whatever value the exit entity holds as its text form.
        item.is_aqyplayer = "${entity.is_aqyplayer}"
        item.fullscreen = entity.fullscreen
        item.type = entity.type
        item.jumpConfig = entity.jumpConfig
        item.view = view

        view.aid = entity.id


        val videoItemView = holder?.itemView as HomeVideoItemView
        videoItemView.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ExitRecViewHolder {

        val exitVideoItem = HomeVideoItemView(parent?.context, HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV)
        exitVideoItem.setFromType(2)
        exitVideoItem.setOnHomeVideoItemViewListener(object : HomeVideoItemView.OnHomeVideoItemViewListener {
            override fun onAction() {
                // With no listener set, the action does nothing.
                listener?.onItemClick()
            }
        })


        exitVideoItem.setOnClickListener {
            exitVideoItem.handleClick()
            StatisticsUtil.onEvent("click", "3")
        }


        return ExitRecViewHolder(exitVideoItem)
    }


    /**
     * 监听
     */
    interface OnExitRecListener {
        fun onItemClick()
    }

    /**
     * holder
     */
    class ExitRecViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
