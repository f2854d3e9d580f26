package com.tv.wellavex.ui.video.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.detail.callback.VoidCallback
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.PlayUtils
import app.util.image.ImageLoader
import app.util.view.BackgroundUtil
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.ui.main.home.view.extra.HomeEpisodeView
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend

/**
 * Poster tile of a six-per-row recommendation (detail pages) or play record (mine tab): poster,
 * corner tag, bottom tag and title; a click runs the listener. Written from its callers, the
 * pattern of PlayDetailFourItemView.
 */
class PlayDetailSixItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : GonRelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnFocusChangeListener {

    private var posterImage: ImageView
    private var tagImage: ImageView
    private var titleView: VideoItemTitleView
    private var episodeView: HomeEpisodeView
    private var focusImage: ImageView

    private var recommendClickListener: VoidCallback? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        val view = LayoutInflater.from(context).inflate(R.layout.ui_play_detail_sixview, this)
        ScreenScaler.scaleViewTree(view)
        posterImage = view.findViewById(R.id.videoItemPic)
        tagImage = view.findViewById(R.id.item_videotaglt)
        titleView = view.findViewById(R.id.item_videotitle)
        episodeView = view.findViewById(R.id.homeEpisodeView)
        focusImage = view.findViewById(R.id.videoItemFocus)
        BackgroundUtil.setBackground(focusImage, DrawableFactory.createWhiteStrokeDrawable(context))
    }

    override fun onClick(view: View?) {
        recommendClickListener?.run()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            titleView.showFocusTitle()
            showView(focusImage)
            ViewAnimations.zoomIn(this, 1.08f)
        } else {
            titleView.hideFocusTitle()
            hideView(focusImage)
            ViewAnimations.zoomOut(this, 1.08f)
        }
    }

    fun setData(recommend: PlayDetailRecommend) {
        setData(recommend.title, recommend.img, recommend.tag, recommend.play_source, recommend.epNum)
    }

    fun setData(title: String?, img: String?, tag: String?, source: String?, bottomTag: String?) {
        titleView.setTitle(title)
        ImageLoader.load(img, posterImage)
        PlayUtils.loadCornerImage(tag, source, tagImage)
        if (bottomTag.isNullOrEmpty()) hideView(episodeView)
        else {
            showView(episodeView)
            episodeView.setEpisodeText(bottomTag)
        }
    }

    fun setOnRecommendClick(listener: VoidCallback) { recommendClickListener = listener }
}
