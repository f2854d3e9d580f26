/*
 * Shows one kind of collection result at a time. A single type string covers every row: it becomes
 * the view type, picks the item view class in onCreateViewHolder and picks the entity cast in
 * onBindViewHolder. replaceItems swaps both the list and the type, while updateItems appends and
 * clears only when the type changes. Neither method notifies, so the caller must refresh the
 * adapter.
 */
package com.tv.wellavex.ui.main.mine.collect_new.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.collect.CollectBaseEntity
import com.wellavex.provider.dal.net.http.entity.collect.CollectNewItemEntity
import com.wellavex.provider.dal.net.http.entity.collect.CollectVideoAndTopicEntity
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectRecordItemView
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectStarItemView
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectTopicItemView
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectVideoItemView

class CollectResultAdapter() : RecyclerView.Adapter<CollectResultAdapter.CollectResultViewHolder>(){

    private var type: String = ""
    private val items = mutableListOf<CollectBaseEntity>()

    override fun getItemViewType(position: Int): Int {
        // All rows share one view type parsed from the type string, so "3" gives 3 for every row.
        // A type that is not an integer string throws NumberFormatException here.
        return type.toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectResultViewHolder {
        // A plain View is the fallback for any view type outside 1 to 5.
        var itemView = View(parent.context)
        when(viewType.toString()) {
            "1" -> {
                itemView = CollectTopicItemView(context = parent.context)
            }

            "2" -> {
                itemView = CollectStarItemView(context = parent.context)
            }

            "3" -> {
                itemView = CollectVideoItemView(context = parent.context)
            }

            "4" -> {
                // Types 1 and 4 share CollectTopicItemView. Binding tells them apart by the tag
                // string and entity class it passes.
                itemView = CollectTopicItemView(context = parent.context)
            }

            "5" -> {
                itemView = CollectRecordItemView(parent.context)
            }
        }
        return CollectResultViewHolder(itemView = itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CollectResultViewHolder?, position: Int) {
        // Binding switches on the current type field, not the holder's view type, so the type and
        // the list must change together before the adapter is refreshed.
        when(type){

            "1" -> {
                (holder?.itemView as CollectTopicItemView).apply {
                    // Each cast throws ClassCastException if the list holds entities of a class
                    // other than the one the type expects.
                    setData(position, items[position] as CollectNewItemEntity,"1")
                }
            }

            "2" -> {
                (holder?.itemView as CollectStarItemView).apply {
                    setData(position, items[position] as CollectNewItemEntity)
                }
            }

            "3" -> {
                (holder?.itemView as CollectVideoItemView).apply {
                    setData(position, items[position] as CollectVideoAndTopicEntity)
                }
            }

            "4" -> {
                (holder?.itemView as CollectTopicItemView).apply {
                    setData(position, items[position] as CollectVideoAndTopicEntity, "4")
                }
            }

            "5" -> {
                (holder?.itemView as CollectRecordItemView).apply {
                    setData(items[position] as PlayRecordItem, position)
                }
            }
        }
    }

    fun replaceItems(items: List<CollectBaseEntity>, type: String) {
        this.type = type
        this.items.clear()
        this.items.addAll(items)
    }

    fun getDataList(): MutableList<CollectBaseEntity> {
        // Returns the live list, so edits made through it change the adapter's rows without any
        // notification.
        return items
    }

    fun updateItems(items: List<CollectBaseEntity>, type: String) {
        // For example, 10 rows of type "3" followed by updateItems with 5 items of "3" gives 15
        // rows, while updateItems with 4 items of "5" leaves 4.
        if (this.type != type) {
            this.items.clear()
        }
        this.type = type
        this.items.addAll(items)
    }

    class CollectResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
