/*
 * Declares what a play-detail screen must display: a loading state, the page index, an alert, an
 * empty state, and the feed either as a whole list or as one item. By extending those interfaces
 * it also takes on player-host duties and the header, play-item and people-item callbacks.
 */
package app.ui.video.playdetail

import app.mvp.view.PlayerHost
import app.playdetail.fouritem.FourItemRowHolder as PlayItemHolder
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView.OnPeopleItemClickListener
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.maiduidui.view.BesTVMddPlayDetailHeaderView.PlayDetailHeaderListener

interface PlayDetailView : PlayerHost, PlayDetailHeaderListener, PlayItemHolder.OnPlayItemListener, OnPeopleItemClickListener {
    fun setLoading(isLoading: Boolean)
    fun showPageIndex(index: Int)
    fun showAlert(alertInfo: DetailAlertInfo?)
    fun showEmpty()
    fun showFeedList(feedList: List<PlayDetailFeedVM>)
    fun showFeed(feed: PlayDetailFeedVM)
}
