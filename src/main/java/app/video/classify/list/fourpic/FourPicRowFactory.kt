/*
 * Builds FourPicRowHolder rows, passing the shared feed adapter so each row can look up its own
 * feed entry by position.
 */
package app.video.classify.list.fourpic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.classify.list.VideosMultipleResultFeedAdapter

class FourPicRowFactory(
    context: Context,
    private val resultFeed: VideosMultipleResultFeedAdapter
): ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = FourPicRowHolder(group, resultFeed)
}
