/*
 * Builds SixPicViewHolder cards for one row, giving each card the row's inner adapter so it can
 * read its own video from the list that row was bound with.
 */
package app.video.multiple.sixpic

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo

/**
 * The videoSource kept here is the adapter that registers this factory, so cards and their row
 * share one list.
 */
class SixPicFactory(context: Context, val videoSource: MultiTypeAdapter<VideosItemVideo>) :ViewHolderFactory(context){
    override fun createHolder(group: ViewGroup): BaseViewHolder = SixPicViewHolder(group,videoSource)
}
