/*
 * Shows one top item at position 0 ahead of the rows managed by HomeRowAdapter, so rows are offset
 * by the single header. setTopData stores the comb in combHolder and the VIP info, then refreshes
 * only the header. setRows hands the list to combHolder before the base adapter takes it, then
 * refreshes the row range after the header.
 */
package mine.row.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.rows2.HomeRowAdapter
import app.mine.model.MineTopData
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.main.mine.fragment.view.MineTopRowView
import com.tv.wellavex.ui.mine.model.MineTopComb

class MineTopRowAdapter(
    tabEntity: MainTabEntity
) : HomeRowAdapter(tabEntity) {

    companion object {
        private var viewTypeTop = 1
    }

    var vipInfo: VipImageInfoData? = null
    private val combHolder = MineTopData()

    /**
     * Position 0 is always the top item; every other position defers to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> viewTypeTop
            else -> super.getItemViewType(position)
        }
    }

    override fun createExtraViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            viewTypeTop -> RowViewHolder(MineTopRowView(parent.context))
            else -> null
        }
    }

    override fun bindExtraViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        return when (holder.itemViewType) {
            viewTypeTop -> {
                // Until setTopData supplies a comb, the view stays unbound, yet the holder is
                // still reported as handled.
                combHolder.comb?.let {
                    (holder.itemView as MineTopRowView).setData(it, vipInfo)
                }
                true
            }
            else -> false
        }
    }

    override fun getHeaderCount(): Int {
        return 1
    }

    fun setTopData(comb: MineTopComb, vipInfo: VipImageInfoData?) {
        combHolder.comb = comb
        this.vipInfo = vipInfo
        notifyItemRangeChanged(0, headerCount)
    }

    override fun setRows(list: MutableList<HomeAppRowVM>) {
        combHolder.onVipRowsChanged(list)
        super.setRows(list)
        // Rows start after the header, so 3 rows refresh positions 1 to 3; an empty list refreshes
        // nothing.
        notifyItemRangeChanged(headerCount, if (CollectionUtils.isEmpty(list)) 0 else list.size)
    }

}
