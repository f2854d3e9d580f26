/*
 * Binds top-section text items, one HomeTopTextItem per HomeItemData. Every row gets the same
 * title and subtitle for statistics. setItemsAndStats stores the list and both strings together,
 * and binding always uses the values stored last.
 */
package ui.home.top.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopTextItem

class TopTextAdapter : RecyclerView.Adapter<TopTextAdapter.TopTextViewHolder>() {
    private var items: List<HomeItemData>? = null
    private var title: String? = null
    private var subtitle: String? = null

    override fun onBindViewHolder(holder: TopTextViewHolder, position: Int) {
        if (!CollectionUtils.isEmpty(items)) {
            (holder.itemView as HomeTopTextItem).setStatisticsData(title, subtitle)
            val item = holder.itemView as HomeTopTextItem
            item.setData(items!![position])
        }
    }

    override fun getItemCount(): Int {
        // A list that was never set counts as zero items.
        return if (items == null) 0 else items!!.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopTextViewHolder {
        val item = HomeTopTextItem(parent.context)
        return TopTextViewHolder(item)
    }

    /**
     * Only stores the values; the caller must notify the adapter for visible rows to change.
     */
    fun setItemsAndStats(items: List<HomeItemData>, title: String?, subtitle: String?) {
        this.items = items
        this.title = title
        this.subtitle = subtitle
    }

    inner class TopTextViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
