/*
 * Binds a PlayDetailFourItemVM to a PlayDetailTriviaItemView and, on click, switches playback to
 * that item's video in whichever detail activity hosts the view. Each click creates a
 * TriviaClickListener, which reads the item through the companion getDataList and resolves the
 * activity from the holder's parent context. PlayDetailActivity and PlayDetailFullScreenActivity
 * decide whether the item is already playing by comparing its episode id with the third-party
 * player's IQiyiJumpParam tv id. SelfPlayerDetailActivity compares episode numbers instead. When
 * the video actually changes, playback starts with a new jump config, a switch is reported, and a
 * PeriodSelectEvent is posted.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.trivia

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.video.detail.PlayDetailActivity
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.tv.wellavex.ui.video.detail.view.PlayDetailTriviaItemView
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.ActivityJumpUtils
import unnamed.DataSource2
import unnamed.EventBusHelper
import unnamed.PositionHelper
import unnamed.RecommendClickListener
import unnamed.SeizeCallback
import unnamed.StringUtils

class PlayDetailTriviaItemViewHolder(private val parent: ViewGroup, val dataList: DataSource2<PlayDetailFourItemVM>) : BaseViewHolder(PlayDetailTriviaItemView(parent.getContext())),
        RecommendClickListener {

    /**
     * The superclass received a PlayDetailTriviaItemView as itemView, so this cast always holds.
     */
    private val triviaView: PlayDetailTriviaItemView = itemView as PlayDetailTriviaItemView

    init {
        triviaView.setOnRecommendClick(this)
    }

    override fun onRecommendClick() {
        // The listener keeps only the holder, so the item is looked up from the list when the
        // callback runs rather than at bind time.
        PositionHelper.withPosition(h(), TriviaClickListener(this))
    }

    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        // A null item skips setData and leaves the view's previous content in place.
        val item = dataList.getItem(position.subSourcePosition) as PlayDetailFourItemVM?
        if (item != null) {
            triviaView.setData(item)
        }
    }

    /**
     * 点击播放
     */
    class TriviaClickListener(private val holder: PlayDetailTriviaItemViewHolder) : SeizeCallback {
        override fun accept(o: Any?) {
            handleClick(o as SeizePosition)
        }

        private fun handleClick(position: SeizePosition) {
            val dataList = PlayDetailTriviaItemViewHolder.getDataList(holder)
            // Unlike the bind path, this is a non-null cast: a missing item throws here instead of
            // being ignored.
            val vm = dataList.getItem(position.subSourcePosition) as PlayDetailFourItemVM
            val mModel = vm.getModel() as PlayDetailRecommend
            val activity = ActivityJumpUtils.getActivity(holder.getParent().getContext())
            // Any other hosting activity, or a host whose player field is null, makes the click do
            // nothing.
            if (activity is PlayDetailActivity) {
                if (activity.thirdPlayer != null) {
                    var isSameVideo = false
                    if (activity.thirdPlayer!!.jumpConfig != null) {
                        val config = activity.thirdPlayer!!.jumpConfig
                        if (config.getParam() is IQiyiJumpParam) {
                            val param = config.getParam() as IQiyiJumpParam
                            // The item counts as the same video only if the player has a jump
                            // config whose param is an IQiyiJumpParam, the item's episode id is
                            // non-empty, and that id equals the param's tv id. For example, tv id
                            // "A" with episode id "A" gives true, while an empty episode id always
                            // gives false.
                            isSameVideo = !StringUtils.isEmpty(mModel.getJumpConfig().getEpisodeId()) &&
                                    StringUtils.isEqual(param.getTvId(), mModel.getJumpConfig().getEpisodeId())

                        }
                    }
                    // prepareSwitchVideo runs in both outcomes, before the delayed enlarge and
                    // before a real switch.
                    activity.prepareSwitchVideo()

                    if (isSameVideo) { // 点击当前正在播放的视频 不用切换音源
                        // 1ms后切换到大屏
                        Handler().postDelayed(DelayedModeSwitchTask(this, activity), 1L)
                        return
                    }

                    val itemView = holder.itemView
                    val parent = itemView.getParent()
                    // The item view's parent must be non-null here, otherwise the cast to View
                    // fails.
                    activity.switchVideoModeToLarge(parent as View)

                    activity.thirdPlayer!!.play(ActivityJumpUtils.createJumpConfig(mModel, "3"))

                    StatisticsHttpManager.Companion.getInstance().onVideoSwitched()

                    EventBusHelper.getInstance().post(PeriodSelectEvent(mModel, 2))
                }
            } else if (activity is SelfPlayerDetailActivity) {
                if (activity.selfPlayer != null) {
                    val selfVideoView = activity.selfPlayer
                    val jumpParam = selfVideoView!!.getJumpParam()
                    // For the self player, an equal episode number calls playVideo() with no
                    // config. Otherwise a new IQiyiJumpParam is built from the item's play_url,
                    // with start time 0 and the item's episode number.
                    if (jumpParam.getPlayEpisode() == mModel.getEpNum()) {
                        activity.playVideo()
                    } else {
                        val jumpConfig = JumpConfig()
                        val param = IQiyiJumpParam()
                        param.setPlayUrl(mModel.getJumpConfig().getPlay_url())
                        param.setPlayStartTime(0L)
                        param.setPlayEpisode(mModel.getEpNum())
                        jumpConfig.setParam(param)
                        activity.playVideo(jumpConfig)
                        StatisticsHttpManager.Companion.getInstance().onVideoSwitched()
                        EventBusHelper.getInstance().post(PeriodSelectEvent(mModel, 2))
                    }
                }
            } else if (activity is PlayDetailFullScreenActivity) {
                if (activity.thirdPlayer != null) {
                    var isSameVideo = false
                    if (activity.thirdPlayer!!.jumpConfig != null) {
                        val config = activity.thirdPlayer!!.jumpConfig
                        if (config.getParam() is IQiyiJumpParam) {
                            val param = config.getParam() as IQiyiJumpParam
                            isSameVideo = !StringUtils.isEmpty(mModel.getJumpConfig().getEpisodeId()) &&
                                    StringUtils.isEqual(param.getTvId(), mModel.getJumpConfig().getEpisodeId())

                        }
                    }
                    // In full screen the same video returns to playback instead of restarting it;
                    // both outcomes then hide the panel.
                    if (isSameVideo) {
                        activity.returnToPlayback()
                    } else {
                        activity.thirdPlayer!!.play(ActivityJumpUtils.createJumpConfig(mModel, "3"))
                        EventBusHelper.getInstance().post(PeriodSelectEvent(mModel, 2))
                        StatisticsHttpManager.Companion.getInstance().onVideoSwitched()
                    }
                    activity.showPanel(false)
                }
            }
        }

        private class DelayedModeSwitchTask(private val listener: PlayDetailTriviaItemViewHolder.TriviaClickListener, private val activity: Activity) : Runnable {

            override fun run() {
                // The delayed task does no UI work itself; it hands LargeModeSwitchTask to the
                // activity's UI thread.
                activity.runOnUiThread(PlayDetailTriviaItemViewHolder.TriviaClickListener.DelayedModeSwitchTask.LargeModeSwitchTask(this))
            }


            class LargeModeSwitchTask(private val task: PlayDetailTriviaItemViewHolder.TriviaClickListener.DelayedModeSwitchTask) : Runnable {
                override fun run() {
                    // This cast holds because DelayedModeSwitchTask is only created in the
                    // PlayDetailActivity branch.
                    val act = task.activity as PlayDetailActivity
                    val itemView = task.listener.holder.itemView
                    val parent = itemView.getParent()
                    act.switchVideoModeToLarge(parent as View)
                }
            }
        }
    }

    companion object {

        /**
         * TriviaClickListener reads the holder's list through this accessor.
         */
        fun getDataList(holder: PlayDetailTriviaItemViewHolder): DataSource2<PlayDetailFourItemVM> {
            return holder.dataList
        }

    }

    /**
     * Returns the ViewGroup passed to the constructor, whose context the click handler resolves to
     * an activity; this is not the same view as itemView.getParent().
     */
    fun getParent(): ViewGroup {
        return parent
    }
}
