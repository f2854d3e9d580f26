/*
 * Adapter for training entries, where each row is a TrainingDetailViewHolder. The type field
 * selects the row's count wording, and listener receives the clicks that rows forward from their
 * action lists.
 */
package fitness.detail

import android.view.View
import android.view.ViewGroup
import app.base.list.ListAdapter
import app.player.state2.TrainingDetailViewHolder
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import d.p.c.SeizeHolder

/**
 * @describe 训练列表Adapter
 */
class TrainingDetailAdapter : ListAdapter<TrainingInfo>() {
    val itemType = 50

    var type: String? = null
    var listener: ClickListener? = null

    /**
     * All positions share itemType, so the null branch below is reached only for view types other
     * than itemType.
     */
    override fun f(position: Int): Int = itemType

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SeizeHolder? {
        when (viewType) {
            itemType -> return TrainingDetailViewHolder(group, this)
            else -> return null
        }
    }

    interface ClickListener {
        fun onItemClick(view: View, position: Int)
        fun onMoreClick()
    }

}
