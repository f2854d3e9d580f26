/*
 * Shows one feed entry as a horizontal row of VideosSixPicItemView cards. Each holder builds its
 * own inner MultiTypeAdapter once in init, wires it to the recycler view through a
 * SingleItemAdapter, and bind then swaps in the entry's videos. Cards read their data back from
 * that same inner adapter.
 */
package app.video.multiple.sixpic

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.autosize.ScreenScaler
import app.base.list.SingleItemAdapter
import app.video.classify.list.VideosMultipleResultFeedAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.wangjie.seizerecyclerview.SeizePosition

class SixPicListViewHolder(group: ViewGroup,val vmProvider: VideosMultipleResultFeedAdapter) : BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)){

    private var multiAdapter:MultiTypeAdapter<VideosItemVideo>

    init {
        val recyclerView = (itemView as DalsariaHorizontalRecyclerView)
        // Sizes the row at width -1 and height 335 through ScreenScaler; the three-picture row
        // uses 301 here.
        ScreenScaler.setScaledLayout(recyclerView,-1, 335,0,0,0,0)
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(28))
        recyclerView.setFocusScrollStrategy(1)

        multiAdapter = MultiTypeAdapter()

        multiAdapter.setTypeMapper(SixPicTypeKey)
        // The key -214340 must equal what SixPicTypeKey returns, or no factory matches the videos;
        // the factory receives this same adapter so its cards index into this row's list.
        multiAdapter.registerFactory(-214340, SixPicFactory(itemView.context, multiAdapter))

        val singleAdapter = SingleItemAdapter.of(multiAdapter)

        // Done before setAdapter, so the listener is in place by the time the view starts using
        // the adapter.
        multiAdapter.registerAttachListener(recyclerView)
        recyclerView.setAdapter(singleAdapter)
    }

    override fun bind(p0: BaseViewHolder?, seizePosition: SeizePosition) {
        // subSourcePosition selects this row's entry in the feed; when the entry is null, nothing
        // is replaced and the row keeps its earlier items.
        val vm = vmProvider.getItemOrNull(seizePosition.subSourcePosition)
        if (vm != null) {
            val list = vm.getItemList(VideosItemVideo::class.java)
            // Only VideosItemVideo items from the entry are placed in the row, followed by a full
            // refresh.
            multiAdapter.setItems(list)
            multiAdapter.notifyDataSetChanged()
        }
    }



    // Every video maps to the single view type registered above.
    object SixPicTypeKey : Mapper<VideosItemVideo, Int> {
        override fun apply(t: VideosItemVideo): Int = getViewType(t)

        /**
         * Ignores t, so all videos share one view type.
         */
        fun getViewType(t: VideosItemVideo): Int = -214340
    }
}
