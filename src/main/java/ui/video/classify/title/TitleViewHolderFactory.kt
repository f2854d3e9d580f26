/*
 * Creates TitleViewHolder instances, each reading rows from the same feed adapter given here.
 */
package ui.video.classify.title

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.classify.list.VideosMultipleResultFeedAdapter

class TitleViewHolderFactory(context: Context, private val adapter: VideosMultipleResultFeedAdapter) : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = TitleViewHolder(group, adapter)
}
