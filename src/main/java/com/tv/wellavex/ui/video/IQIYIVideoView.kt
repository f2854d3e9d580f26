/*
 * A FrameLayout that builds an IQiyiPlayVideoView for the on-screen UI and an IQiyiPlayer for the
 * playback core, and links them both ways in init. Playback starts through play, which turns the
 * detail page's JumpConfig into a type 5 jump config with either live or on-demand parameters. The
 * player moves between numbered windows: 1 is the top layer and 2 the bottom layer, and
 * playRecord.progress is read as the current window number. togglePlayPause, refreshPlayState and
 * requestFocusView decide their window switch from that number, so addTopLayer and addBottomLayer
 * must be called first. Detaching from the window calls release, which nulls both fields, and
 * every public method does nothing after that.
 */
package com.tv.wellavex.ui.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player3.BasePlayer
import app.player3.IQiyiPlayer
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView

class IQIYIVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds a copy of playRecord.progress. refreshPlayState and requestFocusView write it and read
     * it straight away.
     */
    private var playState = -1

    var iQiyiPlayVideoView: IQiyiPlayVideoView?

    var thirdPlayer: IQiyiPlayer?

    init {
        //视频界面的容器
        iQiyiPlayVideoView = IQiyiPlayVideoView(context)
        //视频播放器内核
        thirdPlayer = IQiyiPlayer(iQiyiPlayVideoView)
        // The player is set up before the view gets it, and setListener sends the player's events
        // to the view.
        thirdPlayer?.let {
            val title = "BestvDB_click_qiyi"
            it.setTitle(title)
            it.setPlayFlag(1)
            it.onAdEvent(arrayListOf(3304))
            it.setListener(iQiyiPlayVideoView)
            // Skipping the opening and ending defaults to true when the setting was never saved.
            // setThirdPlayerOption can change it later.
            it.setSkipHeadAndTail(SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER, true))
        }
        iQiyiPlayVideoView?.run {
            setAutoSmall(false)
            // The view holds its own reference to the player, so it can drive playback from its
            // controls.
            this@IQIYIVideoView.thirdPlayer?.let { setIQiyiPlayer(it) }
            setCoverUrl()
        }
    }

    /**
     * 从程序内部直接播放视频
     */
    fun play(jumpConfig: JumpConfig?) {
        // A null config is ignored, and the player keeps whatever it was playing.
        jumpConfig?.let { thirdPlayer?.startPlayback(it.toJumpConfig()) }
    }

    /**
     * 设置是否不显示进度条
     */
    fun setProgressBarHidden(isHidden: Boolean) = this.apply { iQiyiPlayVideoView?.setIsHideProgressBar(isHidden) }

    /**
     * 设置是否跳过片头片尾
     */
    fun setThirdPlayerOption(isSkip: Boolean) = this.apply { thirdPlayer?.setSkipHeadAndTail(isSkip) }

    /**
     * 当前播放窗口类型是否为2
     */
    fun isSpecialVideo(): Boolean = thirdPlayer?.playRecord?.progress == 2

    /**
     * 控制暂停和继续播放
     * 仅在播放窗口类型为2时处理
     */
    fun togglePlayPause(): Boolean {
        // Only acts on window 2, the full screen (addBottomLayer). It returns false otherwise, so
        // the caller keeps handling the key.
        if (thirdPlayer?.playRecord?.progress == 2) {
            // At full screen, a paused inner player sends the key to the view's own
            // togglePlayPause. In every other case, including a null inner player, the key sends
            // playback back to window 1.
            val player = thirdPlayer!!.player
            if (player != null && player.isPaused) {
                iQiyiPlayVideoView?.run {
                    this.togglePlayPause()
                    return true
                }
            }
            thirdPlayer!!.onWindowChange(1)
            return true
        }
        return false
    }

    /**
     * 暂停播放
     */
    fun pausePlayback() {
        thirdPlayer?.enterSleep()
    }

    /**
     * 如果视频画面正在显示的话，那么继续播放
     */
    fun resumeIfVisible() {
        // A pending jump that the view plays comes first, and the current player is not woken.
        if (iQiyiPlayVideoView?.playPendingJump() == true) return
        thirdPlayer?.let {
            // The player wakes only when its surface exists and is VISIBLE, so a hidden player
            // stays asleep after pausePlayback.
            if (it.surfaceView != null && it.surfaceView.visibility == VISIBLE) {
                it.wakeUp()
            }
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        thirdPlayer?.stopPlayback()
    }

    fun hideCover() {
        iQiyiPlayVideoView?.showOptionTipOnce()
    }

    /**
     * 释放播放器并清空各窗口容器
     */
    fun release() {
        // The surface is released before the player. Then every window container is emptied and
        // both fields are set to null, so later calls go through the null checks and do nothing.
        thirdPlayer?.releaseSurface()
        thirdPlayer?.releasePlayer()
        thirdPlayer?.windows?.forEach {
            it.container?.removeAllViews()
        }
        thirdPlayer = null
        iQiyiPlayVideoView = null
    }

    /**
     * 重新刷新播放状态
     */
    fun refreshPlayState() {
        if (thirdPlayer?.playRecord != null) {
            // Any window other than 1 is switched back to the top layer.
            playState = thirdPlayer!!.playRecord.progress
            // For example, progress 2 calls onWindowChange(1), and progress 1 leaves the player
            // where it is.
            if (playState != 1) thirdPlayer?.onWindowChange(1)
        }
    }

    /**
     * 设置播放监听
     */
    fun setPlayListener(onPlayListener: IQiyiPlayVideoView.PlayEventListener) = this.apply { iQiyiPlayVideoView?.setOnPlayListener(onPlayListener) }

    /**
     * 记录最后获得焦点的View，并切换到类型为2的播放窗口
     */
    fun requestFocusView(view: View? = null) {
        if (thirdPlayer?.playRecord != null) {
            playState = thirdPlayer!!.playRecord.progress
            // If the player is already in window 2, the method returns before storing the focused
            // view, so the view stored earlier is kept.
            if (playState == 2) return
            thirdPlayer ?: return
            val videoView = iQiyiPlayVideoView
            if (videoView != null && view != null) {
                videoView.setLastFocusedView(view)
            }
            thirdPlayer?.onWindowChange(2)
        }
    }

    /**
     * 处理键盘事件
     */
    fun handleKeyEvent(event: KeyEvent) {
        thirdPlayer?.handleKeyEvent(event)
    }

    override fun onDetachedFromWindow() {
        // release runs before super, so a view that is reattached has no player and must be built
        // again.
        release()
        super.onDetachedFromWindow()
    }

    fun setVideoName(videoName: String?) = this.apply { iQiyiPlayVideoView?.setVideoName(videoName) }

    fun setPlayerVisible(isVisible: Boolean) = this.apply { iQiyiPlayVideoView?.setPlayerVisible(isVisible) }

    /**
     * 把详情页的JumpConfig转换为爱奇艺的跳转配置，直播与点播填写不同的参数
     */
    private fun JumpConfig.toJumpConfig(): com.wellavex.provider.dal.net.http.entity.jump.JumpConfig =
            com.wellavex.provider.dal.net.http.entity.jump.JumpConfig().apply {
                // Live sources fill only the channel and program ids. On-demand sources fill
                // album, tv, video, type, episode and start time, with isVip and isTvod always 0.
                setType(5)
                setParam(IQiyiJumpParam().apply {
                    val source = this@toJumpConfig
                    if (source.isLive) {
                        setLive(true)
                        setLiveChannelId(source.liveChannelId)
                        setLiveProgramId(source.liveProgramId)
                    } else {
                        setPlayStartTime(source.playStartTime)
                        setAlbumId(source.videoId)
                        setTvId(source.episodeId)
                        setIsVip(0)
                        setIsTvod(0)
                        setVideoId(source.aid)
                        setVideoType(source.cid)
                        setPlayEpisode(source.episode)
                    }
                })
            }

    /**
     * The top layer, the page's own container, is window 1, where playback starts; the bottom
     * layer, the full-screen container, is window 2. The window-switching methods rely on these
     * numbers.
     */
    fun addTopLayer(topLayer: ViewGroup) = this.apply { thirdPlayer?.addWindow(BasePlayer.PlayWindow(topLayer, 1)) }
    fun addBottomLayer(bottomLayer: ViewGroup) = this.apply { thirdPlayer?.addWindow(BasePlayer.PlayWindow(bottomLayer, 2)) }

    fun showRandomView() {
        iQiyiPlayVideoView?.showRandomView()
    }

    /**
     * 开始播放器
     */
    fun startPlayer() {
        iQiyiPlayVideoView?.hideNoticeView()
    }

    /**
     * 设置数据
     *
     * @param name    视频名字
     * @param caption 分集
     */
    fun setPlayerInfo(name: String, caption: String) {
        iQiyiPlayVideoView?.setRandomData(name, caption)
    }

    fun setCoverDrawable(drawable: Drawable?) {
        iQiyiPlayVideoView?.setRandomImage(drawable)
    }

    fun stopPlayer() {
        iQiyiPlayVideoView?.hideRandomView()
    }

}
