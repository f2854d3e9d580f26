/*
 * Binds a single card in a six-picture row: the holder wraps a VideosSixPicItemView and fills it
 * on bind from the row's shared adapter.
 */
package app.video.multiple.sixpic

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosSixPicItemView
import com.wangjie.seizerecyclerview.SeizePosition

class SixPicViewHolder (group:ViewGroup,val videoSource:MultiTypeAdapter<VideosItemVideo>) : BaseViewHolder(VideosSixPicItemView(group.context)){

    var picView:VideosSixPicItemView

    init {
        picView = itemView as VideosSixPicItemView
    }

    override fun bind(p0: BaseViewHolder, seizePosition: SeizePosition) {
        // The position indexes the row's inner list; a null video leaves the card showing whatever
        // it held before.
        val video = videoSource.getItem(seizePosition.subSourcePosition)
        if (video != null){
            picView.setData(video)
        }
    }
}
