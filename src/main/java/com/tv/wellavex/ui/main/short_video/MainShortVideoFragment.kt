/*
 * Shows a tab's app rows in a vertical grid alongside a small short-video view that the adapter
 * exposes, and starts or stops that video as scrolling, keys, visibility and the lifecycle change.
 * onCreate injects the presenter, attaches this fragment as its view and calls reloadData. The
 * presenter answers through showCustomRows, showRecommendRows, showShortVideos or showLoadError.
 * Both row lists go into one HomeDataComb shared with the adapter. Playback needs visibleToUser to
 * be true and, in most paths, the grid's selected position to be 0.
 */
package com.tv.wellavex.ui.main.short_video

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.dialog.error.ErrorView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.main.KSMainActivity
import com.tv.wellavex.ui.main.base.BaseFragment
import com.tv.wellavex.ui.main.home.model.HomeDataComb
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import app.event.EventBus
import app.anim.showView
import app.home.data.HomeDataAdapter
import app.home.tabs.HomeTabPresenter
import app.home.tabs.HomeTabView
import video.report.VideoReportManager
import app.util.ResourceUtil as ResUtil
import app.autosize.ScreenScaler

/**
 * 短视频碎片窗口
 */
@Suppress("NAME_SHADOWING")
class MainShortVideoFragment : BaseFragment(), HomeTabView,
        BaseGridView.OnKeyInterceptListener, ErrorView.ButtonUpListener {

    private var adapter: HomeDataAdapter? = null
    private var recyclerView: DalsariaRecyclerView? = null
    /**
     * Shared with the adapter built in onCreateView, so row updates are written here before the
     * adapter is told to refresh.
     */
    private val homeData = HomeDataComb()
    /**
     * Set by buildRequest().inject(this) in onCreate; any earlier use throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HomeTabPresenter
    /**
     * Read in onCreate before reloadData, whose non-null assertions depend on it.
     */
    private var tabEntity: MainTabEntity? = null
    //短视频播放标记
    private var visibleToUser = false

    override fun onUserVisible() {
        super.onUserVisible()
        (activity as? KSMainActivity)?.apply {
            // Input is disabled here and enabled again in onUserInvisible; the two must stay
            // paired.
            setInputEnabled(false)
            disposeRequest()
        }
        presenter.loadShortVideos()
    }

    override fun onLeavePage() {
        super.onLeavePage()
        // When an error view is present, focus goes to it rather than to the grid it hides.
        if (errorView != null) {
            errorView.requestFocus()
        } else {
            recyclerView?.requestFocus()
        }
    }

    /**
     * Looked up from the adapter on every access, so it is null until onCreateView has created the
     * adapter.
     */
    private val smallVideoView: ShortVideoSmallVideoView?
        get() = adapter?.shortVideoView

    private fun stopVideo() {
        smallVideoView?.stopPlayer()
    }

    /**
     * Used both at creation and as the error view's retry action. homeData is emptied before the
     * fetches so rows from an earlier load are not kept.
     */
    fun reloadData() {
        presenter.onCompatComplete()
        homeData.clear()
        presenter.fetchTabRowsOrError(tabEntity!!)
        presenter.fetchTabRows(tabEntity!!)
        presenter.loadShortVideos()
    }

    /**
     * Calls release rather than pausing, so playback starts again only through playVideoDelayed.
     */
    private fun pauseVideo() {
        smallVideoView?.release()
    }

    override fun createGridView(): VerticalGridView? {
        return recyclerView
    }

    /**
     * Also shows the grid again, since showLoadError or attachErrorView may have hidden it.
     */
    override fun showCustomRows(rows: List<HomeAppRowVM>) {
        adapter?.apply {
            recyclerView?.let {
                showView(it)
            }
            homeData.homeNewTopData = rows
            updateNewTopData(homeData)
        }
    }

    override fun showRecommendRows(rows: List<HomeAppRowVM>) {
        adapter?.apply {
            homeData.homeExtraData = rows
            updateExtraData(homeData)
        }
    }

    override fun showShortVideos(shortVideoRows: List<ShortVideoContentVM>) {
        smallVideoView?.setData(shortVideoRows)
    }

    override fun showLoadError(useShortError: Boolean) {
        // Registers this fragment so that a button-up on the error view reaches onButtonUp.
        showErrorView(view as ViewGroup?, useShortError, { reloadData() })
        errorView.setErrorBtnUpListener(this)
        recyclerView?.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoReportManager.getInstance().initSdk(context)
        buildRequest().inject(this)
        presenter.attachView(this)
        // A missing or wrongly typed "tabBean" argument makes this cast throw.
        tabEntity = arguments?.getSerializable("tabBean") as MainTabEntity
        reloadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_new_item_main, container, false)
        ScreenScaler.scaleViewTree(v)
        recyclerView = v.findViewById(R.id.fragment_item_layout)
        recyclerView!!.setOnKeyInterceptListener(this)
        adapter = HomeDataAdapter(homeData, tabEntity)
        recyclerView!!.adapter = adapter
        // When this returns true, the grid starts hidden behind the error view.
        if (attachErrorView(v as ViewGroup)) {
            recyclerView!!.visibility = View.INVISIBLE
        }
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reads the fragment's own grid rather than the parameter. When scrolling stops on
                // position 0, the video plays at once; for example, settling on position 2 stops
                // it.
                if (this@MainShortVideoFragment.recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (this@MainShortVideoFragment.recyclerView!!.selectedPosition == 0) {
                        playVideoDelayed(0)
                    } else if (this@MainShortVideoFragment.recyclerView!!.selectedPosition > 0) {
                        stopVideo()
                    }
                }
            }
        })
        return v
    }

    override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
        // In touch mode, keys fall through to the grid's normal handling.
        if (ResUtil.isInTouchMode()) return false
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Back returns the selection to the top row, restarts the video, posts the event
                // and consumes the key.
                KeyEvent.KEYCODE_BACK -> {
                    recyclerView!!.selectedPosition = 0
                    playVideoDelayed(0)
                    EventBus.getInstance().post(TopRecommendKeyUpEvent())
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // With an error view, the event is posted but the key is not consumed.
                    // Otherwise Up is consumed only on row 0, so on lower rows the grid moves up
                    // as usual.
                    if (errorView != null) {
                        EventBus.getInstance().post(TopRecommendKeyUpEvent())
                    } else {
                        if ((recyclerView!!).selectedPosition == 0) {
                            EventBus.getInstance().post(TopRecommendKeyUpEvent())
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // Replays only when the tab is visible and the top row is selected.
        if (visibleToUser && recyclerView?.selectedPosition == 0) {
            playVideoDelayed(0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Stored before playVideoDelayed so that the delayed check sees this value. Showing the
        // tab plays after 1000 ms, while hiding it releases the player at once.
        this.visibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            playVideoDelayed(1000)
        } else {
            pauseVideo()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        // The first hide and show are forwarded so that input is toggled on those calls too.
        onUserInvisible()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        onUserVisible()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        (activity as? KSMainActivity)?.apply {
            setInputEnabled(true)
            checkScreenSaver()
        }
    }

    private fun playVideoDelayed(delay: Long) {
        // The Runnable checks visibleToUser when it runs, so a tab hidden during the delay does
        // not start playing.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (visibleToUser) {
                    smallVideoView?.playCurrent()
                }
            }

        }, delay)
    }

    override fun onButtonUp() {
        // The error view's button-up posts the same event as Up on the top row.
        EventBus.getInstance().post(TopRecommendKeyUpEvent())
    }
}
