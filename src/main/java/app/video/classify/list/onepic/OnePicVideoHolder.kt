/*
 * Shows one video in a single-picture row: bind takes the video at the sub-source position from
 * the row's adapter and passes it to the VideosOnePicItemView. If the adapter yields null, the
 * view keeps its previous data.
 */
package app.video.classify.list.onepic

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosOnePicItemView
import com.wangjie.seizerecyclerview.SeizePosition

class OnePicVideoHolder(
    group: ViewGroup,
    private val videoSource: MultiTypeAdapter<VideosItemVideo>
): BaseViewHolder(VideosOnePicItemView(group.context)) {

    private val picView = itemView as VideosOnePicItemView

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        videoSource.getItem(position.subSourcePosition)?.also {
            picView.setData(it)
        }
    }
}
