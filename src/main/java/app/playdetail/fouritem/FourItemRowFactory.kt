/*
 * Builds FourItemRowHolder instances for a list row. Each holder gets the shared
 * PlayDetailFeedList it reads row data from and the listener it reports the playing item to.
 */
package app.playdetail.fouritem

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList

class FourItemRowFactory(context: Context,
                         val playDetailAdapter: PlayDetailFeedList,
                         private val callback: FourItemRowHolder.OnPlayItemListener)
    : ViewHolderFactory(context) {
    override fun createHolder(group: ViewGroup): BaseViewHolder {
        return FourItemRowHolder(group, playDetailAdapter, callback)
    }
}
