/*
 * Builds the play detail header holder. Each holder gets the shared feed list and the single
 * header listener, so every header built here reads the same data and reports to the same
 * listener.
 */
package app.video.detail.header2

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.ui.video.detail.view.PlayDetailHeaderView

/**
 * 视频播放详情页 Header 的工厂
 */
class PlayDetailHeaderFactory(
    context: Context,
    private val feed: PlayDetailFeedList,
    private val listener: PlayDetailHeaderView.OnPlayDetailHeaderViewListener
) : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = HeaderViewHolder(group, feed, listener)

}
