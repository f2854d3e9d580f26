package com.tv.wellavex.ui.video.detail_fullscreen

import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity

/**
 * What the full-screen detail page asks of its presenter. Written from the presenter that
 * implements it.
 */
interface PlayDetailBase {
    fun loadDelayed()

    fun requestTriviaData(aid: String?, time: String?)

    fun requestPlayDetailDetail(collectionId: String?, playRecordItem: PlayRecordItem?)

    fun markEpisodePlaying(list: List<PlayDetailFeedVM>?, episodeEntity: EpisodeDetailEntity?, acceptCache: Boolean)

    fun updateRecommendPlaying(list: List<PlayDetailFeedVM>?, four: PlayDetailRecommend?, acceptCache: Boolean, type: Int)

    fun requestCollect(name: String?, status: String?)

    fun requestJumpPlay(jsonStr: String?, jumpConfig: JumpConfig?)
}
