/*
 * Shows search keywords as NewSearchKeyWordItemView rows, holding the given list by reference. A
 * null list counts as zero rows.
 */
package com.tv.wellavex.ui.search.newsearch.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchKeyWordEntity
import com.tv.wellavex.ui.search.newsearch.view.NewSearchKeyWordItemView

class NewSearchKeyWordAdapter(context: Context) : RecyclerView.Adapter<NewSearchKeyWordAdapter.KeyWordViewHolder>() {
    private var keyWords: List<NewSearchKeyWordEntity>? = null
    override fun onBindViewHolder(holder: KeyWordViewHolder, position: Int) {
        // A null list skips binding.
        keyWords?.apply {
            (holder.itemView as NewSearchKeyWordItemView).setData(get(position))
        }
    }

    override fun getItemCount(): Int {
        return keyWords?.size ?: 0
    }

    fun setKeyWords(keyWords: List<NewSearchKeyWordEntity>?) {
        // Stores the reference without calling notifyDataSetChanged, so callers must notify the
        // adapter themselves before new keywords appear.
        this.keyWords = keyWords
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyWordViewHolder? {
        return KeyWordViewHolder(NewSearchKeyWordItemView(parent.context))
    }

    inner class KeyWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
