/*
 * Shows a release-time label above a home video card, in a vertical column sized 272 by 490. The
 * caller passes statistics fields through setStatisticsData. setData then formats the release time
 * and hands both the stored fields and the entity to the inner HomeVideoItemView, so the
 * statistics must be set first to reach the card. Focus on the card is forwarded to the card's own
 * handler and also recolors the label.
 */
package com.tv.wellavex.ui.main.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView
import app.client.base.util.scale.scaleViewTree
import app.client.base.util.scale.setLayoutSize
import app.util.DateUtils
import app.util.ResourceUtil
import kotlinx.android.synthetic.main.item_main_time_line_video.view.*

/**
 * Description:时间轴视频item
 */

class TimeLineItemView : LinearLayout, View.OnFocusChangeListener {

    private var navId: String? = null
    private var navName: String? = null
    private var navPos: String? = null
    private var modelId: String? = null
    private var modelTitle: String? = null
    private var modelPos: String? = null

    var videoView: HomeVideoItemView

    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The inflated children are scaled first, and the card is added after them, so it sits
        // below the time label.
        View.inflate(context, R.layout.item_main_time_line_video, this).scaleViewTree()
        setLayoutSize(272, 490)

        videoView = HomeVideoItemView(context!!, HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV)
        addView(videoView)

        videoView.onFocusChangeListener = this
    }

    private fun bindData(entity: HomeItemEntity?) {
        // A null entity leaves the previous content in place.
        if (entity == null) return
        timeTv.text = DateUtils.instance.formatDateWithSuffix(entity.release_time)
        videoView.setStatisticsData(navId, navName, navPos, modelId, modelTitle, modelPos)
        videoView.setData(entity)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        videoView.onFocusChange(v, hasFocus)
        if (hasFocus) {
            timeTv.setTextColor(ResourceUtil.getColorSafe(R.color.cinemaMovieTimeTextColor))
        } else {
            timeTv.setTextColor(ResourceUtil.getColorSafe(R.color.white_alpha_50))
        }
    }

    fun setData(itemData: HomeItemEntity) {
        bindData(itemData)
    }

    fun setStatisticsData(navId: String, navName: String, navPos: String, modelId: String, modelTitle: String?, modelPos: String) {
        this.navId = navId
        this.navName = navName
        this.navPos = navPos
        this.modelId = modelId
        // Only modelTitle may be null, and it is kept as an empty string for the card's
        // statistics.
        this.modelTitle = modelTitle ?: ""
        this.modelPos = modelPos
    }

}
