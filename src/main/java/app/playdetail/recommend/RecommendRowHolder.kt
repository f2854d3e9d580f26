/*
 * Shows a row of PlayDetailRecommend entries in a horizontal list. When bound, the holder fetches
 * its row from the shared PlayDetailFeedList, replaces the inner adapter's items with that row's
 * recommendation list and refreshes the adapter. Each entry is then drawn by a
 * SixItemRecommendHolder.
 */
package app.playdetail.recommend

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.base.list.SingleItemAdapter
import app.video.detail.adapter.PlayDetailFeedList
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.wangjie.seizerecyclerview.SeizePosition

class RecommendRowHolder(
        group: ViewGroup,
        val playDetailAdapter: PlayDetailFeedList)
    : BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)) {

    private val recommendAdapter = MultiTypeAdapter<PlayDetailRecommend>()

    init {
        val recyclerView = itemView as DalsariaHorizontalRecyclerView

        ScreenScaler.setScaledLayout(recyclerView, -1, 438, 0, 0, 106, 0)
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(28))

        recommendAdapter.setTypeMapper(RecommendKeySelector)
        // The factory receives the inner adapter itself so its holders can read their own entries
        // from it. The key must match the one RecommendKeySelector returns.
        recommendAdapter.registerFactory(-214340,
                SixItemAdapterFactory(itemView.context, recommendAdapter))

        val adapter = SingleItemAdapter.of(recommendAdapter)
        recommendAdapter.registerAttachListener(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, position: SeizePosition) {
        // A null row leaves the previous recommendations in place.
        val item = playDetailAdapter.getItemOrNull(position.subSourcePosition)
        if (item != null) {
            recommendAdapter.items = item.getItemList(PlayDetailRecommend::class.java)
            recommendAdapter.notifyDataSetChanged()
        }
    }

    // Every recommendation uses the same view type.
    object RecommendKeySelector : Mapper<PlayDetailRecommend, Int> {
        /**
         * Returning anything other than the registered key would leave these entries without a
         * factory.
         */
        override fun apply(vm: PlayDetailRecommend): Int = -214340
    }

}
