/*
 * Shows a list of SettingItemInfo entries, one SettingItemView per row, backed by an items list
 * that setItems replaces wholesale. Every row uses the same view type, and binding only hands the
 * entry at that position to its view.
 */
package app.mysetting

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.wellavex.ui.mySet.model.SettingItemInfo
import com.tv.wellavex.ui.mySet.view.SettingItemView

class SettingAdapter: RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {
    val items = ArrayList<SettingItemInfo>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SettingViewHolder {
        val itemView = SettingItemView(viewGroup.context)
        return SettingViewHolder(itemView)
    }

    // 传入数据类型为 SettingItemInfo
    fun setItems(list: List<SettingItemInfo>) {
        // Clearing and then adding copies the entries, so later changes to the caller's list do
        // not reach the adapter; an empty list empties it.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SettingViewHolder, i: Int) {
        val vm: SettingItemInfo = items[i]
        holder.settingView.setData(vm)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SettingViewHolder(val settingView: SettingItemView) : RecyclerView.ViewHolder(settingView) {

    }
}
