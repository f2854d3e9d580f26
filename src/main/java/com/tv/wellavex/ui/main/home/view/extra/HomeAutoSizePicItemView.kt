/*
 * Shows one poster whose size comes from the bound entity, with a bottom info bar, a corner badge
 * and a countdown, and reports exposure and clicks to statistics. setData sizes the view, loads
 * the images, links the countdown to a poster reload and schedules an exposure report two seconds
 * later. The delayed report, the click handling and the focus zoom all read state that setData
 * leaves behind. Child views are looked up through a small cache, and key events come back through
 * the focus callback registered in initView.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.main.common.view.MainCommonCountDownView
import app.net.StatisticsApi
import app.focus.ViewAnimations
import app.util.FocusNavUtil
import app.util.HomeItemJumper
import app.util.PlayUtils
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import java.util.HashMap

/**
 * 通用 : 自适应大小海报
 */

@SuppressLint("ViewConstructor")
class HomeAutoSizePicItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    /**
     * Stays null until setData receives a non-null item; until then OK still returns true but
     * reports and opens nothing.
     */
    private var homeItem: HomeItemEntity? = null

    /**
     * Only one pending report is kept: it is replaced on each bind and removed on detach.
     */
    private var refreshRunnable: Runnable? = null

    private var viewCache: HashMap<Int, View?>? = null

    init {
        initView()
    }

    private fun initView() {
        ScreenScaler.scaleViewTree(inflateLayout(R.layout.item_home_auto_size_pic_view))
        gravity = Gravity.CENTER
        setKsBaseFocusInterface(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(refreshRunnable)
    }

    fun setData(item: HomeItemEntity?, position: Int) {
        if (item != null) {
            // The outer view is 8 larger than the poster in each direction. For example, a 400x225
            // item gives a 408x233 view that holds a 400x225 root and image, and
            // HomeAutoSizePicRowView.setRowData adds the same 8 to the row height.
            ScreenScaler.setLayoutSize(this@HomeAutoSizePicItemView, item.width + 8, item.height + 8)
            ScreenScaler.setLayoutSize(findViewCached(R.id.autoPicViewRoot) as ConstraintLayout?, item.width, item.height)
            ScreenScaler.setLayoutSize(findViewCached(R.id.autoPicIv) as ImageView?, item.width, item.height)

            homeItem = item;

            //作为防重复加载的标记
            if ((findViewCached(R.id.autoPicIv) as ImageView?)!!.getTag(2131231997) != null) {
                //已经有加载过的内容，先完全释放掉
                if ((findViewCached(R.id.autoPicIv) as ImageView?)!!.getTag(2131231997) != item.pic) {
                    // Clearing only happens when a tag is already present and differs from the new
                    // pic, so rebinding the same picture skips the release.
                    ImageLoader.clear(context, findViewCached(R.id.autoPicIv) as ImageView?)
                }
            }


            PlayUtils.loadHomeImage(findViewCached(R.id.autoPicIv) as ImageView?, item)
            (findViewCached(R.id.autoPicIv) as ImageView?)!!.setTag(R.id.item_default_iv_tag, item.pic)

            (findViewCached(R.id.bottomView) as HomeBottomView?)!!.setData(item.customizeTag, item.view?.drm_info, item.view?.score, item.briefIntroduction)

            // This cast and the other !! casts of child views require the layout to contain the
            // id; otherwise binding throws.
            PlayUtils.loadCornerImage(item.tag, item.play_source, ((findViewCached(R.id.img_type_icon)) as ImageView?)!!)

            ((findViewCached(R.id.item_common_count_down)) as MainCommonCountDownView?)!!.setData(item.countDownStartTime, item.countDownEndTime, object : MainCommonCountDownView.CountDownListener {
                override fun onActiveChanged(active: Boolean) {
                    // Reloads the same poster with the countdown's new active state whenever the
                    // countdown reports a change.
                    PlayUtils.loadHomeImage(findViewCached(R.id.autoPicIv) as ImageView?, item, active)
                }
            })

            // Removing the old runnable first means a rebind within two seconds restarts the
            // delay, so only the last bind reports exposure.
            removeCallbacks(refreshRunnable)
            refreshRunnable = object : Runnable {
                override fun run() {
                    //曝光统计
                    StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap())
                }
            }
            postDelayed(refreshRunnable, 2000L)
        }
    }

    /**
     * Lookups are cached by id in a lazily created map. A lookup that finds nothing stores null,
     * which counts as a miss, so that id is searched again on the next call.
     */
    fun findViewCached(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }

    override fun setStatisticsData(navId: String?, navName: String?, navPos: String?, modelId: String?, modelName: String?, modelPos: String?) {
        super.setStatisticsData(navId, navName, navPos, modelId, modelName, modelPos)
        setFocusViewColor(navId)
    }

    override fun onFocusGained() {
        // Width minus the 8 margin is the poster width, so the scale enlarges the poster by about
        // 33 pixels: for a 408-wide view, 1 + 33/400 = 1.0825. The zoom-out uses the same factor.
        ViewAnimations.zoomIn(this, 1 + 33.0f / (width - 8))
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1 + 33.0f / (width - 8))
    }

    override fun onOkKey(): Boolean {
        homeItem?.let {
            // All three reports run before openHomeItem, and the key counts as handled whether or
            // not an item is bound.
            StatisticsHttpManager.getInstance().sendEvent("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap())
            StatisticsApi.sendNavItemClick(statisticsPage, statisticsItem, it.ixId, this)
            StatsTracker.getInstance().trackEvent(it.param1)
            HomeItemJumper.getInstance().openHomeItem(it, context)
        }
        return true
    }


    override fun onLeftKey(): Boolean {
        return FocusNavUtil.moveBackwardAtStart(this@HomeAutoSizePicItemView)
    }

    override fun onRightKey(): Boolean {
        return FocusNavUtil.moveForwardOnLast(this, 1)
    }

    override fun onDownKey(): Boolean {
        return FocusNavUtil.focusOuterLast(this, 1)
    }

    fun getStatisticsArrayMap(): ArrayMap<String, String?> {
        // The map is rebuilt on every call from the statistics fields and the current homeItem.
        // The delayed exposure report therefore carries whichever item is bound when it runs, and
        // the content fields are null before any bind.
        val map = ArrayMap<String, String?>()
        map["function"] = "nav_content"
        map["nav_id"] = statisticsPage
        map["nav_name"] = statisticsArea
        map["nav_position"] = statisticsBlock
        map["row_id"] = statisticsItem
        map["model_name"] = statisticsAction
        map["model_position"] = statisticsExtra
        map["content_position"] = homeItem?.position
        map["content_id"] = homeItem?.aid
        map["content_name"] = homeItem?.title
        map["cid"] = homeItem?.cid
        map["source"] = homeItem?.is_aqyplayer
        map["strategy_id"] = homeItem?.algorithmId
        return map
    }

}
