/*
 * Builds a TV movie screen with a horizontal header row of movies, a vertical feed below it for
 * the selected movie, and a full-screen video player placed in the host activity's fit layout
 * behind both. The presenter loads the movies and showMovies fills the header and the indicator.
 * Each handled header selection swaps the feed items and calls playVideo. Key interception moves
 * the D-pad between the lists: left and right cycle the header with wrap-around, down slides the
 * feed up, and up or back slides it down again. The visibility hint, onPause/onResume and
 * onDestroyView start, pause and release playback.
 */
package com.tv.wellavex.ui.main.cinema_movie

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.EventBus as AppEventBus
import app.zip.collection.CollectionUtils
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.cinema.movie.CinemaMoviePresenter
import app.cinema.movie.CinemaMovieView
import app.cinema.movie.header.CinemaMovieHeaderHolder
import video.report.VideoReportManager
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.people.PeopleListFactory
import app.playdetail.recommend.RecommendRowFactory
import app.video.detail.title.TitleHolderFactory
import app.util.PlayerConfig
import app.util.ResourceUtil
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.adapter.BaseViewHolder as ItemViewHolder
import app.adapter.ViewHolderFactory
import com.dalsaria.gonzalez.view.GonView
import com.dalsaria.hqplayer.constant.HqPlayerState
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.main.KSMainActivity
import com.tv.wellavex.ui.main.base.BaseFragment
import com.tv.wellavex.ui.main.cinema_movie.view.CinemaMovieHeaderItemView
import com.tv.wellavex.ui.main.cinema_movie.view.MovieIndicatorView
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.star.StarDetailActivity
import javax.inject.Inject

/**
 * 描述：电影 Fragment
 *
 */
class CinemaMovieFragment : BaseFragment(), CinemaMovieView,
        XKRVideoView.XKRVideoViewListener,
        BaseGridView.OnKeyInterceptListener,
        BasePeopleItemView.OnPeopleItemClickListener {

    /**
     * Injected in onCreate, before onCreateView reaches initData, which calls loadMovies on it.
     */
    @Inject
    lateinit var presenter: CinemaMoviePresenter
    private var horizontalRv: DalsariaHorizontalRecyclerView? = null
    private var verticalRv: DalsariaRecyclerView? = null
    private var indicatorView: MovieIndicatorView? = null
    /**
     * The last list passed to showMovies. moveSelection reads its size for wrap-around, so arrow
     * keys on the header do nothing until at least two movies arrive.
     */
    private var mRealMovieList: List<CinemaMovieDataEntity>? = null

    /**
     * Set only when the host is a KSMainActivity; otherwise it stays null and every nav bar, input
     * and fitLayout call is skipped through safe calls.
     */
    private var mainActivity: KSMainActivity? = null

    private var videoView: XKRVideoView? = null
    private var headerAdapter: FocusAwareAdapter<CinemaMovieDataEntity>? = null
    private var verticalAdapter: PlayDetailFeedList? = null

    /**
     * The header item picked by the last handled selection. playVideo reads its detail, and the
     * feed is built from its list.
     */
    private var currentEntity: CinemaMovieDataEntity? = null
    /**
     * The most recent selected header view. hideLayout and restoreLayout toggle its movie info.
     */
    private var headerItemView: CinemaMovieHeaderItemView? = null

    /**
     * Mirrors setUserVisibleHint. playVideo returns early while this is false, so selections made
     * while hidden start no playback.
     */
    private var visibleToUser = false

    /**
     * Time of the last handled header selection; it is updated only when a selection is handled.
     */
    private var lastClickTime = 0L

    // 用于 fragment 切换时，延迟播放
    private var playRunnable: Runnable? = null
    /**
     * A new Handler is created on each delayed playVideo call. Every playVideo call first removes
     * the pending playRunnable, so only the latest delayed start can fire.
     */
    private var playHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoReportManager.getInstance().initSdk(context) //初始化视频上报模块
        // Injection must come before the presenter is used on the next line.
        buildRequest().inject(this)
        presenter.onRadioItemSelected(this)
        val tabEntity = arguments?.getSerializable("tabBean") as MainTabEntity
    }

    /**
     * Returning true consumes the key; returning false lets the grid handle it. When the cached
     * flag is set, every key passes through.
     */
    override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {

        if (ResourceUtil.getCachedFlag()) {
            return false
        }

        // Only key-down events are handled; key-up events always pass through.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            // Back is consumed whichever list has focus, even when neither list has it.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //返回键
                when {
                    horizontalRv!!.hasFocus() -> {
                        AppEventBus.getInstance().post(TopRecommendKeyUpEvent())
                    }
                    verticalRv!!.hasFocus() -> {
                        horizontalRv?.requestFocus()
                        verticalRv?.selectedPosition = 0
                        restoreLayout()
                    }
                }
                return true
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    when {
                        // With an error view shown, Up posts the event but is not consumed, so it
                        // falls through to return false.
                        errorView != null -> {
                            AppEventBus.getInstance().post(TopRecommendKeyUpEvent())
                        }
                        verticalRv!!.hasFocus() -> {
                            // Only at feed position 1 does Up return focus to the header; at other
                            // positions the grid moves the selection itself.
                            if (verticalRv!!.selectedPosition == 1) {
                                horizontalRv?.requestFocus()

                                restoreLayout()
                                return true
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // The layout is hidden before the feed takes focus, so the movie info and nav
                    // bar start hiding as focus moves down.
                    if (horizontalRv!!.hasFocus()) {

                        hideLayout()

                        verticalRv!!.requestFocus()

                        return true
                    }

                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left and right on the header go through moveSelection, so the row wraps at
                    // both ends instead of stopping.
                    if (horizontalRv!!.hasFocus()) {
                        moveSelection(false)
                        return true
                    }

                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (horizontalRv!!.hasFocus()) {
                        moveSelection(true)
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view lookups and scaling come first, because the init methods use these lists.
        // initData runs last, so both adapters exist before the presenter can deliver movies.
        val createView = inflater.inflate(2131427535, container, false)

        horizontalRv = createView.findViewById(R.id.rv_header_fmcm)
        verticalRv = createView.findViewById(R.id.rv_bottom_fmcm)

        indicatorView = createView.findViewById(R.id.indicator_view)

        ScaleFacade.scaleSelf(horizontalRv)
        ScaleFacade.scaleSelf(verticalRv)

        initVideoView()
        initHorizontalRv()
        initVerticalRv()

        initData()

        return createView
    }

    private fun initData() {
        // The loading view is hidden again in showMovies or showNetworkErrorState.
        showHostLoading("")

        presenter.loadMovies()
    }

    private fun initHorizontalRv() {
        horizontalRv?.setOnKeyInterceptListener(this)
        horizontalRv?.setInterval(300)
        headerAdapter = FocusAwareAdapter()
        // Every header item maps to the same view type, so the single factory below builds all
        // header holders.
        headerAdapter!!.setTypeMapper { -214340 }
        headerAdapter!!.registerFactory(-214340, object : ViewHolderFactory(context) {
            override fun createHolder(parent: ViewGroup?): ItemViewHolder {
                return CinemaMovieHeaderHolder(parent!!, headerAdapter!!)
            }
        })
        val singleItemAdapter = SingleItemAdapter.of(headerAdapter)
        headerAdapter!!.registerAttachListener(horizontalRv)
        horizontalRv!!.adapter = singleItemAdapter

        // Selections within 150 ms of the last handled one are dropped, and the feed and playback
        // are then left unchanged. Example: selections at 0, 100 and 200 ms; the one at 100 is
        // dropped (100 < 150), and the one at 200 is handled (200 - 0 >= 150). headerItemView is
        // still updated for dropped selections.
        horizontalRv!!.setOnChildSelectedListener { parent, view, position, id ->
            if (view is CinemaMovieHeaderItemView) {
                this.headerItemView = view
            }

            if (System.currentTimeMillis() - lastClickTime < 150) {
                return@setOnChildSelectedListener
            }
            lastClickTime = System.currentTimeMillis()

            currentEntity = headerAdapter!!.items[position]
            // The items are set now, but the redraw is posted for 100 ms later, together with the
            // indicator move.
            verticalAdapter?.setItems(toViewModels(currentEntity?.list))

            horizontalRv!!.postDelayed({
                indicatorView?.moveIndicator(position)
                verticalAdapter?.notifyDataSetChanged()
            }, 100)

            playVideo()
        }
    }

    /**
     * Wraps each feed in a PlayDetailFeedVM. A null or empty list gives an empty result, which
     * clears the feed.
     */
    private fun toViewModels(list: List<out PlayDetailFeed>?): List<PlayDetailFeedVM> {
        val newList = mutableListOf<PlayDetailFeedVM>()
        if (!CollectionUtils.isEmpty(list)) {
            list!!.mapTo(newList) { PlayDetailFeedVM(it) }
        }
        return newList
    }

    private fun initVerticalRv() {
        verticalRv!!.setOnKeyInterceptListener(this)
        verticalRv!!.setItemMargin(ScreenScaler.scaleVertical(40))
        verticalRv!!.setNumColumns(1)

        verticalAdapter = PlayDetailFeedList()
        // The view type comes from each view model. Only the title, six-item recommendation and
        // people types are registered below.
        verticalAdapter!!.setTypeMapper(PlayDetailFeedVM::getViewType)
        // 标题
        verticalAdapter!!.registerFactory(
                PlayDetailItemType.TITLE.code,
                TitleHolderFactory(context, verticalAdapter)
        )
        // 推荐
        verticalAdapter!!.registerFactory(
                PlayDetailItemType.RECOMMEND_SIX.code,
                RecommendRowFactory(context, verticalAdapter!!)
        )
        // This fragment is passed as the people click listener, so clicks arrive in onPeopleClick.
        verticalAdapter!!.registerFactory(
                PlayDetailItemType.PEOPLE.code,
                PeopleListFactory(context, verticalAdapter, this)
        )

        val singleItemAdapter = SingleItemAdapter.of(verticalAdapter)
        verticalAdapter!!.registerAttachListener(verticalRv)
        verticalRv!!.adapter = singleItemAdapter
    }

    /**
     * Does nothing when the host is not a KSMainActivity, which leaves videoView null and makes
     * every later player call a no-op.
     */
    private fun initVideoView() {
        val activity = activity
        if (activity == null || activity !is KSMainActivity) {
            return
        }
        mainActivity = activity
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        // Throws if the activity's fitLayout is null.
        val fitLayer = mainActivity!!.fitLayout!!

        videoView = XKRVideoView(context)
        videoView?.setLoadingBarVisible(false)
        videoView?.setIsUseHalfCoverAnimation(true)
        // The player cannot take focus or clicks, so D-pad focus stays on the two lists.
        videoView?.isFocusable = false
        videoView?.isClickable = false
        videoView?.setOnXKRVideoViewListener(this)

        val maskView = GonView(context)
        maskView.background = ResourceUtil.getDrawableSafe(2131165863)

        // Earlier content of the shared layout is cleared first. The mask is added after the
        // video, so it draws on top of it at the same full size.
        fitLayer.removeAllViews()
        fitLayer.addView(videoView, params)
        fitLayer.addView(maskView, params)
    }

    /**
     * Reverses hideLayout. The movie info and nav bar return only after the 300 ms feed slide
     * ends, and then the indicator slides back.
     */
    private fun restoreLayout() {
        verticalRv!!.animate().translationY(0F).setDuration(300).withEndAction {
            headerItemView?.showMovieInfo()
            mainActivity?.showNavBar()

            indicatorView!!.animate().translationX(0F).setDuration(300).start()
        }.start()
    }

    /**
     * The info and nav bar hide at once. The indicator slides right by a scaled 260, and after a
     * 200 ms delay the feed slides up by a scaled 380, each over 300 ms.
     */
    private fun hideLayout() {
        headerItemView?.hideMovieInfo()
        mainActivity?.hideNavBar()

        indicatorView!!.animate().translationX(ScreenScaler.scaleWidth(260).toFloat()).setDuration(300).start()
        verticalRv!!.animate().translationY(ScreenScaler.scaleVertical(-380).toFloat()).setDuration(300).setStartDelay(200).start()
    }

    /**
     * Input on the activity is disabled while this page is shown and enabled again in
     * onUserInvisible.
     */
    override fun onUserVisible() {
        super.onUserVisible()

        mainActivity?.setInputEnabled(false)
        mainActivity?.disposeRequest()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()

        mainActivity?.setInputEnabled(true)
        mainActivity?.checkScreenSaver()
    }

    /**
     * Stale delayed starts are cancelled before the visibility check, so hiding the page also
     * stops them. Example: becoming visible posts setData for 1000 ms later; a header selection
     * inside that second removes the pending start and calls setData at once.
     */
    fun playVideo(delay: Long? = null) {

        playHandler?.removeCallbacks(playRunnable)

        if (!visibleToUser) {
            return
        }

        val detail = currentEntity?.detail ?: return

        if (delay != null) {
            playHandler = Handler()
            playRunnable = Runnable {
                videoView?.setData(detail.aid, detail.title, detail.video, detail.img)
            }
            playHandler?.postDelayed(playRunnable, delay)
            // Only the cover image is shown now; the video data is set when the delay ends.
            videoView?.setHalfCoverImage(detail.img)
        } else {
            videoView?.setData(detail.aid, detail.title, detail.video, detail.img)
        }
    }

    /**
     * The first-time hooks reuse the same visible and invisible handling.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        onUserVisible()
    }

    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        onUserInvisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This must be set before playVideo below, which returns early unless it is true.
        this.visibleToUser = isVisibleToUser
        val string = "visible:$isVisibleToUser"
        if (isVisibleToUser) {

            // The start is delayed 1000 ms; a selection or a resume can cancel it and start at
            // once.
            playVideo(1000)

            //重回此Fragment后,判断,如果errorView存在,则直接焦点至errorView


            if (errorView == null) {
                //重回此Fragment后,如果errorView不存在
                mainActivity?.fitLayout?.visibility = View.VISIBLE
                mainActivity?.fitLayout?.alpha = 1f

            } else {
                //errorView存在
                errorView!!.requestFocus()
            }

        } else {

            //切换fragment后,停止runnable
            if (playHandler != null) {
                playHandler?.removeCallbacks(playRunnable)
            }

            // The layout is made transparent but stays laid out; the visible branch restores alpha
            // to 1.
            mainActivity?.fitLayout?.alpha = 0f

            videoView?.pause()

        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * With fewer than two movies, setBufferTimeout gets true and the indicator count is not set.
     * Example: one movie gives true; five movies give false and an indicator count of 5.
     */
    override fun showMovies(entities: List<CinemaMovieDataEntity>) {
        // 如果incloude_error_view显示,隐藏incloude_error_view
        hideErrorView()

        hideHostLoading()
        if (visibleToUser) {
            mainActivity?.fitLayout?.visibility = View.VISIBLE
        }
        mRealMovieList = entities
        // Setting the items leads to header selections, and each handled selection fills the feed
        // and starts playback.
        headerAdapter?.setItems(entities)
        headerAdapter?.notifyDataSetChanged()
        // 对获取到的电影列表就行判断,如果个数如果小于2
        if (entities.size < 2) {
            PlayerConfig.setBufferTimeout(true)

        } else {
            PlayerConfig.setBufferTimeout(false)

            indicatorView?.setCount(entities.size)
        }

    }

    /**
     * True only until the first network error. showErrorView gets false on the first error and
     * true on each later one.
     */
    private var firstLoad = true
    override fun showNetworkErrorState(showNewView: Boolean) {
        hideHostLoading()
        val view = horizontalRv!!.parent
        // The error view goes into the header list's parent. Its retry action reloads through
        // initData, which shows the loading view again.
        showErrorView(view as ViewGroup, showNewView, {

            initData()

        }, !firstLoad)

        firstLoad = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is paused before release, and videoView is cleared so later player calls do
        // nothing.
        videoView?.pause()
        videoView?.release()
        videoView = null
        // fitLayout belongs to the activity, so it is emptied and hidden when this view goes away.
        mainActivity?.fitLayout?.removeAllViews()
        mainActivity?.fitLayout?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // pause() is called only while the state is PLAYING_CLEAR. onResume restarts only from
        // STOPPED.
        if (videoView?.playerState == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
            videoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a stopped player is restarted, through playVideo with no delay, which still
        // requires visibility and a current detail.
        if (videoView?.playerState == HqPlayerState.PLAYER_STATE_STOPPED) {
            playVideo()
        }
    }

    override fun onPeopleClick(movieId: String?, movieName: String?, name: String) {

        // Opens the star detail page for the clicked person's name.
        StarDetailActivity.start(context, name)
    }

    /**
     * The move wraps at both ends. With five movies, next from 4 gives 0, and previous from 0
     * gives -1, which becomes 4. A step of more than 2, which only a wrap can produce here,
     * selects at once; shorter steps scroll smoothly.
     */
    private fun moveSelection(isNext: Boolean) {
        if (CollectionUtils.isEmpty(mRealMovieList) || mRealMovieList!!.size < 2) {
            return
        }

        val currentItem = horizontalRv!!.selectedPosition
        val nextItem: Int
        val listSize = mRealMovieList!!.size

        nextItem = if (isNext) {
            (currentItem + 1) % listSize
        } else {
            val tempItem = currentItem - 1
            if (tempItem < 0) {
                mRealMovieList!!.size - 1
            } else {
                tempItem % listSize
            }
        }

        if (Math.abs(nextItem - currentItem) > 2) {
            horizontalRv!!.selectedPosition = nextItem
        } else {
            horizontalRv!!.setSelectedPositionSmooth(nextItem)
        }
    }

    override fun onPlayCompleted() {
        // While either list has focus, the current movie plays again; otherwise the header moves
        // to the next movie, and its selection listener starts it.
        if (horizontalRv!!.hasFocus() || verticalRv!!.hasFocus()) {
            playVideo()
        } else {
            moveSelection(true)
        }

    }

    /**
     * Focus goes to the error view when one is shown, otherwise to the header.
     */
    override fun onLeavePage() {
        if (errorView != null) {
            errorView!!.requestFocus()
        } else {
            horizontalRv?.requestFocus()
        }
    }

    /**
     * Returns null, so this fragment supplies no grid view.
     */
    override fun createGridView(): VerticalGridView? {
        return null
    }
}
