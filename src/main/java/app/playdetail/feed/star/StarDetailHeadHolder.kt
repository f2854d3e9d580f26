/*
 * Binds a star detail header view to the first StarDetailItemHead held by the feed view model at
 * the holder's sub-source position. The header listener is attached once at construction. Bind
 * then looks the item up through the shared feed list and leaves the view unchanged when the slot
 * is null or holds no header items.
 */
package app.playdetail.feed.star

import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.video.detail.adapter.PlayDetailFeedList
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.play.StarDetailItemHead
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.star.view.StarDetailHeadView
import com.wangjie.seizerecyclerview.SeizePosition

class StarDetailHeadHolder(group: ViewGroup, val adapter: PlayDetailFeedList, listener: StarDetailHeadView.StarDetailHeaderListener) :
    BaseViewHolder(StarDetailHeadView(group.context)) {

    var headView: StarDetailHeadView? = itemView as StarDetailHeadView

    init {
        headView?.setOnStarDetailHeaderViewListener(listener)
    }

    override fun bind(holder: BaseViewHolder?, position: SeizePosition?) {
        // position must be non-null, since !! throws otherwise, and a null item ends the bind
        // early.
        val vm = adapter.getItemOrNull(position!!.subSourcePosition) as PlayDetailFeedVM? ?: return
        val itemList = vm.getItemList(StarDetailItemHead::class.java)
        if(CollectionUtils.isEmpty(itemList)) {return}
        val itemHead = itemList[0]
        headView?.setData(itemHead)
    }

}
