/*
 * Shows a nullable list of RandomMenuEntity items as RandomMenuItem rows in a RecyclerView. Each
 * created view receives the shared RandomItemListener, and onBindViewHolder writes the menu at the
 * bound position into it. With a null list the count is 0 and nothing binds.
 */
package random.dialog.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.random.factory.RandomItemListener
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.tv.wellavex.ui.main.random.view.RandomMenuItem

/**
 * 菜单的适配器
 */

class RandomMenuAdapter(
        var menus: MutableList<RandomMenuEntity>?,
        private val eventListener: RandomItemListener
) : RecyclerView.Adapter<RandomMenuAdapter.RandomMenuHolder>() {

    override fun onBindViewHolder(holder: RandomMenuHolder, position: Int) {
        val itemView = holder.itemView as RandomMenuItem
        menus?.let {
            val data = it[position]
            data?.let {
                itemView.setData(it)
            }
        }
    }

    override fun getItemCount(): Int = menus?.size ?: 0

    /**
     * This only reassigns the reference; visible rows change after a notify call.
     */
    fun setData(menuList: MutableList<RandomMenuEntity>) {
        this.menus = menuList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomMenuHolder {
        // There is a single view type, so every holder wraps a RandomMenuItem, which the cast in
        // onBindViewHolder depends on.
        val createView: RandomMenuItem = RandomMenuItem(parent.context)
        createView.setRandomEvent(eventListener)
        return RandomMenuHolder(itemView = createView)
    }

    class RandomMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
