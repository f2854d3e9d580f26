/*
 * A RecyclerView view holder whose item view is a new CelebrateRuleRootView made from the parent's
 * context. Construction hands the given back-click listener to that view so it can report back
 * clicks.
 */
package com.tv.wellavex.ui.celebrate.adapter

import android.view.ViewGroup
import com.tv.wellavex.ui.celebrate.model.CelebrateTypeEntity
import com.tv.wellavex.ui.celebrate.view.CelebrateRuleRootView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider

class CelebrateRuleViewHolder(group: ViewGroup, provider: EntityProvider<CelebrateTypeEntity>, listener: CelebrateRuleRootView.RuleBackClickListener) : BaseViewHolder(CelebrateRuleRootView(group.context)) {

    var ruleView: CelebrateRuleRootView
    val ruleListener: CelebrateRuleRootView.RuleBackClickListener

    init {
        ruleListener = listener
        // The cast holds because the super constructor was given a CelebrateRuleRootView.
        ruleView = itemView as CelebrateRuleRootView
        ruleView.onCelebrateRuleBackClickListener = ruleListener
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition?) {

    }

}
