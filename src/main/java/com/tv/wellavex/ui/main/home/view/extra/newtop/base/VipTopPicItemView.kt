/*
 * A focusable tile that shows one home item's picture, corner tag and bottom info, and reacts to
 * focus and the OK key. Gaining focus zooms it in, shows the shadow and queues two messages on a
 * weak-reference Handler: a background and detail switch at 300 ms, and a scan animation that
 * starts at 500 ms and repeats every 5000 ms. Losing focus zooms it out, hides the shadow and
 * clears every pending message. setData loads the images, fills the bottom view and queues an
 * exposure report 2000 ms later. Child views are found once through findCachedView and then
 * reused.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop.base

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap

import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.event.MainSwitchBgEvent
import com.tv.wellavex.ui.base.view.BaseScanningView
import com.tv.wellavex.ui.main.home.view.extra.HomeBottomView
import com.tv.wellavex.ui.main.home.view.extra.newtop.event.MovieDetailSwitchItemEvent

import app.net.StatisticsApi
import app.util.PlayUtils
import app.util.HomeItemJumper
import app.util.FocusNavUtil
import app.util.image.ImageLoader
import app.common.track.StatsTracker
import app.focus.ViewAnimations
import app.autosize.ScreenScaler
import app.anim.showView
import app.anim.hideView
import app.event.EventBus as AppEventBus

import java.lang.ref.WeakReference

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 描述: [推荐, VipTopPicView] - item
 */
class VipTopPicItemView : KSBaseView, KSBaseView.FocusCallback {

    /**
     * Views are cached by id; a null result is stored too, but the null check in findCachedView
     * retries findViewById for it on the next call.
     */
    private var viewIdCache: HashMap<Int, View?>? = null
    private var itemData: HomeItemEntity? = null
    /**
     * Kept so that setData and onDetachedFromWindow can cancel a pending exposure report.
     */
    private var statisticsRunnable: Runnable? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        clipChildren = false
        clipToPadding = false
        // The 414x232 design size is scaled to the screen; the bottom view keeps the same width
        // and wraps its height.
        ScreenScaler.setLayoutSize(this, 414, 232)
        inflateLayout(R.layout.item_home_vip_top_pic_vier)
        // The lazy lookup only works once inflateLayout has added the children.
        ScreenScaler.setLayoutSize(itemVipTopPicViewBottomView, 414, ViewGroup.LayoutParams.WRAP_CONTENT)
        setKsBaseFocusInterface(this)
    }

    private val itemVipTopPicViewShadow by lazy { findCachedView<GonView>(R.id.itemVipTopPicViewShadow) }

    override fun onFocusGained() {
        ViewAnimations.zoomInDefault(this)
        itemVipTopPicViewShadow!!.showView()
        // Falls back to a new handler when none exists. Example: focus at t=0 switches at 300 ms
        // and scans at 500, 5500, 10500 ms and so on.
        handler?.also {
            it.sendEmptyMessageDelayed(100, 300)
            it.sendEmptyMessageDelayed(101, 500)
        } ?: run {
            handler = WeakViewHandler(this)
            handler?.also {
                it.sendEmptyMessageDelayed(100, 300)
                it.sendEmptyMessageDelayed(101, 500)
            }
        }
    }

    private var handler: Handler? = WeakViewHandler(this)

    /**
     * Holds the view weakly, so queued messages do not keep it alive; after collection, the safe
     * calls turn each message into a no-op.
     */
    private class WeakViewHandler(viewItem: VipTopPicItemView) : Handler() {
        private var viewRef: WeakReference<VipTopPicItemView>? = null

        init {
            viewRef = WeakReference(viewItem)
        }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val viewItem = viewRef?.get()
            when (msg?.what) {
                100 -> {
                    //  焦点切换后， 切换背景图
                    viewItem?.dispatchSwitchEvent()
                }
                101 -> {
                    //  定时扫光动画
                    viewItem?.itemVipTopPicScanView?.also {
                        it.startScan()
                    }
                    // Re-queues itself, so the scan loop stops only when onFocusLost clears the
                    // queue.
                    viewItem?.handler?.also {
                        it.sendEmptyMessageDelayed(101, 5000)
                    }
                }
            }
        }
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOutDefault(this)
        itemVipTopPicViewShadow!!.hideView()
        // A null token removes both 100 and 101, so focus held for less than 300 ms posts no
        // switch event.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onLeftKey(): Boolean = FocusNavUtil.moveBackwardAtStart(this)

    override fun onRightKey(): Boolean = FocusNavUtil.moveForwardAtEnd(this)

    /**
     * Returns true even when itemData is null, so before setData the key is consumed with no
     * action.
     */
    override fun onOkKey(): Boolean {
        itemData?.also {
            StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap())
            StatisticsApi.sendNavItemClick(statisticsPage, statisticsItem, it.ixId, this)
            StatsTracker.getInstance().trackEvent(it.param1)
            HomeItemJumper.getInstance().openHomeItem(it, context)
        }
        return true
    }

    /**
     * The keys are fixed; nav and model values come from the base statistics fields, and the
     * content fields are null until setData runs.
     */
    fun getStatisticsArrayMap(): ArrayMap<String, String?> {
        return ArrayMap<String, String?>().apply {
            put("function", "nav_content")
            put("nav_id", statisticsPage)
            put("nav_name", statisticsArea)
            put("nav_position", statisticsBlock)
            put("row_id", statisticsItem)
            put("model_name", statisticsAction)
            put("model_position", statisticsExtra)
            put("content_position", itemData?.position)
            put("content_id", itemData?.aid)
            put("content_name", itemData?.title)
            put("cid", itemData?.cid)
            put("source", itemData?.is_aqyplayer)
        }
    }

    private fun dispatchSwitchEvent() {
        itemData?.also {
            //  设置背景图
            if (!it.bgimg.isNullOrEmpty() && !it.pimg.isNullOrEmpty()) {
                AppEventBus.getInstance().post(MainSwitchBgEvent(2, it.bgimg, it.pimg))
            }
            AppEventBus.getInstance().post(MovieDetailSwitchItemEvent(it))
        }
    }

    private val itemVipTopPicViewTag by lazy { findCachedView<GonImageView>(R.id.itemVipTopPicViewTag) }
    private val itemVipTopPicViewPic by lazy { findCachedView<GonImageView>(R.id.itemVipTopPicViewPic) }
    private val itemVipTopPicViewBottomView by lazy { findCachedView<HomeBottomView>(R.id.itemVipTopPicViewBottomView) }
    private val itemVipTopPicScanView by lazy { findCachedView<BaseScanningView>(R.id.itemVipTopPicScanView) }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops an exposure report queued by setData from firing after the view leaves the window.
        removeCallbacks(statisticsRunnable)
    }

    fun setData(data: HomeItemEntity) {
        this.itemData = data
        //  加载背景图
        ImageLoader.preload(data.bgimg, ScreenScaler.scaleWidth(1920), ScreenScaler.scaleHeight(1080))
        ImageLoader.preload(data.pimg, ScreenScaler.scaleWidth(1920), ScreenScaler.scaleHeight(1080))
        // When is_double is "1", pic3 is used; otherwise pic. A gif is loaded without rounding,
        // and every other image gets an 8-unit scaled corner radius.
        if (data.is_double == "1")
            ImageLoader.loadRoundedImage(data.pic3, itemVipTopPicViewPic, ScreenScaler.scaleWidth(8), RoundedCornersTransformation.CornerType.ALL)
        else
            if (data.is_gif == "1")
                ImageLoader.loadImage(data.pic, itemVipTopPicViewPic)
            else
                ImageLoader.loadRoundedImage(data.pic, itemVipTopPicViewPic, ScreenScaler.scaleWidth(8), RoundedCornersTransformation.CornerType.ALL)
        //  加载角标
        PlayUtils.loadCornerImage(data.tag, data.play_source, itemVipTopPicViewTag)
        //  加载 [标题 简介 评分].
        itemVipTopPicViewBottomView!!.setData(data.customizeTag, data.view?.getDrm_info(), data.view?.score, data.briefIntroduction)
        // Cancels the previous report, so rebinding within 2 s sends only one exposure; that
        // report reads itemData when it runs, so it describes the latest item.
        removeCallbacks(statisticsRunnable)
        statisticsRunnable = object: Runnable {
            override fun run() {
                StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap())
            }
        }
        postDelayed(statisticsRunnable, 2000)
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used as that type.
     */
    fun <T : View> findCachedView(id: Int): T? {
        val cache = viewIdCache ?: HashMap<Int, View?>().also { viewIdCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }

}
