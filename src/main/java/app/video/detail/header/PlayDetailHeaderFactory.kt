/*
 * Builds the detail page's header holder, handing the PlayDetailFeedList and the header listener
 * to each PlayDetailHeaderHolder it creates.
 */
package app.video.detail.header

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.ui.video.bestv.view.BesTVPlayDetailHeaderView

class PlayDetailHeaderFactory(
    context: Context,
    private val presenter: PlayDetailFeedList,
    private val headerListener: BesTVPlayDetailHeaderView.PlayDetailHeaderListener
) : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = PlayDetailHeaderHolder(group, presenter, headerListener)
}
