/*
 * Drives a TV screen that shows a menu of short-video albums, a paged grid of the selected album's
 * videos and an embedded player, acting as the view that ShortVideoPresenter calls back. onCreate
 * injects the presenter, builds both grids in initViews and asks for navigation. showMenu fills
 * the menu. Moving the menu selection either restores that menu's cached items or clears the grid
 * and requests page 1, and showContent appends pages that belong to the selected menu. playContent
 * stores the album, video and title in fields before asking the presenter to play, and showPlayUrl
 * later hands those fields to the player.
 */
package com.tv.wellavex.ui.video.shortvideo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.shortvideo.nav.ShortVideoMenuEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.baseView.KSTextView
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding
import com.tv.wellavex.common.view.baseView.KSView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentRootVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuRootVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoMenuVM

import app.zip.collection.CollectionUtils
import app.device.util.StringUtils2 as StringUtils
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2 as OnChildViewHolderSelectedListener
import com.tv.wellavex.core.ext.ifTrue
import com.tv.wellavex.core.ext.otherwise
import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.util.view.BackgroundUtil
import app.adapter.MultiTypeAdapter
import app.adapter.Mapper
import app.video.shortvideo.di.ShortVideoMenuView
import app.video.shortvideo.di.ShortVideoPresenter
import app.base.list.SingleItemAdapter
import video.report.VideoReportManager
import shortvideo.menu.holder.ShortVideoMenuHolder
import shortvideo.menu.holder.ShortVideoMenuAdapter
import shortvideo.content.holder.ShortVideoContentAdapter

class ShortVideoActivity : BaseActivity(), ShortVideoMenuView, View.OnClickListener, XKRVideoView.XKRVideoViewListener {

    companion object {

        /**
         * Both ids default to empty. onCreate treats an empty albumId as "no album to preselect"
         * and an empty videoId as "play the first video of the first page". Returns the same
         * context so calls can be chained.
         */
        fun launch(context: Context, albumId: String = "", videoId: String = ""): Context {
            val newsIntent = Intent(context, ShortVideoActivity::class.java)
            newsIntent.putExtra("albumId", albumId)
            newsIntent.putExtra("videoId", videoId)
            context.startActivity(newsIntent)
            return context
        }
    }

    /**
     * Advances to the next video of the menu at selectedMenuIndex, using onPlayingIndex; both
     * indexes come only from setMenuIndex and setCurrentIndex. With 5 items and onPlayingIndex 4,
     * the check 5 <= 4 fails, so playback wraps to item 0. Does nothing if that menu has no loaded
     * items.
     */
    override fun onPlayCompleted() {
        val shortVideoMenuVM = CollectionUtils.getOrDefault(menuSeizeAdapter.items, selectedMenuIndex, null)
        if (shortVideoMenuVM?.itemVMList.isNullOrEmpty()) return
        if (onPlayingIndex + 1 <= shortVideoMenuVM!!.itemVMList.size - 1) {
            playContent(shortVideoMenuVM.itemVMList[onPlayingIndex + 1])
        } else {
            playContent(shortVideoMenuVM.itemVMList[0])
        }
    }

    fun initViews() {
        // Views are scaled to the screen before any explicit sizes are applied, so the player's
        // size below is set after the root has been scaled.
        ScreenScaler.scaleView(findViewById<FitConstraintLayout>(R.id.activity_short_video_root))
        val bgIv: KSImageView = findViewById(R.id.activity_short_video_bg_iv)
        val imageNextRight = findViewById<View>(R.id.img_next_right) as KSImageView
        videoFrameView = findViewById<View>(R.id.img_frame_layout) as KSView
        krVideoView = findViewById<View>(R.id.video_view) as XKRVideoView
        ScreenScaler.setLayoutSize(krVideoView, 944, 532)
        videoTitleTv = findViewById<View>(R.id.text_video_title) as KSTextViewRemovePadding
        playAllTv = findViewById<View>(R.id.text_play_all) as KSTextView
        collectTv = findViewById<View>(R.id.text_collect) as KSTextView
        // The frame drawable sits on videoFrameView, which onFocusChange shows only while the
        // player has focus.
        BackgroundUtil.setBackground(videoFrameView, DrawableFactory.createFrameDrawable(this))
        krVideoView.onFocusChangeListener = this
        krVideoView.setOnXKRVideoViewListener(this)
        collectTv.setOnClickListener(this)
        collectTv.onFocusChangeListener = this
        playAllTv.setOnClickListener(this)
        playAllTv.text = "观看更多"
        playAllTv.onFocusChangeListener = this
        newsListRv = findViewById<View>(R.id.rv_news_hot_list) as VerticalGridView
        newsListRv.setInterval(150)
        newsListRv.setBottomSpace(ScreenScaler.scaleHeight(60))
        newsMenuRv = findViewById<View>(R.id.rv_news_hot_menu) as VerticalGridView
        newsMenuRv.setInterval(150)
        newsMenuRv.setBottomSpace(ScreenScaler.scaleHeight(60))
        // Each MultiTypeAdapter resolves a view type through its mapper and then looks up the
        // factory registered under that key. Both mappers below return the same key that is
        // registered here, so every item goes through the single registered factory.
        menuSeizeAdapter = MultiTypeAdapter()
        menuSeizeAdapter.setTypeMapper(ShortVideoMenuIdFunction)
        menuSeizeAdapter.registerFactory(
            -214340,
            ShortVideoMenuAdapter(this, menuSeizeAdapter)
        )

        val singleItemAdapterMenu = SingleItemAdapter.of(menuSeizeAdapter)
        menuSeizeAdapter.registerAttachListener(newsMenuRv)
        newsMenuRv.adapter = singleItemAdapterMenu

        contentSeizeAdapter = MultiTypeAdapter()
        contentSeizeAdapter.setTypeMapper(ShortVideoContentIdFunction)
        contentSeizeAdapter.registerFactory(
            -214340,
            ShortVideoContentAdapter(this, contentSeizeAdapter, this)
        )
        val singleItemAdapterContent = SingleItemAdapter.of(contentSeizeAdapter)
        contentSeizeAdapter.registerAttachListener(newsListRv)
        newsListRv.adapter = singleItemAdapterContent
        newsListRv.setOnChildSelectedListener(object : OnChildSelectedListener {
            override fun onChildSelected(parent: ViewGroup?, view: View?, modelPosition: Int, rowId: Long) {
                // load the next page once the selection is three items from the end
                if (hasMore) {
                    if (contentSeizeAdapter.items.size - modelPosition == 3) {
                        // The page number is derived from the item count. With 20 items, selecting
                        // position 17 gives 20 - 17 = 3 and requests page 20 / 20 + 1 = 2; with 40
                        // items, position 37 requests page 3. The check is an equality, so only
                        // that exact position triggers a load.
                        presenter.loadContent(contentSeizeAdapter.items.size / pageSize + 1, pageSize, selectedMenuId)
                    }
                }
            }

        })
        newsMenuRv.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, modelPosition: Int, subposition: Int) {
                // Repeated selection events for the same holder are ignored, so the select flag is
                // not toggled off and on again.
                if (selectedMenuHolder == child) return
                if (selectedMenuHolder != null) selectedMenuHolder?.setSelectFlag(false)
                selectedMenuHolder = child as ShortVideoMenuHolder
                selectedMenuHolder?.setSelectFlag(true)
                val shortVideoMenuVM = CollectionUtils.getOrDefault(menuSeizeAdapter.items, modelPosition, null)
                if (shortVideoMenuVM != null) {
                    // Reselecting the menu whose content is already shown does not reset the
                    // content grid or reload it.
                    if (StringUtils.isEqual(selectedMenuId, shortVideoMenuVM.model.id)) return
                    selectedMenuId = shortVideoMenuVM.model.id
                    // A menu with no cached items has its grid emptied and page 1 requested;
                    // showContent will then treat the next matching page as a first load because
                    // the adapter is empty.
                    if (CollectionUtils.isEmpty(shortVideoMenuVM.itemVMList)) {
                        contentSeizeAdapter.items = ArrayList()
                        contentSeizeAdapter.notifyDataSetChanged()
                        newsListRv.selectedPosition = 0
                        presenter.loadContent(1, pageSize, shortVideoMenuVM.model.id)
                    } else {
                        // Cached items are restored together with the position that was playing in
                        // that menu. More pages are assumed only when the count is a whole
                        // multiple of pageSize: 40 items gives true, 37 gives false.
                        newsListRv.selectedPosition = shortVideoMenuVM.playingItemPosition
                        contentSeizeAdapter.items = ArrayList()
                        contentSeizeAdapter.items.addAll(shortVideoMenuVM.itemVMList)
                        hasMore = shortVideoMenuVM.itemVMList.size % pageSize == 0
                        contentSeizeAdapter.notifyDataSetChanged()
                    }
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after onCreate, when playback has not been set up yet.
        // Later resumes restart playingContentVM once showContent or showContentList has set it.
        if (firstResume) {
            firstResume = false
            return
        }
        playingContentVM?.let { playContent(it) }
    }

    override fun setFollowed(isFollowed: Boolean) {
        // The label set for the followed state is the same text that onClick compares against to
        // decide which state to send.
        if (isFollowed) {
            collectTv.text = "已收藏"
            val drawable = ContextCompat.getDrawable(this, R.drawable.collected)
            collectTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else if (!isFollowed) {
            collectTv.text = "收藏"
            val drawable = ContextCompat.getDrawable(this, R.drawable.collect)
            collectTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

    }

    override fun onBackPressed() {
        // Back first leaves fullscreen playback and only closes the screen when the player is not
        // fullscreen.
        if (krVideoView.isFullscreen()) {
            krVideoView.setFullscreen(false)
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v == collectTv) {
            val attentionText = collectTv.text
            assert(!attentionText.isNullOrEmpty())
            // The third argument is derived from the current label: "0" when the label shows the
            // followed text from setFollowed, otherwise "1". albumId is the album of the video
            // that playContent last started.
            presenter.setFollowState("1", albumId, StringUtils.isEqual(collectTv.text, "已收藏").ifTrue { "0" }.otherwise { "1" })
        } else if (v == playAllTv) {
            // The detail screen needs both ids, which playContent fills. A content item must also
            // exist at the selected grid position, otherwise the click is ignored.
            if (albumId.isEmpty() || videoId.isEmpty())
                return
            val item = contentSeizeAdapter.getItem(newsListRv.selectedPosition) as ShortVideoContentVM?
                    ?: return
            StatsTracker.getInstance().trackEvent("BestvDB_click_krvideo_all")
            ShortVideoDetailActivity.start(this, albumId, videoId)
        }
    }

    override fun setCurrentIndex(index: Int) {
        onPlayingIndex = index
    }

    override fun setMenuIndex(index: Int) {
        selectedMenuIndex = index
    }

    /**
     * Injected in onCreate before initViews, so the grid listeners can call it.
     */
    lateinit var presenter: ShortVideoPresenter
    private lateinit var newsListRv: VerticalGridView
    private lateinit var newsMenuRv: VerticalGridView
    /**
     * Assigned only in showMenu; showContent and playContent use it, so they must not run before
     * the menu has been shown.
     */
    private lateinit var navRootVM: ShortVideoMenuRootVM
    lateinit private var krVideoView: XKRVideoView
    lateinit private var videoFrameView: KSView
    lateinit private var videoTitleTv: KSTextViewRemovePadding
    lateinit private var playAllTv: KSTextView
    lateinit private var collectTv: KSTextView

    /**
     * The video currently chosen for playback, which onResume restarts; set by showContent on the
     * first page and by showContentList.
     */
    private var playingContentVM: ShortVideoContentVM? = null
    private var selectedMenuHolder: ShortVideoMenuHolder? = null

    lateinit private var menuSeizeAdapter: MultiTypeAdapter<ShortVideoMenuVM>
    lateinit private var contentSeizeAdapter: MultiTypeAdapter<ShortVideoContentVM>
    /**
     * Whether the content grid may request another page; recomputed on every page and on every
     * menu switch.
     */
    private var hasMore: Boolean = false
    private var onPlayingIndex: Int = 0
    private var selectedMenuIndex: Int = 0
    /**
     * The page size is used both for requests and for deciding hasMore.
     */
    private val pageSize = 20
    private var selectedMenuId = ""
    private var albumId = ""
    private var videoId = ""
    private var videoTitle = ""
    private var newVideoUrl = ""
    /**
     * Cleared by the first onResume, which then returns without playing.
     */
    private var firstResume: Boolean = true

    override fun onStop() {
        // Playback is paused whenever the screen is no longer visible; onResume restarts
        // playingContentVM.
        krVideoView.pause()
        super.onStop()
    }

    private object ShortVideoMenuIdFunction : Mapper<ShortVideoMenuVM, Int> {
        override fun apply(vm: ShortVideoMenuVM): Int {
            return -214340
        }
    }

    private object ShortVideoContentIdFunction : Mapper<ShortVideoContentVM, Int> {
        override fun apply(vm: ShortVideoContentVM): Int {
            return -214340
        }
    }

    override fun onDestroy() {
        // The player is released before position updates are stopped, and both happen before the
        // superclass tears the activity down.
        krVideoView.release()
        krVideoView.stopPositionUpdates()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoReportManager.getInstance().initSdk(this)
        createViewerComponent().inject(this)
        setContentView(R.layout.activity_hot_news_img)
        // A missing albumId extra becomes an empty string. videoId keeps its empty default unless
        // the extra is present.
        albumId = intent.getStringExtra("albumId").orEmpty()
        if (intent.getStringExtra("videoId") != null) videoId = intent.getStringExtra("videoId").orEmpty()
        initViews()
        // Navigation is requested only after initViews, because showMenu writes into the menu
        // adapter and grid that initViews creates.
        presenter.loadNavigation()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        if (v == playAllTv || v == collectTv) {
            if (hasFocus) {
                (v as TextView).setTextColor(Color.WHITE)
            } else {
                (v as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_bababa))
            }
        } else if (v == krVideoView) {
            // The frame around the player is visible only while the player has focus.
            if (hasFocus) {
                videoFrameView.visibility = View.VISIBLE
            } else {
                videoFrameView.visibility = View.GONE
            }
        }
    }

    override fun showBackground(imgUrl: String) {
    }

    /**
     * Reads videoId and videoTitle from the fields that playContent sets, so those fields must
     * already describe the new video when this is called.
     */
    override fun showPlayUrl(playUrl: String) {
        newVideoUrl = playUrl
        krVideoView.setData(videoId, videoTitle, newVideoUrl, "")
        StatsTracker.getInstance().trackEvent("BestvDB_click_krvideo")

    }

    override fun showMenu(rootVM: ShortVideoMenuRootVM) {
        navRootVM = rootVM
        // With an albumId, every menu whose id matches is marked as playing and selected; if none
        // match, nothing is marked and the selection is left as it is. Without an albumId, the
        // first menu is marked.
        if (albumId.isNotEmpty()) {
            navRootVM.menuVMList.forEach {
                if (StringUtils.isEqual(it.model.id, albumId)) {
                    it.isPlaying = true
                    newsMenuRv.selectedPosition = navRootVM.menuVMList.indexOf(it)
                }
            }
        } else {
            (navRootVM.menuVMList[0] as ShortVideoMenuVM).isPlaying = true
        }
        menuSeizeAdapter.items = rootVM.menuVMList
        menuSeizeAdapter.notifyDataSetChanged()
        // Focus starts on the menu grid, so its selection listener drives the first content load.
        newsMenuRv.requestFocus()
    }

    override fun showContent(contentRootVM: ShortVideoContentRootVM) {
        val menuVM = menuSeizeAdapter.getItem(newsMenuRv.selection) as ShortVideoMenuVM
        // A response that belongs to a menu other than the selected one is dropped.
        if (!StringUtils.isEqual(menuVM.model.id, contentRootVM.navId))
            return
        navRootVM.setShortVideoItemList(contentRootVM)
        // Auto-play happens only on page 1 and only if nothing has been chosen yet. A requested
        // videoId is matched first (if several items match, the last one wins), otherwise the
        // first item is used.
        if (contentRootVM.model.nowPage == 1 && playingContentVM == null && contentRootVM.itemVMList.isNotEmpty()) {
            if (!videoId.isEmpty()) {
                contentRootVM.itemVMList.forEach {
                    if (StringUtils.isEqual(it.model.videoId, videoId))
                        playingContentVM = it
                }
            }
            if (playingContentVM == null) {
                playingContentVM = contentRootVM.itemVMList[0]
            }
            playingContentVM!!.isPlaying = true
            playContent(playingContentVM!!)
        }
        // A page shorter than pageSize ends paging: 20 items keeps hasMore true, 12 makes it
        // false.
        hasMore = contentRootVM.itemVMList.size >= pageSize

        // An empty adapter, as left by a menu switch, starts a fresh list; otherwise the page is
        // appended after the earlier ones.
        val isFirstLoadPage = contentSeizeAdapter.items.isNullOrEmpty()
        if (isFirstLoadPage) {
            contentSeizeAdapter.items = ArrayList()
            contentSeizeAdapter.items.addAll(contentRootVM.itemVMList)
        } else if (!isFirstLoadPage) {
            contentSeizeAdapter.items.addAll(contentRootVM.itemVMList)
        }

        contentSeizeAdapter.notifyDataSetChanged()
    }

    override fun showContentList(list: List<ShortVideoContentVM>, vm: ShortVideoContentVM, is上次播放: Boolean) {
        playingContentVM = vm
        val menuEntityVM = CollectionUtils.getOrDefault(menuSeizeAdapter.items, newsMenuRv.selectedPosition, null)
        // The content selection moves to vm only when the selected menu is the one vm belongs to
        // and the list is not empty.
        if (menuEntityVM != null && !CollectionUtils.isEmpty(list) && StringUtils.isEqual((menuEntityVM.model as ShortVideoMenuEntity).id, vm.navId)) {
            newsListRv.selectedPosition = list.indexOf(vm)
        }
        menuSeizeAdapter.notifyDataSetChanged()
        contentSeizeAdapter.notifyItemsChanged()
    }

    override fun onItemClick(shortVideoContentVM: ShortVideoContentVM) {
        // Clicking the video that is already playing switches to fullscreen instead of restarting
        // it.
        if (shortVideoContentVM.isPlaying)
            krVideoView.setFullscreen(true)
        else {
            playContent(shortVideoContentVM)
        }
    }

    fun playContent(playingContentVM: ShortVideoContentVM) {
        // Items without a first stream URL or a videoId are skipped without changing any state.
        if (CollectionUtils.isEmpty(playingContentVM.model.streamList) || StringUtils.isEmpty(playingContentVM.model.streamList[0].playUrl) || StringUtils.isEmpty(playingContentVM.model.videoId)) {
            return
        }
        videoTitleTv.text = playingContentVM.model.albumTitle

        presenter.selectContent(playingContentVM, navRootVM)

        // These fields must be set before the presenter produces a play URL, since showPlayUrl and
        // the collect and play-all buttons read them.
        albumId = playingContentVM.model.albumId
        videoId = playingContentVM.model.videoId
        videoTitle = playingContentVM.model.title
        presenter.updateFavorite("1", albumId)
        presenter.playVideo(videoId, playingContentVM.model.streamList[0].playUrl)

        VideoReportManager.getInstance().createLog(playingContentVM.model.videoId)
    }

    override fun canShowScreenSaver(): Boolean {
        return false
    }
}
