/*
 * Recycler holder that builds its own LotteryDrawRecordItemView and fills it from the adapter's
 * item at the bound sub-source position.
 */
package app.lottery.record.holder

import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.tv.wellavex.ui.lotterydraw.record.view.LotteryDrawRecordItemView
import com.wangjie.seizerecyclerview.SeizePosition
import app.adapter.BaseViewHolder

class LotteryDrawRecordViewHolder(parent: ViewGroup, val adapter: FocusAwareAdapter<LotteryDrawRecordEntity>) : BaseViewHolder(LotteryDrawRecordItemView(parent.context)) {
    val recordView: LotteryDrawRecordItemView

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        // The non-null cast throws when the adapter yields null for that position, so the position
        // must resolve to an item.
        recordView.setData(adapter.getItemOrNull(position.subSourcePosition) as LotteryDrawRecordEntity)
    }

    init {
        recordView = itemView as LotteryDrawRecordItemView
    }
}
