package app.ui.video.playdetail

import app.mvp.presenter.BasicDestroyable
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity

/**
 * What a play-detail presenter does for its page: load the detail (and the alert), save the
 * watch record when an episode is jumped to, collect, and find an episode's row.
 */
interface PlayDetailBaseView : BasicDestroyable {
    fun callForDetailData()
    fun loadAlertInfo()
    fun requestBesTVPlayDetail(albumId: String)
    fun saveWatchRecord(albumId: String?, jumpConfig: JumpConfig?)
    fun toggleCollect(albumId: String, type: String)
    fun scrollToEpisode(list: List<PlayDetailFeedVM>, item: EpisodeDetailEntity, isReScroll: Boolean)
}
