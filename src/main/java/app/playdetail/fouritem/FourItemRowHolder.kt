/*
 * Shows one play-detail row as a horizontal list of four-item view models. On bind, the holder
 * finds its row in the shared PlayDetailFeedList and loads that row's fourItemVMS into an inner
 * MultiTypeAdapter. It then refreshes the adapter, focuses any item flagged as playing and passes
 * that item's aid and time to OnPlayItemListener. Every view model maps to one key, so the factory
 * registered under that key creates all item views.
 */
package app.playdetail.fouritem

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.base.list.SingleItemAdapter
import app.video.detail.adapter.PlayDetailFeedList
import app.autosize.ScreenScaler
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.wangjie.seizerecyclerview.SeizePosition

class FourItemRowHolder(
        group: ViewGroup,
        val playDetailAdapter: PlayDetailFeedList,
        val playCallback: OnPlayItemListener)
    : BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)) {

    private val itemAdapter = MultiTypeAdapter<PlayDetailFourItemVM>()

    private var recyclerView = itemView as DalsariaHorizontalRecyclerView

    init {
        ScreenScaler.setScaledLayout(recyclerView, -1, 286, 0, 0, 106, 0)
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(28))
        recyclerView.setRightSpace(ScreenScaler.scaleWidth(50))

        itemAdapter.setTypeMapper(FourItemKeySelector)
        itemAdapter.registerFactory(-214340,
                PlayDetailFourViewHolderFactory(itemView.context, itemAdapter))

        val adapter = SingleItemAdapter.of(itemAdapter)
        itemAdapter.registerAttachListener(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, position: SeizePosition) {
        // subSourcePosition indexes the feed list. When it yields null, the inner adapter keeps
        // whatever items an earlier bind gave it.
        var item = playDetailAdapter.getItemOrNull(position.subSourcePosition)
        if (item != null) {
            itemAdapter.setItems(item.fourItemVMS)
            itemAdapter.notifyDataSetChanged()
            // Runs after the refresh so that the index passed to setSelectedPosition refers to the
            // new list.
            selectPlayingItem()
        }
    }

    // Every item in the row uses the same view type.
    object FourItemKeySelector : Mapper<PlayDetailFourItemVM, Int> {
        /**
         * Must equal the key passed to registerFactory in init, or no factory matches these items.
         */
        override fun apply(vm: PlayDetailFourItemVM): Int = -214340
    }

    // Selects the playing item and reports it to the callback.
    private fun selectPlayingItem() {
        itemAdapter.items.forEachIndexed { index, item ->
            if (item.isPlaying) {
                recyclerView.setSelectedPosition(index)
                // If several items are playing, each is reported in turn and the last one keeps
                // the selection.
                playCallback.onPlayItem(item.model.aid.toString(), item.model.time)
            }
        }
    }

    interface OnPlayItemListener {
        fun onPlayItem(aid: String, time: String)
    }

}
