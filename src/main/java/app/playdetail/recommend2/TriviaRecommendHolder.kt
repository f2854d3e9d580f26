/*
 * Binds one recommendation tile and reacts when it is clicked by starting or resuming that episode
 * in whichever detail screen hosts it. The tile view calls back run(), which passes the holder's
 * current position to RecommendClickCallback. That callback resolves the item through the shared
 * adapter and branches on the type of the host activity. Each host compares the clicked episode
 * with what its player already holds. A match only resumes or resizes, while a different episode
 * starts playback, reports a play start and posts a PeriodSelectEvent.
 */
package app.playdetail.recommend2

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.adapter.BaseViewHolder
import app.detail.jump.JumpConfigBuilder
import app.event.EventBus as AppEventBus
import app.device.util.StringUtils2
import app.util.check.Nullables
import app.util.function.ValueConsumer
import app.detail.callback.VoidCallback as OnRecommendClickListener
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
import com.wangjie.seizerecyclerview.SeizePosition

class TriviaRecommendHolder(val parent: ViewGroup, private val itemVMs: MultiTypeAdapter<PlayDetailFourItemVM>) : BaseViewHolder(PlayDetailTriviaItemView(parent.context)), OnRecommendClickListener {
    private val triviaView: PlayDetailTriviaItemView = itemView as PlayDetailTriviaItemView

    init {
        // Registering the holder itself as the listener means each click on the tile reaches run()
        // below.
        triviaView.setOnRecommendClick(this)
    }

    override fun run() {
        // The position is read at click time, not captured at bind, so a recycled holder acts on
        // the item it currently shows.
        Nullables.acceptIfNonNull(seizePosition, RecommendClickCallback())
    }

    override fun onBind(holder: BaseViewHolder?, position: SeizePosition) {
        val itemVM = itemVMs.getItem(position.subSourcePosition) ?: return
        triviaView.setData(itemVM)
    }

    private inner class RecommendClickCallback : ValueConsumer<SeizePosition> {
        override fun accept(obj: SeizePosition) {
            handleClick(obj)
        }

        private fun handleClick(position: SeizePosition) {
            // Both casts assume every item in the shared adapter wraps a PlayDetailRecommend; any
            // other model type would throw ClassCastException here.
            val vm = itemVMs.getItem(position.subSourcePosition) as PlayDetailFourItemVM
            val item = vm.model as PlayDetailRecommend

            val activity = JumpConfigBuilder.getActivity(parent.context)

            // A host other than these three activities, or a host whose player is null, makes the
            // click do nothing.
            if (activity is PlayDetailActivity) {
                if (activity.thirdPlayer != null) {
                    // true when the clicked episode is the one already loaded in the player
                    val tmpIsEqual = activity.thirdPlayer!!.jumpConfig != null
                            && activity.thirdPlayer!!.jumpConfig!!.param is IQiyiJumpParam
                            && !StringUtils2.isEmpty(item.jumpConfig.episodeId)
                            && StringUtils2.equalsSafe((activity.thirdPlayer!!.jumpConfig!!.param as IQiyiJumpParam).tvId, item.jumpConfig.episodeId)

                    // Scrolling runs before either outcome, so the page returns to the top whether
                    // or not the episode changes.
                    activity.scrollToTopIfNeeded()

                    if (tmpIsEqual) {
                        // For the same episode nothing is restarted. The switch to large mode is
                        // posted to a Handler on the calling thread's Looper and runs after a 1 ms
                        // delay.
                        Handler().postDelayed(LaunchRunnable(activity), 1L)
                    } else {
                        activity.switchVideoModeToLarge(itemView.parent as View)

                        activity.thirdPlayer!!.startPlayback(JumpConfigBuilder.buildRecommendTimeJump(item, "3"))
                        StatisticsHttpManager.getInstance().reportPlayStart()
                        AppEventBus.getInstance().post(PeriodSelectEvent(item, 2))
                    }
                }
            } else if (activity is SelfPlayerDetailActivity) {
                if (activity.videoView != null) {
                    val jumpParamNow = activity.videoView!!.jumpParam
                    // This host compares episode numbers, rather than the episode id used by the
                    // other two branches.
                    if (jumpParamNow.playEpisode == item.epNum) {
                        activity.setReloadOnResume()
                    } else {
                        // A fresh config starts the new episode from time 0, using the
                        // recommendation's play URL.
                        val jumpConfig = JumpConfig()
                        val param = IQiyiJumpParam()
                        param.playUrl = item.jumpConfig.play_url
                        param.playStartTime = 0
                        param.playEpisode = item.epNum

                        jumpConfig.param = param

                        activity.applyJumpConfig(jumpConfig)

                        StatisticsHttpManager.getInstance().reportPlayStart()

                        AppEventBus.getInstance().post(PeriodSelectEvent(item, 2))
                    }
                }
            } else if (activity is PlayDetailFullScreenActivity) {
                if (activity.player != null) {
                    val tmpIsEqual = activity.player!!.jumpConfig != null
                            && activity.player!!.jumpConfig!!.param is IQiyiJumpParam
                            && !StringUtils2.isEmpty(item.jumpConfig.episodeId)
                            && StringUtils2.equalsSafe((activity.player!!.jumpConfig!!.param as IQiyiJumpParam).tvId, item.jumpConfig.episodeId)

                    if (tmpIsEqual) {
                        activity.resumeOrPlay()
                    } else {
                        activity.player!!.startPlayback(JumpConfigBuilder.buildRecommendTimeJump(item, "3"))

                        AppEventBus.getInstance().post(PeriodSelectEvent(item, 2))

                        StatisticsHttpManager.getInstance().reportPlayStart()
                    }

                    // Runs in both the matching case and the new-episode case, as long as the
                    // player exists.
                    activity.animatePageBg(false)
                }
            }
        }

        /**
         * Only created from the PlayDetailActivity branch, which is why the cast in
         * SwitchToLargeRunnable holds.
         */
        private inner class LaunchRunnable internal constructor(private val activity: Activity) : Runnable {
            override fun run() {
                // runOnUiThread ensures the resize runs on the main thread, whichever thread
                // invokes this runnable.
                activity.runOnUiThread(SwitchToLargeRunnable())
            }

            private inner class SwitchToLargeRunnable : Runnable {
                /**
                 * itemView.parent must be non-null, so the tile has to still be attached when this
                 * runs, or the cast throws.
                 */
                override fun run() {
                    (activity as PlayDetailActivity).switchVideoModeToLarge(itemView.parent as View)
                }
            }
        }
    }
}
