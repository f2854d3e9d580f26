/*
 * Wraps a MusicDetailItemView in a holder that looks up its item in a shared MultiTypeAdapter by
 * sub-source position and pushes it into the view. The click listener is attached once at
 * construction, so the holder keeps it when it is rebound.
 */
package app.musicdetail.holder

import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.adapter.BaseViewHolder
import com.tv.wellavex.ui.musicdetail.itemView.MusicDetailItemView
import com.tv.wellavex.ui.musicdetail.vm.MusicDetailVM
import com.wangjie.seizerecyclerview.SeizePosition

class MusicDetailViewHolder(
    viewGroup: ViewGroup,
    var dataSource: MultiTypeAdapter<MusicDetailVM>,
    val listener: MusicDetailItemView.OnMusicItemClickListener
) : BaseViewHolder(MusicDetailItemView(viewGroup.context)) {
    private var musicItemView: MusicDetailItemView = itemView as MusicDetailItemView

    init {
        musicItemView.setOnMusicItemClickListener(listener)
    }

    override fun bind(viewHolder: BaseViewHolder?, position: SeizePosition?) {
        // position must be non-null or !! throws, and a null item from getItem leaves the view
        // showing whatever it was last given.
        val data = dataSource.getItem(position!!.subSourcePosition)
        if (data != null) musicItemView.setData(data)
    }
}
