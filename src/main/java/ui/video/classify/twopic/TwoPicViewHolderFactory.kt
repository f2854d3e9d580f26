/*
 * Creates TwoPicViewHolder instances that all read from the one data source passed in by the
 * owning horizontal holder.
 */
package ui.video.classify.twopic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo

class TwoPicViewHolderFactory(context: Context, private val dataSource: MultiTypeAdapter<VideosItemVideo>) :
    ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = TwoPicViewHolder(group, dataSource)
}
