/*
 * Declares what a presenter offers the detail page: scheduled loading, alert info, fetching a
 * program's details, playing by jump config, toggling collect state and scrolling to an episode in
 * a feed list, plus BasicDestroyable.
 */
package app.bestv.inject

import app.mvp.presenter.BasicDestroyable
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM

/**
 * What the BesTV detail page asks its presenter.
 */
interface PlayDetailListener : BasicDestroyable {
    fun scheduleLoad()
    fun loadAlertInfo()
    fun requestBesTVPlayDetail(programId: String)
    fun playWithConfig(id: String?, config: JumpConfig?)
    fun toggleCollect(id: String, collect: String)
    fun scrollToEpisode(list: List<PlayDetailFeedVM>, entity: EpisodeDetailEntity, flag: Boolean)
}
