/*
 * Shows one collected video as a focusable 272×438 poster tile, bound by setData to a
 * CollectVideoAndTopicEntity and its list position. setData fills the delete badge, title, poster,
 * corner tag and score, and copies the entity's deleting flag. In delete mode a click posts a
 * PlayRecordSingleDeleteEvent with the position and aid. Otherwise a click opens the detail page
 * through PlayUtils, then reports the click with the parameters built by getArrayParams. Focus
 * shows the focused title and stroke frame, zooms by 1.08 and, while deleting, swaps in the
 * focused delete icon.
 */
package com.tv.wellavex.ui.main.mine.collect_new.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.collection.ArrayMap
import app.anim.hideView
import app.anim.showView
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.PlayUtils
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.event.EventBus as AppEventBus
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.collect.CollectVideoAndTopicEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent

/**
 * 收藏视频item
 */
class CollectVideoItemView @JvmOverloads constructor(
    context: Context, attrs:
    AttributeSet? = null, defStyleAttr: Int = 0
) : GonRelativeLayout(
    context, attrs,
    defStyleAttr
), View.OnClickListener, View.OnFocusChangeListener {

    private var videoEntity: CollectVideoAndTopicEntity? = null
    /**
     * The delete branch checks this with != -1, so any value other than the initial -1 is treated
     * as bound.
     */
    private var position = -1
    private var deleting = false

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        inflate(context, R.layout.view_collect_video, this)

        // The tile is sized only after inflation, because the title sizing on the next line needs
        // the inflated child.
        ScreenScaler.setLayoutSize(this, 272, 438)
        ScreenScaler.setScaledLayout(findViewById<VideoItemTitleView>(R.id.collectVideoTitle), 264, -2, 0, 0, 0, 4)
        BackgroundUtil.setBackground(
            findViewById<GonView>(R.id.collectVideoFocus),
            DrawableFactory.createWhiteStrokeDrawable(context)
        )
        // The score badge is red, with three corner radii set to a scaled 5 and the last set to 0,
        // so one corner stays square.
        BackgroundUtil.setBackground(
            findViewById<GonTextView>(R.id.collectVideoScore),
            DrawableFactory.createCornerRadiiDrawable(
                ResourceUtil.getColor(R.color.mEF5858),
                ScreenScaler.scaleWidth(5).toFloat(),
                ScreenScaler.scaleWidth(5).toFloat(),
                ScreenScaler.scaleWidth(5).toFloat(),
                0F
            )
        )
    }


    /**
     * Uses videoEntity!!, so it must run only after setData; onClick calls it inside
     * videoEntity?.run, where the entity is non-null. source is the raw is_aqyplayer string and
     * cid is topId.
     */
    private fun getArrayParams(): ArrayMap<String, String> {
        val params = ArrayMap<String, String>()
        params["function"] = "receive_history"
        params["video_id"] = videoEntity!!.aid
        params["video_name"] = videoEntity!!.title
        params["source"] = videoEntity!!.is_aqyplayer
        params["video_type"] = "video"
        params["cid"] = videoEntity!!.topId
        return params
    }

    override fun onClick(p0: View?) {
        // In delete mode the click only posts the event; it opens no page and sends no statistics.
        if (deleting) {
            if (position != -1 && videoEntity != null) {
                AppEventBus.getDefault().post(PlayRecordSingleDeleteEvent(position, videoEntity!!.aid))
            }
        } else {
            videoEntity?.run {
                // 未返回全屏类型时默认为3
                val s = if (fullscreen != null) Integer.parseInt(fullscreen) else 3
                // The page opens before the report is sent, so an exception from parsing or
                // opening means no click is reported.
                PlayUtils.openDetailPage(context, Integer.parseInt(is_aqyplayer), s, aid, play_source, "5")
                StatisticsHttpManager.getInstance()
                    .reportAction("dbys_home_top", "click", System.currentTimeMillis(), getArrayParams())
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            findViewById<VideoItemTitleView>(R.id.collectVideoTitle).showFocusTitle()
            if (deleting) {
                // The icon is set through ResourceUtil.getDrawable, but it is still swapped only
                // while deleting, like in the other tiles.
                findViewById<GonImageView>(R.id.collectVideoDeleteIv).setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_item_library_delete_focus))
            }
            showView(findViewById(R.id.collectVideoFocus))
            ViewAnimations.zoomIn(this, 1.08F)
        } else {
            findViewById<VideoItemTitleView>(R.id.collectVideoTitle).hideFocusTitle()
            if (deleting) {
                findViewById<GonImageView>(R.id.collectVideoDeleteIv).setImageDrawable(ResourceUtil.getDrawable(R.drawable.ic_item_library_delete_normal))
            }
            hideView(findViewById(R.id.collectVideoFocus))
            ViewAnimations.zoomOut(this, 1.08F)
        }
    }

    /**
     * 设置视频item数据
     */
    fun setData(position: Int, data: CollectVideoAndTopicEntity) {
        this.position = position
        videoEntity = data
        deleting = data.isDeleting
        // The badge is shown only while the entity is marked as deleting, and GONE otherwise so it
        // takes no space.
        findViewById<GonRelativeLayout>(R.id.collectVideoDeleteRoot).visibility =
            if (deleting) View.VISIBLE else View.GONE
        findViewById<VideoItemTitleView>(R.id.collectVideoTitle).setTitle(data.title)
        // The poster comes from img here, not from pic as in the other collect tiles.
        ImageLoader.loadImage(data.img, findViewById<GonImageView>(R.id.collectVideoPic))
        // The corner tag image is chosen by PlayUtils from the entity's tag together with
        // play_source.
        PlayUtils.loadCornerImage(data.tag, data.play_source, findViewById<GonImageView>(R.id.collectVideoTag))
        // The score string is shown exactly as the entity gives it.
        findViewById<GonTextView>(R.id.collectVideoScore).text = data.score
    }

}
