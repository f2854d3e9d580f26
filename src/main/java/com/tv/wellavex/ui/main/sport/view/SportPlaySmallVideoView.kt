/*
 * Shows a small video player on the left and up to three match cards plus an all-fixtures entry on
 * the right, and handles remote-control focus, clicks and statistics reporting for them. setData
 * or setVideoChannelId supplies the channel id, which prepareVideo and playVideo pass to the
 * player. setSportList fills the cards, and card clicks come back through sportClickListener,
 * which can switch the channel and go fullscreen. While the player is not fullscreen,
 * dispatchKeyEventPreIme moves focus between the player, the cards and the entry by hand, and
 * onFocusChange draws the focus border. Click reports merge the nav fields from setStatisticsData
 * with content fields, so setStatisticsData should run before any click.
 */
package com.tv.wellavex.ui.main.sport.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.wellavex.provider.dal.net.http.response.sport.SportListItem
import com.tv.wellavex.R
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseFramLayout
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.main.sport.SportListActivity
import app.anim.isVisible
import app.anim.showView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.util.view.BackgroundUtil
import app.zip.collection.CollectionUtils
import kotlinx.android.synthetic.main.view_sport_small_video.*

/**
 * 体育模块：左侧小窗播放视频，右侧最多三个赛事卡片和一个全部赛程入口
 */
class SportPlaySmallVideoView : BaseFramLayout, View.OnFocusChangeListener, View.OnClickListener,
    SportListSmallItemView.SportClickListener {

    // Channel handed to the player; it stays empty until setData or setVideoChannelId runs, and
    // setData only fills it while it is still empty.
    private var channelId: String = ""
    // First model given to setData; both click reports are skipped while it is null.
    private var videoItemEntity: HomeItemEntity? = null
    // Statistics fields stay null until setStatisticsData runs, and null values are still put into
    // report maps.
    private var modelPosition: String? = null
    private var navId: String? = null
    private var navName: String? = null
    private var navPosition: String? = null

    // Last non-empty list passed to setSportList; an empty list leaves it unchanged.
    private var sportList: List<SportListItem>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Scales the player to an 864x486 box and wires the player container and the all entry to this
    // view's focus and click handling, and the three cards to sportClickListener.
    init {
        // Lets children draw outside their bounds, such as viewAll zoomed to 1.03 or a shaking
        // card.
        setClipChildren(false)
        setClipToPadding(false)
        LayoutInflater.from(context).inflate(R.layout.view_sport_small_video, this)
        ScreenScaler.setScaledPadding(this, 78, 30, 0, 0)
        ScreenScaler.setLayoutSize(view_sport_small_video_pptv_video_view, 864, 486)
        view_sport_small_video_rl.setOnFocusChangeListener(this)
        viewAll.setOnFocusChangeListener(this)
        view_sport_small_video_rl.setOnClickListener(this)
        viewAll.setOnClickListener(this)
        itemOne.setSportCLiclListener(this)
        itemTwo.setSportCLiclListener(this)
        itemThree.setSportCLiclListener(this)


        // Stops the player at creation, so nothing plays until prepareVideo or playVideo is
        // called.
        releaseVideo()
    }

    // Reports the player's fullscreen state, not its playback state; clicks and key handling use
    // it to tell fullscreen from the small window.
    fun isPlaying(): Boolean {
        return view_sport_small_video_pptv_video_view.isFullscreen()
    }

    fun stopVideo() {
        view_sport_small_video_pptv_video_view.pause()
    }

    fun playVideo() {
        // Continues with the current channelId, while prepareVideo starts play afresh and is used
        // after a channel switch.
        view_sport_small_video_pptv_video_view.resumeOrPlay(channelId)
    }

    fun prepareVideo() {
        view_sport_small_video_pptv_video_view.play(channelId)
    }

    fun releaseVideo() {
        view_sport_small_video_pptv_video_view.stop()

    }

    fun getSportList(): List<SportListItem>? {
        return sportList
    }

    // Only the player container and viewAll register this listener, so the else branch handles
    // viewAll.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.view_sport_small_video_rl ->
                if (!isPlaying()) {
                    setFullscreen(true)
                    val arrayMaps = arrayMaps
                    if (videoItemEntity != null) {
                        // Each report gets a fresh map from arrayMaps, then adds the content
                        // fields of the first model.
                        arrayMaps["content_position"] = videoItemEntity!!.position.toString()
                        arrayMaps["content_id"] = videoItemEntity!!.aid
                        arrayMaps["content_name"] = videoItemEntity!!.title
                        arrayMaps["cid"] = videoItemEntity!!.cid
                        arrayMaps["source"] = videoItemEntity!!.is_aqyplayer.toString()
                        StatisticsHttpManager.getInstance().report("dbys_home_nav", "click", System.currentTimeMillis(), arrayMaps)
                    }
                }
            else -> {
                // Opens the schedule screen even when videoItemEntity is null; only the report
                // needs it.
                SportListActivity.start(context)
                val arrayMaps = arrayMaps
                if (videoItemEntity != null) {
                    arrayMaps["content_position"] = "4"
                    arrayMaps["content_name"] = "全部赛程"
                    StatisticsHttpManager.getInstance().report("dbys_home_nav", "click", System.currentTimeMillis(), arrayMaps)
                }
            }
        }
    }


    // Acts only on ACTION_DOWN while not fullscreen; returning true consumes the key, and keys
    // left unhandled go to super, so in fullscreen the player gets every key.
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        val keyCode = event.getKeyCode()
        if (event.getAction() == KeyEvent.ACTION_DOWN && !isPlaying()) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // UP moves focus one card upward; from itemOne or the player it falls through
                    // to super for the default search.
                    if (viewAll.hasFocus()) {
                        // 从全部赛程向上，落到最下方一个可见的卡片
                        if(itemThree.isVisible()){
                            itemThree.requestFocus()
                        }else if(itemTwo.isVisible()){
                            itemTwo.requestFocus()
                        }else if(itemOne.isVisible()){
                            itemOne.requestFocus()
                        }else{
                            // With no card visible the key is not consumed and super is not
                            // called.
                            return false
                        }
                        return true
                    } else if (itemThree.hasFocus()) {
                        itemTwo.requestFocus()
                        return true
                    } else if (itemTwo.hasFocus()) {
                        itemOne.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // LEFT is consumed even when nothing here moves, so focus cannot leave this
                    // view leftward in the small window.
                    if (itemOne.hasFocus() || itemTwo.hasFocus() || itemThree.hasFocus() || viewAll.hasFocus())
                        view_sport_small_video_rl.requestFocus()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 右侧已到边界，抖动提示
                    if (view_sport_small_video_rl.hasFocus()) {
                        itemOne.requestFocus()
                        return true
                    } else if (itemOne.hasFocus()) {
                        ViewAnimations.shakeHorizontally(itemOne)
                        return true
                    } else if (itemTwo.hasFocus()) {
                        ViewAnimations.shakeHorizontally(itemTwo)
                        return true
                    } else if (itemThree.hasFocus()) {
                        ViewAnimations.shakeHorizontally(itemThree)
                        return true
                    } else if (viewAll.hasFocus()) {
                        ViewAnimations.shakeHorizontally(viewAll)
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }


    // All registered views get a white stroke background while focused, cleared on loss; only
    // viewAll also scales by 1.03.
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (view.id == R.id.viewAll)
                ViewAnimations.zoomIn(view, 1.03f)

            BackgroundUtil.setBackground(view, DrawableFactory.createWhiteStrokeDrawable(context))
        } else {
            if (view.id == R.id.viewAll)
                ViewAnimations.zoomOut(view, 1.03f)
            BackgroundUtil.setBackground(view, null)
        }
    }


    // Only the first item of the first row is used. A channel already set through
    // setVideoChannelId is kept.
    fun setData(appItemDataVMList: List<HomeAppRowVM.HomeAppItemDataVM>) {
        if (CollectionUtils.isEmpty(appItemDataVMList)) return
        videoItemEntity = (appItemDataVMList[0].itemVMS[0] as HomeAppItemVM).model
        if (TextUtils.isEmpty(channelId)){
            channelId = videoItemEntity!!.channel_id
        }
    }

    fun setFullscreen( isFull: Boolean) {
        // Posted, so the change runs later on the view's message queue rather than inside the
        // calling click or key event.
        this.post {
            view_sport_small_video_pptv_video_view.setFullscreen(isFull)
            // 触摸模式下播放器随全屏状态切换可点击和可获焦
            if(ResUtil.isInTouchMode()){
                isFull.lazyWhen {
                    view_sport_small_video_pptv_video_view.isClickable = true
                    view_sport_small_video_pptv_video_view.isFocusable = true
                }.resolveLazy {
                    view_sport_small_video_pptv_video_view.isClickable = false
                    view_sport_small_video_pptv_video_view.isFocusable = false
                }}
        }
    }

    // Cards are filled in list order; items past the third are counted but not shown.
    fun setSportList(data: List<SportListItem>) {
        if (CollectionUtils.isEmpty(data))
            return
        sportList = data
        var count = 0
        sportList?.forEach {
            when (count) {
                0 -> {
                    itemOne.showView()
                    itemOne.setData(it)
                }
                1 -> {
                    itemTwo.showView()
                    itemTwo.setData(it)
                }
                2 -> {
                    itemThree.showView()
                    itemThree.setData(it)
                }
            }
            count++
        }
        // Example: two items give count 2, so itemThree is hidden and itemTwo stays. itemOne is
        // never hidden here.
        if (count < 3) itemThree.visibility = View.GONE
        if (count < 2) itemTwo.visibility = View.GONE

    }

    // A card that is not live, or has a null or empty channel, only shows its message as a toast.
    override fun sportClickListener(channelId: String?, live: Boolean, message: String) {
        if (live && channelId?.isNotEmpty() ==true) {
            // Same channel: playback is not restarted; the player only goes fullscreen if it is
            // not already.
            if (this.channelId.equals(channelId)) {
                if(!isPlaying()) {
                    setFullscreen(true)
                }
            } else {
                // New channel: it is stored first, because prepareVideo reads this.channelId.
                this.channelId = channelId!!
                if(!isPlaying()) {
                setFullscreen(true)}
                prepareVideo()
            }
        } else {
            ToastUtils.showToast(message)
        }
    }

    fun setVideoChannelId(videoChannelId: String) {
        this.channelId = videoChannelId
    }


    // Builds a new map on each read, so content keys from one click report never carry into the
    // next.
    private val arrayMaps: ArrayMap<String, String?>
        get() {
            val arrayMaps = ArrayMap<String, String?>()
            arrayMaps["function"] = "nav_content"
            arrayMaps["nav_id"] = navId
            arrayMaps["nav_name"] = navName
            arrayMaps["nav_position"] = navPosition
            arrayMaps["model_position"] = modelPosition
            return arrayMaps
        }

    fun setStatisticsData(navId: String, navName: String, navPos: String, modelPos: Int) {
        this.navId = navId
        this.navName = navName
        this.navPosition = navPos
        // The model position is stored as text, since every report value is a string.
        this.modelPosition = modelPos.toString()
    }


}
