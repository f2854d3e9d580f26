/*
 * Supplies header view holders for a short-play detail page, giving each one the feed model and
 * header listener passed in at construction.
 */
package app.video.shortplay.adapter

import android.content.Context
import android.view.ViewGroup
import app.adapter.ViewHolderFactory
import app.adapter.BaseViewHolder
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.ui.video.short_play.view.ShortPlayDetailHeaderView

/**
 * @Description 头部排片详情适配器
 */
class ShortPlayHeaderAdapter(context: Context,
                             private val model: PlayDetailFeedList,
                             private val listener: ShortPlayDetailHeaderView.PlayDetailHeaderListener)
    : ViewHolderFactory(context) {

    override fun createHolder(parent: ViewGroup): BaseViewHolder {
        // Each call builds a new holder, but all holders share the same model and listener
        // instances.
        return ShortPlayHeaderViewHolder(parent, model, listener)
    }

}
