/*
 * Factory for star detail header rows that passes the feed list and header listener it was built
 * with into each holder it creates.
 */
package app.playdetail.feed.star

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.ui.video.star.view.StarDetailHeadView

class StarDetailHeadAdapter(context: Context,
                            val playDetailListener: PlayDetailFeedList,
                            val headListener: StarDetailHeadView.StarDetailHeaderListener) :
    ViewHolderFactory(context) {

    /**
     * Each call builds a new holder, and every holder shares the same two listeners.
     */
    override fun createHolder(group: ViewGroup): BaseViewHolder = StarDetailHeadHolder(group, playDetailListener, headListener)
}
