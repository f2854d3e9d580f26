/*
 * Renders one feed entry as a horizontally scrolling row of four-picture video cells. The row view
 * is a DalsariaHorizontalRecyclerView whose adapter is a SingleItemAdapter wrapping a private
 * MultiTypeAdapter. That same MultiTypeAdapter is handed to the cell factory, so cells read their
 * videos from it. bind fetches the entry from the shared feed adapter and swaps its video list
 * into the row adapter.
 */
package app.video.classify.list.fourpic

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.autosize.ScreenScaler
import app.base.list.SingleItemAdapter
import app.video.classify.list.VideosMultipleResultFeedAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.wangjie.seizerecyclerview.SeizePosition

class FourPicRowHolder(
    group: ViewGroup,
    private val resultFeed: VideosMultipleResultFeedAdapter
) : BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)){

    private val rowAdapter = MultiTypeAdapter<VideosItemVideo>()

    init {
        (itemView as DalsariaHorizontalRecyclerView).also {
            ScreenScaler.setScaledLayout(it, MATCH_PARENT, 199, 0, 0, 0, 0)
            it.setItemMargin(ScreenScaler.scaleWidth(28))
            it.setFocusScrollStrategy(1)

            rowAdapter.typeMapper = ConstantIdMapper
            // Registered under the same id ConstantIdMapper returns, so every video in the row
            // resolves to this factory.
            rowAdapter.registerFactory(-214340, FourPicItemFactory(itemView.context, rowAdapter))
            val singleAdapter = SingleItemAdapter.of(rowAdapter)
            rowAdapter.registerAttachListener(it)
            it.adapter = singleAdapter
        }
    }

    override fun bind(holder: BaseViewHolder?, position: SeizePosition) {
        // When the position has no feed entry, the row keeps showing the videos from its previous
        // bind.
        resultFeed.getItemOrNull(position.subSourcePosition)?.also {
            rowAdapter.items = it.getItemList(VideosItemVideo::class.java)
            rowAdapter.notifyDataSetChanged()
        }
    }

    // every video in the row uses the same view type
    object ConstantIdMapper: Mapper<VideosItemVideo, Int> {
        override fun apply(t: VideosItemVideo) = -214340
    }
}
