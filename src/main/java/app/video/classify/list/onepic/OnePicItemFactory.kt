/*
 * Builds OnePicVideoHolder cells for a row, handing each the row's own MultiTypeAdapter so a cell
 * reads its video from the adapter that shows it.
 */
package app.video.classify.list.onepic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo

class OnePicItemFactory(
    context: Context,
    private val videoSource: MultiTypeAdapter<VideosItemVideo>
): ViewHolderFactory(context) {

    override fun createHolder(group: ViewGroup): BaseViewHolder = OnePicVideoHolder(group, videoSource)
}
