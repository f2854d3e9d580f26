/*
 * Binds one video's header data (title, score, cast, director, type line, ad image, collection
 * state) into a TV play-detail header and routes its children's clicks, focus changes and D-pad
 * keys. Child views are caught in onViewAdded as the layout inflates, so setData and
 * setDetailAlert work only after inflation has added those children. Clicks are forwarded to a
 * PlayDetailHeaderListener set through setOnPlayDetailHeaderViewListener. The collected flag is
 * set by setData and by CollcetionEvent posts on the event bus, and both paths redraw the
 * collection button. focusIndex remembers the last focused bottom button so that DPAD_DOWN from
 * the ad image can return focus there.
 */
package com.tv.wellavex.ui.video.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.NumberCharTextView
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.view.DetailAdvImageView
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.focus.ViewAnimations
import app.util.BroadcastSender
import app.util.ChannelUtils
import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.util.view.BackgroundUtil
import app.event.EventBus as RxBus
import app.router.JumpHelper
import app.data.rx.RxTransformers
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * The view is its own click, focus and key listener for every captured child, so each handler
 * switches on the view id or identity.
 */
class BesTVMddPlayDetailHeaderView @JvmOverloads constructor(

        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0

) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Every lateinit view field is assigned in onViewAdded; reading one whose child was never
     * added throws UninitializedPropertyAccessException.
     */
    private lateinit var videoDesTv: TextView
    /**
     * Readable from outside but only assigned here.
     */
    lateinit var videoVipTv: TextView
        private set
    private lateinit var videoFullScreenTv: TextView
    private lateinit var videoCollectionTv: TextView
    private lateinit var videoContainerView: FitConstraintLayout
    private lateinit var videoContainerBg: GonView
    private lateinit var detailAdTv: TextView
    private lateinit var advImageView: DetailAdvImageView

    /**
     * True when the item is collected; it picks the button label and icon and the "1"/"2" state
     * sent on click.
     */
    private var collected = false
    private var playDetailItem: PlayDetailItemHead? = null
    /**
     * 0 is full screen, 1 is VIP, 2 is collection and 3 is the detail alert button; it is written
     * only when one of them gains focus.
     */
    private var focusIndex = 0 //handle focus event control logic
    /**
     * Kept so that onDetachedFromWindow can unregister the same Flowable from the bus.
     */
    private var collectionSubscriber: Flowable<CollcetionEvent>? = null//rx事件
    private var listener: PlayDetailHeaderListener? = null

    init {
        clipChildren = false
        clipToPadding = false
        // Subscribes once per instance, before any child exists; the handler touches
        // videoCollectionTv only when an event arrives.
        subscribeCollectionEvent()
    }

    private fun setVideoDes(des: String?) {
        videoDesTv.text = des
    }

    /**
     * Redraws the collection button from collected alone, with the label and a left-side icon, so
     * call it again after collected changes.
     */
    fun updateCollectionButton() {
        if (collected) {
            videoCollectionTv.text = "已收藏"
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_collectioned)
            videoCollectionTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            videoCollectionTv.text = "收藏"
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_uncollection)
            videoCollectionTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    fun getVideoContainer(): FitConstraintLayout {
        return videoContainerView
    }

    override fun onClick(v: View?) {
        // Without a listener every click is dropped, including the alert jump and local-collection
        // branches that do not use the listener.
        if (v == null || listener == null) return
        when (v.id) {
            R.id.videoFullScreenTv, R.id.videoContainer -> {
                listener!!.onFullScreenClicked()
            }
            R.id.videoDesTv -> {
                listener!!.onDescClicked(playDetailItem?.desc)
            }
            R.id.detailAdTv -> {
                JumpHelper.jump(context, detailAlert?.jumpConfig)
            }
            R.id.videoVipTv -> {
                // The single-piece state is read from the button's current text, so whatever
                // writes videoVipTv's text decides the value sent.
                val checked: Boolean = videoVipTv.text.contains("单片")
                listener!!.onSinglePieceChecked(checked)

            }
            R.id.videoCollectionTv -> {
                // Collection clicks do nothing until setData has stored an item.
                if (playDetailItem == null) {
                    return
                }
                StatsTracker.getInstance().trackEvent("click_detail_shoucang")
                // The local-collection path sends a broadcast instead of calling the listener;
                // collected is not changed here, so the button only changes once a CollcetionEvent
                // updates collected.
                if (ChannelUtils.useLocalCollection()) {
                    if (collected) {
                        BroadcastSender.sendCancelCollectBroadcast(context, playDetailItem!!.aid.toString())
                    } else {

                        BroadcastSender.sendCollectBroadcast(context, playDetailItem!!.aid.toString(), playDetailItem!!.title, playDetailItem!!.img)
                    }
                    updateCollectionButton()
                    return
                }
                // Sends "2" when the item is already collected and "1" when it is not.
                listener!!.onCollectClicked(playDetailItem!!.aid.toString(), if (collected) "2" else "1")
            }
            R.id.advImageView ->{
                // Passes null when the bound item has no detail.
                listener!!.onRouterJump(playDetailItem?.detail?.jumpConfig)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectionSubscriber?.let { RxBus.get().unregister(CollcetionEvent::class.java, it) }
    }


    /**
     * The buttons zoom to 1.09 and turn white on focus, then revert on loss. focusIndex changes
     * only on gain, so after losing focus it still names the last focused button.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == null) return
        when (v.id) {
            R.id.videoVipTv -> {
                if (hasFocus) {
                    focusIndex = 1
                    ViewAnimations.zoomIn(v, 1.09f)
                    videoVipTv.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    videoVipTv.setTextColor(ContextCompat.getColor(context, R.color.res_play_detail_text_color_default))
                }
            }
            R.id.videoCollectionTv -> {
                if (hasFocus) {
                    focusIndex = 2
                    ViewAnimations.zoomIn(v, 1.09f)
                    videoCollectionTv.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    videoCollectionTv.setTextColor(ContextCompat.getColor(context, R.color.res_play_detail_text_color_default))
                }
            }

            R.id.videoFullScreenTv -> {
                if (hasFocus) {
                    focusIndex = 0
                    ViewAnimations.zoomIn(v, 1.09f)
                    videoFullScreenTv.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    videoFullScreenTv.setTextColor(ContextCompat.getColor(context, R.color.res_play_detail_text_color_default))
                }
            }

            R.id.detailAdTv -> {
                // The listener is told about both gain and loss before the visual change.
                listener?.onDetailAlertFocusChanged(detailAlert, hasFocus)
                if (hasFocus) {
                    focusIndex = 3
                    ViewAnimations.zoomIn(v, 1.09f)
                    detailAdTv.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    detailAdTv.setTextColor(ContextCompat.getColor(context, R.color.res_play_detail_text_color_default))
                }
            }
            R.id.videoDesTv -> {
                if (hasFocus) {
                    videoDesTv.setTextColor(Color.WHITE)
                } else {
                    videoDesTv.setTextColor(ContextCompat.getColor(context, R.color.res_play_detail_small_text_color))
                }
            }
            R.id.videoContainer -> {
                // The container's border is drawn on the separate videoContainerBg view and is
                // swapped back to the stock background on loss.
                if (hasFocus) { //焦点边框画在背景 view 上
                    BackgroundUtil.setBackground(videoContainerBg, DrawableFactory.createWhiteStrokeDrawable(context))
                } else {
                    videoContainerBg.setBackgroundResource(R.drawable.res_play_fragment_video_info_bg)
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN is handled, and returning true consumes the key. DPAD_UP from the video
     * container or the description posts BaseHeadFocusEvent(4) and skips the default focus search.
     * DPAD_RIGHT on the last item of a row shakes it instead of moving focus.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (view == null || event == null) return false
        if (event.action != KeyEvent.ACTION_DOWN) return false

        when {
            view == videoContainerView -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    RxBus.get().post(BaseHeadFocusEvent(4))
                    return true
                }
            }
            view == videoDesTv -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    RxBus.get().post(BaseHeadFocusEvent(4))
                    return true
                }
            }
            view == videoCollectionTv -> when (keyCode) {
                // Shakes only when the alert button is not visible; when it is visible the key is
                // not consumed and focus may move right to it.
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (detailAdTv.visibility != View.VISIBLE) {
                    ViewAnimations.shakeHorizontally(videoCollectionTv)
                    return true
                }
            }
            view == detailAdTv -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    ViewAnimations.shakeHorizontally(detailAdTv)
                    return true
                }
            }
            view == advImageView -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    ViewAnimations.shakeHorizontally(advImageView)
                    return true
                }
                // Returns focus to the button recorded in focusIndex. Any other value is not
                // consumed and falls through to default handling.
                KeyEvent.KEYCODE_DPAD_DOWN -> when (focusIndex) {
                    0 -> {
                        videoFullScreenTv.requestFocus()
                        return true
                    }
                    1 -> {
                        videoVipTv.requestFocus()
                        return true
                    }
                    2 -> {
                        videoCollectionTv.requestFocus()
                        return true
                    }
                    3 -> {
                        detailAdTv.requestFocus()
                        return true
                    }
                }
            }
        }
        // Keys and views not matched above are left to the default focus handling.
        return false
    }

    /**
     * Runs for each added child and captures it by id. Each cast assumes the layout's type for
     * that id, and unknown ids are ignored. Every button except videoDesTv sends DOWN to
     * recommendListTv. videoVipTv gets no key listener, so its keys use default handling.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child == null) return
        when (child.id) {
            R.id.advImageView -> {
                child.setOnClickListener(this)
                advImageView = child as DetailAdvImageView
                ScreenScaler.setScaledLayout(child, 852, 80, 60, 0, 0, 80)
                advImageView.setOnKeyListener(this)
            }
            R.id.detailAdTv -> {
                detailAdTv = child as TextView
                detailAdTv.setOnClickListener(this)
                detailAdTv.onFocusChangeListener = this
                detailAdTv.nextFocusDownId = R.id.recommendListTv
                detailAdTv.setOnKeyListener(this)
            }
            R.id.videoCollectionTv -> {
                videoCollectionTv = child as TextView
                videoCollectionTv.setOnClickListener(this)
                videoCollectionTv.onFocusChangeListener = this
                videoCollectionTv.nextFocusDownId = R.id.recommendListTv
                videoCollectionTv.setOnKeyListener(this)
            }
            R.id.videoVipTv -> {
                videoVipTv = child as TextView
                videoVipTv.setOnClickListener(this)
                videoVipTv.onFocusChangeListener = this
                videoVipTv.nextFocusDownId = R.id.recommendListTv
            }
            R.id.videoFullScreenTv -> {
                videoFullScreenTv = child as TextView
                videoFullScreenTv.setOnClickListener(this)
                videoFullScreenTv.onFocusChangeListener = this
                videoFullScreenTv.nextFocusDownId = R.id.recommendListTv
                // Asks for focus as soon as it is added.
                videoFullScreenTv.requestFocus(200)
            }
            R.id.videoContainer -> {
                videoContainerView = child as FitConstraintLayout
                videoContainerView.setOnClickListener(this)
                videoContainerView.onFocusChangeListener = this
                videoContainerView.nextFocusDownId = R.id.recommendListTv
                videoContainerView.setOnKeyListener(this)
            }
            R.id.videoDesTv -> {
                videoDesTv = child as TextView
                videoDesTv.setOnClickListener(this)
                videoDesTv.onFocusChangeListener = this
                videoDesTv.setOnKeyListener(this)
            }
            R.id.videoContainerBg -> {
                videoContainerBg = child as GonView
            }
        }
    }

    /**
     * Created on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks the id up in the map and falls back to findViewById, storing the result. A null result
     * is stored too, but because null also means a miss, that id is searched again on the next
     * call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = this.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    fun setData(head: PlayDetailItemHead) {
        this.playDetailItem = head
        // Only the value 1 counts as collected; any other value clears the flag.
        collected = head.iscollect == 1
        // The description is shown with a fixed prefix, and onDescClicked later receives the raw
        // desc without it.
        setVideoDes("简介：" + head.desc)
        (findCachedView(R.id.videoNameTv) as KSTextViewRemovePadding).text = head.title
        (findCachedView(R.id.videoScoreTv) as NumberCharTextView).text = head.score
        // The starring line is hidden or shown according to whether act is null or empty.
        head.act.let { act ->
            val checker = act.isNullOrEmpty()
            checker.lazyWhen {
                (findCachedView(R.id.videoStarring) as KSTextViewRemovePadding).hideView()
            }.resolveLazy {
                (findCachedView(R.id.videoStarring) as KSTextViewRemovePadding).showView()
                // Each run of spaces becomes one slash, e.g. "A  B C" becomes "A/B/C".
                val newStarring = head.act.replace(Regex(" +"), "/")
                (findCachedView(R.id.videoStarring) as KSTextViewRemovePadding).text = "主演：$newStarring"
            }
        }
        head.director.let {
            val checker = it.isNullOrEmpty()
            checker.lazyWhen {
                (findCachedView(R.id.videoDirector) as KSTextViewRemovePadding).hideView()
            }.resolveLazy {
                (findCachedView(R.id.videoDirector) as KSTextViewRemovePadding).showView()
                (findCachedView(R.id.videoDirector) as KSTextViewRemovePadding).text = "导演：${head.director}"
            }
        }
        //广告图片
        val hasAdv = head.detail != null
        // The ad image appears with detail.pic1 when the item has detail and is hidden otherwise.
        when{
            hasAdv ->{
                advImageView.showView()
                advImageView.setImage(head.detail!!.pic1)
            }
            !hasAdv ->{
                advImageView.hideView()
            }
        }
        // Called on every bind with the item's text ad info, which may be null.
        listener?.onAdvClicked(head.textAdvInfo)
        bindVideoType(head)
        // Runs last, so the button reflects the collected value set at the top of this method.
        updateCollectionButton()
    }


    private var detailAlert: DetailAlertInfo? = null
    /**
     * A null alert hides the button (GONE), which also lets DPAD_RIGHT on the collection button
     * shake. The stored alert is used by the click jump and the focus callback.
     */
    fun setDetailAlert(detailAlertInfo: DetailAlertInfo?) {
        this@BesTVMddPlayDetailHeaderView.detailAlert = detailAlertInfo
        detailAdTv.visibility = if (detailAlertInfo == null) View.GONE else View.VISIBLE
        detailAdTv.text = detailAlertInfo?.buttonText
    }

    /**
     * Callbacks this view raises for clicks, focus changes and binding; the host supplies the
     * behavior.
     */
    interface PlayDetailHeaderListener {
        fun onHeadBound(item: PlayDetailItemHead, headView: BesTVMddPlayDetailHeaderView, videoDescTextView: TextView)
        fun onFullScreenClicked()
        fun onCollectClicked(aid: String, collectedState: String)
        fun onSinglePieceChecked(checked: Boolean)
        fun onDescClicked(desc: String?)
        fun onDetailAlertFocusChanged(alertInfo: DetailAlertInfo?, hasFocus: Boolean)
        fun onAdvClicked(item: AdverConfigInfo?)
        fun onRouterJump(routerInfo: RouterInfo?)
    }

    fun setOnPlayDetailHeaderViewListener(l: PlayDetailHeaderListener) {
        this.listener = l
    }

    /**
     * 订阅事件 接收 收藏状态改变数据，
     */
    @SuppressLint("CheckResult")
    fun subscribeCollectionEvent() { //接受event，刷新collected状态
        // Events are delivered on the main scheduler, and each one sets collected and redraws the
        // button.
        collectionSubscriber = RxBus.get().register(CollcetionEvent::class.java)
        collectionSubscriber!!.observeOn(RxTransformers.mainScheduler())
                .subscribe(Consumer<CollcetionEvent> { t -> collected = t.isCollection;updateCollectionButton() })
    }


    /**
     * 绑定 videoType
     *  VIP | 4K | 2009 | 美国 | 动作 | 悬疑
     *  1，VIP标记
     *  2，4K选项
     *  3，year area cat 标记
     *  VIP 与 4K 用不同颜色显示
     */
    fun bindVideoType(it: PlayDetailItemHead) {
        // Only a non-null, non-empty clarity is split. An element exactly equal to lowercase "4k"
        // yields "4K", and anything else yields an empty string.
        val accept = it.clarity?.isNotEmpty() ?: false
        val p3 = if (accept) {
            val list:List<String> = it.clarity.split(",")
            if (list.indexOf("4k") != -1)  "4K" else ""
        } else ""

        // Example: clarity "hd,4k", year 2009, area 美国, cat "动作 悬疑", vip 1 give p1 "4K 2009 美国 动作
        // 悬疑" and p2 "VIP 4K 2009 美国 动作 悬疑".
        val p1 = if (p3.isNotEmpty()) "$p3 ${it.year} ${it.area} ${it.cat.replace(Regex(" +"), " ")}" else "${it.year} ${it.area} ${it.cat}"
        val p2 = if (it.vip == 1) "VIP $p1" else p1
        // Runs of spaces, including those left by empty fields, become " | ", so the example
        // becomes "VIP | 4K | 2009 | 美国 | 动作 | 悬疑".
        val p4 = p2.replace(Regex(" +"), " | ") //替换格式

        // 设置字体颜色。
        val orange = Color.parseColor("#ffA601")
        val sb = SpannableString(p4)
        if (it.vip == 1) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. In the example, 0–3 covers "VIP" and
            // 6–9 covers "4K" plus the space after it; the offsets assume that exact layout.
            sb.setSpan(ForegroundColorSpan(orange), 0, 3, 33)
            if (p3.isNotEmpty()) sb.setSpan(ForegroundColorSpan(orange), 6, 9, 33)
        } else {
            // Without VIP the string starts with "4K", so 0–2 covers it.
            if (p3.isNotEmpty()) sb.setSpan(ForegroundColorSpan(orange), 0, 2, 33)
        }
        (findCachedView(R.id.videoType) as KSTextViewRemovePadding).text = sb
    }
}
