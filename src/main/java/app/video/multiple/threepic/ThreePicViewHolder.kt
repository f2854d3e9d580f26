/*
 * Binds a single card in a three-picture row: the holder wraps a VideosThreePicItemView and fills
 * it on bind from the row's shared adapter.
 */
package app.video.multiple.threepic

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.ui.video.classify.view.multiple.VideosThreePicItemView
import com.wangjie.seizerecyclerview.SeizePosition

class ThreePicViewHolder(group:ViewGroup,val videoSource:MultiTypeAdapter<VideosItemVideo>) : BaseViewHolder(VideosThreePicItemView(group.context)){

    var picView:VideosThreePicItemView

    init {
        picView = itemView as VideosThreePicItemView
    }

    override fun bind(p0: BaseViewHolder, seizePosition: SeizePosition) {
        // The position indexes the row's inner list; when the lookup gives null, the card keeps
        // whatever it showed before.
        val video:VideosItemVideo? = videoSource.getItem(seizePosition.subSourcePosition)
        if (video != null){
            picView.setData(video)
        }
    }
}
