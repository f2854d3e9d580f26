/*
 * Binds lottery draw records to rows: the holder builds its own record item view, and a looks up
 * the entity at the sub-source position in the shared provider and passes it to that view.
 */
package com.tv.wellavex.ui.lotterydraw.record.adapter

import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.tv.wellavex.ui.lotterydraw.record.view.LotteryDrawRecordItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition

import unnamed.EntityProvider

class LotteryDrawRecordViewHolder(parent: ViewGroup,
                                  val dataSource: EntityProvider<LotteryDrawRecordEntity>)
    : BaseViewHolder(LotteryDrawRecordItemView(parent.context)) {
    /**
     * The cast holds because the constructor handed this same view type to BaseViewHolder.
     */
    private val recordItemView: LotteryDrawRecordItemView = itemView as LotteryDrawRecordItemView

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        val recordEntity = dataSource.getItem(position.subSourcePosition)
        recordItemView.setData(recordEntity as LotteryDrawRecordEntity)
    }
}
