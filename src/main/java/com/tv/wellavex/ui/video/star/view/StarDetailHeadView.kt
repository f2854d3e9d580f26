/*
 * Header view for a star page on a focus-driven screen, showing a photo, name, up to four labels,
 * a description and a follow button. setData fills these and records the collect state; focus
 * changes restyle the two focusable children, and clicks go to StarDetailHeaderListener with the
 * star id and the opposite status. A CollcetionEvent subscription on the event bus keeps the local
 * flag and button text in step with collect changes made elsewhere. The subscription starts in
 * init, is removed on detach and is renewed on the next attach.
 */
package com.tv.wellavex.ui.video.star.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.play.StarDetailItemHead
import com.tv.wellavex.R
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import app.event.EventBus as RxEventBus
import app.data.rx.RxTransformers
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_star_detail_head.view.*

class StarDetailHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {
    // Stays null until setData, so clicks before then do nothing.
    private var starDetailItem: StarDetailItemHead? = null
    private var listener: StarDetailHeaderListener? = null
    // Kept so onDetachedFromWindow can remove this exact stream from the bus; null means no
    // subscription is active.
    private var collectionSubscription: Flowable<CollcetionEvent>? = null
    // Set by setData and by bus events; it decides whether the next click sends "0" or "1".
    private var collected = false
    // The order here is the order in which the non-empty fields fill the slots.
    private val labelViews = ArrayList<GonTextView>()

    init {
        setGonSize(-1, 300)
        LayoutInflater.from(context).inflate(R.layout.layout_star_detail_head, this)
        // This starting background matches the unfocused branch of onFocusChange.
        starCollectStatus.apply {
            BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.star_detail_collect_bg), ScreenScaler.scaleWidth(30).toFloat()))
            onFocusChangeListener = this@StarDetailHeadView
            setOnClickListener(this@StarDetailHeadView)
        }
        starDes.apply {
            onFocusChangeListener = this@StarDetailHeadView
            setOnClickListener(this@StarDetailHeadView)
        }
        labelViews.add(starWork)
        labelViews.add(starLocate)
        labelViews.add(starBirthday)
        labelViews.add(starHeight)
        // Subscribes at once so events arrive even before attach; onAttachedToWindow skips this
        // while the field is non-null.
        subscribeCollectionEvents()
    }

    @SuppressLint("SetTextI18n")
    fun setData(dataBean: StarDetailItemHead) {
        starDetailItem = dataBean
        ImageLoader.display(dataBean.img, this@StarDetailHeadView.starPic, R.drawable.icon_star_default)
        starName.text = dataBean.title
        // Empty fields are skipped and the rest move up: with only birthadd and birthday set,
        // starWork shows the region and starLocate the birthday, while starBirthday and starHeight
        // are hidden.
        ArrayList<String>().apply {
            if (dataBean.occupation.isNotEmpty()) {
                add("职业：${dataBean.occupation}")
            }
            if (dataBean.birthadd.isNotEmpty()) {
                add("地区：${dataBean.birthadd}")
            }
            if (dataBean.birthday.isNotEmpty()) {
                add("生日：${dataBean.birthday}")
            }
            if (dataBean.height.isNotEmpty()) {
                add("身高：${dataBean.height}")
            }
            labelViews.forEachIndexed { index, gonTextView ->
                if (index < this.size) {
                    gonTextView.text = this[index]
                    gonTextView.visibility = View.VISIBLE
                } else {
                    gonTextView.text = ""
                    gonTextView.visibility = View.GONE
                }
            }
        }
        // Lines for the description depend on how many slots are shown: none gives 5, one or two
        // give 4, three or four give 3.
        if (starWork.visibility == View.GONE) {
            starDes.maxLines = 5
        } else if (starBirthday.visibility == View.GONE) {
            starDes.maxLines = 4
        } else {
            starDes.maxLines = 3
        }
        if (dataBean.des.isEmpty()) {
            starDes.text = "暂无"
        } else {
            // The loop 0..7 adds eight leading spaces before the text.
            starDes.text = StringBuilder().apply {
                for (i in 0..7) {
                    append(" ")
                }
                append(dataBean.des)
            }
        }
        // Syncing the flag here makes the next click request the opposite state.
        collected = dataBean.isCollect
        starCollectStatus.text = if (dataBean.isCollect) "已关注" else "+ 关注"
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v) {
            starDes -> {
                if (hasFocus) {
                    ViewAnimations.zoomIn(starDes, 1.02f)
                    starDes.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                    // The radius of 0 gives a square-cornered gradient, unlike the rounded follow
                    // button.
                    BackgroundUtil.setBackground(starDes, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
                } else {
                    ViewAnimations.zoomOut(starDes, 1.02f)
                    starDes.setTextColor(ResourceUtil.getColorSafe(R.color.star_detail_desc_unfocus))
                    BackgroundUtil.setBackground(starDes, null)
                }
            }
            starCollectStatus -> {
                if (hasFocus) {
                    ViewAnimations.zoomInDefault(starCollectStatus)
                    starCollectStatus.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                    BackgroundUtil.setBackground(starCollectStatus, DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(30), GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())))
                } else {
                    ViewAnimations.zoomOutDefault(starCollectStatus)
                    starCollectStatus.setTextColor(ResourceUtil.getColorSafe(R.color.star_detail_desc_unfocus))
                    // The unfocused look restores the same rounded background that init sets.
                    BackgroundUtil.setBackground(starCollectStatus, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.star_detail_collect_bg),
                        ScreenScaler.scaleWidth(30).toFloat()))
                }
            }
        }
    }

    // Nothing happens without both a listener and bound data; when collected is true the click
    // sends "0", otherwise "1".
    override fun onClick(v: View?) {
        listener?.let {
            when (v) {
                starCollectStatus -> starDetailItem?.apply {
                    it.onCollectClick(id, if (collected) "0" else "1")
                }
                starDes -> starDetailItem?.apply {
                    it.onDescriptionClick(des)
                }
            }
        }
    }

    fun setOnStarDetailHeaderViewListener(listener: StarDetailHeaderListener) {
        this.listener = listener
    }

    // Changes only the text; callers must update collected themselves, as the bus handler does.
    fun setCollectText(collection: Boolean) {
        if (collection) {
            starCollectStatus.text = "已关注"
        } else {
            starCollectStatus.text = "+ 关注"
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeCollectionEvents() {
        collectionSubscription = RxEventBus.getDefault().observe(CollcetionEvent::class.java)
        // The returned Disposable is discarded, so stopping delivery relies on removing the stream
        // from the bus on detach.
        collectionSubscription!!.observeOn(RxTransformers.dbScheduler()).subscribe(Consumer { event ->
            collected = event.isCollection
            setCollectText(event.isCollection)
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check avoids a second subscription right after init, which has already subscribed.
        if (collectionSubscription == null) {
            subscribeCollectionEvents()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view attached again subscribes anew in onAttachedToWindow.
        collectionSubscription?.let {
            RxEventBus.getDefault().remove(CollcetionEvent::class.java, it)
        }
        // Clearing the field lets the next attach subscribe again.
        collectionSubscription = null
    }

    // Receives the star id with the requested status ("1" to collect, "0" to cancel) and the raw
    // description text.
    interface StarDetailHeaderListener {
        fun onCollectClick(id: String, status: String)
        fun onDescriptionClick(des: String)
    }
}
