/*
 * Lists left-nav collection entries, one MineCollectItemView per row, and forwards each row's
 * click to a single adapter-level listener. setData only swaps the list reference and does not
 * notify, so the caller must refresh the adapter afterwards.
 */
package com.tv.wellavex.ui.main.mine.collect_new.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectLeftNavAdapter
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData
import com.tv.wellavex.ui.main.mine.collect.view.MineCollectItemView

class CollectMenuAdapter() : RecyclerView.Adapter<CollectMenuAdapter.CollectMenuViewHolder>(){

    private var itemClickListener: OnItemViewClickListener ?= null

    private var items: List<CollectLeftNavData> ?= null

    override fun getItemCount(): Int {
        // A list that was never set counts as zero rows.
        return items?.size ?: 0
    }

    //添加点击事件监听器
    fun setOnAdapterItemViewClickListener(itemClickListener: OnItemViewClickListener){
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: CollectMenuViewHolder?, position: Int) {
        // With a null or empty list nothing is bound, and getItemCount is zero in that case
        // anyway.
        if (items?.isNotEmpty() == true){
            holder?.itemView.apply {
                // Every holder comes from onCreateViewHolder with a MineCollectItemView, so this
                // cast holds.
                this as MineCollectItemView
                setData(data = items!![position])
            }
            (holder?.itemView as MineCollectItemView).apply {
                //位置
                setPosition(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CollectMenuViewHolder {
        var itemView = MineCollectItemView(context = parent?.context)
        //点击事件监听
        itemView.setOnItemViewClickListener(object : CollectLeftNavAdapter.ItemClickListener, MineCollectItemView.ItemViewClickListener {
            override fun onItemClick(position: Int) {
                //转发给适配器的监听器
                itemClickListener?.apply {
                    // A click that arrives before a listener is set is dropped.
                    onItemClick(position = position)
                }
            }
        })
        return CollectMenuViewHolder(itemView = itemView)
    }

    fun setData(items: List<CollectLeftNavData>) {
        // The list is kept by reference, so later changes the caller makes to it show up on the
        // next bind.
        this.items = items
    }

    class CollectMenuViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    interface OnItemViewClickListener{

        fun onItemClick(position: Int)
    }
}
