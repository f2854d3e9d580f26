/*
 * Shows video view models as rows with a title and a start time. The playing entry is colored
 * #F19F02, and the others get a white title and a resource-defined time color. Each bind attaches
 * a SimpleVideoFocusListener to the row layout, which applies the same colors again when focus
 * leaves. setVideoList replaces the whole list and redraws every row.
 */
package app.main.home.adapter

import com.tv.wellavex.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import com.ixraren.ottplayer.data.bean.SimpleVideoBean
import com.tv.wellavex.ui.sdk.pptv.VM.SimpleVideoBeanVM

class SimpleVideoAdapter : RecyclerView.Adapter<SimpleVideoAdapter.SimpleVideoViewHolder>() {
    private var videoList: List<SimpleVideoBeanVM>? = null

    fun setVideoList(videoList: List<SimpleVideoBeanVM>) {
        this.videoList = videoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return videoList?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SimpleVideoViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_simple_video, viewGroup, false)
        // Row sizes are scaled for the screen once per created view, not on each bind.
        ScreenScaler.applyLayoutSize(view)
        return SimpleVideoViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: SimpleVideoViewHolder, i: Int) {
        if (videoList == null)
            return
        val simpleVideoBeanVM = videoList!![i]
        val model = simpleVideoBeanVM.model
        // The model is cast to SimpleVideoBean; a model of any other type throws
        // ClassCastException here.
        viewHolder.titleView.text = (model as SimpleVideoBean).title
        viewHolder.timeView.text = simpleVideoBeanVM.startPlayTime
        // Replaced on every bind so a recycled row tracks the view model it currently shows.
        viewHolder.layout.onFocusChangeListener = SimpleVideoFocusListener(viewHolder, simpleVideoBeanVM)

        if (simpleVideoBeanVM.isPlaying) {
            viewHolder.titleView.setTextColor(Color.parseColor("#F19F02"))
            viewHolder.timeView.setTextColor(Color.parseColor("#F19F02"))
        } else {
            viewHolder.titleView.setTextColor(Color.WHITE)
            viewHolder.timeView.setTextColor(ResourceUtil.getColorSafe(R.color.paraComFirColor))
        }
    }

    /**
     * All three views are looked up once, when the holder is created; the layout must contain
     * rl_chunnel, tv_title and tv_time.
     */
    inner class SimpleVideoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var layout: RelativeLayout = view.findViewById(R.id.rl_chunnel)
        var titleView: TextView = view.findViewById(R.id.tv_title)
        var timeView: TextView = view.findViewById(R.id.tv_time)
    }
}
