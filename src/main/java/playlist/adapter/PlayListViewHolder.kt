package playlist.adapter

import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import playlist.listener.PlayListItemListener
import app.adapter.BaseViewHolder
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.tv.wellavex.ui.playlist.view.PlayListItemView
import com.wangjie.seizerecyclerview.SeizePosition

class PlayListViewHolder( parent : ViewGroup,val dataSource : FocusAwareAdapter<PlayListEntity>,val listener :PlayListItemListener) : BaseViewHolder(PlayListItemView(parent.context)) {

    private val playListItemView = itemView as PlayListItemView

    override fun bind(holder: BaseViewHolder, position: SeizePosition) {
        // Data and the listener's position are both the item's place in the list
        // (subSourcePosition). The cast throws if getItemOrNull returns null.
        val data = dataSource.getItemOrNull(position.subSourcePosition) as PlayListEntity
        playListItemView.setData(data)

        playListItemView.setItemListener(listener,position.subSourcePosition)

    }
}
