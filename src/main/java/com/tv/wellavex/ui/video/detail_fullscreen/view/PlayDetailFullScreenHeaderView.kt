/*
 * Shows the header of a full-screen play detail page: title, score, tags, info line, director and
 * actor line, description, and two focusable buttons for play and collect. setData fills the text
 * views from a PlayDetailItemHead and keeps it for later clicks. Clicks go to a
 * HeaderActionListener, and a collect click also sends a statistics report. The collected flag and
 * the play button text can be changed by setData and by two EventBus subscriptions registered
 * during construction, and each change redraws the affected button. Focus changes restyle the
 * focused button and redraw the collect button, and both subscriptions are unregistered when the
 * view leaves the window.
 */
package com.tv.wellavex.ui.video.detail_fullscreen.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.tv.wellavex.R
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.event.HeaderEpisodeEvent
import io.reactivex.Flowable
import kotlinx.android.synthetic.main.item_play_detail_full_screen_header_layout.view.*
import app.anim.hideView
import app.anim.showView
import app.focus.ViewAnimations
import app.util.ResourceUtil as ColorUtil
import app.util.DrawableFactory
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.event.EventBus
import app.data.rx.RxTransformers
import com.ixraren.ottplayer.R as OttPlayerR

class PlayDetailFullScreenHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    // 基本数据
    private var detailData: PlayDetailItemHead? = null
    // 是否已经收藏过了
    private var collected: Boolean = false

    // 头部监听
    private var listener: HeaderActionListener? = null
    // 播放文字
    private var playText: String = "立即播放"

    // 事件监听
    private var collectionEventSubscription: Flowable<CollcetionEvent>? = null
    private var episodeEventSubscription: Flowable<HeaderEpisodeEvent>? = null

    init {
        clipChildren = false
        clipToPadding = false
        setGonSize(-1, 500)
        // Inflation attaches the layout's children to this view, so the synthetic fullScreenHeader
        // references used below resolve only after this line.
        LayoutInflater.from(context).inflate(R.layout.item_play_detail_full_screen_header_layout, this)
        // 标签的最小宽度
        fullScreenHeaderTag.minWidth = ScreenScaler.scaleWidth(58)
        // This is the same rounded background the focus handler restores on focus loss, so the
        // buttons start in their unfocused look.
        fullScreenHeaderPlayBt.background = DrawableFactory.createRoundRectDrawable(ColorUtil.getColorSafe(R.color.color_37363b), ScreenScaler.scaleWidth(16).toFloat())
        fullScreenHeaderCollectBt.background = DrawableFactory.createRoundRectDrawable(ColorUtil.getColorSafe(R.color.color_37363b), ScreenScaler.scaleWidth(16).toFloat())
        fullScreenHeaderPlayBt.onFocusChangeListener = this
        fullScreenHeaderCollectBt.onFocusChangeListener = this
        fullScreenHeaderPlayBt.setOnClickListener(this)
        fullScreenHeaderCollectBt.setOnClickListener(this)
        // Pressing down from either button moves focus to the bottom foundation layout.
        fullScreenHeaderPlayBt.nextFocusDownId = R.id.full_screen_detail_bottom_foundation_layout
        fullScreenHeaderCollectBt.nextFocusDownId = R.id.full_screen_detail_bottom_foundation_layout
        // 注册相关事件的回调
        subscribeEvents()
    }

    /**
     * Chooses the label and top icon from two inputs, the collect button's focus and the collected
     * flag. Collected gives "已收藏" and otherwise "收藏", while focus selects the icon variant. Called
     * from setData, from the collection event and on every focus change of either button.
     */
    private fun updateCollectButton() {
        val drawable = if (fullScreenHeaderCollectBt.isFocused) {
            if (collected) {
                fullScreenHeaderCollectBt.text = "已收藏"
                ContextCompat.getDrawable(context, R.drawable.ic_collected_yes___dphinfo_isselecttrue)
            } else {
                fullScreenHeaderCollectBt.text = "收藏"
                ContextCompat.getDrawable(context, R.drawable.ic_collected_no__dphinfo_isselecttrue__dphinfo_setbigtrue)
            }
        } else {
            if (collected) {
                fullScreenHeaderCollectBt.text = "已收藏"
                ContextCompat.getDrawable(context, R.drawable.ic_collected_yes___dphinfo_isselecttrue__dphinfo_setbigfalse)
            } else {
                fullScreenHeaderCollectBt.text = "收藏"
                ContextCompat.getDrawable(context, R.drawable.ic_collected_no__dphinfo_isselecttrue__dphinfo_setbigtrue)
            }
        }
        fullScreenHeaderCollectBt.setGonDrawableTop(drawable, 5, 60, 60)
    }

    private fun updatePlayButton() {
        fullScreenHeaderPlayBt.text = playText
    }

    override fun onClick(view: View?) {
        // Null views are ignored.
        view?: return
        when (view) {
            fullScreenHeaderPlayBt ->
                listener?.onPlayClick()
            fullScreenHeaderCollectBt -> {
                // 收藏与否按钮
                val data = detailData?: return
                // Sends aid as a string, with "2" when already collected and "1" otherwise; the
                // local flag waits for a CollcetionEvent. The reported function name follows the
                // same choice, unfocus or focus.
                if (collected) {
                    listener?.onCollectClick("${data.aid}", "2")
                    // 统计数据
                    reportStatistics("unfocus")
                } else {
                    listener?.onCollectClick("${data.aid}", "1")
                    // 统计数据
                    reportStatistics("focus")
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 解除订阅
        if (collectionEventSubscription != null) {
            // Unregisters the same Flowable instances that register returned in subscribeEvents.
            EventBus.getInstance().unregister(CollcetionEvent::class.java, collectionEventSubscription!!)
        }
        if (episodeEventSubscription != null) {
            EventBus.getInstance().unregister(HeaderEpisodeEvent::class.java, episodeEventSubscription!!)
        }
    }

    override fun onFocusChange(focusView: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The focused button gets a left-to-right gradient background and white text and is
            // scaled up by 1.08. Losing focus restores the init background, grey text and scale.
            focusView?.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(16).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            if (focusView is GonTextView) {
                focusView.setTextColor(ColorUtil.getColorSafe(OttPlayerR.color.white))
            }
            ViewAnimations.zoomIn(focusView, 1.08f)
        } else {
            focusView?.background = DrawableFactory.createRoundRectDrawable(ColorUtil.getColorSafe(R.color.color_37363b), ScreenScaler.scaleWidth(16).toFloat())
            if (focusView is GonTextView) {
                focusView.setTextColor(ColorUtil.getColorSafe(R.color.color_c4c2c6))
            }
            ViewAnimations.zoomOut(focusView, 1.08f)
        }
        // Runs for both buttons, so the collect icon matches its current focus.
        updateCollectButton()
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: PlayDetailItemHead) {
        detailData = data
        // Only an iscollect value of 1 counts as collected; any other value leaves the flag false.
        collected = data.iscollect == 1
        // 标题
        fullScreenHeaderTitle.text = data.title
        // 分数
        fullScreenHeaderScore.text = "${data.score}分"
        fullScreenHeaderScore.background = DrawableFactory.createStrokedRoundDrawable(ScaleFacade.scaleHeight(1), ColorUtil.getColorSafe(R.color.color_f4f5fa), ColorUtil.getColorSafe(R.color.color_2a292f), ScaleFacade.scaleHeight(8))
        // 标签
        val tags = data.tags
        // Null or empty tags hide the tag view; otherwise it is shown with a stroked rounded
        // background.
        if (tags.isNullOrEmpty()) {
            hideView(fullScreenHeaderTag)
        } else {
            showView(fullScreenHeaderTag)
            fullScreenHeaderTag.text = data.tags
            fullScreenHeaderTag.background = DrawableFactory.createStrokedRoundDrawable(ScaleFacade.scaleHeight(1), ColorUtil.getColorSafe(R.color.color_f5f0ef), ColorUtil.getColorSafe(R.color.color_2a292f), ScaleFacade.scaleHeight(8))
        }
        // 简介
        fullScreenHeaderVideoInfo.text = "热度${data.hot} | ${data.year}"
        // A non-empty category is appended with each run of spaces turned into a slash, e.g.
        // "Action  Drama" becomes " | Action/Drama".
        data.cat?.let {
            if (it.isNotEmpty()) {
                fullScreenHeaderVideoInfo.append(" | ${it.replace(" +".toRegex(), "/")}")
            }
        }
        // 维护导演主演行人
        val director = data.director
        val act = data.act
        // The actor line is hidden only when both director and act are null or empty.
        if (director.isNullOrEmpty() && act.isNullOrEmpty()) {
            hideView(fullScreenHeaderActor)
        } else {
            showView(fullScreenHeaderActor)
            // Cleared first so text from earlier data does not remain when this item has no
            // director.
            fullScreenHeaderActor.text = ""
            if (!director.isNullOrEmpty()) {
                fullScreenHeaderActor.text = "导演：${data.director}"
            }
            if (!act.isNullOrEmpty()) {
                // The separator is added only after a director was written. For example, director
                // "A" and act "B C" give "导演：A | 主演：B/C", while act alone gives just "主演：B/C".
                if (!fullScreenHeaderActor.text.isNullOrEmpty()) {
                    fullScreenHeaderActor.append(" | ")
                }
                fullScreenHeaderActor.append("主演：${data.act!!.replace(" +".toRegex(), "/")}")
            }
        }
        // 描述
        fullScreenHeaderDesc.text = data.desc
        // 收藏按钮
        updateCollectButton()
    }

    fun setOnPlayDetailHeaderViewListener(listener: HeaderActionListener) {
        this.listener = listener
    }

    @SuppressLint("CheckResult")
    private fun subscribeEvents() {
        // Events are observed on the default scheduler from RxTransformers before the flag and
        // views are updated.
        collectionEventSubscription = EventBus.getInstance().register(CollcetionEvent::class.java)
        collectionEventSubscription!!
                .observeOn(RxTransformers.defaultScheduler())
                .subscribe {
                    // 设置是否收藏
                    collected = it.isCollection
                    // 刷新收藏按钮
                    updateCollectButton()
                }
        episodeEventSubscription = EventBus.getInstance().register(HeaderEpisodeEvent::class.java)
        episodeEventSubscription!!
                .observeOn(RxTransformers.defaultScheduler())
                .subscribe {
                    val logMessage = "rxBus playEpisode:" + it.playEpisode
                    // Null or empty episode text is ignored, leaving the previous label.
                    if (!it.playEpisode.isNullOrEmpty()) {
                        // 设置播放文字
                        playText = it.playEpisode
                        // 刷新播放按钮
                        updatePlayButton()
                    }
                }
    }

    /**
     * 统计数据
     */
    private fun reportStatistics(function: String) {
        // No report is sent before setData has supplied data.
        val data = detailData?: return
        val body = ArrayMap<String, String>()
        body["function"] = function
        body["cid"] = "${data.cid}"
        body["aid"] = "${data.aid}"
        body["aid_name"] = data.title
        // Reported as a click on dbys_detail_page with the current time in milliseconds, and with
        // function, cid, aid and aid_name in the body.
        StatisticsHttpManager.getInstance().reportAction("dbys_detail_page", "click", System.currentTimeMillis(), body)
    }

    /**
     * Receives button clicks and is set through setOnPlayDetailHeaderViewListener. While it is
     * unset, clicks reach no one, though collect clicks still report statistics.
     */
    interface HeaderActionListener {
        /**
         * collectState is "2" when the header showed the item as collected and "1" otherwise.
         */
        fun onCollectClick(aid: String, collectState: String)
        fun onPlayClick()
    }

}
