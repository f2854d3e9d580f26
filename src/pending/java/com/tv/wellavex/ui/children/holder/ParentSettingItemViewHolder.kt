/*
 * Binds a ParentSettingItemView to a SettingItemEntity from the provider. The setting listener is
 * not passed in; construction checks once whether the parent's context implements
 * OnSettingItemListener, and each bind reattaches that listener before setting the data.
 */
package com.tv.wellavex.ui.children.holder

import android.view.ViewGroup
import com.tv.wellavex.ui.children.view.ParentSettingItemView
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.EntityProvider

class ParentSettingItemViewHolder : BaseViewHolder
{

   var settingListener : ParentSettingItemView.OnSettingItemListener? = null

   var dataAdapter : EntityProvider<ParentSettingItemView.SettingItemEntity>? = null


   constructor(viewGroup : ViewGroup, provider : EntityProvider<ParentSettingItemView.SettingItemEntity>) : super(ParentSettingItemView(viewGroup.context)){
       dataAdapter = provider
       val context = viewGroup.context
       // If the context does not implement the interface, settingListener stays null and no
       // listener is ever set on the view.
       if(context is ParentSettingItemView.OnSettingItemListener){
           settingListener = context
       }
   }

    override fun a(holder: BaseViewHolder, position: SeizePosition) {

        // Returns without touching the view when the provider is null or has no item at the
        // sub-source index.
        val entity = dataAdapter?.getItemSafe(position.subSourcePosition) ?: return

        val settingItemView = itemView as ParentSettingItemView

        settingListener?.let {
            settingItemView.setOnSettingItemListener(it)
        }
        settingItemView.setData(entity)
    }
}
