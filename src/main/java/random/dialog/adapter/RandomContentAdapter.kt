/*
 * Renders a nullable list of RandomContentEntity items as RandomContentItem rows in a
 * RecyclerView. The shared RandomItemListener is attached once per view in onCreateViewHolder, and
 * each bind passes the entity at that position to setData. getItemCount returns 0 for a null list,
 * so no bind runs then.
 */
package random.dialog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.random.factory.RandomItemListener
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.tv.wellavex.ui.main.random.view.RandomContentItem

/**
 * 内容列表的适配器
 */

class RandomContentAdapter(
        var contents: MutableList<RandomContentEntity>?,
        private val eventListener: RandomItemListener
) : RecyclerView.Adapter<RandomContentAdapter.RandomContentHolder>() {

    override fun onBindViewHolder(holder: RandomContentHolder, position: Int) {
        val itemView = holder.itemView as RandomContentItem
        contents?.let {
            // position indexes the list as sized at the last notify, so the list must not shrink
            // without one.
            val data = it[position]
            data?.let {
                itemView.setData(contentEntity = it)
            }
        }
    }

    override fun getItemCount(): Int = contents?.size ?: 0

    fun setData(contentList: MutableList<RandomContentEntity>) {
        this.contents = contentList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomContentHolder {
        val randomContentItem = RandomContentItem(parent.context)
        randomContentItem.setRandomEvent(eventListener)
        return RandomContentHolder(itemView = randomContentItem)
    }

    class RandomContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
