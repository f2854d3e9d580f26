/*
 * Binds one recommended video to a PlayDetailSixItemView and, when that view reports a click,
 * launches playback of the recommendation and sends analytics. The holder registers itself as the
 * view's click listener at construction. The bind method and the click handler both read the same
 * DataSource2 by sub-source position, but the click handler looks the item up again when the click
 * happens instead of keeping the bound item. On click it may first release the current player,
 * then launches the new video, then reports an event whose fields depend on the hosting activity.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.six

import android.support.v4.util.ArrayMap
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity
import com.tv.wellavex.ui.video.detail.view.PlayDetailSixItemView
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.ActivityJumpUtils
import unnamed.DataSource2
import unnamed.PlayerLauncher
import unnamed.PositionHelper
import unnamed.RecommendClickListener
import unnamed.SeizeCallback
import unnamed.StatisticsTracker

class PlayDetailSixItemViewHolder(val parent: ViewGroup, val dataList: DataSource2<PlayDetailRecommend>) :
        BaseViewHolder(PlayDetailSixItemView(parent.getContext())),
        RecommendClickListener {

    /**
     * itemView is the PlayDetailSixItemView passed to the superclass constructor, so this cast
     * always holds.
     */
    private val recommendView: PlayDetailSixItemView = itemView as PlayDetailSixItemView

    init {
        // Registering in init means every holder routes its clicks to onRecommendClick, even
        // before its first bind.
        recommendView.setOnRecommendClick(this)
    }

    override fun onRecommendClick() {
        PositionHelper.withPosition(h(), object: SeizeCallback {
            override fun accept(p0: Any?) {
                handleClick(p0 as SeizePosition)
            }

            private fun handleClick(position: SeizePosition) {
                val dataList = this@PlayDetailSixItemViewHolder.dataList
                // A null item makes the whole click do nothing: no tracking, no player release, no
                // launch and no report.
                val recommend = dataList.getItem(position.subSourcePosition) as PlayDetailRecommend?
                if (recommend != null) {
                    StatisticsTracker.getInstance().onEvent("BestvDB_click_relevant")

                    // The running player is released only when the view's own context is a
                    // SelfPlayerDetailActivity and the item's is_aqyplayer() is not 4; this
                    // happens before the launch below.
                    if (parent.getContext() is SelfPlayerDetailActivity) {
                        if (recommend.`is_aqyplayer`() != 4) {
                            (parent.getContext() as SelfPlayerDetailActivity).releasePlayer()
                        }
                    }

                    // A null fullscreen value becomes 3; otherwise its toInt() result is passed
                    // on, for example a value of 1 passes 1.
                    val fullScreen = if (recommend.getFullscreen() == null) 3 else recommend.getFullscreen()!!.toInt()

                    PlayerLauncher.launch(parent.getContext(), recommend.`is_aqyplayer`(), fullScreen,
                            recommend.getId().toString(), "", "3")

                    // The report branch is chosen from the activity that ActivityJumpUtils
                    // resolves from the context, not from the context's own type as in the release
                    // check above.
                    val activity = ActivityJumpUtils.getActivity(parent.getContext())

                    val map = ArrayMap<String, String>()
                    // The star-detail report carries the actor id and name along with cid and
                    // content fields. The general branch instead carries source, parent aid, model
                    // and position fields.
                    if (activity is StarDetailActivity) {// 明星详情推荐播放
                        map["function"] = "actor_detail"
                        map["actor_id"] = recommend.getActor_id()
                        map["actor_name"] = recommend.getActor_name()
                        map["cid"] = recommend.getCid().toString()
                        map["content_id"] = recommend.getId().toString()
                        map["content_name"] = recommend.getTitle()
                    } else {// 普通详情推荐播放
                        map["function"] = "detail_recommend"
                        map["cid"] = recommend.getCid().toString()
                        map["source"] = recommend.`is_aqyplayer`().toString()
                        map["aid"] = recommend.getParent_aid()
                        map["aid_name"] = recommend.getParent_name()
                        map["model_id"] = recommend.getModel_id()
                        map["model_name"] = recommend.getModel_name()
                        map["model_position"] = recommend.getModel_position()
                        map["content_type"] = "视频"
                        map["content_id"] = recommend.getId().toString()
                        map["content_name"] = recommend.getTitle()
                        map["content_position"] = recommend.getContent_position()
                    }
                    // The event is stamped with the current time in milliseconds and is sent only
                    // after the launch call returns.
                    StatisticsHttpManager.Companion.getInstance()
                            .sendEvent("dbys_detail_page", "click", System.currentTimeMillis(), map)
                }
            }
        })
    }

    /**
     * When the item at this position is null, setData is skipped and the view keeps whatever it
     * last displayed.
     */
    override fun a(holder: BaseViewHolder?, position: SeizePosition) {
        val recommend = dataList.getItem(position.subSourcePosition) as PlayDetailRecommend?
        if (recommend != null) {
            recommendView.setData(recommend)
        }
    }
}
