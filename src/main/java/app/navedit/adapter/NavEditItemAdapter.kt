/*
 * Adapter for the tabs inside one row. Each instance picks a single item view class from rowType
 * (lock, move or show) and binds every tab together with one shared editable flag. updateItems
 * replaces the list and the flag without notifying, so the caller must trigger a refresh. moveItem
 * swaps two entries and reports the move.
 */
package app.navedit.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navedit.NavEditCallback
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.ui.main.nav_edit.view.NavEditLockItemView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditMoveItemView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditShowItemView
import java.util.ArrayList
import java.util.Collections

class NavEditItemAdapter(private val rowType: Int, private val listener: NavEditCallback)
    : RecyclerView.Adapter<NavEditItemAdapter.ItemViewHolder>() {

    private var items: List<MainTabEntity> = ArrayList()
    private var editable: Boolean = false

    /**
     * Every holder gets the same view class because the choice depends on rowType, not on the type
     * argument; an unknown rowType yields a plain View.
     */
    override fun onCreateViewHolder(group: ViewGroup, type: Int): ItemViewHolder {
        val context = group.context
        val view = when (rowType) {
            TYPE_LOCK_ROW -> NavEditLockItemView(group.context)
            TYPE_MOVE_ROW -> NavEditMoveItemView(group.context)
            TYPE_SHOW_ROW -> NavEditShowItemView(listener,group.context)
            else -> View(context)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // An unknown rowType binds nothing, which matches the plain View created for it.
        when(rowType){
            TYPE_LOCK_ROW -> (holder.itemView as NavEditLockItemView).setData(items[position],editable)
            TYPE_MOVE_ROW -> (holder.itemView as NavEditMoveItemView).setData(items[position],editable)
            TYPE_SHOW_ROW -> (holder.itemView as NavEditShowItemView).setData(items[position],editable)
        }
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(items: List<MainTabEntity>,editable:Boolean) {
        this.items = items
        this.editable = editable
    }

    /**
     * This swaps only the two positions, so moving 0 to 2 in A,B,C gives C,B,A. The list must be
     * mutable, because Collections.swap fails on a read-only list.
     */
    fun moveItem(from:Int,to:Int){
        Collections.swap(items,from,to)
        notifyItemMoved(from,to)
    }

    private companion object {
        /**
         * These values are the same as the lock, move and show constants in NavEditRowAdapter.
         */
        const val TYPE_LOCK_ROW = 1
        const val TYPE_MOVE_ROW = 2
        const val TYPE_SHOW_ROW = 3
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
