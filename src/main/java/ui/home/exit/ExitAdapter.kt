/*
 * Shows exit-screen recommendations as vertical HomeVideoItemView cards. setData copies the
 * entries. Binding converts each entry into a HomeItemEntity with a nested PlayViewEntity so the
 * shared card can render it. A tap on a card runs ExitItemClickListener. The card's own item-click
 * callback is forwarded to the single listener set through setOnExitClickListener.
 */
package ui.home.exit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.exit.MainExitInfoEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView

class ExitAdapter : RecyclerView.Adapter<ExitAdapter.ExitViewHolder>() {

    class ExitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var entities = mutableListOf<MainExitInfoEntity>()

    override fun getItemCount(): Int = entities.size


    /**
     * Replaces the contents with a copy of data but sends no change notification, so the caller
     * has to refresh the adapter.
     */
    fun setData(data: List<MainExitInfoEntity>) {
        entities.clear()
        entities.addAll(data)
    }

    override fun onBindViewHolder(holder: ExitViewHolder, position: Int) {
        if (entities.isNotEmpty()) {
            // Convert the exit entry into a home item so the shared video card can show it
            val entity = entities[position]
            val homeItemEntity = HomeItemEntity()
            val first = PlayViewEntity()
            // The entry's id fills both id and aid here, and also the nested view's aid below.
            homeItemEntity.id = entity.id
            homeItemEntity.aid = entity.id
            homeItemEntity.cid = entity.cid
            homeItemEntity.title = entity.title
            homeItemEntity.pic = entity.img
            homeItemEntity.tag = entity.tag
            // The card expects this flag as a string, so the entry's value is converted with
            // toString.
            homeItemEntity.is_aqyplayer = entity.is_aqyplayer.toString()
            homeItemEntity.fullscreen = entity.fullscreen
            homeItemEntity.type = entity.type
            homeItemEntity.jumpConfig= entity.jumpConfig
            homeItemEntity.view = first
            first.aid = entity.id
            (holder.itemView as HomeVideoItemView).setData(homeItemEntity)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitViewHolder {
        val view = HomeVideoItemView(parent.context, HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV)
        view.setFromType(2)
        view.setOnHomeVideoItemViewListener(object : HomeVideoItemView.HomeVideoItemListener{
            override fun onItemClick() {
                // Ignored while no listener has been set.
                listener?.onItemClick()
            }

        })
        view.setOnClickListener(ExitItemClickListener(view))
        return ExitViewHolder(view)
    }



    interface OnExitClickListener {
        fun onItemClick()
    }

    /**
     * Holds one listener; each setOnExitClickListener call replaces the previous one.
     */
    private var listener: OnExitClickListener? = null

    fun setOnExitClickListener(listener: OnExitClickListener) {
        this.listener = listener
    }
}
