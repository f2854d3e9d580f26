/*
 * Shows random videos as full-screen pages in a RecyclerView, one XRandomLookAtVideoView per
 * entity in data. Each created view is sized to 1920x1080 through ScreenScaler. Binding hands the
 * view the shared listener and the entity at that position.
 */
package app.video.random.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autosize.ScreenScaler
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtEntity
import com.tv.wellavex.ui.video.random.view.XRandomLookAtVideoView

/**
 * @Description 随机看视频 - adapter
 */
class RandomLookAtAdapter : RecyclerView.Adapter<RandomLookAtAdapter.RandomLookAtViewHolder>() {

    /**
     * Must be set before the first bind, since onBindViewHolder dereferences it with !! and throws
     * if it is still null.
     */
    private var listener: XRandomLookAtVideoView.Listener? = null
    /**
     * getItemCount reads its size, so the rows shown follow whatever list this holds when the
     * RecyclerView next queries the adapter.
     */
    var data: List<RandomLookAtEntity> = emptyList()

    fun setOnXRandomLookAtVideoViewListener(listener: XRandomLookAtVideoView.Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RandomLookAtViewHolder, position: Int) {
        if (!CollectionUtils.isEmpty(data)) {
            (holder.itemView as XRandomLookAtVideoView).setOnXRandomLookAtVideoViewListener(listener!!)
            (holder.itemView as XRandomLookAtVideoView).setData(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomLookAtViewHolder {
        val view = XRandomLookAtVideoView(parent.context!!)
        ScreenScaler.setLayoutSize(view, 1920, 1080)
        return RandomLookAtViewHolder(view)
    }

    inner class RandomLookAtViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

}
