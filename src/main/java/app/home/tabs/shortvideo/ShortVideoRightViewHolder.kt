/*
 * Binds one short video view model from a FocusAwareAdapter into a ShortVideoRightItemView that
 * the holder creates for itself in its constructor.
 */
package app.home.tabs.shortvideo

import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import app.adapter.BaseViewHolder
import com.tv.wellavex.ui.main.short_video.view.ShortVideoRightItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.wangjie.seizerecyclerview.SeizePosition

class ShortVideoRightViewHolder(
        parent: ViewGroup,
        private val dataSource: FocusAwareAdapter<ShortVideoContentVM>,
        private val itemClickListener: ShortVideoRightItemView.OnRightItemClickListener
) : BaseViewHolder(ShortVideoRightItemView(parent.context)) {

    private val rightItemView: ShortVideoRightItemView

    init {
        rightItemView = itemView as ShortVideoRightItemView
    }

    override fun onBindViewHolder(adapter: BaseViewHolder, seizePosition: SeizePosition) {
        val position = seizePosition.subSourcePosition
        // The result of getItemOrNull is cast to a non-null type, so a position with no item
        // throws instead of binding an empty view.
        val contentVM = dataSource.getItemOrNull(position) as ShortVideoContentVM
        // Position, data and click listener are set again on every bind because the same item view
        // is rebound for other positions.
        rightItemView.setContentPosition(position)
        rightItemView.setData(contentVM)
        rightItemView.setOnRightItemClick(itemClickListener)
    }
}
