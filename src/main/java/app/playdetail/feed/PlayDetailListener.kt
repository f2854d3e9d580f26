/*
 * Contract a play detail screen implements on top of PlayerHost: toggling its loading indicator
 * and receiving the feed view models.
 */
package app.playdetail.feed

import app.mvp.view.PlayerHost
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM

interface PlayDetailListener: PlayerHost {
    fun setLoadingState(show: Boolean)
    fun setFeedItems(feedVms: List<PlayDetailFeedVM>)
}
