/*
 * Creates SixItemRecommendHolder views that all share one MultiTypeAdapter of recommendations.
 * Each holder uses it both to draw its entry on bind and to find the clicked entry on click.
 */
package app.playdetail.recommend

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend

class SixItemAdapterFactory(context: Context,
                            private val recommendList: MultiTypeAdapter<PlayDetailRecommend>)
    : ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder {
        return SixItemRecommendHolder(group, recommendList)
    }
}
