/*
 * Renders sport list items in SportListItemView rows built in code, each sized 1460 by 168 through
 * ScreenScaler. setData copies the given items into the adapter's own list, so later changes to
 * the caller's list do not show until setData is called again.
 */
package app.main.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.net.http.response.sport.SportListItem
import com.tv.wellavex.ui.main.sport.view.SportListItemView

class SportListAdapter : RecyclerView.Adapter<SportListAdapter.SportViewHolder>() {

    private val items = ArrayList<SportListItem>()

    override fun getItemCount(): Int = items.size

    fun setData(data: List<SportListItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        val sportItemView = SportListItemView(parent.context)
        return SportViewHolder(sportItemView)
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        // The first and last rows pass 60 in different argument positions, while middle rows pass
        // only zeros; with a single item only the position 0 branch runs, and the first row goes
        // through setLayoutMargins instead of setScaledLayout.
        if (position == 0) {
            ScreenScaler.setLayoutMargins(holder.itemView, 1460, 168, 0, 60)
        } else if (position == (items.size - 1)) {
            ScreenScaler.setScaledLayout(holder.itemView, 1460, 168, 0, 0, 0, 60)
        } else {
            ScreenScaler.setScaledLayout(holder.itemView, 1460, 168, 0, 0, 0, 0)
        }
        holder.bind(items[position])
    }

    inner class SportViewHolder(val sportItemView: SportListItemView) : RecyclerView.ViewHolder(sportItemView) {
        fun bind(item: SportListItem) {
            sportItemView.setData(item)
        }
    }
}
