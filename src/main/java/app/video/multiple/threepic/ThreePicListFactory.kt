/*
 * Creates ThreePicListViewHolder rows for the feed, each holding the feed adapter it later pulls
 * its video group from by position.
 */
package app.video.multiple.threepic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.classify.list.VideosMultipleResultFeedAdapter

class ThreePicListFactory(context: Context, val sourceProvider:VideosMultipleResultFeedAdapter): ViewHolderFactory(context){
    override fun createHolder(group: ViewGroup): BaseViewHolder  = ThreePicListViewHolder(group,sourceProvider)
}
