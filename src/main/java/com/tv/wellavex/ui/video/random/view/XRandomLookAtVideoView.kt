/*
 * Plays one random-look video on top of the KSVideoView player base, using the fullscreen layout.
 * setData stores the entity's id and URL, shows its poster and starts playback. Attaching to a
 * window restarts the stored URL. Player callbacks hide the poster once playback passes position
 * 100 and forward progress to the Listener. They also map player states to the Listener, and on an
 * error they restore the poster, release the player and show a toast.
 */
package com.tv.wellavex.ui.video.random.view

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.dalsaria.hqplayer.constant.HqPlayerState
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtEntity
import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.KSVideoView

import app.device.util.StringUtils2
import net.calnovan.NetworkUtil2
import app.util.PlayerConfig
import app.util.ResourceUtil
import app.util.ToastUtils
import app.util.image.ImageLoader

/**
 * 随机看点播放器
 */
class XRandomLookAtVideoView @JvmOverloads constructor(context: Context) :
    KSVideoView(context) {

    /**
     * Assigned in bindViews during initView; since it is lateinit, reading it before that throws.
     */
    private lateinit var posterView: ImageView
    private var videoId: String? = null
    private var videoUrl: String? = null
    private var listener: Listener? = null

    /**
     * setData and the state callbacks use posterView, so they rely on this having run first.
     */
    override fun initView() {
        super.initView()
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.black))
        PlayerConfig.setBufferTimeout(false)
        bindViews()
        initExtras()
    }

    /**
     * Restarts the stored URL from the beginning on re-attach; nothing happens if setData was
     * never called.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!StringUtils2.isEmpty(videoUrl)) {
            release()
            startPlay(videoUrl)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching always calls release() and stopPositionUpdates(), so playback does not outlive the window.
        release()
        stopPositionUpdates()
    }

    override fun getFullscreenLayoutId(): Int {
        return com.tv.wellavex.R.layout.view_x_random_look_at_video
    }

    override fun getNormalLayoutId(): Int {
        return 0
    }

    private fun bindViews() {
        posterView = findViewById(com.tv.wellavex.R.id.xRandomLookAtVideoPosterIv)
    }

    private fun initExtras() {}


    /**
     * Stores the id and URL before startPlayback reads videoUrl; the poster shows the entity
     * picture, with bg_placeholder_l as the placeholder.
     */
    fun setData(lookAtItEntity: RandomLookAtEntity) {
        setVisibility(View.VISIBLE)
        videoId = lookAtItEntity.id
        videoUrl = lookAtItEntity.videoUrl
        ImageLoader.displayImage(
            lookAtItEntity.pic,
            posterView,
            com.tv.wellavex.R.drawable.bg_placeholder_l
        )
        startPlayback()
    }

    override fun setFullscreen(fullscreen: Boolean) {
        super.setFullscreen(fullscreen)
        requestFocus()
    }

    fun setOnXRandomLookAtVideoViewListener(listener: Listener) {
        this.listener = listener
    }


    /**
     * Without a network it only shows a toast and leaves the URL untouched. Otherwise it releases
     * any current playback and starts videoUrl, or shows a toast when the URL is empty.
     */
    fun startPlayback() {
        if (!NetworkUtil2.isNetworkConnected()) {
            ToastUtils.showToastIfNotEmpty("好像有点不对劲>_<!!")
            return
        }
        if (!StringUtils2.isEmpty(videoUrl)) {
            release()
            startPlay(videoUrl)
        } else {
            ToastUtils.showToastIfNotEmpty("当前视频信息有误")
        }
    }

    override fun getVideoUrl(): String? {
        return videoUrl
    }

    override fun onPositionChanged(i: Int) {
        super.onPositionChanged(i)
        // Hides the poster once currentPosition passes 100, changing it only while it is still
        // visible.
        if (currentPosition > 100) {
            if (posterView!!.visibility == View.VISIBLE) {
                posterView!!.visibility = View.GONE
            }
        }
        // Every update reports state 0, duration as both countDownTime and totalSec, and
        // currentPosition as curSec.
        listener?.onProgress(0, duration, currentPosition, duration)
    }

    override fun onPlayerStateChanged(state: HqPlayerState) {
        super.onPlayerStateChanged(state)
        // Paused and stopped both go to onPlayPaused, both playing states go to onPlayStarted, and
        // unlisted states are ignored.
        when (state) {
            HqPlayerState.PLAYER_STATE_PAUSED,
            HqPlayerState.PLAYER_STATE_STOPPED -> notifyPlayStopped()
            HqPlayerState.PLAYER_STATE_PLAYING_CLEAR,
            HqPlayerState.PLAYER_STATE_PLAYING_SHOW -> notifyPlayStarted()
            HqPlayerState.PLAYER_STATE_COMPLETED -> listener?.onPlayCompleted()
            // Makes the poster visible again, releases the player, and tells the listener after
            // the toast.
            HqPlayerState.PLAYER_STATE_ERROR -> {
                posterView!!.visibility = View.VISIBLE
                release()
                ToastUtils.showToastIfNotEmpty("当前视频信息有误")
                listener?.onPlayError()
            }
            else -> {}
        }
    }

    private fun notifyPlayStarted() {
        listener?.onPlayStarted()
    }

    private fun notifyPlayStopped() {
        listener?.onPlayPaused()
    }

    /**
     * Set through setOnXRandomLookAtVideoViewListener; until then every callback is skipped.
     */
    interface Listener {
        fun onPlayStarted()
        fun onProgress(state: Int, countDownTime: Long, curSec: Long, totalSec: Long)
        fun onPlayCompleted()
        fun onPlayError()
        fun onPlayPaused()
    }
}
