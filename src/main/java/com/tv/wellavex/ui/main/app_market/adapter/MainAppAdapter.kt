/*
 * Adapter for the app market tab that uses only MainCommonAdapter's standard rows. It loads the
 * given app row models at construction and declares no custom rows, so custom count, create and
 * bind all answer empty.
 */
package com.tv.wellavex.ui.main.app_market.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.ui.main.common.adapter.MainCommonAdapter
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

class MainAppAdapter(tabEntity: MainTabEntity, data: List<HomeAppRowVM>) :
        MainCommonAdapter(tabEntity) {

    init {
        setData(data)
    }

    override fun setData(homeAppRowVMList: List<HomeAppRowVM>) {
        setDataList(homeAppRowVMList, false)
        // A full refresh, because the whole list is replaced at once.
        notifyDataSetChanged()
    }

    override fun getCustomCount(): Int = 0

    override fun createCustomViewHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder? = null

    override fun bindCustomViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int): Boolean = false

}
