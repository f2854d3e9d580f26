/*
 * Feeds the collect page's left navigation into a RecyclerView of MineCollectItemView rows and
 * reports row clicks by position to one ItemClickListener. setData and setListener only store
 * values; nothing here notifies the RecyclerView.
 */
package app.mine.collect.adapter2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.collect.adapter.LeftNavAdapter
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData
import com.tv.wellavex.ui.main.mine.collect.view.MineCollectItemView

/**
 * Adapter for the left navigation list of the collect page
 */
class MineCollectAdapter : RecyclerView.Adapter<MineCollectAdapter.CollectLeftNavHolder>() {

    var navData: List<CollectLeftNavData>? = null

    private var listener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return navData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectLeftNavHolder {
        val view = MineCollectItemView(parent.context)
        // The object satisfies both listener interfaces and reads listener at click time, so a
        // listener set after the rows exist still receives clicks.
        view.setOnItemViewClickListener(object : LeftNavAdapter.OnItemClickListener, MineCollectItemView.OnItemViewClickListener {
            override fun onItemClick(position: Int) {
                listener?.onItemClick(position)
            }
        })
        return CollectLeftNavHolder(view)
    }

    override fun onBindViewHolder(holder: CollectLeftNavHolder, position: Int) {
        // With no data the count is zero; this guard also skips binding for a null or empty list.
        if (navData == null || navData!!.isEmpty()) return
        (holder.itemView as MineCollectItemView).setData(navData!![position])
        (holder.itemView as MineCollectItemView).setPosition(position)
    }

    fun setData(data: List<CollectLeftNavData>) {
        navData = data
    }

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    class CollectLeftNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
