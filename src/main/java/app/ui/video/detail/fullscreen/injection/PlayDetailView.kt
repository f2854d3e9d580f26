/*
 * Defines what the play-detail view must do beyond hosting a player. It shows, adds, removes and
 * clears feed items, and switches the loading and full-screen states. It also reports errors or
 * messages, shows single-buy info and sets the selected index.
 */
package app.ui.video.detail.fullscreen.injection

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM

interface PlayDetailView : PlayerHost {
    fun showSingleBuy(bean: SingleBuy?)

    fun showFeed(feed: PlayDetailFeedVM?)

    fun showFeeds(feeds: List<PlayDetailFeedVM>?)

    fun setLoading(loading: Boolean)

    fun addFeed(feed: PlayDetailFeedVM?)

    fun addFeeds(data: List<PlayDetailFeedVM>)

    fun clearFeeds()

    fun removeFeed(feed: PlayDetailFeedVM?)

    fun refresh()

    fun setFullScreen(fullScreen: Boolean)

    fun showError()

    fun showMessage(message: String?)

    fun setSelectedIndex(selectedIndex: Int)
}
