/*
 * Builds full-screen header rows for a recycler. Each createHolder call makes a new
 * PlayDetailHeaderHolder that shares the one feed list and header listener given here.
 */
package app.video.detail.fullscreen.header

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.ui.video.detail_fullscreen.view.PlayDetailFullScreenHeaderView

class PlayDetailHeaderFactory(
        context: Context,
        private val playDetailAdapter: PlayDetailFeedList,
        private val headerListener: PlayDetailFullScreenHeaderView.HeaderActionListener) : ViewHolderFactory(context) {
    /**
     * Holders read their data from playDetailAdapter at bind time, not at creation.
     */
    override fun createHolder(parent: ViewGroup): BaseViewHolder {
        return PlayDetailHeaderHolder(parent, playDetailAdapter, headerListener)
    }

}
