/*
 * Draws one PlayDetailRecommend in a PlayDetailSixItemView and handles clicks on it. The holder
 * registers itself as the view's VoidCallback, so a click calls run(). run() looks up the entry in
 * the shared adapter, records a click event, may close the current player detail page and opens
 * the detail page for the entry. It then reports a click action whose fields depend on whether the
 * hosting activity is a StarDetailActivity.
 */
package app.playdetail.recommend

import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.util.check.Nullables
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.detail.callback.VoidCallback
import app.detail.jump.JumpConfigBuilder
import app.util.PlayUtils
import app.common.track.StatsTracker
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity
import com.tv.wellavex.ui.video.detail.view.PlayDetailSixItemView
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.wangjie.seizerecyclerview.SeizePosition

class SixItemRecommendHolder(
        val parentView: ViewGroup,
        private val recommendList: MultiTypeAdapter<PlayDetailRecommend>)
    : BaseViewHolder(PlayDetailSixItemView(parentView.context)), VoidCallback {

    private var sixItemView = itemView as PlayDetailSixItemView

    init {
        sixItemView.setOnRecommendClick(this)
    }

    override fun run() {
        // Nothing happens when h() gives null or when its subSourcePosition matches no entry in
        // the adapter.
        Nullables.acceptIfNonNull(h()) {
            recommendList.getItem(it.subSourcePosition)?.also {
                StatsTracker.getInstance().trackEvent("BestvDB_click_relevant")

                // Closes the current player detail page before opening the next one, except when
                // is_aqyplayer returns 4.
                if (parentView.context is SelfPlayerDetailActivity && it.is_aqyplayer != 4) {
                    (parentView.context as SelfPlayerDetailActivity).exitPage()
                }

                // A null fullscreen value falls back to open type 3; otherwise its integer value
                // is passed, so a fullscreen of 1 gives 1.
                val openType = it.fullscreen?.toInt() ?: 3
                PlayUtils.openDetailPage(parentView.context, it.is_aqyplayer, openType, it.id.toString(), "", "3")

                val activity = JumpConfigBuilder.getActivity(parentView.context)

                val map = ArrayMap<String, String>()
                // The actor page reports the actor and content fields. Any other page reports the
                // source, parent aid, model and content fields.
                if (activity is StarDetailActivity) {
                    map["function"] = "actor_detail"
                    map["actor_id"] = it.actor_id
                    map["actor_name"] = it.actor_name
                    map["cid"] = it.cid.toString()
                    map["content_id"] = it.id.toString()
                    map["content_name"] = it.title
                } else {
                    map["function"] = "detail_recommend"
                    map["cid"] = it.cid.toString()
                    map["source"] = it.is_aqyplayer.toString()
                    map["aid"] = it.parent_aid
                    map["aid_name"] = it.parent_name
                    map["model_id"] = it.model_id
                    map["model_name"] = it.model_name
                    map["model_position"] = it.model_position
                    map["content_type"] = "视频"
                    map["content_id"] = it.id.toString()
                    map["content_name"] = it.title
                    map["content_position"] = it.content_position
                }
                // The action is stamped with the current wall-clock time in milliseconds.
                StatisticsHttpManager.getInstance().reportAction("dbys_detail_page", "click", System.currentTimeMillis(), map)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: SeizePosition) {
        // Binding reads from the same adapter and index as run(), so the drawn entry and the
        // clicked entry are the same one.
        recommendList.getItem(position.subSourcePosition)?.also {
            sixItemView.setData(it)
        }
    }

}
