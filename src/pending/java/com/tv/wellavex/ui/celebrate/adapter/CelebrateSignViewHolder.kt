/*
 * A RecyclerView view holder built around a new CelebrateSignRootView. The constructor stores the
 * given listener and attaches it to the view as its click callback.
 */
package com.tv.wellavex.ui.celebrate.adapter

import android.view.ViewGroup
import com.tv.wellavex.ui.celebrate.model.CelebrateTypeEntity
import com.tv.wellavex.ui.celebrate.view.CelebrateSignRootView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider

class CelebrateSignViewHolder(group: ViewGroup, provider: EntityProvider<CelebrateTypeEntity>, listener: CelebrateSignRootView.SignRootViewListener) : BaseViewHolder(CelebrateSignRootView(group.context)){

    val signListener : CelebrateSignRootView.SignRootViewListener
    val signView : CelebrateSignRootView

    init{

        signListener = listener

        // itemView is the CelebrateSignRootView passed to the super constructor, so this cast
        // matches.
        signView = itemView as CelebrateSignRootView
        signView.onSignRootViewClick = signListener
    }
    override fun a(holder: BaseViewHolder?, position: SeizePosition?) {
    }

}
