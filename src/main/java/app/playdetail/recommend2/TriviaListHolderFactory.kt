/*
 * Creates TriviaListHolder rows, handing each one the feed list so the row can read its own entry
 * by sub-source position when it is bound.
 */
package app.playdetail.recommend2

import android.content.Context
import android.view.ViewGroup
import app.adapter.ViewHolderFactory
import app.adapter.BaseViewHolder
import app.video.detail.adapter.PlayDetailFeedList

class TriviaListHolderFactory(context: Context, private val playDetailAdapter: PlayDetailFeedList) : ViewHolderFactory(context) {
    override fun createHolder(group: ViewGroup): BaseViewHolder {
        return TriviaListHolder(group, playDetailAdapter)
    }
}
