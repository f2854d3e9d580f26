/*
 * Shows either a collected short video or a collected album as a focusable 464×326 tile. One of
 * the two setData overloads binds the tile, and each also stores a type string. onClick branches
 * on that string: "1" uses itemEntity and opens ShortVideoDetailActivity, "4" uses videoEntity and
 * opens the album through AppLauncher, and any other value does nothing. In delete mode both
 * branches instead post a PlayRecordSingleDeleteEvent with the position and that branch's id.
 * Focus switches the title to its focused style, shows the stroke frame, scales the tile by 1.08
 * and, while deleting, swaps in the focused delete icon.
 */
package com.tv.wellavex.ui.main.mine.collect_new.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.collection.ArrayMap
import app.anim.hideView
import app.anim.showView
import app.focus.ViewAnimations
import app.util.AppLauncher
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.event.EventBus as AppEventBus
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.collect.CollectNewItemEntity
import com.wellavex.provider.dal.net.http.entity.collect.CollectVideoAndTopicEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity

/**
 * 收藏短视频/专辑Item
 */
class CollectTopicItemView @JvmOverloads constructor(
    context: Context, attrs:
    AttributeSet? = null, defStyleAttr: Int = 0
) : GonRelativeLayout(
    context, attrs,
    defStyleAttr
), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Each setData overload replaces only its own entity field and leaves the other as it was.
     * That is why onClick chooses the entity by type and not by which field is non-null.
     */
    private var itemEntity: CollectNewItemEntity? = null
    private var videoEntity: CollectVideoAndTopicEntity? = null
    private var position = -1
    /**
     * Empty until setData runs; since no branch matches "", clicks before binding are ignored.
     */
    private var type = ""
    private var deleting = false

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        // Inflation must come before the sizing and background calls below, because they look up
        // child views.
        inflate(context, R.layout.view_collect_topic, this)
        ScreenScaler.setLayoutSize(this, 464, 326)
        ScreenScaler.setScaledLayout(findViewById<VideoItemTitleView>(R.id.collectTopicTitle), 456, -2, 0, 0, 0, 4)
        BackgroundUtil.setBackground(
            findViewById<GonView>(R.id.collectTopicFocusView),
            DrawableFactory.createWhiteStrokeDrawable(context)
        )
    }


    override fun onClick(p0: View?) {
        when (type) {
            //短视频
            "1" -> {
                // The short-video branch deletes and reports by rid, taken from itemEntity.
                if (deleting) {
                    if (position >= 0 && itemEntity != null) {
                        AppEventBus.getDefault().post(
                            PlayRecordSingleDeleteEvent(position, itemEntity!!.rid)
                        )
                    }
                } else {
                    itemEntity?.run {
                        ShortVideoDetailActivity.start(context, rid, null)
                        val params = ArrayMap<String, String>()
                        params["function"] = "receive_history"
                        params["video_id"] = rid
                        params["video_name"] = title
                        params["video_type"] = "shortVideo"
                        StatisticsHttpManager.getInstance()
                            .reportAction("dbys_home_top", "click", System.currentTimeMillis(), params)
                    }
                }
            }
            "4" -> {
                if (deleting) {
                    // The album branch deletes by aid, taken from videoEntity.
                    if (position >= 0 && videoEntity != null) {
                        AppEventBus.getDefault().post(
                            PlayRecordSingleDeleteEvent(position, videoEntity!!.aid)
                        )
                    }
                } else {
                    videoEntity?.run {
                        // Inside run, members of the entity take precedence over the view's own,
                        // so type here is the entity's field if it has one. The view's own type is
                        // always "4" in this branch. Integer.parseInt throws NumberFormatException
                        // on a non-numeric string.
                        AppLauncher.openAlbum(context, Integer.parseInt(type), aid, topId)
                        val params = ArrayMap<String, String>()
                        params["function"] = "receive_history"
                        params["video_id"] = aid
                        params["video_name"] = title
                        params["video_type"] = "album"
                        // Only the album report adds cid, taken from topId.
                        params["cid"] = topId
                        StatisticsHttpManager.getInstance()
                            .reportAction("dbys_home_top", "click", System.currentTimeMillis(), params)
                    }
                }

            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The title view has its own focused and unfocused states, which are toggled here
            // together with the frame and the zoom.
            findViewById<VideoItemTitleView>(R.id.collectTopicTitle).showFocusTitle()
            if (deleting) {
                findViewById<GonImageView>(R.id.collectTopicDeleteIv).setImageResource(R.drawable.ic_item_library_delete_focus)
            }
            showView(findViewById(R.id.collectTopicFocusView))
            ViewAnimations.zoomIn(this, 1.08F)
        } else {
            findViewById<VideoItemTitleView>(R.id.collectTopicTitle).hideFocusTitle()
            // The normal icon is restored on blur only while deleting; otherwise the badge is GONE
            // and its icon does not matter.
            if (deleting) {
                findViewById<GonImageView>(R.id.collectTopicDeleteIv).setImageResource(R.drawable.ic_item_library_delete_normal)
            }
            hideView(findViewById(R.id.collectTopicFocusView))
            ViewAnimations.zoomOut(this, 1.08F)
        }
    }

    /**
     * 设置短视频数据
     */
    fun setData(position: Int, data: CollectNewItemEntity, type: String) {
        // deleting comes from the entity, so rebinding with an updated flag is what enters or
        // leaves delete mode.
        this.position = position
        this.type = type
        itemEntity = data
        deleting = data.isDeleting
        findViewById<VideoItemTitleView>(R.id.collectTopicTitle).setTitle(data.title)
        // Unlike the star tile, no placeholder is given, so the image stays empty until it loads.
        ImageLoader.loadImage(data.pic, findViewById<GonImageView>(R.id.collectTopicPic))
        findViewById<GonRelativeLayout>(R.id.collectTopicDeleteRoot).visibility =
            if (deleting) View.VISIBLE else View.GONE
    }

    /**
     * 设置视频/专辑数据
     */
    fun setData(position: Int, data: CollectVideoAndTopicEntity, type: String) {
        // Same steps as the short-video overload, but it fills videoEntity, which only the "4"
        // branch of onClick reads.
        this.position = position
        this.type = type
        videoEntity = data
        deleting = data.isDeleting
        findViewById<VideoItemTitleView>(R.id.collectTopicTitle).setTitle(data.title)

        ImageLoader.loadImage(data.pic, findViewById<GonImageView>(R.id.collectTopicPic))
        findViewById<GonRelativeLayout>(R.id.collectTopicDeleteRoot).visibility =
            if (deleting) View.VISIBLE else View.GONE
    }
}
