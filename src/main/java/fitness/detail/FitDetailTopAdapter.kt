/*
 * Adapter for a single-type list of TrainingInfo entries. Each entry is shown through a
 * FitDetailTopViewHolder that receives this adapter, so it can reach title, listener and the
 * current user.
 */
package fitness.detail

import android.view.ViewGroup
import app.base.list.ListAdapter
import app.provider.ProviderApplication
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.ui.fitness.adapter.viewholder.FitDetailTopViewHolder
import d.p.c.SeizeHolder

class FitDetailTopAdapter : ListAdapter<TrainingInfo>() {
    private val itemType = 0x2B0

    var title: String? = null
    var listener: TopListener? = null

    /**
     * Every position reports the same view type, so onCreateViewHolder takes the first branch, and
     * any other viewType yields no holder.
     */
    override fun f(position: Int): Int = itemType

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SeizeHolder? {
        when (viewType) {
            itemType -> return FitDetailTopViewHolder(group, this)
            else -> return null
        }
    }

    fun getUserInfo(): UserInfoEntity? {
        return ProviderApplication.getInstance().userInfo
    }

    interface TopListener {
        fun onPlayClick()
        fun onRefresh()
        fun onPageSelected(index: Int)
    }


    companion object
}
