/*
 * Shows a nullable list of RandomMenuEntity items as DialogMenuItem rows in a RecyclerView.
 * onCreateViewHolder builds a plain view with no listener, and onBindViewHolder copies the menu at
 * each position into it. A null list gives zero rows.
 */
package random.dialog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.tv.wellavex.ui.main.random.view.DialogMenuItem

/**
 * 一级菜单的适配器
 */
class DialogMenuAdapter(var menus: MutableList<RandomMenuEntity>?) : RecyclerView.Adapter<DialogMenuAdapter.DialogMenuHolder>() {

    override fun onBindViewHolder(holder: DialogMenuHolder, position: Int) {
        val itemView = holder.itemView as DialogMenuItem
        menus?.let {
            val menu = it[position]
            menu?.let {
                itemView.setData(it)
            }
        }
    }

    override fun getItemCount(): Int = menus?.size ?: 0

    /**
     * This replaces only the reference; rows refresh after a notify call on this adapter.
     */
    fun setData(menuList: MutableList<RandomMenuEntity>) {
        this.menus = menuList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogMenuHolder {
        val itemView = DialogMenuItem(parent.context)
        return DialogMenuHolder(itemView = itemView)
    }

    class DialogMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
