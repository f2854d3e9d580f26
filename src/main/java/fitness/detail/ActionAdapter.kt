/*
 * Backs the horizontal action list inside a training detail row. Every view type gets a
 * FitThemeDetailViewHolder built with this adapter, and the holding row sets title and listener
 * while binding.
 */
package fitness.detail

import android.view.View
import android.view.ViewGroup
import app.base.list.ListAdapter
import app.provider.ProviderApplication
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.ui.fitness.adapter.viewholder.FitThemeDetailViewHolder
import d.p.c.SeizeHolder

class ActionAdapter : ListAdapter<TrainingInfo.InfoBean.Action>() {
    var title: String? = null
    var listener: ActionListener? = null

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SeizeHolder? {
        return FitThemeDetailViewHolder(group, this)
    }

    interface ActionListener {
        fun onItemClick(view: View, position: Int)
        fun onMoreClick()
    }

    /**
     * Reads the current user from the application singleton on each call, so the result can be
     * null.
     */
    fun getUserInfo(): UserInfoEntity? {
        return ProviderApplication.getInstance().userInfo
    }

}
