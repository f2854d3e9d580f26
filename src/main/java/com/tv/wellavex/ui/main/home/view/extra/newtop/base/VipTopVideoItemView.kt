/*
 * Renders one wide home-row tile for a featured video: setData binds titles, images and a corner
 * tag and schedules a delayed exposure report, while focus callbacks from KSBaseView restyle the
 * tile and drive a timed MessageHandler. Holding focus for 300 ms posts events that switch the
 * page background and the detail panel to this item, and from 500 ms a scan animation repeats
 * every 5 s until focus leaves. The OK key sends click statistics and opens the item. itemData is
 * shared by all of these paths, so until setData runs, focus and OK do nothing beyond restyling.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop.base

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet

import androidx.collection.ArrayMap

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.MarqueeTextView
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.event.MainSwitchBgEvent
import com.tv.wellavex.ui.main.home.view.extra.newtop.event.MovieDetailSwitchItemEvent

import app.net.StatisticsApi
import app.util.PlayUtils
import app.util.HomeItemJumper
import app.util.DrawableFactory
import app.common.track.StatsTracker
import app.util.FocusNavUtil
import app.util.ResourceUtil
import app.util.ThreadUtils2
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.util.image.ImageLoader
import app.event.EventBus as AppEventBus

import kotlinx.android.synthetic.main.item_vip_top_video.view.*

import java.lang.ref.WeakReference

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VipTopVideoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KSBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    /**
     * Null until setData; the statistics, event and click paths read it at the moment they run,
     * not when they were scheduled.
     */
    private var itemData: HomeItemEntity? = null
    /**
     * Created here on the constructing thread, and recreated in onFocusGained if it is ever null.
     */
    private var handler: Handler? = MessageHandler(this)
    private var statsRunnable: Runnable? = null

    init {
        ScreenScaler.setLayoutSize(this, 564, 220)
        inflateLayout(2131427657)
        setKsBaseFocusInterface(this) //设置焦点回调

        //字体设置
        ScreenScaler.setLayoutMargins(itemVipTopVideoViewName, 343, -2, 24, 40)
        ScreenScaler.setScaledTextSize(itemVipTopVideoViewName, 40f)

        // The marquee title scrolls only while this flag is true; onFocusGained and onFocusLost
        // also invoke this listener directly, and the toggle is posted to the UI thread.
        itemVipTopVideoViewName.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                ThreadUtils2.runOnUi(Runnable { itemVipTopVideoViewName.setHorizontallyScrolling(hasFocus) })
            }
        })
    }

    override fun onLeftKey(): Boolean {
        return FocusNavUtil.moveBackwardAtStart(this)
    }

    override fun onRightKey(): Boolean {
        return FocusNavUtil.moveForwardAtEnd(this)
    }

    /**
     * Built anew on each read, so a report made later sees whatever itemData holds at that time;
     * the item fields are absent while no data is bound.
     */
    val statisticsArrayMap: ArrayMap<String, String>
        get() {
            val map = ArrayMap<String, String>()
            map["function"] = "nav_content"
            map["nav_id"] = statisticsPage
            map["nav_name"] = statisticsArea
            map["nav_position"] = statisticsBlock
            map["row_id"] = statisticsItem
            map["model_name"] = statisticsAction
            map["model_position"] = statisticsExtra
            map["content_position"] = itemData?.position
            map["content_id"] = itemData?.aid
            map["content_name"] = itemData?.title
            map["cid"] = itemData?.cid
            map["source"] = itemData?.is_aqyplayer
            return map
        }

    /**
     * Always returns true, so OK is consumed even when no item is bound; with data it reports the
     * click through three channels before opening the item.
     */
    override fun onOkKey(): Boolean {
        val item = itemData
        item?.run {
            StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), statisticsArrayMap)
            StatisticsApi.sendMainStatistic(statisticsPage, statisticsItem, ixId, this@VipTopVideoItemView)
            StatsTracker.getInstance().trackEvent(param1)
            HomeItemJumper.getInstance().openHomeItem(item, context)
        }
        return true
    }

    /**
     * Reached only through message 100. The background switch needs both bgimg and pimg to be
     * non-empty, while the detail switch event is posted for any bound item.
     */
    private fun initView() {
        itemData?.apply {
            if (!bgimg.isNullOrEmpty() && !pimg.isNullOrEmpty()) {
                AppEventBus.getInstance().post(MainSwitchBgEvent(2, this.bgimg, this.pimg))
            }

            //通知切換數據
            AppEventBus.getInstance().post(MovieDetailSwitchItemEvent(this))
        }
    }

    /**
     * Drops a pending exposure report, so a tile removed within 2 s of binding reports nothing.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(statsRunnable)
    }

    fun setData(data: HomeItemEntity) {
        itemData = data

        //圖片
        ImageLoader.loadSized(data.bgimg, ScreenScaler.scaleWidth(1920), ScreenScaler.scaleHeight(1080))
        // Like bgimg above, pimg is loaded at the scaled full-screen size with no target view;
        // these are the two URLs that initView later sends in MainSwitchBgEvent.
        ImageLoader.loadSized(data.pimg, ScreenScaler.scaleWidth(1920), ScreenScaler.scaleHeight(1080))
        ImageLoader.loadRounded(data.pic, itemVipTopVideoPic, ScreenScaler.scaleWidth(8), RoundedCornersTransformation.CornerType.LEFT)

        //標題和描述
        itemVipTopVideoViewName.text = data.title
        itemVipTopVideoViewDes.text = data.desc
        itemVipTopVideoViewActor.text = data.view.act

        //角標
        PlayUtils.loadCornerImage(data.tag, data.play_source, itemVipTopVideoViewTag)

        // 数据统计
        removeCallbacks(statsRunnable)
        // Cancelling the earlier runnable debounces rebinding: setData at 0 ms and again at 1000
        // ms gives one exposure report, at 3000 ms, for the second item.
        statsRunnable = Runnable {
            StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), statisticsArrayMap)
        }
        postDelayed(statsRunnable, 2000)
    }

    override fun onFocusGained() {
        ViewAnimations.zoomInDefault(this)
        hideView(itemVipTopVideoViewShadow)
        showView(itemVipTopVideoViewBg)
        itemVipTopVideoViewFocus.background = DrawableFactory.createGradientCornerDrawable(ResourceUtil.getColorSafe(2131034203),
                ResourceUtil.getColorSafe(2131034214), GradientDrawable.Orientation.LEFT_RIGHT, 0f,
                ScreenScaler.scaleWidth(8).toFloat(), ScreenScaler.scaleWidth(8).toFloat(), 0f)
        itemVipTopVideoViewName.setTextColor(ResourceUtil.getColorSafe(2131034178))
        itemVipTopVideoViewDes.setTextColor(ResourceUtil.getColorSafe(2131034178))
        itemVipTopVideoViewActor.setTextColor(ResourceUtil.getColorSafe(2131034178))
        itemVipTopVideoViewName.paint.isFakeBoldText = true

        // Calls the listener the marquee itself uses, so title scrolling starts together with tile
        // focus.
        itemVipTopVideoViewName.childFocusListener.onChildFocusChanged(true)

        if (handler == null) {
            handler = MessageHandler(this)
        }
        // Example: focus held for 11 s posts the switch events at 0.3 s and runs scans at 0.5, 5.5
        // and 10.5 s; leaving before 0.3 s posts no events.
        handler!!.sendEmptyMessageDelayed(100, 300)
        handler!!.sendEmptyMessageDelayed(101, 500)
    }


    override fun onFocusLost() {
        ViewAnimations.zoomOutDefault(this)
        showView(itemVipTopVideoViewShadow)
        hideView(itemVipTopVideoViewBg)
        itemVipTopVideoViewFocus.background = null
        itemVipTopVideoViewName.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        itemVipTopVideoViewDes.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        itemVipTopVideoViewActor.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        itemVipTopVideoViewName.paint.isFakeBoldText = false

        itemVipTopVideoViewName.childFocusListener.onChildFocusChanged(false)
        // Clears both the pending switch message and the scan chain, which otherwise keeps
        // rescheduling itself.
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {

        // 100：通知切換數據；101：掃光動畫，每5秒重複
        class MessageHandler(view: VipTopVideoItemView) : Handler() {

            /**
             * Weak, so queued messages do not keep the view alive; once the view is collected,
             * messages are ignored and the 101 chain ends because view?.handler is null.
             */
            private val viewRef: WeakReference<VipTopVideoItemView> = WeakReference(view)

            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                val view = viewRef.get()
                when (msg?.what) {
                    100 -> view?.initView()
                    101 -> {
                        view?.itemVipTopVideoScanView?.startScan()
                        // Re-arms itself 5 s later; the loop stops only when onFocusLost clears
                        // all messages or the view is collected.
                        view?.handler?.sendEmptyMessageDelayed(101, 5000)
                    }
                }
            }
        }
    }
}
