/*
 * Builds the view holder for one recommendation tile. Each TriviaRecommendHolder it creates gets
 * the shared adapter, so the tile can look up its own item by position.
 */
package app.playdetail.recommend2

import android.content.Context
import android.view.ViewGroup
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import app.adapter.BaseViewHolder
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM

class TriviaHolderFactory(context: Context, private val itemVMs: MultiTypeAdapter<PlayDetailFourItemVM>) : ViewHolderFactory(context) {
    override fun createHolder(group: ViewGroup): BaseViewHolder {
        return TriviaRecommendHolder(group, itemVMs)
    }
}
