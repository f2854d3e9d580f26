/*
 * Feeds a RecyclerView whose position 0 is a fixed header row built as a MineTopRowView, while the
 * remaining positions are handled by MainCommonAdapter. The header's content comes from
 * setTopData, which stores the comb in combHolder and the VIP image info here, then refreshes
 * position 0. updateData passes the row list both to combHolder and to the base adapter, then
 * refreshes the positions from 1 onward.
 */
package com.tv.wellavex.ui.main.mine.fragment.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.main.mine.fragment.view.MineTopRowView
import com.tv.wellavex.ui.mine.model.MineTopComb

import com.norlelor.video.lib.framework.core.utils.ListUtils
import unnamed.MineTopCombHolder

class MineFragmentAdapter(tabEntity: MainTabEntity) : MainCommonAdapter(tabEntity) {

    private val combHolder = MineTopCombHolder()
    private var vipImageInfo: VipImageInfoData? = null
    /**
     * Returns true for the header type even when no comb is held yet, which leaves the view
     * unbound in that case; every other type returns false.
     */
    override fun bindTopRow(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        if (holder.itemViewType == topRowType) {
            if (combHolder.currentComb() != null) {
                (holder.itemView as MineTopRowView).setData(combHolder.currentComb(), vipImageInfo)
            }
            return true
        }
        return false
    }

    fun updateData(list: List<HomeAppRowVM>) {
        combHolder.updateRows(list)
        setRowList(list)
        // The range starts at 1 to skip the header, and an empty list gives a count of 0.
        notifyItemRangeChanged(1, if (ListUtils.isEmpty(list)) 0 else list.size)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            topRowType
        else
            super.getItemViewType(position)
    }

    override fun createViewHolderForType(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        if (viewType == topRowType) {
            return ItemHolder(MineTopRowView(parent.context))
        }
        return null
    }

    // comb更新数据
    fun setTopData(comb: MineTopComb, info: VipImageInfoData) {
        combHolder.updateComb(comb)
        vipImageInfo = info
        notifyItemRangeChanged(0, 1)
    }

    override fun getHeaderCount() = 1

    companion object {
        var topRowType = 1
    }
}
