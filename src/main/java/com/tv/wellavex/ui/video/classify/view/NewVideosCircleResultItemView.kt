/*
 * Shows one film entry as a focusable card and reports it to a ClassifyItemListener. setData
 * stores the entry and position that the OK key later uses, and schedules a delayed onPlayClick;
 * the focus callbacks swap the two titles, show or hide the corner image and zoom the card by
 * 1.08.
 */
package com.tv.wellavex.ui.video.classify.view

import android.content.Context
import android.util.AttributeSet
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import app.video.classify.ClassifyItemListener
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.image.ImageLoader
import app.router.JumpHelper

class NewVideosCircleResultItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KSBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    /**
     * Kotlin runs init blocks and property initializers in the order they are written, so this
     * block runs before the findViewById lookups below, and those lookups happen only after
     * inflateLayout.
     */
    init {
        clipChildren = false
        clipToPadding = false
        setKsBaseFocusInterface(this@NewVideosCircleResultItemView)
        inflateLayout(R.layout.new_item_videos_classify)
    }

    //海报图片
    private var posterImage: GonImageView? = findViewById(R.id.new_item_videos_classify_poster_imageView)
    //海报标题
    private var titleText: GonTextView? = findViewById(R.id.new_item_videos_classify_name_textView)
    //获得焦点标题
    private var focusTitleText: GonTextView? = findViewById(R.id.new_item_videos_classify_focus_name_textView)
    //右上角
    private var cornerImage: GonImageView? = findViewById(R.id.new_item_videos_classify_corner_imageView)

    init {
        // This block sits after the cornerImage declaration, so the image view has already been
        // looked up when its drawable is set.
        cornerImage?.setImageDrawable(DrawableFactory.createFocusDrawable(context))
    }

    private var filmItem: ClassifyVideosEntity.FilmListBean? = null
    private var itemPosition: Int = 0

    //监听
    private var itemListener: ClassifyItemListener? = null

    /**
     * This constructor delegates to the primary one, so both init blocks run before the listener
     * is stored.
     */
    constructor(context: Context, listener: ClassifyItemListener) : this(context) {
        this.itemListener = listener
    }

    /**
     * Holds the onPlayClick notification from the latest setData, so it can be cancelled on
     * rebinding or detach.
     */
    private var pendingRunnable: Runnable? = null

    //获得焦点
    override fun onFocusGained() {
        focusTitleText?.setSelected(true)
        focusTitleText?.showView()
        cornerImage?.showView()
        titleText?.hideView()
        ViewAnimations.zoomIn(this, 1.08f)
    }

    /**
     * Undoes each step of onFocusGained, showing the plain title again and zooming out by the same
     * 1.08 factor.
     */
    override fun onFocusLost() {
        focusTitleText?.setSelected(false)
        focusTitleText?.hideView()
        cornerImage?.hideView()
        titleText?.showView()
        ViewAnimations.zoomOut(this, 1.08f)
    }

    /**
     * Acts only when an entry is bound and it carries a jump config: it jumps first, then reports
     * the click with the stored position. It returns true in every case, so the key counts as
     * handled even when no entry is bound.
     */
    override fun onOkKey(): Boolean {
        filmItem?.let {
            it.jumpConfig?.let {
                JumpHelper.jump(context, filmItem!!.jumpConfig)
                itemListener?.onItemClick(filmItem!!, itemPosition)
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(pendingRunnable)
    }

    fun setData(data: ClassifyVideosEntity.FilmListBean, position: Int) {
        itemPosition = position
        filmItem = data
        ImageLoader.loadWithPlaceholder(data.pic, posterImage, R.drawable.icon_loadpic_vertical)
        //聚焦标题
        focusTitleText?.text = data.title
        //普通标题
        titleText?.text = data.title
        //延迟通知监听
        removeCallbacks(pendingRunnable)
        // Cancelling first keeps at most one notification pending: if setData runs twice within
        // 2000 ms, only the second entry reaches onPlayClick, and a detach before then cancels it.
        pendingRunnable = Runnable {
            itemListener?.onPlayClick(data, position)
        }
        this.postDelayed(pendingRunnable, 2000)
    }

}
