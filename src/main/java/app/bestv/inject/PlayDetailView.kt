/*
 * Declares what a presenter can tell the detail page to do: select a tab, show alert info, one
 * feed item or a whole feed list, toggle loading and hide content. Through its parents it also
 * serves as player host and as listener for header, play-item and people-item events.
 */
package app.bestv.inject

import app.mvp.view.PlayerHost
import app.playdetail.fouritem.FourItemRowHolder
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.tv.wellavex.ui.video.bestv.view.BesTVPlayDetailHeaderView
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM

interface PlayDetailView : PlayerHost, BesTVPlayDetailHeaderView.PlayDetailHeaderListener,
    FourItemRowHolder.OnPlayItemListener, BasePeopleItemView.OnPeopleItemClickListener {
    fun showTab(position: Int)
    fun showAlert(alertInfo: DetailAlertInfo?)
    fun showFeed(feedVM: PlayDetailFeedVM)
    fun setLoading(isLoading: Boolean)
    fun hideContent()
    fun showFeedList(list: List<PlayDetailFeedVM>)
}
