/*
 * Creates SixPicListViewHolder rows for the feed, passing each row the feed adapter it later reads
 * its video group from by position.
 */
package app.video.multiple.sixpic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.classify.list.VideosMultipleResultFeedAdapter

class SixPicListFactory(context: Context, val sourceProvider:VideosMultipleResultFeedAdapter): ViewHolderFactory(context){
    override fun createHolder(group: ViewGroup): BaseViewHolder  = SixPicListViewHolder(group,sourceProvider)
}
