/*
 * Shows a focusable tile with a cover picture and a preview video for the first entity of a home
 * row, and reports what the user sees and clicks. setData picks that entity, preloads its two
 * background images, sets the cover and schedules an exposure report 2 seconds later. The report
 * map is built when the report fires, so setStatisticsData only needs to run before that delay
 * ends. Gaining focus shows the frame and shadow and, after 300 ms, posts a background-switch
 * event; losing focus hides them and cancels that event. A click stops the video, sends three
 * click reports and opens the item, while playVideo, stopVideoPlayback and releaseVideoView are
 * left to the caller.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.collection.ArrayMap
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.event.MainSwitchBgEvent
import com.tv.wellavex.ui.main.home.view.extra.newtop.base.MovieTopVideoView
import kotlinx.android.synthetic.main.item_home_movie_top_player_view.view.*
import app.net.StatisticsApi
import app.util.DrawableFactory
import app.util.HomeItemJumper
import app.util.image.ImageLoader
import app.client.base.util.scale.scaleHeight
import app.client.base.util.scale.scaleWidth
import app.client.base.util.scale.setLayoutSize
import app.common.track.StatsTracker
import app.anim.hideView
import app.anim.showView
import app.event.EventBus

class HomeMovieTopPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GonConstraintLayout(context, attributeSet, defStyleAttr),
    View.OnFocusChangeListener, View.OnClickListener {

    /**
     * This separate Handler carries only the delayed background switch, so
     * removeCallbacksAndMessages(null) on focus loss cannot cancel the exposure report, which is
     * queued with the view's own postDelayed.
     */
    private var handler: Handler? = Handler()

    /**
     * Looked up again on every access, not cached.
     */
    private val homeMovieTopVideoView get() = findViewById<MovieTopVideoView>(R.id.homeMovieTopVideoView)
    private var itemEntity: HomeItemEntity? = null
    private var navId: String? = null
    private var rowId: String? = null
    private var modelName: String? = null
    private var navName: String? = null
    private var navPosition: String? = null
    private var modelPosition: String? = null

    /**
     * Kept so that a later setData call or a detach can cancel the report before it fires.
     */
    private var statisticsRunnable: Runnable? = null

    init {
        clipChildren = false
        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this)

        // The tile is 8 units larger in each dimension than the 864x486 video area set below.
        setGonSize(872, 494)
        setGonMargin(528, 22, 528, 8)

        inflate(context, R.layout.item_home_movie_top_player_view, this)
        homeMovieTopPlayerFocus.background =
                DrawableFactory.createWhiteStrokeDrawable(context)

        homeMovieTopVideoView.setLayoutSize(864, 486)
    }

    fun setStatisticsData(
        navId: String, navName: String, navPos: String,
        modelId: String, modelName: String?, modelPos: Int
    ) {
        this.navId = navId
        this.navName = navName
        this.navPosition = navPos
        this.rowId = modelId
        this.modelName = modelName
        // Stored as a string so that every value in the statistics map is a string.
        this.modelPosition = modelPos.toString()
    }

    fun setData(data: List<HomeItemData>) {
        // Requires a non-empty list whose first element holds a non-empty list starting with a
        // non-null HomeItemEntity; otherwise this line or the !! below throws.
        itemEntity = data[0].data[0] as HomeItemEntity?
        ImageLoader.preloadImage(itemEntity!!.bgimg,   1920.scaleWidth(),1080.scaleHeight())
        ImageLoader.preloadImage(itemEntity!!.pimg,   1920.scaleWidth(),1080.scaleHeight())

        homeMovieTopVideoView.setHalfCoverIv(itemEntity!!.pic)

        // report the exposure once the item has been shown for a while
        removeCallbacks(statisticsRunnable)
        // Because the old runnable is removed first, several setData calls within 2 s give one
        // report, with the map as it stands when it fires.
        statisticsRunnable = Runnable {
            StatisticsHttpManager.getInstance().reportExposure(
                "dbys_home_nav",
                System.currentTimeMillis(),
                statisticsArrayMap
            )
        }
        postDelayed(statisticsRunnable, 2000)
    }

    /**
     * Rebuilt on every read, so it reflects the current fields; any field not yet set goes in as
     * null.
     */
    val statisticsArrayMap: ArrayMap<String, String?>
        get() {
            val map = ArrayMap<String, String?>()
            map["function"] = "nav_content"
            map["nav_id"] = navId
            map["nav_name"] = navName
            map["nav_position"] = navPosition
            map["row_id"] = rowId
            map["model_name"] = modelName
            map["model_position"] = modelPosition
            map["content_position"] = itemEntity?.position
            map["content_id"] = itemEntity?.aid
            map["content_name"] = itemEntity?.title
            map["cid"] = itemEntity?.cid
            map["source"] = itemEntity?.is_aqyplayer
            return map
        }

    /**
     * Left and right key-downs are consumed, so focus cannot leave the tile sideways; all other
     * keys pass to the parent.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Does nothing before setData, or while the video view reports a transition state.
     */
    fun playVideo() {
        itemEntity?.let { data ->
            if (!homeMovieTopVideoView.isTransitionState) {
                homeMovieTopVideoView.playMovie(data.video, data.pic)
            }
        }
    }

    fun releaseVideoView() {
        homeMovieTopVideoView.pause()
        homeMovieTopVideoView.release()
    }

    fun hasVideo(): Boolean {
        // With no entity the let receives null, so this returns true only for a non-null,
        // non-empty video string.
        return itemEntity?.video.let { it != null && it.isNotEmpty() }
    }

    fun stopVideoPlayback() {
        homeMovieTopVideoView.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending exposure report, so none is sent for a detached view.
        removeCallbacks(statisticsRunnable)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The 300 ms delay means focus that passes quickly over the tile never switches the
        // background, because focus loss removes the pending post.
        if (hasFocus) {
            if (handler == null) {
                handler = Handler()
            }
            handler!!.postDelayed({ postSwitchBgEvent() }, 300)
            homeMovieTopPlayerFocus.showView()
            itemMovieTopPlayerShadow.showView()
        } else {
            if (handler == null) {
                handler = Handler()
            }
            handler!!.removeCallbacksAndMessages(null)
            homeMovieTopPlayerFocus.hideView()
            itemMovieTopPlayerShadow.hideView()
        }
    }

    private fun postSwitchBgEvent() {
        // Does nothing when setData has not run.
        itemEntity?.let { itemEntity ->
            EventBus.getInstance().post(
                MainSwitchBgEvent(
                    3,
                    itemEntity.bgimg,
                    itemEntity.pimg
                )
            )
        }
    }

    override fun onClick(view: View?) {
        itemEntity?.let {
            // Playback is released before the reports and the jump, so the video stops before the
            // item opens.
            releaseVideoView()

            StatisticsHttpManager.getInstance()
                .reportAction(
                    "dbys_home_nav", "click", System.currentTimeMillis(),
                    statisticsArrayMap
                )

            StatisticsApi.sendNavItemClick(navId, rowId, itemEntity!!.ixId, this)
            StatsTracker.getInstance().trackEvent(itemEntity!!.param1)
            HomeItemJumper.getInstance().openHomeItem(itemEntity, context)
        }
    }

}
