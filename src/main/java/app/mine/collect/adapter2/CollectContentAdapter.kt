/*
 * Shows one kind of collected content at a time in a RecyclerView. A numeric type string, set
 * through setEntities or updateEntities, picks the same view type for every row.
 * onCreateViewHolder maps that type to an item view class, and onBindViewHolder casts each entity
 * to the class that view expects, so the list contents and the type must be set together. Neither
 * setter notifies the RecyclerView of changes.
 */
package app.mine.collect.adapter2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.collect.CollectBaseEntity
import com.wellavex.provider.dal.net.http.entity.collect.CollectNewItemEntity
import com.wellavex.provider.dal.net.http.entity.collect.CollectVideoAndTopicEntity
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectRecordItemView
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectStarItemView
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectTopicItemView
import com.tv.wellavex.ui.main.mine.collect_new.view.CollectVideoItemView

/**
 * Adapter for the collected content list; the content type string selects the item view
 */
class CollectContentAdapter : RecyclerView.Adapter<CollectContentAdapter.CollectContentHolder>() {

    /**
     * Empty until a setter runs; getItemViewType parses it with toInt, so it must be numeric
     * whenever the list has rows.
     */
    private var type = ""

    internal var entities = mutableListOf<CollectBaseEntity>()

    /**
     * Replaces both the whole list and the type.
     */
    fun setEntities(entities: List<CollectBaseEntity>, type: String) {
        this.type = type
        this.entities.clear()
        this.entities.addAll(entities)
    }

    /**
     * Appends a page, but a different type drops the old rows first: 3 rows of type "3" plus 2
     * more of "3" give 5 rows, while 2 rows of "5" leave just those 2.
     */
    fun updateEntities(entities: List<CollectBaseEntity>, type: String) {
        if (this.type != type) this.entities.clear()
        this.type = type
        this.entities.addAll(entities)
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getEntities(): List<CollectBaseEntity> {
        return entities
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun getItemViewType(position: Int): Int {
        return type.toInt()
    }

    /**
     * Types "1" and "4" share the topic view; an unknown type yields a blank View that
     * onBindViewHolder leaves unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectContentHolder {
        val view = when (viewType.toString()) {
            // 专题
            "1" -> CollectTopicItemView(parent.context)

            // 影人
            "2" -> CollectStarItemView(parent.context)

            // 视频
            "3" -> CollectVideoItemView(parent.context)

            "4" -> CollectTopicItemView(parent.context)

            // 播放记录
            "5" -> CollectRecordItemView(parent.context)
            else -> View(parent.context)
        }
        return CollectContentHolder(view)
    }

    override fun onBindViewHolder(holder: CollectContentHolder, position: Int) {
        when (type) {
            // 专题
            "1" -> (holder.itemView as CollectTopicItemView)
                    .setData(position, (entities[position] as CollectNewItemEntity), "1")

            // 影人
            "2" -> (holder.itemView as CollectStarItemView)
                    .setData(position, (entities[position] as CollectNewItemEntity))

            // 视频
            "3" -> (holder.itemView as CollectVideoItemView)
                    .setData(position, entities[position] as CollectVideoAndTopicEntity)

            "4" -> (holder.itemView as CollectTopicItemView)
                    .setData(position, entities[position] as CollectVideoAndTopicEntity, "4")

            // 播放记录
            "5" -> (holder.itemView as CollectRecordItemView)
                    .setData(entities[position] as PlayRecordItem, position)
        }
    }

    class CollectContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
