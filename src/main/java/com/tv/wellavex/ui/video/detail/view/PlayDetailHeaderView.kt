/*
 * Shows the header of a video detail page on a TV screen: the small-window player frame, an
 * advertising poster, the title and info rows, a clipped description, and the full-screen, VIP,
 * collect and ad buttons. Child views are bound to fields and given listeners in onViewAdded as
 * the layout inflates, so setData and the other setters work only after inflation. setData fills
 * the text rows from a PlayDetailItemHead, and clicks are passed to an
 * OnPlayDetailHeaderViewListener and reported to statistics. Collection state comes from setData
 * and later from CollcetionEvent posts on the EventBus. Focus changes record the last focused
 * button so D-pad down from the poster can return to it.
 */
package com.tv.wellavex.ui.video.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.NumberCharTextView
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSFrameLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent

import app.event.EventBus
import app.router.JumpHelper
import app.data.rx.RxTransformers
import app.reparent.ReparentHost
import app.net.StatisticsApi
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.focus.ViewAnimations
import app.util.BroadcastSender
import app.util.ChannelUtils
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.util.view.BackgroundUtil

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import kotlin.jvm.JvmOverloads

/**
 * Acts as its own click, focus and key listener for every interactive child and tells the children
 * apart by view id, or by field identity in onKey.
 */
class PlayDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener , ReparentHost{


    /**
     * Set from PlayDetailItemHead.iscollect in setData, then replaced by each CollcetionEvent; it
     * decides the button label and whether a click asks to collect or to cancel.
     */
    private var isCollected: Boolean = false//收藏标志位

    /**
     * Stays null until setData, so onClick ignores collect clicks before then, and reportClick
     * sends the text "null" for cid and aid.
     */
    private var detailHead: PlayDetailItemHead? = null//详情头部信息

    private lateinit var videoContainerView: KSFrameLayout//小窗播放控件
    private lateinit var videoFitContainerView: FitConstraintLayout//小窗播放控件FL
    private lateinit var videoContainerBg: GonView//小窗播放背景

    private lateinit var coverIv: KSImageView//海报封面
    private lateinit var videoDes: TextView//视频简介
    private lateinit var videoVip: TextView//VIP购买
    private lateinit var videoFullScreen: TextView//全屏播放
    private lateinit var videoCollection: TextView//收藏按钮
    private lateinit var detailAdTv: TextView//详情广告按钮
    private lateinit var advImageView: DetailAdvImageView//详情广告海报
    /**
     * Public and nullable because it is assigned only when a child with id dbJumpProvider is
     * added.
     */
    var imgProvider: KSImageView? = null//收藏目标创建Provider


    /**
     * 0 = full screen, 1 = VIP, 2 = collect, 3 = ad button; it starts at 0, so the full-screen
     * button is the default target of D-pad down from the poster.
     */
    private var focusedButton: Int = 0//最近获得焦点的按钮序号

    /**
     * Holds the EventBus stream itself, so the same object can be passed back to unregister on
     * detach.
     */
    private var collectionSubscription: Flowable<CollcetionEvent>? = null//收藏事件

    private var listener: OnPlayDetailHeaderViewListener? = null
    private var detailAlert: DetailAlertInfo? = null

    /**
     * Created on first use by findCachedView, and maps a view id to the child found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Kept so the next setVideoDes call can remove the previous listener before it rewrites text
     * for a description that has been replaced.
     */
    private var descLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // With clipping off, buttons scaled to 1.09 on focus can draw past this layout's bounds.
        clipChildren = false
        clipToPadding = false
        // Subscribing here ties the subscription to construction, and onDetachedFromWindow removes
        // it.
        subscribeCollection()
    }

    /**
     * Raises the protected ViewGroup method to public; it only delegates to super.
     */
    public override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.attachViewToParent(child, index, params)
    }

    /**
     * Raises the protected ViewGroup method to public; it only delegates to super.
     */
    public override fun detachViewFromParent(index: Int) {
        super.detachViewFromParent(index)
    }

    fun getCoverIv(): KSImageView {
        return coverIv
    }

    fun getVideoContainer(): KSFrameLayout {
        return videoContainerView
    }

    fun getVideoFitContainer(): FitConstraintLayout {
        return videoFitContainerView
    }

    fun getVideoVipTv(): TextView {
        return videoVip
    }

    /**
     * Sets the text, then waits for a layout pass; if the last line is ellipsized and there are at
     * least two lines, the text is cut and given a highlighted "[显示全部]" ending.
     */
    private fun setVideoDes(des: String) {
        // Drops the listener of an earlier description so it can't act on the new text.
        descLayoutListener?.let { videoDes.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        descLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener{
            // Becomes false only after the text has been rewritten, so the layout caused by that
            // rewrite does not trim the text again.
            private var pending: Boolean = true

            override fun onGlobalLayout() {
                // While pending stays true, layouts with no ellipsis return early and the listener
                // keeps watching later passes.
                if (!pending) {
                    return
                }
                val layout = videoDes.layout
                val lineCount = layout.lineCount
                if (layout.getEllipsisCount(lineCount - 1) == 0) {
                    return
                } else if (lineCount < 2) {
                    return
                }

                // Index just past the last visible character, e.g. 120; the next line keeps 115
                // characters and adds the 10-character suffix.
                val lineEnd = layout.getLineVisibleEnd(lineCount - 1)

                // The five characters dropped from the visible end make room for the suffix on
                // that last line.
                val rawdes = videoDes.text.subSequence(0, lineEnd - 5).toString() + "... [显示全部]"

                val spanstr = SpannableString(rawdes)
                // The last 6 characters are exactly "[显示全部]", so both spans style only that label
                // and not the dots.
                spanstr.setSpan(
                    ForegroundColorSpan(ResourceUtil.getColorSafe(R.color.video_play_detail_new_style_des_ex_color)),
                    rawdes.length - 6, rawdes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanstr.setSpan(
                    AbsoluteSizeSpan(ScreenScaler.toSpValue(24)),
                    rawdes.length - 6, rawdes.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                videoDes.text = spanstr
                pending = false
            }


        }
        // The listener is added before the text is set, so the layout pass for the new text is
        // observed.
        videoDes.viewTreeObserver.addOnGlobalLayoutListener(descLayoutListener)
        videoDes.text = des
    }


    /**
     * 更新收藏UI
     */
    private fun updateCollectionView() {
        // Refreshes only the label and left icon; the value of isCollected must already be set by
        // the caller.
        if (isCollected) {//已经收藏视频,展示已收藏状态
            videoCollection.text = "已收藏"
            val colltrdrawable = ContextCompat.getDrawable(context, R.drawable.icon_play_vi_cc)
            videoCollection.setCompoundDrawablesWithIntrinsicBounds(colltrdrawable, null, null, null)
        } else {//未收藏视频,展示未收藏状态
            videoCollection.text = "收藏"
            val colltrdrawable = ContextCompat.getDrawable(context, R.drawable.icon_play_vi_c)
            videoCollection.setCompoundDrawablesWithIntrinsicBounds(colltrdrawable, null, null, null)
        }
    }


    override fun onClick(p0: View?) {
        // Every branch, including the ad button, needs a listener to be set, which is why later
        // branches can use listener!!.
        if (p0 == null || listener == null) {
            return
        }
        when (p0.id) {
            R.id.videoDetailCoverIv -> {//海报按钮
                //统计
                StatisticsApi.sendDetailHeaderAdClick(detailHead?.detail?.adId)
                reportClick("banner_click")
                listener?.onAdvertJump(detailHead?.detail?.jumpConfig)
            }
            R.id.detailAdTv -> {//广告按钮
                // Jumps directly through JumpHelper with the alert from setDetailAlert rather than
                // through the listener.
                JumpHelper.jump(context, detailAlert?.jumpConfig)
                reportClick("advert_btn")
            }
            R.id.videoDetailVideoCollection -> {//收藏按钮
                // Without setData there is no aid to collect, so the click is dropped.
                if (detailHead == null) {
                    return
                }
                StatsTracker.getInstance().trackEvent("click_detail_shoucang")
                // On broadcast-collect channels the request goes out as a broadcast and returns
                // early, skipping the statistics report and the listener.
                if (ChannelUtils.isBroadcastCollectChannel()) {
                    detailHead?.let {
                        if (isCollected) {
                            BroadcastSender.sendCancelCollectBroadcast(context, it.aid.toString())
                        } else {
                            BroadcastSender.sendCollectBroadcast(
                                context,
                                it.aid.toString(),
                                it.title,
                                it.img
                            )
                        }
                    }
                    updateCollectionView()
                    return
                }
                // The report names the action about to happen: "unfocus" when cancelling, "focus"
                // when collecting.
                if (isCollected) {
                    reportClick("unfocus")
                } else {
                    reportClick("focus")
                }

                // Sends "2" to cancel an existing collection and "1" to collect; isCollected
                // itself changes only when a CollcetionEvent arrives.
                listener!!.onCollectionClick(
                    detailHead!!.aid.toString(),
                    if (isCollected) "2" else "1"
                )
            }
            R.id.videoDetailVideoDes -> {//简介
                listener!!.onDescClick(detailHead?.desc)
                reportClick("detail")
            }

            R.id.videoContainerView, R.id.videoDetailVideoFullScreen -> {
                listener!!.onFullScreenClick()
                // One branch serves both views, so the reported name is chosen by id: the player
                // frame gives "video_screen", the button "full_screen".
                reportClick(
                    when (p0.id) {
                        R.id.videoContainerView -> "video_screen"
                        R.id.videoDetailVideoFullScreen -> "full_screen"
                        else -> "undfined"
                    }
                )
            }

            R.id.videoDetailVideoVip -> {//VIP购买
                var buytype = 0
                // The purchase type is read from the button's current text: "单片" gives 1, "观影券"
                // gives 2, anything else 0.
                when {//单片付
                    videoVip.text.contains("单片") -> {
                        buytype = 1
                    }
                    //观影券购买
                    videoVip.text.contains("观影券") -> {
                        buytype = 2
                    }
                    else -> {
                        buytype = 0
                    }
                }
                listener!!.onVipBuyClick(buytype)
                // A type-1 purchase is reported twice, as "single_buy" and then as "buy_vip"; the
                // other types only as "buy_vip".
                if (buytype == 1) {
                    reportClick("single_buy")
                }
                reportClick("buy_vip")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the stream created in subscribeCollection, which runs from init.
        if (collectionSubscription != null)
            EventBus.getInstance().unregister(CollcetionEvent::class.java, collectionSubscription!!)
    }

    override fun onFocusChange(p0: View?, p1: Boolean) {
        if (p0 == null) {
            return
        }
        when (p0.id) {
            R.id.videoContainerView -> {//小窗播放区域焦点
                if (p1) {
                    // Focus on the player frame is shown on its separate background view, not on
                    // the frame itself.
                    BackgroundUtil.setBackground(
                        videoContainerBg,
                        DrawableFactory.createWhiteStrokeDrawable(context)
                    )
                } else {
                    videoContainerBg.setBackgroundResource(R.drawable.bg_view_play_detail_new_style_video_frame_bg)
                }
            }
            R.id.videoDetailVideoDes -> {//简介焦点
                if (p1) {
                    videoDes.setTextColor(Color.WHITE)
                    // Raised above its siblings so the white focused text isn't covered.
                    videoDes.bringToFront()
                } else {
                    videoDes.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.video_play_detail_new_style_des_color
                        )
                    )
                }
            }
            R.id.videoDetailVideoCollection -> {//收藏焦点
                if (p1) {
                    // Each button records its index on gaining focus; losing focus leaves
                    // focusedButton unchanged, so it keeps the last focused button.
                    focusedButton = 2
                    ViewAnimations.zoomIn(p0, 1.09f)
                    videoCollection.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(p0, 1.09f)
                    videoCollection.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.video_play_detail_new_style_button_unselected_color
                        )
                    )
                }
            }
            R.id.videoDetailVideoVip -> {//购买VIP焦点
                if (p1) {
                    focusedButton = 1
                    ViewAnimations.zoomIn(p0, 1.09f)
                    videoVip.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(p0, 1.09f)
                    videoVip.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.video_play_detail_new_style_button_unselected_color
                        )
                    )
                }
            }
            R.id.videoDetailVideoFullScreen -> {//全屏按钮
                if (p1) {
                    focusedButton = 0
                    ViewAnimations.zoomIn(p0, 1.09f)
                    videoFullScreen.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(p0, 1.09f)
                    videoFullScreen.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.video_play_detail_new_style_button_unselected_color
                        )
                    )
                }
            }
            R.id.detailAdTv -> {//广告按钮
                // The listener hears both gain and loss of focus, before the zoom and color
                // change.
                listener?.onDetailAlertFocusChanged(detailAlert, p1)
                if (p1) {
                    focusedButton = 3
                    ViewAnimations.zoomIn(p0, 1.09f)
                    detailAdTv.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(p0, 1.09f)
                    detailAdTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.video_play_detail_new_style_button_unselected_color
                        )
                    )
                }
            }
        }
    }

    override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
        if (p0 == null || p2 == null) {
            return false
        }

        // Only key-down events are handled; every key-up and unlisted key returns false so normal
        // focus search runs.
        if (p2.action == KeyEvent.ACTION_DOWN) {
            when (p0) {
                videoContainerView -> {//小窗播放区域
                    when (p1) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // D-pad up from the player frame or the description is consumed, and
                            // focus leaving upward is left to whoever handles
                            // BaseHeadFocusEvent(4).
                            EventBus.getInstance().post(BaseHeadFocusEvent(4))
                            return true
                        }
                    }
                }
                videoDes -> {//简介按钮
                    when (p1) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            EventBus.getInstance().post(BaseHeadFocusEvent(4))
                            return true
                        }
                    }
                }
                videoCollection -> {//收藏按钮
                    when (p1) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // Returning false lets focus move right onto the ad button when
                            // setDetailAlert has shown it; when it is hidden the collect button is
                            // the right edge and shakes instead.
                            if (detailAdTv.visibility == View.VISIBLE) {
                                return false
                            } else {
                                ViewAnimations.shakeHorizontally(p0)
                                return true
                            }
                        }
                    }
                }
                detailAdTv -> {//广告按钮
                    when (p1) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // The ad button and the poster are right edges: the key is consumed
                            // and the view shakes.
                            ViewAnimations.shakeHorizontally(p0)
                            return true
                        }
                    }
                }
                advImageView -> {//海报区域
                    when (p1) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            ViewAnimations.shakeHorizontally(p0)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // Sends focus back to the button last recorded in onFocusChange, e.g.
                            // 2 after leaving the collect button for the poster.
                            when (focusedButton) {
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

            }
        }
        return false
    }

    /**
     * Binds the lateinit fields by id as each child is added during inflation; a field whose id
     * never appears stays unset and throws if used.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        if (child == null) {
            return
        }
        when (child.id) {
            R.id.videoContainerView -> {
                videoContainerView = child as KSFrameLayout
                videoContainerView.setOnClickListener(this)
                videoContainerView.onFocusChangeListener = this
                videoContainerView.setOnKeyListener(this)
                // D-pad down from the frame and the buttons goes to the view with id
                // rv_play_detail_links.
                videoContainerView.nextFocusDownId = R.id.rv_play_detail_links
            }
            R.id.videoContainerBg -> {
                videoContainerBg = child as GonView
            }
            R.id.videoFitContainerView -> {
                videoFitContainerView = child as FitConstraintLayout
            }
            R.id.videoDetailCoverIv -> {
                // The same poster view gets this click listener and a key listener, and is scaled
                // with the screen through ScreenScaler.
                child.setOnClickListener(this)
                advImageView = child as DetailAdvImageView
                ScreenScaler.scaleViewTree(advImageView)
                advImageView.setOnKeyListener(this)
            }
            R.id.videoDetailCoverPosterIv -> {
                coverIv = child as KSImageView
            }
            R.id.videoDetailVideoVip -> {
                videoVip = child as TextView
                videoVip.setOnClickListener(this)
                videoVip.onFocusChangeListener = this
                videoVip.nextFocusDownId = R.id.rv_play_detail_links
            }
            R.id.videoDetailVideoFullScreen -> {
                videoFullScreen = child as TextView
                videoFullScreen.setOnClickListener(this)
                videoFullScreen.onFocusChangeListener = this
                videoFullScreen.nextFocusDownId = R.id.rv_play_detail_links
                // Requested when the button is added, so the full-screen button is meant to start
                // with focus.
                videoFullScreen.requestFocus(200)
            }
            R.id.videoDetailVideoDes -> {
                videoDes = child as TextView
                videoDes.setOnClickListener(this)
                videoDes.onFocusChangeListener = this
                videoDes.setOnKeyListener(this)
            }
            R.id.videoDetailVideoCollection -> {
                videoCollection = child as TextView
                videoCollection.setOnClickListener(this)
                videoCollection.onFocusChangeListener = this
                videoCollection.nextFocusDownId = R.id.rv_play_detail_links
                videoCollection.setOnKeyListener(this)
            }
            R.id.detailAdTv -> {
                detailAdTv = child as TextView
                detailAdTv.setOnClickListener(this)
                detailAdTv.onFocusChangeListener = this
                detailAdTv.nextFocusDownId = R.id.rv_play_detail_links
                detailAdTv.setOnKeyListener(this)
            }
            R.id.dbJumpProvider -> {
                imgProvider = child as KSImageView
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(bean: PlayDetailItemHead) {
        detailHead = bean
        // Only the value 1 counts as collected; any other value means not collected.
        isCollected = bean.iscollect == 1
        // Goes through setVideoDes so that a long description is clipped with the show-all label.
        setVideoDes("简介：${bean.desc}")
        //视频标题
        findCachedView(R.id.videoNameTv)?.run {
            this as KSTextViewRemovePadding
            this.text = bean.title
        }
        //评分
        findCachedView(R.id.videoScoreTv)?.run {
            this as NumberCharTextView
            this.text = bean.score
        }

        //主演
        resolveLazy(lazyWhen(bean.act.isNullOrEmpty()) {
            findCachedView(R.id.videoStarring)?.run {
                this as KSTextViewRemovePadding
                this.hideView()
            }
        }) {
            findCachedView(R.id.videoStarring)?.run {
                this as KSTextViewRemovePadding
                this.showView()
                // Runs of spaces become slashes, e.g. "A  B C" shows as "主演：A/B/C".
                this.text = "主演：${bean.act?.replace(Regex(" +"),"/")}"
            }
        }
        //导演
        resolveLazy(lazyWhen(bean.director.isNullOrEmpty()) {
            findCachedView(R.id.videoDirector)?.run {
                this as KSTextViewRemovePadding
                this.hideView()
            }
        }) {
            findCachedView(R.id.videoDirector)?.run {
                this as KSTextViewRemovePadding
                this.showView()
                this.text = "导演：${bean.director}"
            }
        }

        // The poster is shown only when the head has ad detail, and its image is pic1.
        val isAdvertShow = bean.detail != null
        if (isAdvertShow) {
            advImageView.showView()
            advImageView.setImage(bean.detail!!.pic1)
        } else {
            advImageView.hideView()
        }
        //视频类型
        updateVideoType(bean)
        //收藏
        updateCollectionView()
    }

    /**
     * 设置详情广告按钮
     */
    fun setDetailAlert(detailAlertInfo: DetailAlertInfo?) {
        detailAlert = detailAlertInfo
        // A null alert hides the ad button with GONE, which also makes the collect button the
        // right edge in onKey.
        detailAdTv.visibility = if (detailAlertInfo == null) View.GONE else View.VISIBLE
        detailAdTv.text = detailAlertInfo?.buttonText
    }

    /**
     * 订阅收藏事件
     */
    @SuppressLint("CheckResult")
    fun subscribeCollection() {
        collectionSubscription = EventBus.getInstance().stream(CollcetionEvent::class.java)
        // Each event overwrites isCollected and redraws the button, whatever state the click
        // requested.
        collectionSubscription!!
            .observeOn(RxTransformers.dbScheduler())
            .subscribe(object : Consumer<CollcetionEvent> {
                override fun accept(t: CollcetionEvent) {
                    isCollected = t.isCollection
                    updateCollectionView()
                }
            })
    }

    /**
     * 点击统计上报
     * @param statustic String
     */
    fun reportClick(statustic: String) {
        // Each click report carries the function name with the cid, aid and title of the current
        // head.
        val map = ArrayMap<String?, String?>()
        map["function"] = statustic
        map["cid"] = detailHead?.cid.toString()
        // Calling toString on a null value gives the text "null", so reports sent before setData
        // carry "null" rather than an empty value.
        map["aid"] = detailHead?.aid.toString()
        map["aid_name"] = detailHead?.title
        StatisticsHttpManager.getInstance().reportAction(
            "dbys_detail_page",
            "click",
            System.currentTimeMillis(),
            map
        )
    }

    /**
     * 更新视频类型
     * @param bean PlayDetailItemHead
     */
    fun updateVideoType(bean: PlayDetailItemHead) {
        //是否包含 4k 清晰度
        val video4kDes = if (!bean.clarity.isNullOrEmpty() && bean.clarity!!.split(",").indexOf("4k") != -1) "4K" else ""
        var videotypeRawDes = ""
        if (video4kDes.isNotEmpty()) {
            videotypeRawDes =
                "$video4kDes ${bean.year} ${bean.area} ${bean.cat.replace(Regex(" +")," ")}"
        } else {
            videotypeRawDes = "${bean.year} ${bean.area} ${bean.cat}"
        }
        //判断是否付费
        val tvod = (bean.jumpConfig.param as IQiyiJumpParam).isTvod
        // Paid (tvod == 1) takes priority: a head that is both paid and VIP is labeled only "付费".
        if (tvod == 1) {
            videotypeRawDes = "付费 $videotypeRawDes"
        } else if (bean.vip == 1) {
            videotypeRawDes = "VIP $videotypeRawDes"
        }
        // E.g. VIP with 4K, year 2020, area X, cat "A  B" gives "VIP | 4K | 2020 | X | A | B".
        videotypeRawDes = videotypeRawDes.replace(Regex(" +")," | ")
        val videotypeDes = SpannableString(videotypeRawDes)
        //判断是否付费,如果付费,颜色特殊标记
        if (tvod == 1) {
            // The span offsets depend on the exact prefix: "付费" fills indexes 0 to 1.
            videotypeDes.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffA601")),
                0,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (video4kDes.isNotEmpty()) {
                // In "付费 | 4K | ...", the "4K" starts at index 5; the span 5 to 8 covers "4K" and
                // the space after it.
                videotypeDes.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffA601")),
                    5,
                    8,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else if (bean.vip == 1) {
            // "VIP" fills indexes 0 to 2.
            videotypeDes.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffA601")),
                0,
                3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (video4kDes.isNotEmpty()) {
                // In "VIP | 4K | ...", the "4K" starts at index 6, so the span runs from 6 to 9.
                videotypeDes.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffA601")),
                    6,
                    9,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            if (video4kDes.isNotEmpty()) {
                // With no prefix the text starts with "4K", so only indexes 0 to 1 are colored.
                videotypeDes.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffA601")),
                    0,
                    2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        findCachedView(R.id.videoType)?.run {
            this as KSTextViewRemovePadding
            this.text = videotypeDes
        }
    }

    /**
     * 刷新视频类型
     */
    fun refreshVideoType() {
        // Does nothing until setData has stored a head.
        updateVideoType(detailHead ?: return)
    }

    /**
     * Must be set before clicks can do anything, since onClick returns early without a listener.
     */
    fun setOnPlayDetailHeaderViewListener(listener: PlayDetailHeaderView.OnPlayDetailHeaderViewListener) {
        this.listener = listener
    }

    interface OnPlayDetailHeaderViewListener {


        /**
         * Takes the head data, this view, the image provider child and a text view.
         */
        fun onHeadViewBound(
            detail: PlayDetailItemHead,
            view: PlayDetailHeaderView,
            imgSrcProvider: KSImageView,
            cover: TextView
        )

        /**
         * 广告跳转
         */
        fun onAdvertJump(
            jumpEntityListBean: RouterInfo?
        )

        /**
         * 简介点击
         */
        fun onDescClick(
            desc: String?
        )


        /**
         * 收藏按钮点击
         */
        fun onCollectionClick(
            aid: String,
            isCollect: String//是否收藏
        )

        /**
         * 全屏
         */
        fun onFullScreenClick()

        /**
         * 购买Vip
         */
        fun onVipBuyClick(
            buytype: Int
        )

        /**
         * 广告旁边按钮焦点改变
         */
        fun onDetailAlertFocusChanged(detailAlert: DetailAlertInfo?, hasFocus: Boolean)
    }


    /**
     * getOrPut searches with findViewById only for an id not yet in the map, and later calls reuse
     * the view found for that id.
     */
    fun findCachedView(id:Int): View? {
       if(viewCache == null)
           viewCache = HashMap<Int,View>()

        return viewCache?.getOrPut(id) { findViewById(id) }
    }



}
