/*
 * Adapts a nullable list of search keyword entities to a RecyclerView, with one
 * NewSearchKeyWordItemView per row. onCreateViewHolder always builds that view type, which lets
 * onBindViewHolder cast itemView and pass it the entity at the position. getItemCount reports 0
 * while no list is set.
 */
package app.search.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity
import com.tv.wellavex.ui.search.newsearch.view.NewSearchKeyWordItemView

/**
 * @description 自定义搜索关键词适配器
 *
 */
public class SearchKeyWordAdapter (context: Context): RecyclerView.Adapter<SearchKeyWordAdapter.KeyWordViewHolder>() {

    private var keyWordEntities : List<NewSearchKeyWordEntity>? = null

    inner class KeyWordViewHolder(view: View) : RecyclerView.ViewHolder(view)

    public override fun onBindViewHolder(holder: KeyWordViewHolder, position: Int) {
        keyWordEntities?.let {
            (holder.itemView as NewSearchKeyWordItemView).setData(it[position])
        }
    }

    public fun setData(keyWordEntityList: List<NewSearchKeyWordEntity>?) {
        // Only replaces the reference; a null list shows zero rows.
        this.keyWordEntities = keyWordEntityList
    }

    public override  fun getItemCount(): Int {
        return keyWordEntities?.size ?: 0
    }

    override public fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyWordViewHolder {
        val view = NewSearchKeyWordItemView(parent.context)
        return KeyWordViewHolder(view)
    }
}
