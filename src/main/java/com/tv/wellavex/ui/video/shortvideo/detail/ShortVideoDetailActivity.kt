/*
 * Shows one album's short videos as a paged grid beside a player, with a collect toggle for the
 * album. onCreate reads the album and video ids from the launch intent, injects the presenter and
 * asks it for the first page and the collect state. The presenter answers through the
 * ShortVideoContentListView callbacks: showContent, showPlayUrl, setFollowed, setCurrentIndex and
 * showContentList. playVideo shows the item's title and uploader, then asks the presenter for a
 * play URL, which showPlayUrl hands to the player. pageNum, hasMore, playingIndex, currentVM and
 * the two ids are shared by these callbacks, and onPlayCompleted moves on to the next item,
 * wrapping to the first.
 */
package com.tv.wellavex.ui.video.shortvideo.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.base.list.SingleItemAdapter
import video.report.VideoReportManager
import shortvideo.content.holder.ShortVideoContentAdapter
import app.shortvideo.injection.ShortVideoContentListView
import app.shortvideo.injection.ShortVideoListPresenter
import app.util.DrawableFactory as ImageUtil
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.util.view.BackgroundUtil
import app.adapter.MultiTypeAdapter
import app.device.util.StringUtils2
import app.zip.collection.CollectionUtils
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.baseView.KSTextView
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding
import com.tv.wellavex.common.view.baseView.KSView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView
import com.tv.wellavex.ui.video.shortvideo.view.ShortVideoUploaderView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentRootVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import javax.inject.Inject

class ShortVideoDetailActivity : BaseActivity(), ShortVideoContentListView, View.OnClickListener, XKRVideoView.XKRVideoViewListener {
    private lateinit var contentList: VerticalGridView

    private lateinit var videoFrame: KSView
    private lateinit var albumTitle: KSTextView
    private lateinit var uploaderView: ShortVideoUploaderView
    private lateinit var videoTitle: KSTextViewRemovePadding
    private lateinit var collectView: KSTextView

    /**
     * Empty until onCreate, then replaced by the album of each video passed to playVideo; onClick
     * uses it for the collect request.
     */
    private var albumId: String = ""
    private var videoId: String? = null

    /**
     * True only while the last page held at least pageSize items, so the selection listener may
     * request another page.
     */
    private var hasMore = false
    private var pageNum = 1
    private val pageSize = 20
    /**
     * Grid position of the current video, set through setCurrentIndex; onPlayCompleted advances
     * from it.
     */
    private var playingIndex = 0

    private lateinit var krVideoView: XKRVideoView

    private lateinit var contentAdapter: MultiTypeAdapter<ShortVideoContentVM>
    @Inject
    lateinit var presenter: ShortVideoListPresenter
    /**
     * Non-null once a video has been chosen; showContent auto-plays the first item only while this
     * is null.
     */
    private var currentVM: ShortVideoContentVM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoReportManager.getInstance().initSdk(this)
        createViewerComponent().inject(this)
        setContentView(R.layout.short_video_detail_layout)

        // The videoId extra is absent when start was given a null or empty id, so videoId stays
        // null here.
        albumId = intent.getStringExtra("albumId")
        videoId = intent.getStringExtra("videoId")

        initViews()

        // initViews runs first because the presenter callbacks write into the views it binds.
        presenter.loadRootContent(pageNum, pageSize, albumId)
        presenter.loadSelectState("1", albumId)
    }

    private fun initViews() {
        ScreenScaler.scaleView(findViewById<FitConstraintLayout>(R.id.short_video_frame_layout))
        val backgroundView: KSImageView = findViewById(R.id.short_video_detail_separator_view)
        findViewById<View>(R.id.short_video_bottom_left_layout) as KSImageView
        videoFrame = findViewById<View>(R.id.short_video_detail_frame) as KSView
        krVideoView = findViewById<View>(R.id.short_video_detail_play_view) as XKRVideoView
        ScreenScaler.setLayoutSize(krVideoView, 1002, 564)
        albumTitle = findViewById<View>(R.id.short_video_detail_album_title) as KSTextView
        uploaderView = findViewById(R.id.short_video_detail_uploader_view)
        videoTitle = findViewById<View>(R.id.short_video_detail_sub_title) as KSTextViewRemovePadding
        collectView = findViewById<View>(R.id.short_video_collect_view) as KSTextView
        BackgroundUtil.setBackground(videoFrame, ImageUtil.createWhiteStrokeDrawable(this))

        krVideoView.onFocusChangeListener = this
        krVideoView.setOnXKRVideoViewListener(this)
        collectView.setOnClickListener(this)
        collectView.onFocusChangeListener = this
        contentList = findViewById<View>(R.id.short_video_detail_grid_list) as VerticalGridView
        with(contentList) {
            setInterval(150)
            setBottomSpace(ScreenScaler.scaleHeight(60))

            // list adapter setup; every item uses the same view type
            contentAdapter = MultiTypeAdapter()
            // Every item maps to the same type key, so the single factory registered below builds
            // every row.
            contentAdapter.setTypeMapper { -214340 }
            contentAdapter.registerFactory(-214340, ShortVideoContentAdapter(this@ShortVideoDetailActivity, contentAdapter, this@ShortVideoDetailActivity))
            val ad = SingleItemAdapter.of(contentAdapter)
            contentAdapter.registerAttachListener(contentList)

            adapter = ad

            // load the next page when the selection nears the end of the list
            setOnChildSelectedListener { _, _, position, _ ->
                if (hasMore && (contentAdapter.items.size - position) == 3) {
                    pageNum++
                    presenter.loadRootContent(pageNum, pageSize, albumId)
                }
            }
        }
    }


    override fun setCurrentIndex(index: Int) {
        this.playingIndex = index
        contentList.selectedPosition = playingIndex
    }

    override fun onPlayCompleted() {
        // Same as playingIndex + 1 < size: with 5 items, finishing index 3 plays index 4, and
        // finishing index 4 wraps back to index 0.
        if (playingIndex + 1 <= contentAdapter.items.size - 1) {
            contentList.selectedPosition = playingIndex + 1
            playVideo(contentAdapter.items[playingIndex + 1])
        } else {
            contentList.selectedPosition = 0
            playVideo(contentAdapter.items[0])
        }
    }


    override fun showContent(rootVM: ShortVideoContentRootVM) {
        val album = rootVM.model.albumEntity
        albumTitle.text = album.title

        // Later pages are appended to the current items; page 1 replaces the whole list with the
        // new page's list.
        if (pageNum != 1) {
            contentAdapter.items.addAll(rootVM.itemVMList)
        } else {
            contentAdapter.setItems(ArrayList())
            contentAdapter.items = rootVM.itemVMList
        }
        // A full page (20 or more items) is taken to mean more may follow; a shorter page stops
        // further paging.
        hasMore = rootVM.itemVMList.size >= pageSize

        // Auto-play happens only for page 1 results and only when nothing is playing yet, so
        // loading more pages never interrupts playback.
        if (rootVM.model.nowPage == 1) {
            if (currentVM == null && rootVM.itemVMList.isNotEmpty()) {
                currentVM = rootVM.itemVMList[0]
                currentVM!!.isPlaying = true
                playVideo(currentVM!!)
            }
        }
        contentAdapter.notifyDataSetChanged()
        contentList.requestFocus()
    }

    override fun showContentList(shortVideoList: List<ShortVideoContentVM?>, playingItemVM: ShortVideoContentVM) {
        this.currentVM = playingItemVM
        contentAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(itemVM: ShortVideoContentVM) {

        // A second click on the playing item goes fullscreen instead of restarting it.
        if (itemVM.isPlaying) {
            krVideoView.setFullscreen(true)
        } else playVideo(itemVM)

    }


    private fun playVideo(itemVM: ShortVideoContentVM) {
        itemVM.model.streamList.let {

            // When there are no streams, or the first stream's URL or the video id is empty, the
            // let block returns early and the title, uploader and player stay unchanged.
            if (CollectionUtils.isEmpty(it)) return@let

            val streams = it[0]
            if (StringUtils2.isEmpty(streams.playUrl) || StringUtils2.isEmpty(itemVM.model.videoId)) return@let

            videoTitle.text = itemVM.model.title
            // The uploader replaces the album title only when both the author name and the author
            // image are present.
            if (!StringUtils2.isEmpty(itemVM.model.authorName) && !StringUtils2.isEmpty(itemVM.model.authorImg)) {
                uploaderView.setUploaderInfo(itemVM.model.authorImg, itemVM.model.authorName)
                uploaderView.visibility = View.VISIBLE
                albumTitle.visibility = View.GONE
            } else {
                uploaderView.visibility = View.GONE
                albumTitle.visibility = View.VISIBLE
            }

            // Both ids switch to the chosen item, so showPlayUrl and later collect requests refer
            // to this video and its album.
            albumId = itemVM.model.albumId
            videoId = itemVM.model.videoId
            presenter.updatePlayingState(itemVM, contentAdapter.items)
            val vr = VideoReportManager.getInstance()
            vr.createLog(itemVM.model.videoId)
            presenter.loadPlayUrl(itemVM.model.videoId, it[0].playUrl)
        }
    }

    override fun showPlayUrl(newVideoUrl: String) {
        // Uses the videoId and title that playVideo stored before asking the presenter for this
        // URL.
        krVideoView.setData(videoId, videoTitle.text.toString(), newVideoUrl, "")
        StatsTracker.getInstance().trackEvent("BestvDB_click_krvideo")
    }


    override fun onClick(v: View?) {

        assert(collectView.text != null && collectView.text.isNotEmpty())

        // The request value comes from the label: "0" when the label equals the followed text set
        // in setFollowed, otherwise "1".
        presenter.loadFavoriteState("1", albumId, lazyWhen(StringUtils2.equalsSafe(collectView.text, "\u5df2\u6536\u85cf")) { "0" } resolveLazy { "1" })
    }

    override fun setFollowed(isFollowed: Boolean) {
        // The label text doubles as the follow state, since onClick compares against it to pick
        // the next request.
        when {
            isFollowed -> {
                collectView.text = "\u5df2\u6536\u85cf"
                ContextCompat.getDrawable(this, R.drawable.ic_collect_highlight).let {
                    collectView.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                }
            }

            !isFollowed -> {
                collectView.text = "\u6536\u85cf"
                ContextCompat.getDrawable(this, R.drawable.ic_collect_normal).let {
                    collectView.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                }
            }
        }
    }

    override fun showBackground(url: String) {

    }

    /**
     * Always false for this screen.
     */
    override fun canShowScreenSaver(): Boolean {
        return false
    }

    companion object Companion {
        /**
         * The videoId extra is only added when it is non-null and non-empty.
         */
        fun start(context: Context, albumId: String, videoId: String?) {
            val intent = Intent(context, ShortVideoDetailActivity::class.java)
            intent.putExtra("albumId", albumId)
            if (videoId != null && videoId.isNotEmpty()) {
                intent.putExtra("videoId", videoId)
            }
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Position updates are stopped before the player is released.
        krVideoView.stopPositionUpdates()
        krVideoView.release()
        super.onDestroy()
    }

    /**
     * One listener serves both the player and the collect view; other views are ignored.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {

        // The white stroke frame around the player is visible only while the player holds focus.
        if (v == krVideoView) {
            if (hasFocus) {
                videoFrame.visibility = View.VISIBLE
            } else {
                videoFrame.visibility = View.GONE
            }

        } else if (v == collectView) {
            val collectView = v as TextView
            // The collect label is white while focused and uses the white60 color otherwise.
            if (hasFocus) {
                collectView.setTextColor(Color.WHITE)
            } else {
                collectView.setTextColor(ContextCompat.getColor(this, R.color.white60))
            }
        }

    }

}
