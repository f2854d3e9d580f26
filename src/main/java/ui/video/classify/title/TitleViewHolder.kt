/*
 * Shows a section title in the multiple-result video feed. On bind it looks up the row's view
 * model by sub-position, takes the row's VideosItemTitle items and shows the title of the first
 * one.
 */
package ui.video.classify.title

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.video.classify.list.VideosMultipleResultFeedAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemTitle
import com.tv.wellavex.ui.video.classify.view.multiple.VideosTitleView
import com.wangjie.seizerecyclerview.SeizePosition

class TitleViewHolder(group: ViewGroup, private val feedAdapter: VideosMultipleResultFeedAdapter) :
    BaseViewHolder(VideosTitleView(group.context)) {

    private val titleView: VideosTitleView = itemView as VideosTitleView

    override fun bind(holder: BaseViewHolder?, position: SeizePosition) {
        // A null view model leaves the recycled view showing its previous title.
        val vm = feedAdapter.getItemOrNull(position.subSourcePosition)
        if (vm != null) {
            val itemVM = vm.getItemList(VideosItemTitle::class.java)
            // Only the first title item is used; the row must hold at least one, because index 0
            // is read with no size check.
            val titleItem = itemVM[0] as VideosItemTitle
            titleView.setTitle(titleItem.title)
        }
    }
}
