/*
 * Shows one string from the FitStarAdapter in a row inflated from item_fitness_star.
 */
package com.tv.wellavex.ui.fitness.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.FitStarAdapter

class FitStarItemViewHolder(group: ViewGroup, val starAdapter: FitStarAdapter) : BaseViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_fitness_star, group, false)) {

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        // The item is read by the position's sub-source index. The cast below requires the
        // layout's root view to be a GonTextView.
        val s = starAdapter.getItem(position.subSourcePosition)
        (itemView as GonTextView).text = s
    }
}
