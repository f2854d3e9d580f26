/*
 * Binds one recommended episode card and routes its click by the hosting activity. Binding reads
 * the view model from the shared list at the position's sub-source index. A click looks the entry
 * up in that list again, then acts on the host. It can switch or resume playback in the host's
 * player, or open the entry's jump target and report the click. Episode switches post a
 * PeriodSelectEvent and record an episode switch in statistics, so other listeners can follow the
 * new selection.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.four

import android.support.v4.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.video.detail.PlayDetailActivity
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.tv.wellavex.ui.video.detail.view.PlayDetailFourItemView
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.ActivityJumpUtils
import unnamed.DataSource2
import unnamed.EventBusHelper
import unnamed.JumpRouter
import unnamed.PositionHelper
import unnamed.RecommendClickListener
import unnamed.SeizeCallback
import unnamed.StringUtils

class PlayDetailFourItemViewHolder(private val parentView: ViewGroup, private val vmList: DataSource2<PlayDetailFourItemVM>)
    : BaseViewHolder(PlayDetailFourItemView(parentView.context)), RecommendClickListener {

    private lateinit var recommendView: PlayDetailFourItemView

    init {
        recommendView = itemView as PlayDetailFourItemView
        // The holder is its own click listener, so onClick below runs for taps on the card.
        recommendView.setOnRecommendClick(this)
    }


    override fun onClick() {
        // The list lookup happens inside the callback, using the position it supplies, not the one
        // from the last bind.
        PositionHelper.call(h(), SeizeCallback {
            val vm = vmList.getItem(it.subSourcePosition)
            val recommend = vm.model
            val parent = ActivityJumpUtils.getActivity(parentView.context)
            if (parent is PlayDetailActivity) {
                if (parent.thirdPlayer != null) {
                    // The entry counts as already playing only if the player's param is an
                    // IQiyiJumpParam and the entry's episodeId is non-empty and equal to its tvId.
                    // Any other param type, or a null jumpConfig, counts as not playing.
                    val isPlaying = if (parent.thirdPlayer!!.jumpConfig != null) {
                        val localParam = parent.thirdPlayer!!.jumpConfig.param
                        if (localParam is IQiyiJumpParam) {
                            !StringUtils.isEmpty(recommend.jumpConfig.episodeId) && StringUtils.isEqual(localParam.tvId, recommend.jumpConfig.episodeId)
                        } else false
                    } else false

                    // The player is enlarged on every click. A click on the episode already
                    // playing only enlarges it, without restarting.
                    parent.switchVideoModeToLarge(itemView.parent as View)
                    if (!isPlaying) {
                        parent.thirdPlayer!!.play(ActivityJumpUtils.createJumpConfig(recommend, "3"))
                        //统计剧集切换
                        StatisticsHttpManager.Companion.getInstance().onEpisodeSwitch()
                        EventBusHelper.getInstance().post(PeriodSelectEvent(recommend))
                    }
                }
            } else if (parent is StarDetailActivity) {
                // Star pages open the entry's jumpConfig1 target and report the click with actor
                // and content fields; no player state is checked.
                JumpRouter.jump(parent, recommend.jumpConfig1)
                //统计点击精选剧集
                StatisticsHttpManager.Companion.getInstance().report("dbys_detail_page", "click",
                        System.currentTimeMillis(), ArrayMap<String, String>().apply {
                    this["function"] = "actor_detail"
                    this["actor_id"] = recommend.actor_id
                    this["actor_name"] = recommend.actor_name
                    this["cid"] = "${recommend.cid}"
                    this["content_id"] = "${recommend.id}"
                    this["content_name"] = recommend.title
                })
            } else if (parent is SelfPlayerDetailActivity) {
                if (parent.selfPlayer != null) {
                    val epNum = recommend.epNum
                    val curPlayEpisode = parent.selfPlayer!!.jumpParam.playEpisode
                    // Here sameness is judged by episode number, not episode id. A match calls
                    // play() with no config; otherwise a fresh config starts the chosen episode's
                    // play_url from time 0.
                    if (epNum == curPlayEpisode) {
                        parent.play()
                    } else {

                        val config = JumpConfig().apply {
                            param = IQiyiJumpParam()
                                    .apply {
                                        playUrl = recommend.jumpConfig.play_url
                                        playStartTime = 0
                                        playEpisode = recommend.epNum
                                    }
                        }

                        parent.play(config)
                        //统计剧集切换
                        StatisticsHttpManager.Companion.getInstance().onEpisodeSwitch()

                        EventBusHelper.getInstance().post(PeriodSelectEvent(recommend))
                    }
                }
            } else if (parent is PlayDetailFullScreenActivity) {
                if (parent.thirdPlayer != null) {
                    val isPlaying = if (parent.thirdPlayer!!.jumpConfig != null) {
                        val localParam = parent.thirdPlayer!!.jumpConfig.param
                        if (localParam is IQiyiJumpParam) {
                            !StringUtils.isEmpty(recommend.jumpConfig.episodeId) && StringUtils.isEqual(localParam.tvId, recommend.jumpConfig.episodeId)
                        } else false
                    } else false

                    // Unlike the non-fullscreen branch, a click on the playing episode is passed
                    // to onPlayingEpisodeClick instead of only changing the layout.
                    if (isPlaying) {
                        parent.onPlayingEpisodeClick()
                    } else {
                        parent.thirdPlayer!!.play(ActivityJumpUtils.createJumpConfig(recommend, "3"))
                        EventBusHelper.getInstance().post(PeriodSelectEvent(recommend))
                        //统计剧集切换
                        StatisticsHttpManager.Companion.getInstance().onEpisodeSwitch()

                    }

                    // Runs after either path, so the recommendation panel is hidden whether or not
                    // the episode changed.
                    parent.showRecommend(false)

                }
            }
        })
    }

    fun getParentView() = parentView

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        val model = vmList.getItem(position.subSourcePosition)

        // A null view model skips binding, leaving the recycled card's earlier content.
        if (model != null) {
            recommendView.setData(model)
        }
    }
}
