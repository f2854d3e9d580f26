/*
 * Creates HorizontalViewHolder instances, each reading its row's videos from the same feed
 * adapter.
 */
package ui.video.classify.twopic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.classify.list.VideosMultipleResultFeedAdapter

class HorizontalViewHolderFactory(context: Context, private val feedAdapter: VideosMultipleResultFeedAdapter) :
    ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = HorizontalViewHolder(group, feedAdapter)
}
