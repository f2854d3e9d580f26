/*
 * Binds a play-detail feed item's header into a recycler row. The holder creates its own
 * PlayDetailFullScreenHeaderView and attaches the header listener once. On each bind it passes the
 * item's first PlayDetailItemHead to the view.
 */
package app.video.detail.fullscreen.header

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.video.detail.adapter.PlayDetailFeedList
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.tv.wellavex.ui.video.detail_fullscreen.view.PlayDetailFullScreenHeaderView
import com.wangjie.seizerecyclerview.SeizePosition

class PlayDetailHeaderHolder(
        parent: ViewGroup,
        val adapter: PlayDetailFeedList,
        private val headerListener: PlayDetailFullScreenHeaderView.HeaderActionListener) : BaseViewHolder(
        PlayDetailFullScreenHeaderView(parent.context)
) {
    private val headerView: PlayDetailFullScreenHeaderView = itemView as PlayDetailFullScreenHeaderView

    init {
        headerView.setOnPlayDetailHeaderViewListener(headerListener)
    }

    override fun bind(holder: BaseViewHolder?, seizePosition: SeizePosition) {
        // With no item or no heads, setData is skipped and the recycled view keeps its previous
        // content. Heads beyond the first are ignored.
        val vm = adapter.getItem(seizePosition.subSourcePosition) ?: return
        val heads = vm.getItemList(PlayDetailItemHead::class.java)
        if (CollectionUtils.isEmpty(heads)) return
        headerView.setData(heads!![0] as PlayDetailItemHead)
    }

}
