/*
 * Binds one video item from the horizontal row's adapter into a two-picture item view. The item is
 * found by sub-position; if none is found, the recycled view keeps its previous data.
 */
package ui.video.classify.twopic

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosTwoPicItemView
import com.wangjie.seizerecyclerview.SeizePosition

class TwoPicViewHolder(group: ViewGroup, private val dataSource: MultiTypeAdapter<VideosItemVideo>) :
    BaseViewHolder(VideosTwoPicItemView(group.context)) {

    private val twoPicView: VideosTwoPicItemView = itemView as VideosTwoPicItemView

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        val item = dataSource.getItem(position.subSourcePosition)
        if (item != null) {
            twoPicView.setData(item)
        }
    }
}
