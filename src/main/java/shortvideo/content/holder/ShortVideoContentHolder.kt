/*
 * Holds one short video content item view, wires its click listener once, and fills it from the
 * shared data source on each bind.
 */
package shortvideo.content.holder

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoContentItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.wangjie.seizerecyclerview.SeizePosition

class ShortVideoContentHolder(
    group: ViewGroup,
    private var dataSource: MultiTypeAdapter<ShortVideoContentVM>,
    private val clickListener: ShortVideoContentItemView.OnShortVideoContentItemClickListener
) : BaseViewHolder(ShortVideoContentItemView(group.context)) {

    private var contentItemView: ShortVideoContentItemView

    init {
        // The cast always succeeds, because the constructor passes a ShortVideoContentItemView to
        // the base class.
        contentItemView = itemView as ShortVideoContentItemView
        contentItemView.setOnShortVideoContentItemClickListener(clickListener)
    }

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        // The sub-source position indexes the data source. A null item leaves the view showing
        // whatever it was last bound to.
        val data = dataSource.getItem(position.subSourcePosition)
        data?.let { contentItemView.setVideoContent(it) }
    }
}
