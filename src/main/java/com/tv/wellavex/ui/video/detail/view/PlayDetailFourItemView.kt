/*
 * A recommendation tile for the play detail screen that shows a poster, a corner tag, a title, an
 * optional time label and an animated playing icon. All of these are filled from a
 * PlayDetailFourItemVM in setData. Focus shows a white-stroke frame and the focus title and zooms
 * the tile by 1.08. On focus loss, the title colour is chosen by whether the playing icon is
 * visible, which matches the colour setData picked. Clicks go to a VoidCallback set through
 * setOnRecommendClick; until one is set, clicks do nothing.
 */
package com.tv.wellavex.ui.video.detail.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.detail.callback.VoidCallback
import app.anim.hideView
import app.anim.isVisible
import app.anim.showView
import app.focus.ViewAnimations
import app.util.DateUtils
import app.util.DrawableFactory
import app.util.PlayUtils
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.ui.main.home.view.extra.HomeEpisodeView
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM

/**
 * 播放详情的 RecommendView
 */

open class PlayDetailFourItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : GonRelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnFocusChangeListener {

    private var posterImage: ImageView
    private var tagImage: ImageView
    private var titleView: VideoItemTitleView
    private var episodeView: HomeEpisodeView
    private var focusImage: ImageView
    private var playingIcon: ImageView

    private var recommendClickListener: VoidCallback? = null
    private var loadingAnimation: AnimationDrawable
    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        onFocusChangeListener = this
        setOnClickListener(this)
        val view = LayoutInflater.from(context).inflate(R.layout.ui_play_detail_fourview, this)
        // Scales the whole inflated tree once, so the child sizes from the layout fit the screen.
        ScreenScaler.scaleViewTree(view)

        posterImage = view.findViewById(R.id.videoItemPic) as ImageView
        tagImage = view.findViewById(R.id.item_videotaglt) as ImageView
        titleView = view.findViewById(R.id.item_videotitle) as VideoItemTitleView
        episodeView = view.findViewById(R.id.homeEpisodeView) as HomeEpisodeView
        focusImage = view.findViewById(R.id.videoItemFocus) as ImageView
        playingIcon = view.findViewById(R.id.videoItemPlaying) as ImageView

        titleView.setTitleHeight(52)
        BackgroundUtil.setBackground(focusImage, DrawableFactory.createWhiteStrokeDrawable(context))
        playingIcon.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.home_playing_animation))
        // The cast requires home_playing_animation to resolve to an AnimationDrawable; any other
        // drawable type throws ClassCastException during construction.
        loadingAnimation = playingIcon.drawable as AnimationDrawable
    }

    override fun onClick(view: View?) {
        if (null != recommendClickListener) recommendClickListener!!.run()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            titleView.showFocusTitle()
            showView(focusImage)
            ViewAnimations.zoomIn(this, 1.08f)
        } else {
            titleView.hideFocusTitle()
            hideView(focusImage)
            // The playing icon's visibility, set in setData, stands in for the playing state here.
            // Losing focus therefore restores the same colour setData chose: the first value for a
            // playing item and the second otherwise.
            if (isVisible(playingIcon)) { titleView.setTitleColor(2131034194) }
            else { titleView.setTitleColor(2131034264) }
            ViewAnimations.zoomOut(this, 1.08f)
        }
    }

    /**
     * Safe to call on every rebind, because each branch sets visibility, animation and colour
     * explicitly, so no state from the previous item carries over.
     */
    fun setData(vm: PlayDetailFourItemVM) {
        val model = vm.model
        titleView.setTitle(model.title)
        // 无时间时隐藏集数视图
        if (model.time.isNullOrEmpty()) { hideView(episodeView) }
        else { showView(episodeView); episodeView.setEpisodeText(DateUtils.formatDateWithSuffix(model.time)) }
        // 是否在播
        if (vm.isPlaying()) {
            // The animation runs only while the item is shown as playing. Stopping it in the other
            // branch keeps a rebound, no-longer-playing tile from animating.
            loadingAnimation.start()
            showView(playingIcon)
            titleView.setTitleColor(2131034194)
        } else {
            loadingAnimation.stop()
            hideView(playingIcon)
            titleView.setTitleColor(2131034264)
        }
        // 加载海报
        ImageLoader.load(model.img, posterImage)
        // 加载标签
        PlayUtils.loadCornerImage(model.tag, model.play_source, tagImage)
    }

    /**
     * Keeps a single listener; each call replaces the one set before.
     */
    fun setOnRecommendClick(listener: VoidCallback) { recommendClickListener = listener }
}
