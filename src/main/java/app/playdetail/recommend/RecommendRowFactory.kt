/*
 * Creates RecommendRowHolder instances, each bound to the same PlayDetailFeedList that supplies
 * the recommendations for its row.
 */
package app.playdetail.recommend

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.video.detail.adapter.PlayDetailFeedList

class RecommendRowFactory(context: Context?,
                          private val playDetailAdapter: PlayDetailFeedList)
    : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder {
        return RecommendRowHolder(group, playDetailAdapter)
    }

}
