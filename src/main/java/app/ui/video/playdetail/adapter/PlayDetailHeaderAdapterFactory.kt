/*
 * Builds PlayDetailHeaderViewHolder instances, handing each one the same feed-list presenter and
 * header listener that were given to the factory.
 */
package app.ui.video.playdetail.adapter

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.ui.video.maiduidui.view.BesTVMddPlayDetailHeaderView.PlayDetailHeaderListener

class PlayDetailHeaderAdapterFactory(context: Context,
                                     val presenter: PlayDetailFeedList,
                                     val listener: PlayDetailHeaderListener) : ViewHolderFactory(context) {
    /**
     * The context goes only to the base factory, not to the holder.
     */
    override fun createHolder(parent: ViewGroup): BaseViewHolder = PlayDetailHeaderViewHolder(parent, presenter, listener)
}
