/*
 * Shows a horizontal row of recommendation tiles inside a larger play-detail feed. The row keeps
 * its own adapter of item view models. On each bind it reads the matching feed entry, replaces the
 * row's items with that entry's list, and moves the selection to the tile that is playing. Every
 * item maps to one view type, whose factory creates TriviaRecommendHolder instances that share
 * this same adapter.
 */
package app.playdetail.recommend2

import android.view.ViewGroup
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.adapter.BaseViewHolder
import app.autosize.ScreenScaler
import app.base.list.SingleItemAdapter
import app.video.detail.adapter.PlayDetailFeedList
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.wangjie.seizerecyclerview.SeizePosition

class TriviaListHolder(group: ViewGroup, private val playDetailAdapter: PlayDetailFeedList) : BaseViewHolder(DalsariaHorizontalRecyclerView(group.context)) {
    private val recyclerView: DalsariaHorizontalRecyclerView = itemView as DalsariaHorizontalRecyclerView
    private val itemVMList = MultiTypeAdapter<PlayDetailFourItemVM>()

    init {
        ScreenScaler.setScaledLayout(recyclerView, -1, 159, 0, 0, 106, 0)

        recyclerView.setItemMargin(ScreenScaler.scaleWidth(28))
        recyclerView.setRightSpace(ScreenScaler.scaleWidth(50))

        itemVMList.setTypeMapper(ItemTypeResolver)
        // This type must match the value ItemTypeResolver returns, or items would resolve to no
        // registered factory.
        itemVMList.registerFactory(-0x34544, TriviaHolderFactory(itemView.context, itemVMList))

        val adapter = SingleItemAdapter.of(itemVMList)
        itemVMList.registerAttachListener(recyclerView)
        recyclerView.adapter = adapter
    }

    override fun onBind(holder: BaseViewHolder?, position: SeizePosition) {
        val vm = playDetailAdapter.getItemOrNull(position.subSourcePosition) ?: return
        itemVMList.setItems(vm.fourItemVMS)
        itemVMList.notifyDataSetChanged()
        updateSelection()
    }

    fun updateSelection() {
        // The loop does not stop at the first match: if tiles 1 and 3 both play, the selection
        // ends on 3. If none is playing, the selection stays as it was.
        for ((i, item) in itemVMList.items.withIndex()) {
            if (item.isPlaying) {
                val message = "index = $i"
                recyclerView.setSelectedPosition(i)
            }
        }
    }

    private object ItemTypeResolver : Mapper<PlayDetailFourItemVM, Int> {
        override fun apply(o: PlayDetailFourItemVM): Int {
            return typeOf(o as PlayDetailFourItemVM)
        }

        private fun typeOf(vm: PlayDetailFourItemVM) = -0x34544
    }
}
