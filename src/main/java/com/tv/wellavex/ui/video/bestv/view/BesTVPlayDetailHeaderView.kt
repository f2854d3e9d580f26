/*
 * Builds the header of a play-detail page for remote-control navigation: it binds a
 * PlayDetailItemHead into the title, score, cast, description, type line and ad image, and
 * forwards clicks to a PlayDetailHeaderListener. Child views are captured and wired in onViewAdded
 * as the layout adds them, so setData, setDetailAlert and the getters need those children present
 * first. Focus changes recolor and zoom the buttons and record the last one in focusIndex, which
 * onKey uses to route DPAD_DOWN from the ad image. The collected flag is shared by setData, the
 * click handler and an EventBus subscription made in init and released on detach.
 */
package com.tv.wellavex.ui.video.bestv.view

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

import app.data.rx.RxTransformers
import app.router.JumpHelper
import app.event.EventBus
import app.util.ChannelUtils
import app.util.DrawableFactory
import app.util.BroadcastSender
import app.util.view.BackgroundUtil
import app.common.track.StatsTracker
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.anim.lazyWhen
import app.anim.resolveLazy

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * Also acts as the click, focus and key listener for its own children, dispatching on view id or
 * view identity in each callback.
 */
class BesTVPlayDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    View.OnFocusChangeListener, View.OnKeyListener {


    /**
     * Receiver for every user action; while it is null, onClick ignores all clicks, including the
     * broadcast and jump paths that do not call it.
     */
    private var listener: PlayDetailHeaderListener? = null


    /**
     * Head bound by the last setData call; collection clicks are dropped while it is null.
     */
    private var itemHead: PlayDetailItemHead? = null


    /**
     * Assigned only in onViewAdded when a child with the matching id is added, so reading one
     * before that throws.
     */
    private lateinit var advImageView: DetailAdvImageView
    private lateinit var detailAdTv: TextView
    private lateinit var videoDes: TextView
    private lateinit var videoVip: TextView
    private lateinit var videoFullScreen: TextView
    private lateinit var videoContainerView: FitConstraintLayout
    private lateinit var videoContainerBg: GonView
    private lateinit var videoCollection: TextView
    /**
     * Stream returned by EventBus.register in init, kept so onDetachedFromWindow can unregister
     * the same instance.
     */
    private var collectionEventSubscriber: Flowable<CollcetionEvent>? = null
    /**
     * Collection state, seeded from iscollect in setData and overwritten by each CollcetionEvent;
     * it picks both the button label and the collect or cancel action.
     */
    private var collected: Boolean = false

    // Last focused button of the bottom row (0 full screen, 1 vip, 2 collection, 3 alert),
    // restored when focus moves down from the ad image
    private var focusIndex = 0

    /**
     * Created lazily on the first findCachedView call and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Alert from setDetailAlert; its jumpConfig is opened on click and it is passed to the
     * listener on focus changes.
     */
    private var detailAlert: DetailAlertInfo? = null

    /**
     * Disabling clipping lets children drawn larger by zoomIn, or with a focus stroke, paint
     * outside their parent's bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
        // Registering here means the subscription exists before any child view has been added.
        subscribeCollectionEvent()
    }

    private fun setVideoDes(videoDesStr: String) {
        videoDes.text = videoDesStr
    }

    /**
     * Switches the collection button between its collected label and drawable and its uncollected
     * ones, based only on the current collected flag.
     */
    private fun updateCollectionView() {
        if (collected) {
            videoCollection.text = "已收藏"
            videoCollection.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    2131165855
                ), null, null, null
            )
        } else {
            videoCollection.text = "收藏"
            videoCollection.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    2131165364
                ),
                null,
                null,
                null
            )
        }
    }

    /**
     * Two separate when blocks on the same id; the description click is handled in the first and
     * all other buttons in the second.
     */
    override fun onClick(v: View?) {
        listener ?: return
        v ?: return
        when (v.id) {
            R.id.videoDesTv -> listener?.onDescClick(itemHead?.desc)
        }
        // The collection branch returns early when no head is bound, so the !! uses inside it rely
        // on that check.
        when (v.id) {
            R.id.videoCollection -> {
                if (itemHead == null) {
                    return
                }
                StatsTracker.getInstance().trackEvent("click_detail_shoucang")

                // On system-collect channels the state change goes out as a broadcast built from
                // aid, title and img; on other channels the listener receives the aid and type "2"
                // when already collected, "1" otherwise.
                if (ChannelUtils.isSystemCollectChannel()) {
                    if (collected)
                        BroadcastSender.sendCancelCollectBroadcast(context, itemHead!!.aid.toString())
                    else
                        BroadcastSender.sendCollectBroadcast(
                            context,
                            itemHead!!.aid.toString(),
                            itemHead!!.title,
                            itemHead!!.img
                        )
                    updateCollectionView()
                } else {
                    listener?.onCollectClick(itemHead!!.aid.toString(), if (collected) "2" else "1")
                }
            }

            R.id.detailAdTv -> {
                JumpHelper.jump(context, detailAlert?.jumpConfig)
            }

            R.id.videoContainer, R.id.videoFullScreen -> listener?.onFullScreenRequested()

            R.id.advImageView -> listener?.onAdvClick(itemHead?.detail?.jumpConfig)

            // Passes true when the VIP button's current label contains the single-film text.
            R.id.videoVip -> listener?.onSingleFilmChecked(videoVip.text.contains("单片"))
        }
    }

    /**
     * Releases the subscription made in init; init does not run again, so re-attaching does not
     * subscribe again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (collectionEventSubscriber != null) {
            EventBus.getInstance().unregister(CollcetionEvent::class.java, collectionEventSubscriber!!)
        }
    }

    /**
     * Description and buttons are handled in separate when blocks; focused views turn white and
     * unfocused ones revert to a color resource.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v ?: return
        when (v.id) {
            R.id.videoDesTv -> {
                if (hasFocus) {
                    videoDes.setTextColor(Color.WHITE)
                } else {
                    videoDes.setTextColor(ContextCompat.getColor(context, 2131034190))
                }
            }
        }
        when (v.id) {
            // The focus ring is drawn on the separate videoContainerBg view as a white stroke, and
            // removed by restoring a background resource.
            R.id.videoContainer -> if (hasFocus) {
                BackgroundUtil.setBackground(videoContainerBg, DrawableFactory.createWhiteStrokeDrawable(context))
            } else
                videoContainerBg.setBackgroundResource(2131166000)

            R.id.videoFullScreen -> if (hasFocus) {
                // Each bottom button stores its index on gaining focus, so focusIndex always holds
                // the last of them to have focus.
                focusIndex = 0
                ViewAnimations.zoomIn(v, 1.09f)
                videoFullScreen.setTextColor(Color.WHITE)
            } else {
                ViewAnimations.zoomOut(v, 1.09f)
                videoFullScreen.setTextColor(ContextCompat.getColor(context, 2131034196))
            }


            R.id.videoVip -> if (hasFocus) {
                focusIndex = 1
                ViewAnimations.zoomIn(v, 1.09f)
                videoVip.setTextColor(Color.WHITE)
            } else {
                ViewAnimations.zoomOut(v, 1.09f)
                videoVip.setTextColor(ContextCompat.getColor(context, 2131034196))
            }

            R.id.videoCollection -> if (hasFocus) {
                focusIndex = 2
                ViewAnimations.zoomIn(v, 1.09f)
                videoCollection.setTextColor(Color.WHITE)
            } else {
                ViewAnimations.zoomOut(v, 1.09f)
                videoCollection.setTextColor(ContextCompat.getColor(context, 2131034196))
            }

            R.id.detailAdTv -> {
                // The listener hears alert focus changes in both directions before the button's
                // own zoom and color update.
                listener?.onAlertFocusChanged(detailAlert, hasFocus)
                if (hasFocus) {
                    focusIndex = 3
                    ViewAnimations.zoomIn(v, 1.09f)
                    detailAdTv.setTextColor(Color.WHITE)
                } else {
                    ViewAnimations.zoomOut(v, 1.09f)
                    detailAdTv.setTextColor(ContextCompat.getColor(context, 2131034196))
                }
            }
        }


    }

    /**
     * Only ACTION_DOWN events are examined; key-ups and any key not matched below return false,
     * leaving default focus search to run.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        view ?: return false
        event ?: return false

        if (event.action == KeyEvent.ACTION_DOWN) {

            // DPAD_UP from the video container or description is consumed and turned into a
            // BaseHeadFocusEvent post instead of a normal focus move.
            if (view == videoContainerView) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    EventBus.getInstance().post(BaseHeadFocusEvent(4))
                    return true
                }
            } else if (view == videoDes) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    EventBus.getInstance().post(BaseHeadFocusEvent(4))
                    return true
                }
            } else if (view == videoCollection) {

                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right from the collection button is consumed with a shake only when the
                    // alert button is not visible; when it is visible the event falls through to
                    // the default focus search.
                    if (View.VISIBLE != detailAdTv.visibility) {
                        ViewAnimations.shakeHorizontally(videoCollection)
                        return true
                    }
                }
            } else if (view == detailAdTv) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewAnimations.shakeHorizontally(detailAdTv)
                    return true
                }
            } else if (view == advImageView) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewAnimations.shakeHorizontally(advImageView)
                    return true
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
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
     * Binds each known child as it is added, casting by id; the cast throws if a child with that
     * id has another type.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        when (view?.id) {
            R.id.videoDesTv -> {
                videoDes = view as TextView
                videoDes.setOnClickListener(this)
                videoDes.onFocusChangeListener = this
                videoDes.setOnKeyListener(this)
            }

            R.id.videoContainerBg -> {
                videoContainerBg = view as GonView
            }

            R.id.videoContainer -> {
                videoContainerView = view as FitConstraintLayout
                videoContainerView.setOnClickListener(this)
                videoContainerView.onFocusChangeListener = this
                // Down from these views targets the detailRv id, which is outside this view's own
                // children.
                videoContainerView.nextFocusDownId = R.id.detailRv
                videoContainerView.setOnKeyListener(this)
            }

            R.id.videoCollection -> {
                videoCollection = view as TextView
                videoCollection.setOnClickListener(this)
                videoCollection.onFocusChangeListener = this
                videoCollection.nextFocusDownId = R.id.detailRv
                videoCollection.setOnKeyListener(this)
            }
            R.id.videoFullScreen -> {
                videoFullScreen = view as TextView
                videoFullScreen.setOnClickListener(this)
                videoFullScreen.onFocusChangeListener = this
                videoFullScreen.nextFocusDownId = R.id.detailRv
                // The full-screen button asks for focus as soon as it is added.
                videoFullScreen.requestFocus(200)
            }

            R.id.videoVip -> {
                videoVip = view as TextView
                videoVip.setOnClickListener(this)
                videoVip.onFocusChangeListener = this
                videoVip.nextFocusDownId = R.id.detailRv
            }

            R.id.advImageView -> {
                advImageView = view as DetailAdvImageView
                // The ad image's layout is rescaled through ScreenScaler before its listeners are
                // set; it gets no focus listener, so focusing it does not change focusIndex.
                ScreenScaler.scaleLayout(view, 852, 80, 60, 0, 0, 80)

                advImageView.setOnKeyListener(this)
                advImageView.setOnClickListener(this)
            }
            R.id.detailAdTv -> {
                detailAdTv = view as TextView
                detailAdTv.setOnClickListener(this)
                detailAdTv.onFocusChangeListener = this
                detailAdTv.nextFocusDownId = R.id.detailRv
                detailAdTv.setOnKeyListener(this)
            }

        }
    }

    /**
     * Needs the name, score, starring, director and type children to exist, since the casts of
     * findCachedView results fail on null.
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: PlayDetailItemHead) {
        itemHead = data

        // Only an iscollect of exactly 1 counts as collected; any other value shows the
        // uncollected state.
        collected = data.iscollect == 1
        setVideoDes("简介：" + data.desc)
        val videoNameTv = findCachedView(R.id.videoNameTv) as KSTextViewRemovePadding
        videoNameTv.text = data.title
        val videoScoreTv = findCachedView(R.id.videoScoreTv) as NumberCharTextView
        videoScoreTv.text = data.score
        data.act.isNullOrEmpty().lazyWhen {
            hideView(findCachedView(R.id.videoStarring) as KSTextViewRemovePadding)
        }.resolveLazy {
            val videoStarring = findCachedView(R.id.videoStarring) as KSTextViewRemovePadding
            showView(videoStarring)
            val star = (findCachedView(R.id.videoStarring) as KSTextViewRemovePadding)
            // Each run of spaces in act becomes one slash, so "A  B C" is shown as "A/B/C".
            star.text = "主演：${data.act.replace(" +".toRegex(), "/")}"
        }

        data.director.isNullOrEmpty().lazyWhen {
            hideView(findCachedView(R.id.videoDirector) as KSTextViewRemovePadding)
        }.resolveLazy {
            val videoDirector = findCachedView(R.id.videoDirector) as KSTextViewRemovePadding
            showView(videoDirector)
            val director = (findCachedView(R.id.videoDirector) as KSTextViewRemovePadding)
            director.text = "导演：${data.director}"
        }
        // The ad image is shown and loaded with pic1 only when the head carries a detail entry,
        // otherwise hidden.
        if (data.detail != null) {
            showView(advImageView)
            advImageView.setImage(data.detail.pic1)
        } else {
            hideView(advImageView)
        }
        listener?.onTextAdvInfo(data.textAdvInfo)
        setTypeInfo(data)
        // Runs last so the collection button reflects the iscollect value just read.
        updateCollectionView()
    }

    /**
     * A null alert hides the button with GONE and clears its text, which also changes how onKey
     * treats DPAD_RIGHT on the collection button.
     */
    fun setDetailAlert(alert: DetailAlertInfo?) {
        detailAlert = alert
        detailAdTv.visibility = if (alert != null) View.VISIBLE else View.GONE
        detailAdTv.text = alert?.buttonText
    }

    fun setOnPlayDetailHeaderViewListener(listener: PlayDetailHeaderListener) {
        this.listener = listener
    }

    /**
     * Implemented by the host; apart from onHeadItemSelected, each method is called from this
     * view's click or focus handlers or from setData.
     */
    interface PlayDetailHeaderListener {

        fun onHeadItemSelected(head: PlayDetailItemHead, headView: BesTVPlayDetailHeaderView, tv: TextView)

        fun onAdvClick(jumpConfig: RouterInfo?)

        fun onDescClick(desc: String?)

        fun onCollectClick(aid: String, type: String)

        fun onFullScreenRequested()

        fun onAlertFocusChanged(detailAlert: DetailAlertInfo?, hasFocus: Boolean)

        fun onTextAdvInfo(advInfo: AdverConfigInfo?)

        fun onSingleFilmChecked(checked: Boolean)
    }

    /**
     * Each event overwrites collected and redraws the button, with delivery moved to the scheduler
     * from RxTransformers.dbScheduler.
     */
    @SuppressLint("CheckResult")
    private fun subscribeCollectionEvent() {
        collectionEventSubscriber = EventBus.getInstance().register(CollcetionEvent::class.java)
        collectionEventSubscriber!!.observeOn(RxTransformers.dbScheduler()).subscribe(Consumer<CollcetionEvent> { collcetionEvent ->
            collected = collcetionEvent.isCollection
            updateCollectionView()
        })

    }


    /**
     * Builds the space-separated type line, optionally prefixed with "4K" and "VIP", then turns
     * every run of spaces into " | " and colors the prefixes.
     */
    fun setTypeInfo(itemHead: PlayDetailItemHead) {

        var clarity = ""
        // A "4K" badge appears only when one comma-separated clarity entry equals "4k" exactly;
        // "1080p,4k" matches, but "1080p, 4k" does not because entries are not trimmed.
        if (itemHead.clarity?.isNotEmpty() == true) {
            clarity =
                if (itemHead.clarity.split(",").indexOf("4k") != -1) {
                    "4K"
                } else {
                    ""
                }
        }

        var type: String? = null
        if (clarity.isNotEmpty()) {
            // Example: year 2020, area "HK", cat "Drama  Action" give "4K 2020 HK Drama Action";
            // the later replace makes it "4K | 2020 | HK | Drama | Action".
            type = "$clarity ${itemHead.year} ${itemHead.area} ${itemHead.cat.replace(" +".toRegex(), " ")}"
        } else {
            type = "${itemHead.year} ${itemHead.area} ${itemHead.cat}"
        }
        // VIP goes in front of the clarity, so a VIP 4K line begins "VIP 4K ...".
        if (itemHead.vip == 1) {
            type = "VIP $type"
        }

        // Blank fields collapse too, since consecutive spaces become a single separator.
        type = type?.replace(" +".toRegex(), " | ")

        val typeSpannable = SpannableString(type!!)
        // Span offsets assume the prefix layout after replacement: "VIP | 4K | ..." gives 0..3 for
        // "VIP" and 6..9 for "4K" plus its following space, while a non-VIP "4K | ..." uses 0..2.
        if (itemHead.vip == 1) {
            typeSpannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffA601")),
                0,
                3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (clarity.isNotEmpty()) {
                typeSpannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffA601")),
                    6,
                    9,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            if (clarity.isNotEmpty()) {
                typeSpannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffA601")),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val videoTypeTV = findCachedView(R.id.videoType) as KSTextViewRemovePadding

        videoTypeTV.text = typeSpannable


    }

    fun getVideoContainer(): FitConstraintLayout {
        return videoContainerView
    }

    fun getVideoVipTv(): TextView {
        return videoVip
    }

    /**
     * Looks up a view by id once and reuses it; a null lookup is stored but reads back as null, so
     * missing ids are searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

}
