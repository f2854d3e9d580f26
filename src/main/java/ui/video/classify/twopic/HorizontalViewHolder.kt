/*
 * Shows a feed row as a horizontally scrolling list of two-picture video items. Each holder owns a
 * private MultiTypeAdapter, wrapped as a single item and attached to its recycler in init. On bind
 * the row's videos replace that adapter's items.
 */
package ui.video.classify.twopic

import android.view.ViewGroup
import app.autosize.ScreenScaler
import app.base.list.SingleItemAdapter
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.video.classify.list.VideosMultipleResultFeedAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.wangjie.seizerecyclerview.SeizePosition

/**
 * 横向滚动的 Holder
 */
class HorizontalViewHolder(group: ViewGroup, private val feedAdapter: VideosMultipleResultFeedAdapter) :
    BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)) {

    /**
     * Owned by this holder alone; each bind replaces its contents with the current row's videos.
     */
    private val videoList: MultiTypeAdapter<VideosItemVideo> = MultiTypeAdapter()

    init {
        val recycler = itemView as DalsariaHorizontalRecyclerView
        // Full width, with a height of 325 scaled by ScreenScaler and all margins set to zero.
        ScreenScaler.setScaledLayout(recycler, ViewGroup.LayoutParams.MATCH_PARENT, 325, 0, 0, 0, 0)
        recycler.setItemMargin(ScreenScaler.scaleWidth(28))
        recycler.setFocusScrollStrategy(1)

        // The mapper returns the same key that is registered on the next line, so every video is
        // built by TwoPicViewHolderFactory; if the two keys differ, items have no matching
        // factory.
        videoList.setTypeMapper(VideoKeyMapper)
        videoList.registerFactory(-214340,
            TwoPicViewHolderFactory(itemView.context, videoList))
        // 包装成 Single
        val singleAdapter = SingleItemAdapter.of(videoList)
        // 将 recycler 绑定到数据源
        videoList.registerAttachListener(recycler)
        recycler.adapter = singleAdapter
    }

    override fun bind(holder: BaseViewHolder?, position: SeizePosition) {
        val vm = feedAdapter.getItemOrNull(position.subSourcePosition)
        if (vm != null) {
            val item = vm.getItemList(VideosItemVideo::class.java)
            // Items are replaced on every bind because the holder is reused across rows; the
            // notify call then refreshes the attached recycler.
            videoList.setItems(item)
            videoList.notifyDataChanged()
        }
    }

    /**
     * Maps every item, null included, to the one registered view type.
     */
    private object VideoKeyMapper : Mapper<VideosItemVideo, Int> {
        override fun apply(param: VideosItemVideo?): Int = -214340
    }
}
