/*
 * Binds a nullable list of RandomContentEntity items into a RecyclerView, one DialogContentItem
 * view per row. onCreateViewHolder builds each view and gives it the shared RandomItemListener
 * once, and onBindViewHolder later pushes the entity at the row's position into that view. A null
 * list yields zero rows.
 */
package random.dialog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.random.factory.RandomItemListener
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.tv.wellavex.ui.main.random.view.DialogContentItem

/**
 * 二级内容的适配器
 */

class DialogContentAdapter(
        var contents: MutableList<RandomContentEntity>?,
        private val eventListener: RandomItemListener
) : RecyclerView.Adapter<DialogContentAdapter.DialogContentHolder>() {

    override fun onBindViewHolder(holder: DialogContentHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DialogContentItem views.
        val itemView = holder.itemView as DialogContentItem
        contents?.let {
            val data = it[position]
            data?.let { itemView.setData(it) }
        }
    }

    override fun getItemCount(): Int = contents?.size ?: 0

    /**
     * This only swaps the list reference; the RecyclerView shows the new rows only after a notify
     * call on this adapter.
     */
    fun setData(contentList: MutableList<RandomContentEntity>) {
        this.contents = contentList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogContentHolder {
        val itemView = DialogContentItem(parent.context)
        itemView.setRandomEvent(eventListener)
        return DialogContentHolder(itemView)
    }

    class DialogContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
