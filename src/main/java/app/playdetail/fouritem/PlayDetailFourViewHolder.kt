/*
 * Binds one recommendation from a shared MultiTypeAdapter into a four-item recommendation view and
 * handles clicks on it. The holder registers itself as the view's click callback, so a click calls
 * run(). run() finds the hosting activity from the parent's context and picks a branch by its
 * runtime type. The in-page player, self-player and full-screen branches either keep the video
 * that is already loaded or start the clicked recommendation, report a play start and post a
 * PeriodSelectEvent. The star detail branch instead jumps to the item's jumpConfig1 and reports a
 * click action.
 */
package app.playdetail.fouritem

import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.event.EventBus as AppEventBus
import app.router.JumpHelper
import app.device.util.StringUtils2 as StringUtil
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.util.check.Nullables
import app.util.function.ValueConsumer
import app.detail.callback.VoidCallback
import app.detail.jump.JumpConfigBuilder
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.video.detail.PlayDetailActivity
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.tv.wellavex.ui.video.detail.view.PlayDetailFourItemView
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.wangjie.seizerecyclerview.SeizePosition

/**
 * parent is kept so run() can find the hosting activity and the list item's parent view at click
 * time; vmList is the adapter this holder reads its items from.
 */
class PlayDetailFourViewHolder(
    val parent: ViewGroup,
    private val vmList: MultiTypeAdapter<PlayDetailFourItemVM>
) : BaseViewHolder(PlayDetailFourItemView(parent.context)), VoidCallback {

    /**
     * The cast holds because the superclass constructor is always given a PlayDetailFourItemView.
     */
    private val fourItemView: PlayDetailFourItemView = itemView as PlayDetailFourItemView

    init {
        // Without this registration a click on the view never reaches run().
        fourItemView.setOnRecommendClick(this)
    }

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        // subSourcePosition is the index inside vmList, not inside the whole list; if no item is
        // found the recycled view keeps its previous data.
        val data = vmList.getItem(position.subSourcePosition)
        if (data != null) {
            fourItemView.setData(data)
        }
    }

    override fun run() {

        // The position is read when the click happens, not when the holder was bound, so a
        // recycled holder acts on the item it currently shows.
        Nullables.acceptIfNonNull(seizePosition, object : ValueConsumer<SeizePosition> {
            override fun accept(position: SeizePosition) {
                val vmData: PlayDetailFourItemVM = vmList.getItem(position.subSourcePosition)
                val data: PlayDetailRecommend = vmData.model
                // If the activity is none of the four types below, the click does nothing.
                val activity = JumpConfigBuilder.getActivity(parent.context)
                if (activity is PlayDetailActivity) {
                    val ia = activity as PlayDetailActivity?
                    if (ia!!.thirdPlayer != null) {
                        // Set to true only when the player's current jump param has the expected
                        // type, the recommendation's episodeId is non-empty, and it equals that
                        // param's tvId. For example, tvId "123" and episodeId "123" keep the
                        // current playback, while an empty episodeId always restarts playback.
                        var isSameTvId = false
                        if (ia.thirdPlayer!!.jumpConfig != null) {
                            if (ia.thirdPlayer!!.jumpConfig.param is IQiyiJumpParam) {
                                val jumpParam = ia.thirdPlayer!!.jumpConfig.param as IQiyiJumpParam
                                if (!StringUtil.isEmpty(data.jumpConfig.episodeId)
                                    && StringUtil.equalsSafe(
                                        jumpParam.tvId,
                                        data.jumpConfig.episodeId
                                    )
                                ) {
                                    isSameTvId = true
                                }
                            }
                        }
                        // The player is enlarged even when the same video is already playing, and
                        // before any new playback starts.
                        ia.switchVideoModeToLarge(itemView.parent as View)
                        if (!isSameTvId) {
                            ia.thirdPlayer!!
                                .startPlayback(JumpConfigBuilder.buildRecommendTimeJump(data, "3"))
                            StatisticsHttpManager.getInstance().reportPlayStart()
                            // Reporting and posting happen only when new playback starts, so
                            // clicking the video that is already playing sends no event.
                            AppEventBus.get().post(PeriodSelectEvent(data))

                        }
                    }


                } else if (activity is StarDetailActivity) {
                    // This branch uses jumpConfig1, not jumpConfig, and leaves the page instead of
                    // playing in place.
                    JumpHelper.jump(activity as StarDetailActivity, data.jumpConfig1)
                    // The action report carries the actor and content fields; cid and id are
                    // turned into strings because the map holds only strings.
                    val map = ArrayMap<String, String>()
                    map["function"] = "actor_detail"
                    map["actor_id"] = data.actor_id
                    map["actor_name"] = data.actor_name
                    map["cid"] = data.cid.toString()
                    map["content_id"] = data.id.toString()
                    map["content_name"] = data.title
                    StatisticsHttpManager.getInstance().reportAction("dbys_detail_page", "click", System.currentTimeMillis(), map)
                } else if (activity is SelfPlayerDetailActivity) {
                    val ia = activity as SelfPlayerDetailActivity?
                    if (ia!!.videoView != null) {

                        // A matching episode number re-applies the current config; any other
                        // number builds a fresh config for that episode.
                        val currentEpisode = data.epNum
                        if (currentEpisode == ia.videoView!!.jumpParam.playEpisode) {
                            ia.applyJumpConfig()
                        } else {
                            val jumpConfig = JumpConfig()
                            val jumpParam = IQiyiJumpParam()
                            jumpParam.playUrl = data.jumpConfig.play_url
                            // Zero makes the new episode start from its beginning rather than from
                            // a saved time.
                            jumpParam.playStartTime = 0L
                            jumpParam.playEpisode = data.epNum
                            jumpConfig.param = jumpParam
                            ia.applyJumpConfig(jumpConfig)

                            StatisticsHttpManager.getInstance().reportPlayStart()
                            AppEventBus.get().post(PeriodSelectEvent(data))
                        }
                    }
                } else if (activity is PlayDetailFullScreenActivity) {
                    val ia = activity as PlayDetailFullScreenActivity?
                    if (ia!!.player != null) {
                        var isSameTvId = false
                        if (ia.player!!.jumpConfig != null) {
                            if (ia.player!!.jumpConfig.param is IQiyiJumpParam) {
                                val jumpParam = ia.player!!.jumpConfig.param as IQiyiJumpParam
                                if (!StringUtil.isEmpty(data.jumpConfig.episodeId)
                                    && StringUtil.equalsSafe(
                                        jumpParam.tvId,
                                        data.jumpConfig.episodeId
                                    )
                                ) {
                                    isSameTvId = true
                                }
                            }
                        }
                        // Unlike the in-page branch, the same video is resumed here instead of
                        // left as it is.
                        if (isSameTvId) {
                            ia.resumeOrPlay()
                        } else {
                            ia.player!!.startPlayback(
                                JumpConfigBuilder.buildRecommendTimeJump(
                                    data,
                                    "3"
                                )
                            )
                            AppEventBus.get().post(PeriodSelectEvent(data))
                            StatisticsHttpManager.getInstance().reportPlayStart()
                        }
                        // Runs after both the resume and the new-playback path.
                        ia.animatePageBg(false)

                    }
                }
            }
        })

    }
}
