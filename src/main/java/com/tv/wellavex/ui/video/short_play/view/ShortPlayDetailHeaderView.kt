/*
 * Shows the header of a short-play detail page: the small video window, the title, score, cast and
 * type line, and a row of buttons for full screen, VIP, collecting and an optional alert ad. Child
 * views are captured and wired in onViewAdded as the layout adds them, so setData and
 * setDetailAlert work only after that has happened. setData stores the head item and the collected
 * flag that onClick and updateCollectionButton read, while a CollcetionEvent subscription on
 * EventBus can overwrite that flag at any time. Focus changes record the last focused button in
 * focusIndex, and onKey uses it to send focus back down from the ad image.
 */
package com.tv.wellavex.ui.video.short_play.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.NumberCharTextView
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.view.DetailAdvImageView

import app.data.rx.RxTransformers
import app.router.JumpHelper
import app.event.EventBus
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.focus.ViewAnimations
import app.util.ChannelUtils
import app.util.DrawableFactory
import app.util.ViewUtils
import app.util.BroadcastSender
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.common.track.StatsTracker

import io.reactivex.Flowable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Handles its own children's clicks, focus changes and keys, so each listener method branches on
 * the child's id or identity, and children not wired in onViewAdded never reach them.
 */
class ShortPlayDetailHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * All lateinit views are assigned only in onViewAdded, so reading one before its child is
     * added throws UninitializedPropertyAccessException.
     */
    private lateinit var videoContainerView: FitConstraintLayout//小窗 所在布局
    private lateinit var videoContainerBg: GonView
    private lateinit var videoDes: TextView//剧集简介
    private lateinit var videoVip: TextView
    private lateinit var videoFullScreen: TextView
    private lateinit var videoCollection: TextView
    private lateinit var detailAdTv: TextView
    private lateinit var advImageView: DetailAdvImageView
    /**
     * Set from head.iscollect in setData and from each CollcetionEvent; decides the button's text
     * and icon and the action sent on click.
     */
    private var isCollected: Boolean = false
    /**
     * Kept so onClick can read the aid, title, image, description and ad jump target of the
     * current item; null until setData runs.
     */
    private var playDetailItemHead: PlayDetailItemHead? = null
    private var focusIndex = 0//0全屏 1vip 2收藏 3广告
    /**
     * Non-null exactly while subscribed, which onAttachedToWindow uses to avoid registering twice.
     */
    private var collectionSubscription: Flowable<CollcetionEvent>? = null
    private var listener: PlayDetailHeaderListener? = null
    /**
     * Read by the ad button's click and focus handlers; null means no alert ad, and setDetailAlert
     * then hides the button.
     */
    private var detailAlertInfo: DetailAlertInfo? = null

    /**
     * Callbacks the host supplies to act on header actions; only one listener is kept, and clicks
     * are ignored until it is set.
     */
    interface PlayDetailHeaderListener {
        fun onAdvConfig(advertInfo: AdverConfigInfo?)
        fun onItemFocus(data: PlayDetailItemHead, headerView: ShortPlayDetailHeaderView, videoNameTv: TextView)
        fun onJump(jumpInfo: RouterInfo?)
        fun onDesc(videoDes: String?)
        fun onCollect(sid: String, action: String)
        fun onSingleChecked(isChecked: Boolean)
        fun onFullScreen()
    }

    init {
        clipChildren = false
        clipToPadding = false
        // Subscribes at construction and again on re-attach; the subscription is released in
        // onDetachedFromWindow.
        subscribeCollection()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only re-subscribes after onDetachedFromWindow has cleared the field, so a first attach
        // right after construction does not register a second time.
        if (collectionSubscription == null) {
            subscribeCollection()
        }
    }

    /**
     * 设置简介
     */
    private fun setVideoDes(videoDes: String) {
        this.videoDes.text = videoDes
    }

    /**
     * 更新收藏按钮状态
     */
    private fun updateCollectionButton() {
        // Called from setData, from each CollcetionEvent and after a broadcast collect, so the
        // button always reflects isCollected at that moment.
        if (isCollected) {
            videoCollection.text = "已收藏"
            videoCollection.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_collection_selected), null, null, null)
        } else {
            videoCollection.text = "收藏"
            videoCollection.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.icon_collection), null, null, null)
        }
    }

    fun getVideoContainer(): FitConstraintLayout {
        return videoContainerView
    }

    fun getVideoVipTv(): TextView {
        return videoVip
    }

    override fun onClick(v: View?) {
        // With no listener, every click is dropped, including the ad and broadcast-collect
        // branches that do not call the listener.
        if (v == null || listener == null) {
            return
        }
        when (v.id) {
            R.id.videoContainerView -> {//小窗
                listener!!.onFullScreen()
            }
            R.id.advImageView -> {//广告图跳转
                listener?.onJump(playDetailItemHead?.detail?.jumpConfig)
            }
            R.id.videoCollection -> {//收藏
                // Clicks before setData do nothing, since the aid is needed for both collect
                // paths.
                val headInfo = playDetailItemHead ?: return
                StatsTracker.getInstance().trackEvent("click_detail_shoucang")
                //该渠道通过广播收藏
                if (ChannelUtils.isBroadcastCollectChannel()) {
                    // This branch does not change isCollected itself; the flag changes only
                    // through setData or a later CollcetionEvent, so the button refresh below
                    // shows the state held before the click.
                    if (isCollected) {
                        BroadcastSender.sendCancelCollectBroadcast(context, headInfo.aid.toString())
                    } else {
                        BroadcastSender.sendCollectBroadcast(context, headInfo.aid.toString(), headInfo.title, headInfo.img)
                    }
                    updateCollectionButton()
                } else
                    listener!!.onCollect(headInfo.aid.toString(), if (isCollected) "2" else "1")
            }
            R.id.videoFullScreen -> {//全屏
                listener!!.onFullScreen()
            }
            R.id.videoVip -> {//折扣 单片
                // Passes true when the button's current text contains "单片", so the flag depends on
                // the text set elsewhere.
                listener!!.onSingleChecked(videoVip.text.contains("单片"))
            }
            R.id.videoDes -> {//简介展开
                listener!!.onDesc(playDetailItemHead?.desc)
            }
            R.id.detailAdTv -> {//广告跳转链接
                JumpHelper.jump(context, detailAlertInfo?.jumpConfig)
            }
        }
    }

    /**
     * 订阅收藏 取消事件
     */
    @SuppressLint("CheckResult")
    private fun subscribeCollection() {
        // Posted CollcetionEvents reach every subscribed header, and the handler below runs on the
        // scheduler from RxTransformers before touching the views.
        collectionSubscription = EventBus.getInstance().register(CollcetionEvent::class.java)
        collectionSubscription!!
                .observeOn(RxTransformers.scheduler())
                .subscribe { event ->
                    isCollected = event.isCollection
                    updateCollectionButton()
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (collectionSubscription != null) {
            // Unregisters the same Flowable that was registered, so no events reach a view that
            // has left the window.
            EventBus.getInstance().unregister(CollcetionEvent::class.java, collectionSubscription!!)
            collectionSubscription = null
        }
    }

    /**
     * 拼接并显示视频类型信息
     */
    private fun bindVideoType(head: PlayDetailItemHead) {
        //拼接视频类型
        var fourKStr = ""
        if (!head.clarity.isNullOrEmpty()) {
            // Matches only an element exactly equal to lowercase "4k"; elements are not trimmed,
            // so "1080p, 4k" gives no match.
            val list = head.clarity.split(",")
            if (list.indexOf("4k") != -1) {
                fourKStr += "4K"
            }
        }

        // Example: clarity "1080p,4k", year "Y1", area "A", cat "C1  C2", isTvod 0 and vip 1 give
        // "4K Y1 A C1 C2", then "VIP 4K Y1 A C1 C2", then "VIP | 4K | Y1 | A | C1 | C2" with
        // indices 0–3 and 6–8 colored.
        var typeStr = if (fourKStr.isNotEmpty()) {
            "$fourKStr ${head.year} ${head.area} ${head.cat.replace(" +".toRegex(), " ")}"
        } else {
            "${head.year} ${head.area} ${head.cat}"
        }

        // The cast needs jumpConfig.param to be an IQiyiJumpParam; any other type throws
        // ClassCastException here.
        typeStr = if ((head.jumpConfig.param as IQiyiJumpParam).isTvod == 1) {
            "付费 $typeStr"
        } else if (head.vip == 1) {
            "VIP $typeStr"
        } else {
            typeStr
        }

        // Every run of spaces, including any left inside cat in the non-4K branch or in empty
        // fields, becomes one " | " separator.
        typeStr = typeStr.replace(" +".toRegex(), " | ")

        val spannableString = SpannableString(typeStr)
        // Coloring depends on vip alone, so a "付费" prefix is colored only when vip is also 1.
        if (head.vip == 1) {
            // Colors the leading prefix, which is "付费" for paid items and "VIP" otherwise.
            val prefixEnd = if (typeStr.startsWith("付费")) 2 else 3
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffA601")), 0, prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (fourKStr.isNotEmpty()) {
            // "4K" follows the prefix, if any, so its position is looked up in the final text.
            val fourKStart = typeStr.indexOf(fourKStr)
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#ffA601")), fourKStart, fourKStart + fourKStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        findViewById<KSTextViewRemovePadding>(R.id.videoType).text = spannableString
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) {
            return
        }

        // Each button scales up by 1.09 and turns white on focus, then scales back and dims on
        // blur; the buttons also store their position in focusIndex.
        when (v.id) {
            R.id.videoCollection -> {//收藏
                if (hasFocus) {
                    focusIndex = 2
                    ViewAnimations.zoomIn(v, 1.09f)
                    videoCollection.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    videoCollection.setTextColor(ContextCompat.getColor(context, R.color.white_ffd8d8d8))
                }
            }
            R.id.videoFullScreen -> {
                if (hasFocus) {
                    focusIndex = 0
                    ViewAnimations.zoomIn(v, 1.09f)
                    videoFullScreen.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    videoFullScreen.setTextColor(ContextCompat.getColor(context, R.color.white_ffd8d8d8))
                }
            }
            R.id.videoVip -> {
                if (hasFocus) {
                    focusIndex = 1
                    ViewAnimations.zoomIn(v, 1.09f)
                    videoVip.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    videoVip.setTextColor(ContextCompat.getColor(context, R.color.white_ffd8d8d8))
                }
            }
            // The description and the video window change only their look and leave focusIndex as
            // it was.
            R.id.videoDes -> {
                if (hasFocus) {
                    videoDes.setTextColor(Color.WHITE)
                } else {
                    videoDes.setTextColor(ContextCompat.getColor(context, R.color.white_ffcccccc))
                }
            }
            R.id.videoContainerView -> {
                if (hasFocus) {
                    BackgroundUtil.applyBackground(videoContainerBg, DrawableFactory.createWhiteStrokeDrawable(context))
                } else {
                    videoContainerBg.setBackgroundResource(R.drawable.black_10)
                }
            }
            R.id.detailAdTv -> {
                if (hasFocus) {
                    focusIndex = 3
                    ViewAnimations.zoomIn(v, 1.09f)
                    detailAdTv.setTextColor(Color.WHITE)

                    //显示图片广告
                    val pic1 = detailAlertInfo?.pic
                    // The ad picture shows only while the ad button has focus and is hidden again
                    // on blur.
                    if (pic1.isNullOrEmpty()) {
                        findViewById<KSImageView>(R.id.detailAdShow).visibility = View.GONE
                    } else if (pic1.contains(".gif")) {
                        findViewById<KSImageView>(R.id.detailAdShow).visibility = View.VISIBLE
                        ViewUtils.setLayerType(findViewById<KSImageView>(R.id.detailAdShow), 0)
                        ImageLoader.load(pic1, findViewById<KSImageView>(R.id.detailAdShow))
                    } else {
                        findViewById<KSImageView>(R.id.detailAdShow).visibility = View.VISIBLE
                        ViewUtils.setLayerType(findViewById<KSImageView>(R.id.detailAdShow), ScreenScaler.scaleWidth(20))
                        ImageLoader.loadWithCorners(pic1, findViewById<KSImageView>(R.id.detailAdShow),
                                ScreenScaler.scaleWidth(0), RoundedCornersTransformation.CornerType.ALL, -1)
                    }
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    detailAdTv.setTextColor(ContextCompat.getColor(context, R.color.white_ffd8d8d8))
                    findViewById<KSImageView>(R.id.detailAdShow).visibility = View.GONE
                }
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events are handled, so releases and repeats of other actions fall through
        // unconsumed.
        if (v == null || event == null || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        when (v) {
            videoContainerView -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Up from the video window or the description leaves the header through an
                    // EventBus event instead of normal focus search.
                    EventBus.getInstance().post(BaseHeadFocusEvent(4))
                    return true
                }
            }
            videoDes -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    EventBus.getInstance().post(BaseHeadFocusEvent(4))
                    return true
                }
            }
            videoCollection -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Moving right from the collect button is allowed only while the ad button is
                    // visible, which setDetailAlert controls; otherwise the shake shows that the
                    // move is blocked.
                    if (detailAdTv.visibility != View.VISIBLE) { //无广告不能移到广告位
                        ViewAnimations.shakeHorizontally(videoCollection)
                        return true
                    }
                }
            }
            detailAdTv -> {
                // The ad button and the ad image are rightmost in their rows, so right is always
                // consumed there.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewAnimations.shakeHorizontally(detailAdTv)
                    return true
                }
            }
            advImageView -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewAnimations.shakeHorizontally(advImageView)
                    return true
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Returns focus to the button that last held it in the row below; focusIndex
                    // starts at 0, so without any earlier focus the full-screen button is chosen.
                    when (focusIndex) {
                        0 -> {
                            videoFullScreen.requestFocus()
                            return true
                        }
                        1 -> {
                            videoVip.requestFocus()
                            return true
                        }
                        2 -> {
                            videoCollection.requestFocus()
                            return true
                        }
                        3 -> {
                            detailAdTv.requestFocus()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Wires each child as it is added; videoVip gets no key listener, so onKey never sees its
     * keys.
     */
    override fun onViewAdded(v: View?) {
        super.onViewAdded(v)
        if (v == null) {
            return
        }

        when (v.id) {
            R.id.advImageView -> {
                v.setOnClickListener(this)
                advImageView = v as DetailAdvImageView
                // Sizes and places the ad image through ScreenScaler with the layout values given
                // here.
                ScreenScaler.setScaledLayout(v, 852, 80, 60, 20, 0, 0)
                advImageView.setOnKeyListener(this)
            }
            R.id.videoCollection -> {
                videoCollection = v as TextView
                videoCollection.setOnClickListener(this)
                videoCollection.onFocusChangeListener = this
                // Pressing down from these buttons and the video window moves focus to the view
                // with id startPlayLL.
                videoCollection.nextFocusDownId = R.id.startPlayLL
                videoCollection.setOnKeyListener(this)
            }
            R.id.videoDes -> {
                videoDes = v as TextView
                videoDes.setOnClickListener(this)
                videoDes.onFocusChangeListener = this
                videoDes.setOnKeyListener(this)
            }
            R.id.videoVip -> {
                videoVip = v as TextView
                videoVip.setOnClickListener(this)
                videoVip.onFocusChangeListener = this
                videoVip.nextFocusDownId = R.id.startPlayLL
            }
            R.id.videoFullScreen -> {
                videoFullScreen = v as TextView
                videoFullScreen.setOnClickListener(this)
                videoFullScreen.onFocusChangeListener = this
                videoFullScreen.nextFocusDownId = R.id.startPlayLL
                // The full-screen button asks for focus as soon as it is added, which makes it the
                // first focused button.
                videoFullScreen.requestFocus(200)//全屏按钮获得焦点
            }
            R.id.videoContainerView -> {
                videoContainerView = v as FitConstraintLayout
                videoContainerView.setOnClickListener(this)
                videoContainerView.onFocusChangeListener = this
                videoContainerView.nextFocusDownId = R.id.startPlayLL
                videoContainerView.setOnKeyListener(this)
            }
            R.id.videoContainerBg -> {
                videoContainerBg = v as GonView
            }
            R.id.detailAdTv -> {
                detailAdTv = v as TextView
                detailAdTv.setOnClickListener(this)
                detailAdTv.onFocusChangeListener = this
                detailAdTv.nextFocusDownId = R.id.startPlayLL
                detailAdTv.setOnKeyListener(this)
            }
        }
    }

    /**
     * 绑定Header数据
     */
    @SuppressLint("SetTextI18n")
    fun setData(head: PlayDetailItemHead) {
        playDetailItemHead = head
        // Stored before any views are bound so the collect button drawn at the end of this method
        // matches the item.
        isCollected = head.iscollect == 1

        //绑定基础数据
        setVideoDes("""简介：${head.desc}""")
        findViewById<KSTextViewRemovePadding>(R.id.videoNameTv).text = head.title
        findViewById<NumberCharTextView>(R.id.videoScoreTv).text = head.score

        head.act.isNullOrEmpty().lazyWhen {
            findViewById<KSTextViewRemovePadding>(R.id.videoStarring).hideView()
        }.resolveLazy {
            findViewById<KSTextViewRemovePadding>(R.id.videoStarring).showView()
            // Runs of spaces in the cast list become slashes, so "A  B C" is shown as "主演：A/B/C".
            findViewById<KSTextViewRemovePadding>(R.id.videoStarring).text = "主演：${head.act.replace(" +".toRegex(), "/")}"
        }

        head.director.isNullOrEmpty().lazyWhen {
            findViewById<KSTextViewRemovePadding>(R.id.videoDirector).hideView()
        }.resolveLazy {
            findViewById<KSTextViewRemovePadding>(R.id.videoDirector).showView()
            findViewById<KSTextViewRemovePadding>(R.id.videoDirector).text = "导演：${head.director}"
        }

        //处理广告区域的图片
        if (head.detail != null) {
            advImageView.showView()
            advImageView.setImage(head.detail.pic1)
        } else {
            advImageView.hideView()
        }

        // Reaches the host only if the listener was set before setData.
        listener?.onAdvConfig(head.textAdvInfo)

        bindVideoType(head)
        updateCollectionButton()
    }

    fun setDetailAlert(detailAlertInfo: DetailAlertInfo?) {
        this.detailAlertInfo = detailAlertInfo
        // Visibility here also decides whether onKey lets focus move right from the collect
        // button; a null alert sets the text to null as well.
        if (detailAlertInfo != null) {
            detailAdTv.visibility = View.VISIBLE
        } else {
            detailAdTv.visibility = View.GONE
        }
        detailAdTv.text = detailAlertInfo?.buttonText
    }

    fun setOnPlayDetailHeaderViewListener(listener: PlayDetailHeaderListener) {
        this.listener = listener
    }
}
