/*
 * A focusable, clickable home-screen tile that shows one short video at a time from a list fetched
 * through an injected ShortVideoPresenter. Construction inflates and scales the layout, injects
 * the presenter, registers this view with it, and requests the first page right away. The
 * ShortVideoView callbacks showVideos and scrollTo both lead into setData(Int), which draws the
 * chosen entry and passes its index back to presenter.autoScroll. A click sends a statistic built
 * from the navId, rowId and home item set beforehand, then opens ShortVideoActivity for the entry
 * currently shown.
 */
package com.tv.wellavex.ui.main.home.view.extra.shortvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.home.injection.ShortVideoPresenter
import app.home.injection.ShortVideoView
import app.net.StatisticsApi
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.ui.base.view.BaseRelativeLayout
import com.tv.wellavex.ui.video.shortvideo.ShortVideoActivity
import javax.inject.Inject

class HomeShortVideoItemView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : BaseRelativeLayout(context, attrs, defStyleAttr), ShortVideoView, View.OnFocusChangeListener, View.OnClickListener {


    @Inject
    lateinit var presenter: ShortVideoPresenter
    private var itemList: List<ShortVideoListItemEntity>? = null
    private lateinit var coverImage: ImageView
    private lateinit var titleView: VideoItemTitleView
    private lateinit var focusView: View
    private var position = 0;
    private var navId: String? = null
    private var rowId: String? = null
    private var homeItemData: HomeItemEntity? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.include_home_short_video_item, this, true)
        // Injection must come before the presenter calls below, because reading the lateinit
        // presenter earlier would throw.
        getViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        ScreenScaler.scaleViewTree(this)
        // Fixes the tile at 422 by 305, which ScreenScaler adjusts for the screen.
        ScreenScaler.setLayoutSize(this, 422, 305)
        coverImage = findViewById(R.id.item_home_short_video_pic)
        titleView = findViewById(R.id.item_home_short_video_title)
        focusView = findViewById(R.id.item_home_short_video_focus)
        BackgroundUtil.setBackground(
                focusView,
                DrawableFactory.createWhiteStrokeDrawable(context)
        )

        isFocusable = true
        isClickable = true
        onFocusChangeListener = this
        setOnClickListener(this@HomeShortVideoItemView)
        // Fetching here means the tile fills itself without any outside call.
        requestData()
    }

    fun requestData() {
        // Asks for page 1 with 20 items; any result is delivered through showVideos.
        presenter.loadPage(1, 20, "1")
    }


    override fun showVideos(list: List<ShortVideoListItemEntity>) {
        if (list.isEmpty()) return
        itemList = list
        // This always restarts at the first entry; an empty list is skipped above.
        setData(0)
    }


    override fun onClick(v: View?) {
        // Does nothing until a list has been stored, because itemList stays null before showVideos
        // runs.
        itemList?.get(position)?.let { entity ->

            //统计
            StatisticsApi.sendMainStatistic(
                    navId,
                    rowId,
                    homeItemData?.ixId,
                    this@HomeShortVideoItemView
            )

            //进入
            ShortVideoActivity.launch(context, entity.albumId, entity.videoId)
        }
    }

    /**
     * Zoom in and out use the same 1.08 factor, so the tile returns to its original size; the
     * focus border and the focus title show only while focused.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomIn(this@HomeShortVideoItemView,
                    1.08f)
            focusView.visibility = View.VISIBLE
            titleView.showFocusTitle()

        } else {
            ViewAnimations.zoomOut(this@HomeShortVideoItemView,
                    1.08f)
            focusView.visibility = View.GONE
            titleView.hideFocusTitle()
        }
    }

    override fun scrollTo(position: Int) {
        setData(position)
    }

    /**
     * Requires that showVideos has already stored a list and that position is a valid index in it;
     * otherwise the !! or the index lookup throws.
     */
    fun setData(position: Int) {
        this.position = position
        var model = itemList!![position]
        ImageLoader.load(model.coverImage, coverImage)
        titleView.setTitle(model.title)
        // Passes the new index and the whole list back to the presenter after each render.
        presenter.autoScroll(position, itemList!!)
    }


    /**
     * Used only for the ixId that onClick sends with its statistic.
     */
    fun setData(homeHorizontalMovieStickyEntity: HomeItemEntity) {
        homeItemData = homeHorizontalMovieStickyEntity
    }

    /**
     * Used only by the statistic in onClick, so these can be set at any time before a click.
     */
    fun setStatisticsData(navId: String, rowId: String) {
        this.navId = navId
        this.rowId = rowId
    }
}
