/*
 * Outer adapter that lists the edit screen's sections, one NavEditModel per row. The row kind
 * comes from position alone: 0 is the type row, 1 is the lock row, 2 is the move row, and every
 * later position is a show row. Each row view receives the shared callback when it is created and
 * its model when it is bound. setData swaps the list without notifying, so the caller must refresh
 * the adapter.
 */
package app.navedit.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navedit.NavEditCallback
import app.navedit.model.NavEditModel
import com.tv.wellavex.ui.main.nav_edit.view.NavEditLockRowView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditMoveRowView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditShowRowView
import com.tv.wellavex.ui.main.nav_edit.view.NavEditTypeRowView

class NavEditRowAdapter(private val listener: NavEditCallback)
    : RecyclerView.Adapter<NavEditRowAdapter.RowViewHolder>() {

    /**
     * This is null until setData is called, and while it is null the adapter reports zero rows.
     */
    private var rows: List<NavEditModel>? = null

    fun setData(data: List<NavEditModel>) {
        this.rows = data
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RowViewHolder {
        val context = group.context
        val view = when (type) {
            TYPE_TYPE_ROW -> NavEditTypeRowView(listener, group.context)
            TYPE_LOCK_ROW -> NavEditLockRowView(listener, group.context)
            TYPE_MOVE_ROW -> NavEditMoveRowView(listener, group.context)
            TYPE_SHOW_ROW -> NavEditShowRowView(listener, group.context)
            else -> View(context)
        }
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Nothing is bound while rows is null.
        rows?.let {
            when (getItemViewType(position)) {
                TYPE_TYPE_ROW -> (holder.itemView as NavEditTypeRowView).setData(it[position])
                TYPE_LOCK_ROW -> (holder.itemView as NavEditLockRowView).setData(it[position])
                TYPE_MOVE_ROW -> (holder.itemView as NavEditMoveRowView).setData(it[position])
                TYPE_SHOW_ROW -> (holder.itemView as NavEditShowRowView).setData(it[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return rows?.size ?: 0
    }

    /**
     * For example, position 5 maps to TYPE_SHOW_ROW, so a list of six models shows three show
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return TYPE_TYPE_ROW
        if (position == 1)
            return TYPE_LOCK_ROW
        return if (position == 2) TYPE_MOVE_ROW else TYPE_SHOW_ROW
    }

    private companion object {
        const val TYPE_TYPE_ROW = 0
        const val TYPE_LOCK_ROW = 1
        const val TYPE_MOVE_ROW = 2
        const val TYPE_SHOW_ROW = 3
    }

    class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
