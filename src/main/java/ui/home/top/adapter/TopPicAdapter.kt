/*
 * Binds top-section picture items, one HomeTopPicItem per HomeItemData. Each row shows the first
 * element of that entry's data list.
 */
package ui.home.top.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopPicItem

class TopPicAdapter : RecyclerView.Adapter<TopPicAdapter.TopPicViewHolder>() {

    var items: List<HomeItemData>? = null

    override fun onBindViewHolder(holder: TopPicViewHolder, position: Int) {
        if (!CollectionUtils.isEmpty(items)) {
            val item = holder.itemView as HomeTopPicItem
            // Each entry's data must be non-empty and start with a HomeItemEntity, otherwise the
            // index or the cast throws.
            val homeItemEntity = items!![position].data[0] as HomeItemEntity
            item.setData(homeItemEntity)
        }
    }

    override fun getItemCount(): Int {
        // A list that was never set counts as zero items.
        return if (items == null) 0 else items!!.size
    }

    /**
     * Stores the caller's list reference without copying or notifying, so the caller must refresh
     * the adapter.
     */
    fun setData(homeTopData: List<HomeItemData>) {
        items = homeTopData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPicViewHolder {
        val item = HomeTopPicItem(parent.context)
        return TopPicViewHolder(item)
    }

    inner class TopPicViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
