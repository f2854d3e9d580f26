/*
 * Builds the view holders for short video content items. Every holder shares one data source and
 * one click listener.
 */
package shortvideo.content.holder

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoContentItemView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM

class ShortVideoContentAdapter(
        context: Context,
        private val dataSource: MultiTypeAdapter<ShortVideoContentVM>,
        private val clickListener: ShortVideoContentItemView.OnShortVideoContentItemClickListener
) : ViewHolderFactory(context) {

    /**
     * Each new holder gets a fresh ShortVideoContentItemView and the listener passed in here.
     */
    override fun createHolder(group: ViewGroup): BaseViewHolder {
        return ShortVideoContentHolder(group, dataSource, clickListener)
    }

}
