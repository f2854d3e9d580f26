/*
 * A TV home-screen tile that shows one entry of a list at a time, carousel style. setDataList
 * sizes the view from the first entry, resets carouselPosition to 0 and binds that entry. While
 * the tile is unfocused, autoScrollTask advances the entry every AUTO_SCROLL_DELAY; focus stops it
 * and left/right keys step through the entries by hand. carouselPosition, currentEntity and
 * dataList are shared by the keys, the auto-scroll task and the statistics map. Each bind
 * schedules an exposure report, and OK sends click reports before opening the current entry.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.home.video.HomeVideoItemBinding
import app.net.StatisticsApi
import app.focus.ViewAnimations
import app.util.FocusNavUtil
import app.util.HomeItemJumper
import app.util.PlayUtils
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.main.common.view.MainCommonCountDownView

class HomeAutoSizeVideoItemView(context: Context?) : KSFocusBaseView(context), KSBaseView.FocusCallback {

    private val binding: HomeVideoItemBinding
    private var currentEntity: HomeItemEntity? = null
    private var dataList: List<HomeItemEntity>? = null

    init {
        binding = HomeVideoItemBinding.inflate(LayoutInflater.from(context), this, true)
        ScreenScaler.scaleViewTree(this)
        setKsBaseFocusInterface(this)
    }

    private var statisticsTask: Runnable? = null

    private var autoScrollTask: Runnable? = null
    private var carouselPosition = 0

    override fun onFocusGained() {
        // The view is 8 wider than its content (see setDataList), so width - 8 is the content
        // width; for a 408-wide view the factor is 1 + 33/400 = 1.0825.
        val factor = 1 + 33f / (width - 8)
        ViewAnimations.zoomIn(this, factor)
        binding.titleView.showFocusTitle()
        // Stops the carousel while focused so the entry does not change under the user.
        removeCallbacks(autoScrollTask)
    }

    override fun onFocusLost() {
        val factor = 1 + 33f / (width - 8)
        ViewAnimations.zoomOut(this, factor)
        binding.titleView.hideFocusTitle()
        // Removing before posting keeps only one pending run, so the carousel restarts a full
        // delay after focus leaves.
        if (autoScrollTask != null) {
            removeCallbacks(autoScrollTask)
            postDelayed(autoScrollTask, AUTO_SCROLL_DELAY)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removes both tasks, so an unfocused tile restarts its carousel when it is
        // attached again.
        if (!hasFocus() && autoScrollTask != null) {
            removeCallbacks(autoScrollTask)
            postDelayed(autoScrollTask, AUTO_SCROLL_DELAY)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(statisticsTask)
        removeCallbacks(autoScrollTask)
    }

    /**
     * Steps back inside the list and consumes the key. At position 0, or with no list, the key
     * goes to FocusNavUtil instead; with 3 entries at position 1 it moves to 0, and at 0 it falls
     * through.
     */
    override fun onLeftKey(): Boolean {
        dataList?.let {
            if (!it.isEmpty() && carouselPosition > 0) {
                currentEntity = it[--carouselPosition]
                bindEntity(currentEntity)
                binding.dotLineView.setSelectDotView(carouselPosition)
                return true
            }
        }
        return FocusNavUtil.moveBackwardAtStart(this)
    }

    /**
     * Mirror of onLeftKey: at the last index, e.g. 2 of 3, the key goes to FocusNavUtil.
     */
    override fun onRightKey(): Boolean {
        dataList?.let {
            if (!it.isEmpty() && carouselPosition < it.size - 1) {
                currentEntity = it[++carouselPosition]
                bindEntity(currentEntity)
                binding.dotLineView.setSelectDotView(carouselPosition)
                return true
            }
        }
        return FocusNavUtil.moveForwardOnLast(this, 1)
    }

    override fun onDownKey(): Boolean {
        return FocusNavUtil.focusOuterLast(this, 1)
    }

    override fun onOkKey(): Boolean {
        // The key is consumed even when initView throws, and the exception is dropped.
        try {
            initView()
        } catch (ignore: Exception) {
        }
        return true
    }

    /**
     * Builds the report fields from the base-class statistics values and the current entry.
     * currentEntity must be non-null, since every !! throws otherwise. carousel_position is sent
     * as text, e.g. "2".
     */
    fun getStatisticsArrayMap(): ArrayMap<String, String?> {
        val arrayMap: ArrayMap<String, String?> = ArrayMap()
        arrayMap["function"] = "nav_content"
        arrayMap["nav_id"] = statisticsPage
        arrayMap["nav_name"] = statisticsArea
        arrayMap["nav_position"] = statisticsBlock
        arrayMap["row_id"] = statisticsItem
        arrayMap["model_name"] = statisticsAction
        arrayMap["model_position"] = statisticsExtra
        arrayMap["content_position"] = currentEntity!!.position
        arrayMap["content_id"] = currentEntity!!.aid
        arrayMap["content_name"] = currentEntity!!.title
        arrayMap["cid"] = currentEntity!!.cid
        arrayMap["source"] = currentEntity!!.is_aqyplayer
        arrayMap["carousel_position"] = carouselPosition.toString()
        arrayMap["strategy_id"] = currentEntity!!.algorithmId
        return arrayMap
    }

    /**
     * Without a bound entry nothing is reported or opened. Otherwise the click report, the main
     * statistic and param1 all go out before the entry opens.
     */
    fun initView() {
        if (currentEntity == null) {
            return
        }
        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click",
                System.currentTimeMillis(), getStatisticsArrayMap())
        StatisticsApi.sendMainStatistic(statisticsPage,
                statisticsItem, currentEntity!!.ixId, this)
        reportParam(currentEntity!!)
        HomeItemJumper.getInstance().openHomeItem(currentEntity, context)
    }

    fun setDataList(itemDataList: List<HomeItemEntity>) {
        // An empty list is ignored, and the previous list, position and tasks stay as they were.
        if (itemDataList.isEmpty()){
            return
        }
        dataList = itemDataList
        val viewHeight = dataList!![0].height
        val viewWidth = dataList!![0].width
        // Sizes come from the first entry only. For width 400 and height 225, the view is 408×297,
        // the root 400×289 and the image 400×225. The extra 64 is below the image and the extra 8
        // is around the root.
        val contentHeight = viewHeight + 64
        ScreenScaler.setLayoutSize(this,
                viewWidth + 8,
                contentHeight + 8)
        ScreenScaler.setLayoutSize(binding.autoSizeRoot, viewWidth, contentHeight)
        ScreenScaler.setLayoutSize(binding.imgPic,viewWidth, viewHeight)
        carouselPosition = 0
        // The carousel task is set up only when initDots returns true.
        if (binding.dotLineView.initDots(itemDataList.size, carouselPosition)) {
            //设置原点的间隙
            val layoutParams = binding.dotLineView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = ScreenScaler.scaleHeight(24)
            binding.dotLineView.layoutParams = layoutParams
            // Created once and reused across rebinds, till a single-entity list drops it. It reads
            // dataList when it runs, so it follows the newest list.
            if (autoScrollTask == null) {
                autoScrollTask = object : Runnable {
                    override fun run() {
                        if (dataList == null || dataList!!.isEmpty()) {
                            return
                        }
                        // Wraps at the end: with 3 entries the sequence is 0→1→2→0.
                        carouselPosition = if (carouselPosition < dataList!!.size - 1) {
                            carouselPosition + 1
                        } else {
                            0
                        }
                        currentEntity = dataList!![carouselPosition]
                        bindEntity(currentEntity)
                        binding.dotLineView.setSelectDotView(carouselPosition)
                        // Reposts itself, so cycling continues until removeCallbacks or detach.
                        postDelayed(this, AUTO_SCROLL_DELAY)
                    }
                }
            }
            // Clears any pending run first. A focused tile posts nothing, and onFocusLost starts
            // the cycle later.
            removeCallbacks(autoScrollTask)
            if (!hasFocus()) {
                postDelayed(autoScrollTask, AUTO_SCROLL_DELAY)
            }
        } else {
            removeCallbacks(autoScrollTask)
            autoScrollTask = null
        }
        // carouselPosition is 0 here, so the first entry is shown.
        currentEntity = itemDataList[carouselPosition]
        bindEntity(currentEntity)
    }

    fun bindEntity(b: HomeItemEntity?) {
        // A null entry leaves the view as it is.
        b ?: return

        binding.bottomView.setData(b.customizeTag, b.view?.drm_info, b.view?.score, b.briefIntroduction)
        binding.titleView.setTitle(b.title)
        PlayUtils.loadHomeImage(binding.imgPic, b)
        PlayUtils.loadCornerImage(b.tag,b.play_source, binding.imgTypeIcon)
        // When the countdown's active state changes, the image is reloaded with that state for
        // this same entry.
        binding.countDownView.setData(b.countDownStartTime, b.countDownEndTime, object : MainCommonCountDownView.CountDownListener {
            override fun onActiveChanged(isActive: Boolean) {
                PlayUtils.loadHomeImage(binding.imgPic, b, isActive)
            }
        })

        // The task reads currentEntity when it runs, not when it is posted. Because each bind
        // reposts it, only an entry that stays shown for 2000 ms is reported: quick key presses
        // report just the last entry, while the 3000 ms auto-scroll reports each one.
        if (statisticsTask == null) {
            statisticsTask = Runnable { StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap()) }
        }
        removeCallbacks(statisticsTask)
        postDelayed(statisticsTask, 2000)

    }

    /**
     * Colors each digit and each '-' on its own with one fixed color; for "1-2x" spans cover
     * indices 0, 1 and 2. An empty string or a null view changes nothing.
     */
    fun setTextColor(str: String, textView: TextView?) {
        if (TextUtils.isEmpty(str) || textView == null) {
            return
        }
        val builder = SpannableStringBuilder(str)
        if (!TextUtils.isEmpty(str)) {
            val indexNumber: MutableList<Int> = ArrayList()
            for (i in 0 until str.length) {
                if (Character.isDigit(str[i]) || "-" == str[i].toString()) {
                    indexNumber.add(i)
                }
            }

            for (i in indexNumber.indices) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#ffae00")), indexNumber[i],
                        indexNumber[i] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = builder
        }
    }

    override fun setStatisticsData(navId: String?, navName: String?, navPos: String?, modelId: String?,
                                   modelName: String?, modelPos: String?) {
        super.setStatisticsData(navId, navName, navPos, modelId, modelName, modelPos)
        setFocusViewColor(navId)
        binding.titleView.setTitleBg(navId)

    }

    fun reportParam(entity: HomeItemEntity) {
        StatsTracker.getInstance().trackEvent(entity.param1)
    }

    companion object {
        /**
         * Milliseconds between carousel steps, also used after focus loss and reattach.
         */
        private const val AUTO_SCROLL_DELAY = 3000L
    }

}
