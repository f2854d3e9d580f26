/*
 * Wraps a newly built CelebrateRuleRootView as a list item and connects its back action to the
 * given listener once, at construction. bind is empty, so every position shows the same content,
 * and the adapter argument goes unused.
 */
package app.celebrate.holder

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.base.list.FocusAwareAdapter
import com.tv.wellavex.ui.celebrate.model.CelebrateTypeEntity
import com.tv.wellavex.ui.celebrate.view.CelebrateRuleRootView
import com.wangjie.seizerecyclerview.SeizePosition

class CelebrateRuleViewHolder(parent: ViewGroup,
                              adapter: FocusAwareAdapter<CelebrateTypeEntity>,
                              private val listener: CelebrateRuleRootView.RuleBackListener
) : BaseViewHolder(CelebrateRuleRootView(parent.context)) {

    private var ruleView = itemView as CelebrateRuleRootView

    init {
        ruleView.setOnCelebrateRuleBackClickListener(listener)
    }

    override fun bind(data: BaseViewHolder?, position: SeizePosition?) {

    }
}
