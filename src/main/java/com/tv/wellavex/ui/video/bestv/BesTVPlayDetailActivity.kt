/*
 * Shows a BesTV video detail page: a feed of typed rows in a vertical list, with the player
 * embedded in the header row. onCreate checks login, injects and attaches the presenter, builds
 * the list adapter in initView and asks the presenter for the detail in initData. The presenter
 * answers through the PlayDetailView callbacks: showFeed stores the episode feed, showFeedList
 * fills the list and showAlert passes on alert info. The first header callback creates the player
 * and starts playback. The scroll and selection listeners then pause the player or resume it as
 * focus leaves or returns to the top rows, and clearPlayData resets this state so onNewIntent can
 * rebuild the page for another id.
 */
package com.tv.wellavex.ui.video.bestv

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.response.MessageList
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.sdk.bestv.newplayer.XBesTVNewPlayVideoView
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.video.bestv.view.BesTVPlayDetailHeaderView
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.tv.wellavex.utils.uLog.ULog

import app.device.util.StringUtils2
import app.zip.collection.CollectionUtils
import app.event.EventBus
import app.router.JumpHelper
import app.data.rx.RxTransformers
import app.util.function.ValueConsumer
import app.jump.route.JumpDispatcher
import app.crypto.PlayStats
import app.base.list.SingleItemAdapter
import bestv.sdk.BestvSdkManager as XBesTVManager
import app.player.detail.PlaybackState
import app.bestv.inject.Function1Wrapper
import app.bestv.inject.PlayDetailView
import app.video.detail.header.PlayDetailHeaderFactory
import app.detail.plot.PlotIntroDialog
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.episode.EpisodeHolderFactory
import app.video.detail.people.PeopleListFactory
import app.playdetail.fouritem.FourItemRowFactory
import app.playdetail.recommend.RecommendRowFactory
import app.playdetail.recommend2.TriviaListHolderFactory
import app.video.detail.title.TitleHolderFactory
import data.message.MessageListCache
import app.player.setting.presenter.VideoPlaySettingDialog
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.util.ViewUtils
import app.util.image.ImageLoader
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.common.track.VideoClickTracker
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import java.util.UUID

import javax.inject.Inject

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Serves as the presenter's view: every PlayDetailView callback lands here, and the player view,
 * feed list and event subscriptions are owned by this activity.
 */
class BesTVPlayDetailActivity : BaseActivity(), PlayDetailView {


    /**
     * Prefix for every ULog line written by this activity.
     */
    private val tag = "BesTVPlayDetailActivity"

    /**
     * Kept because showAlert can arrive before the header row exists; onHeadItemSelected applies
     * the cached value once the header is bound.
     */
    private var alertInfo: DetailAlertInfo? = null
    /**
     * Container taken from the header view, which the player fills; clearPlayData empties it and
     * drops the reference.
     */
    private var videoContainer: FitConstraintLayout? = null
    /**
     * Episode feed set by showFeed; it is read when the header binds to build the batch play list
     * and by the settings dialogs, and null means no batch list.
     */
    private var episodeVM: PlayDetailFeedVM? = null
    /**
     * Both bus streams are held so they can be unregistered before re-registering in
     * subscribeEvents and again in onDestroy.
     */
    private var episodeSelectObservable: Flowable<EpisodeSelectEvent>? = null
    private var headFocusObservable: Flowable<BaseHeadFocusEvent>? = null
    /**
     * Created lazily on first use and shared by the definition and recommend dialogs.
     */
    private var videoPlaySettingDialog: VideoPlaySettingDialog? = null

    /**
     * Injected only on the logged-in path of onCreate; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: BesTVPlayDetailPresenter
    /**
     * True between onPause and onResume; exposed through isPaused.
     */
    private var paused: Boolean = false
    /**
     * Makes onHeadItemSelected set the player up once per video; only clearPlayData sets it back
     * to false.
     */
    private var viewCreated: Boolean = false
    private var videoId: String? = null
    /**
     * Source tag sent as the "from" statistic; it falls back to "5" on first launch and to "3"
     * when a new intent arrives.
     */
    private var from: String? = null
    /**
     * Assigned in initView, so showTab and showFeedList must not run before initView.
     */
    private lateinit var playDetailAdapter: PlayDetailFeedList
    private var besTVPlayView: XBesTVNewPlayVideoView? = null
    /**
     * Focus saved in onPause and requested again in onResume, then cleared so an older view is not
     * refocused later.
     */
    private var lastFocusedView: View? = null
    /**
     * Header captured at the first header bind so later alerts from showAlert reach it.
     */
    private var headerView: BesTVPlayDetailHeaderView? = null

    /**
     * Only the unchecked state acts: it opens the VIP card purchase link with category 3 and the
     * current videoId as fromAid. The checked state does nothing.
     */
    override fun onSingleFilmChecked(checked: Boolean) {
        if (!checked) {
            ULog.appendLog(tag + "  onVipBuyClick")
            JumpDispatcher.openLink(this, "dbys://vipcardpay?category=3&from=2&fromAid=$videoId")
        }

    }

    /**
     * A null or empty description does nothing. Otherwise the text is tracked as a more-info click
     * and shown in a blurred plot dialog with an empty title.
     */
    override fun onDescClick(desc: String?) {
        desc.takeIf { it?.isNotEmpty() == true }?.let {
            // the intro text is indented by eight spaces
            val content = StringBuilder()
            for (i in 0..7) {
                content.append(" ")
            }
            content.append(it)
            StatsTracker.getInstance().trackEvent("click_detail_moreinfo")
            PlotIntroDialog(this, "", content.toString()).also { dialog ->
                dialog.startBlur(this)
            }.show()
        }
    }

    override fun onTextAdvInfo(advInfo: AdverConfigInfo?) {
    }

    override fun onAdvClick(advInfo: RouterInfo?) {
        ULog.appendLog(tag + "  onAdvImageClick jumpConfig = " + advInfo)
        JumpHelper.jump(this, advInfo)
    }

    /**
     * Only the star name is used; with a null name no page opens, even if the id and URL are
     * present.
     */
    override fun onPeopleClick(starDetailUrl: String?, starId: String?, starName: String?) {
        if (starName != null) {
            StarDetailActivity.start(this, starName)
        }
    }

    override fun onPlayItem(name: String, aid: String) {
    }

    /**
     * Resumes the player through its status-aware resume; does nothing while no player exists.
     */
    override fun hideContent() {
        besTVPlayView?.resumeVideoWithStatus()
    }

    /**
     * With no picture the ad image is hidden whatever the focus is. With a picture it is visible
     * only while focused. A URL that contains ".gif" anywhere (for example "a.gif?x=1") gets a
     * plain load with layer type none, and any other URL goes through the rounded loader.
     */
    override fun onAlertFocusChanged(alert: DetailAlertInfo?, isFocus: Boolean) {
        val pic = alert?.pic
        if (StringUtils2.isEmpty(pic)) {
            findViewById<KSImageView>(R.id.detail_ad_show).visibility = View.GONE

        } else {

            findViewById<KSImageView>(R.id.detail_ad_show).visibility = if (isFocus) View.VISIBLE else View.GONE
            if (pic!!.contains(".gif")) {
                ViewUtils.setLayerType(findViewById<KSImageView>(R.id.detail_ad_show), View.LAYER_TYPE_NONE)
                ImageLoader.load(pic, findViewById<KSImageView>(R.id.detail_ad_show))
            } else {
                ViewUtils.setLayerType(findViewById<KSImageView>(R.id.detail_ad_show), ScreenScaler.scaleWidth(20))
                ImageLoader.loadRounded(pic, findViewById<KSImageView>(R.id.detail_ad_show), 0,
                    RoundedCornersTransformation.CornerType.ALL, -1)
            }
        }

    }

    /**
     * Positions at or beyond the item count are ignored; with 3 items, tabPosition 3 refreshes
     * nothing.
     */
    override fun showTab(tabPosition: Int) {
        if (playDetailAdapter.getItemCount() > tabPosition) {
            playDetailAdapter.notifyItemChanged(tabPosition)
        }
    }

    /**
     * Only stores the feed and does not refresh the list; its effect shows when the header binds
     * or a settings dialog opens.
     */
    override fun showFeed(feed: PlayDetailFeedVM) {
        ULog.appendLog("$tag  onRequestEpisodeInfo")
        episodeVM = feed
    }

    /**
     * Replaces the whole list and shows the title bar that onCreate hid, then sends the
     * enter_detail report from the first row's head item.
     */
    override fun showFeedList(list: List<PlayDetailFeedVM>) {
        ULog.appendLog("$tag  showFeedList")
        VideoClickTracker.startDetailVideo(videoId, "百事通", 2)
        setTitleVisible(true)
        playDetailAdapter.setList(list)
        playDetailAdapter.notifyDataSetChanged()
        // If there is no first row, or it holds no head item, the method returns early and no
        // enter_detail report is sent.
        val feedVM: PlayDetailFeedVM = playDetailAdapter.getItemSafe(0) ?: return
        val itemList = feedVM.getItemList(PlayDetailItemHead::class.java)
        if (CollectionUtils.isEmpty(itemList)) {
            return
        }
        val itemHead = itemList[0] as PlayDetailItemHead
        val params = ArrayMap<String, String>()
        params["function"] = "enter_detail"
        // A null "from" becomes an empty string; "source" is always "3" for this page.
        params["from"] = from ?: ""
        params["cid"] = itemHead.cid.toString()
        params["source"] = "3"
        params["video_id"] = itemHead.aid.toString()
        params["video_name"] = itemHead.title
        StatisticsHttpManager.getInstance().report("dbys_detail_page", "click", System.currentTimeMillis(), params)
    }

    /**
     * Despite its name, this only posts a CollcetionEvent with the current collection state for
     * subscribers to redraw the collect button.
     */
    override fun setLoading(collection: Boolean) {
        ULog.appendLog("$tag  onRequestCollection isCollection = $collection")
        EventBus.getInstance().post(CollcetionEvent(collection))
    }

    override fun showAlert(alertInfo: DetailAlertInfo?) {
        this.alertInfo = alertInfo
        headerView?.setDetailAlert(alertInfo)
    }

    /**
     * Runs the player setup once: after the first call viewCreated stays true and later calls
     * return at once, even for another item, until clearPlayData runs.
     */
    override fun onHeadItemSelected(
        item: PlayDetailItemHead,
        headerView: BesTVPlayDetailHeaderView,
        episodeIntroView: TextView
    ) {
        val message = "onVideoContainerViewCreated playDetailItemHead = $item"
        if (viewCreated) {
            return
        } else {
            viewCreated = true
        }
        episodeIntroView.text = "购买会员"
        this.headerView = headerView
        headerView.setDetailAlert(alertInfo)
        // The player is added to fill the header's container, and its listeners are set up right
        // after it is attached.
        videoContainer = headerView.getVideoContainer()
        // An existing player is reused; only a missing one is created.
        if (besTVPlayView == null) {
            besTVPlayView = XBesTVNewPlayVideoView(this).also {
                videoContainer!!.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                it.initPlayerListeners()
            }
        }
        besTVPlayView?.setCoverUrl()
        besTVPlayView?.setVideoName(item.title)
        besTVPlayView?.startPlay(item.jumpConfig)
        // The license text is set only when the page license collection is non-empty; otherwise
        // the player keeps whatever it already shows.
        if (!CollectionUtils.isEmpty(item.getPage_license())) {
            besTVPlayView?.setLicenseText(item.getPage_license())
        }
        // Depends on call order: if showFeed has already delivered episodeVM the presenter builds
        // the batch list from it, and otherwise the player gets null.
        if (episodeVM != null) {
            besTVPlayView?.setBatchPlayInfoList(presenter.buildPlayInfoList(episodeVM!!))
        } else {
            besTVPlayView?.setBatchPlayInfoList(null)
        }
    }

    /**
     * Does nothing when the config or its param is null. Otherwise the player must already exist
     * (created in onHeadItemSelected), or the !! throws NullPointerException.
     */
    fun playWithConfig(jumpConfig: JumpConfig?) {
        jumpConfig?.param?.let {
            besTVPlayView!!.startPlay(jumpConfig)
        }
    }

    /**
     * Hands the toggle to the presenter; the new state comes back through setLoading.
     */
    override fun onCollectClick(type: String, fromType: String) {
        ULog.appendLog("$tag  onCollectClick")
        presenter.toggleCollect(type, fromType)
    }

    /**
     * Resets the SDK tracker and releases the player before its views are detached, then drops
     * every reference and clears viewCreated so the next header bind builds a fresh player.
     */
    fun clearPlayData() {
        ULog.appendLog(tag + "  clearPlayData")
        releasePlayer()
        besTVPlayView?.releasePlayer()
        videoContainer?.removeAllViews()
        episodeVM = null
        videoContainer = null
        besTVPlayView = null
        viewCreated = false
    }

    fun isPaused(): Boolean {
        return paused
    }

    override fun onFullScreenRequested() {
        ULog.appendLog("$tag  onFullScreen")
        switchVideoModeToLarge()
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    /**
     * A user who is not logged in is sent to login and the activity finishes without injection, so
     * presenter is never set on that path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (TV_application.getInstance().currentUserInfo.isLogin) {
            createViewerComponent().inject(this)
            presenter.attachView(this)
            videoId = intent.getStringExtra("id")
            ULog.appendLog("$tag  onCreate vid = $videoId")
            from = intent.getStringExtra("from") ?: "5"
            setContentView(R.layout.activity_bestv_play_detail)
            // A translucent window format, set after the content view.
            window.setFormat(PixelFormat.TRANSLUCENT)
            // The title bar stays hidden until showFeedList brings it back.
            setTitleVisible(false)
            initView()
            initData()
        } else {
            NewLoginActivity.start(this)
            finish()
        }

    }

    /**
     * requestWatchRecord runs first, while videoId and the player still belong to the old video;
     * only then are the new id and intent taken, the old player torn down and the page rebuilt.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        requestWatchRecord()
        videoId = intent.getStringExtra("id")
        ULog.appendLog("$tag  onNewIntent vid = $videoId")
        from = intent.getStringExtra("from") ?: "3"
        setIntent(intent)
        clearPlayData()
        initView()
        initData()
    }

    /**
     * Saves the focused view for onResume. Pending presenter work is disposed and playback paused
     * only when a player exists, and statistics reporting is paused.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        lastFocusedView = contentContainer?.findFocus()
        if (besTVPlayView != null) {
            presenter.disposePending()
            besTVPlayView?.pausePlayback()
        }
        ULog.appendLog(tag + "  onPause besTVPlayVideoView != null " + "${besTVPlayView != null}"
                + " || lastFocusedView = " + "$lastFocusedView")
        StatisticsHttpManager.getInstance().pause()
    }

    /**
     * Restores focus once, asks the presenter to schedule a load only if a player exists, and
     * resumes statistics.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        ULog.appendLog(tag + "  onResume besTVPlayVideoView != null " + "${besTVPlayView != null}"
                + " || lastFocusedView = " + "$lastFocusedView")
        lastFocusedView?.requestFocus()
        lastFocusedView = null
        if (besTVPlayView != null) {
            presenter.scheduleLoad()
        }
        StatisticsHttpManager.getInstance().resume()
    }

    /**
     * Tears down the player, then unregisters the two bus streams registered in subscribeEvents.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearPlayData()
        if (episodeSelectObservable != null) {
            EventBus.getInstance().unregister(EpisodeSelectEvent::class.java, episodeSelectObservable!!)
        }
        if (headFocusObservable != null) {
            EventBus.getInstance().unregister(BaseHeadFocusEvent::class.java, headFocusObservable!!)
        }
    }

    override fun canShowScreenSaver(): Boolean {
        return false
    }

    /**
     * Records watch progress when the user leaves by a means such as the home key.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        ULog.appendLog("$tag  onUserLeaveHint")
        requestWatchRecord()
    }

    /**
     * In full screen with a ready video, back resets the video status and leaves the activity only
     * if nothing is playing. In full screen with a video that is not ready, it switches to mode 1
     * and refocuses the video container if nothing holds focus. Out of full screen, back first
     * tries to scroll to the top, and only then records progress and leaves.
     */
    override fun onBackPressed() {
        if (besTVPlayView?.isFullScreen() == true) {
            val bestVideoView = besTVPlayView?.getBesTVVideoView()
            if (bestVideoView != null && bestVideoView.isReady()) {
                ULog.appendLog(tag + "  onBackPressed onBackPressed")
                besTVPlayView?.resetVideoStatus()
                if (!bestVideoView.isPlaying()) {
                    super.onBackPressed()
                }
                return
            } else {
                besTVPlayView?.switchToVideoMode(1)
                if (contentContainer?.findFocus() == null) {
                    contentContainer?.findViewById<FitConstraintLayout>(R.id.video_container)?.requestFocus()
                }
                return
            }
        }
        if (handleBackToTop()) return

        requestWatchRecord()

        super.onBackPressed()
    }

    /**
     * Returns true only when the list exists and its selected position is above 0: it scrolls to
     * row 0, hides the cover and resumes. Position 0 or -1 (nothing selected) returns false, so
     * back falls through.
     */
    fun handleBackToTop(): Boolean {
        if (findViewById<DalsariaRecyclerView>(R.id.contentRv) != null && findViewById<DalsariaRecyclerView>(R.id.contentRv).selectedPosition != -1) {
            if (findViewById<DalsariaRecyclerView>(R.id.contentRv).selectedPosition > 0) {
                (findViewById<DalsariaRecyclerView>(R.id.contentRv).layoutManager as GridLayoutManager).scrollToPosition(
                    0
                )
                besTVPlayView?.setCoverVisible(false)
                besTVPlayView?.resumeVideoWithStatus()
                return true
            }
        }
        return false
    }

    /**
     * Does nothing without a player or watch record; otherwise passes the current videoId and the
     * record's jump config to the presenter.
     */
    fun requestWatchRecord() {
        besTVPlayView?.watchRecord?.let { watchRecord ->
            ULog.appendLog(tag + "  requestWatchRecord watchRecord = " + watchRecord)
            presenter.playWithConfig(videoId, watchRecord.jumpConfig)
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeEvents() {
        // Unregisters the previous stream first because initView, and so this method, runs again
        // on every onNewIntent.
        if (episodeSelectObservable != null) {
            EventBus.getInstance().unregister(EpisodeSelectEvent::class.java, episodeSelectObservable!!)
        }
        episodeSelectObservable = EventBus.getInstance().register(EpisodeSelectEvent::class.java)
        // Subscribed on the network scheduler and observed on the db scheduler. Each selection
        // asks the presenter to scroll the current adapter items to the episode, with the paused
        // flag from the event.
        episodeSelectObservable!!
            .subscribeOn(RxTransformers.networkScheduler())
            .observeOn(RxTransformers.dbScheduler())
            .subscribe(object : Consumer<EpisodeSelectEvent> {
                override fun accept(episodeSelectEvent: EpisodeSelectEvent) {
                    presenter.scrollToEpisode(
                        playDetailAdapter.items,
                        episodeSelectEvent.getEpisodeEntity(),
                        episodeSelectEvent.isPaused()
                    )
                }
            })

        if (headFocusObservable != null) {
            EventBus.getInstance().unregister(BaseHeadFocusEvent::class.java, headFocusObservable!!)
        }
        headFocusObservable = EventBus.getInstance().register(BaseHeadFocusEvent::class.java)
        // Each head focus event makes the title view run its focus search.
        headFocusObservable!!.doOnNext(object : Consumer<BaseHeadFocusEvent> {
            override fun accept(t: BaseHeadFocusEvent) {
                titleView.focusSearch()
            }
        }).subscribe()
    }

    /**
     * Runs on create and on each new intent. The scroll listener is removed before it is added so
     * repeated calls do not stack it. Margin and padding are scaled by ScreenScaler, with 77/50 on
     * the sides and top/bottom.
     */
    fun initView() {
        titleView.setVipCate("3")
        findViewById<DalsariaRecyclerView>(R.id.contentRv).setOnChildViewHolderSelectedListener(itemFocusListener)
        findViewById<DalsariaRecyclerView>(R.id.contentRv).removeOnScrollListener(scrollListener)
        findViewById<DalsariaRecyclerView>(R.id.contentRv).addOnScrollListener(scrollListener)
        findViewById<DalsariaRecyclerView>(R.id.contentRv).setItemMargin(ScreenScaler.scaleHeight(30))
        findViewById<DalsariaRecyclerView>(R.id.contentRv).clipChildren = false
        findViewById<DalsariaRecyclerView>(R.id.contentRv).clipToPadding = false
        ScreenScaler.setScaledPadding(findViewById<DalsariaRecyclerView>(R.id.contentRv), 77, 50, 77, 50)
        findViewById<DalsariaRecyclerView>(R.id.contentRv).setInterval(150)
        // The type mapper reads each PlayDetailFeedVM's view type, and seven factories are
        // registered, one per PlayDetailItemType code. The header, four-item and people factories
        // also get this activity as a third argument.
        this.playDetailAdapter = PlayDetailFeedList().also {
            it.setTypeMapper(Function1Wrapper(PlayDetailFeedVM::getViewType))
            it.registerFactory(
                PlayDetailItemType.TITLE.getCode(),
                TitleHolderFactory(this, it)
            )
            it.registerFactory(
                PlayDetailItemType.HEADER.getCode(),
                PlayDetailHeaderFactory(this, it,this)
            )
            it.registerFactory(
                PlayDetailItemType.EPISODE.getCode(),
                EpisodeHolderFactory(this, it)
            )
            it.registerFactory(
                PlayDetailItemType.RECOMMEND_SIX.getCode(),
                RecommendRowFactory(this, it)
            )
            it.registerFactory(PlayDetailItemType.RECOMMEND_FOUR.getCode(),
                FourItemRowFactory(this, it,this))
            it.registerFactory(
                PlayDetailItemType.RECOMMEND_TRIVIA.getCode(),
                TriviaListHolderFactory(this, it)
            )
            it.registerFactory(
                PlayDetailItemType.PEOPLE.getCode(),
                PeopleListFactory(this, it,this)
            )
        }
        // The list adapter is wrapped in a SingleItemAdapter for the recycler, and its attach
        // listener is bound to that same recycler.
        findViewById<DalsariaRecyclerView>(R.id.contentRv).adapter = SingleItemAdapter.of(playDetailAdapter)
        playDetailAdapter.registerAttachListener(findViewById(R.id.contentRv))
        subscribeEvents()
    }


    /**
     * Does nothing without a player. Otherwise it gives the player the currently focused view,
     * focuses the video container (by touch in touch mode, else by key focus) and switches the
     * player to mode 2.
     */
    fun switchVideoModeToLarge() {
        besTVPlayView?.let {
            it.setLastFocusedView(contentContainer?.findFocus())
            contentContainer?.findViewById<FitConstraintLayout>(R.id.video_container)?.let { videoContainer ->
                if (ResUtil.isInTouchMode()) {
                    videoContainer.requestFocusFromTouch()
                } else {
                    videoContainer.requestFocus()
                }
            }
            ULog.appendLog("$tag  switchVideoModeToLarge")
            it.switchToVideoMode(2)
        }
    }

    /**
     * Reuses one dialog built with mode 3; the feed is reset on each call so it reflects the
     * current episodeVM before the definition tab is shown.
     */
    fun showDefinitionDialog() {
        if (videoPlaySettingDialog == null) {
            videoPlaySettingDialog = VideoPlaySettingDialog(this, 3)
        }
        videoPlaySettingDialog?.run {
            setFeedData(episodeVM, null)
            setCurrentTab("definition")
            show()
        }
    }

    /**
     * Same shared dialog as showDefinitionDialog, opened on the recommend tab.
     */
    fun showRecommendDialog() {
        if (videoPlaySettingDialog == null) {
            videoPlaySettingDialog = VideoPlaySettingDialog(this, 3)
        }
        videoPlaySettingDialog?.run {
            setFeedData(episodeVM, null)
            setCurrentTab("recommend")
            show()
        }
    }

    /**
     * A null or empty id does nothing. If the SDK is ready, the detail request goes out at once.
     * Otherwise it goes out after init reports true, and a false or null result shows a toast and
     * finishes. Messages, alert info and a fresh session UUID with playtype "1" are set up whether
     * or not the SDK is ready.
     */
    fun initData() {
        if (!videoId.isNullOrEmpty()) {
            if (XBesTVManager.getInstance().isSdkReady) {
                presenter.requestBesTVPlayDetail(videoId!!)
            } else {
                XBesTVManager.getInstance().init(this, object : ValueConsumer<Boolean?> {
                    override fun accept(value: Boolean?) {
                        if (value == true) {
                            presenter.requestBesTVPlayDetail(videoId!!)
                        } else {
                            ToastUtils.showToast("百视通初始化失败,请稍后再试")
                            finish()
                        }
                    }

                })
            }

            MessageListCache.requestMessagesCached(object : ValueConsumer<MessageList?> {
                override fun accept(messageList: MessageList?) {
                    titleView.setMessageList(messageList)
                }
            })
            presenter.loadAlertInfo()
            PlayStats.getInstance()
            PlayStats.eventSessionId = UUID.randomUUID().toString()
            PlayStats.playtype = "1"
        }
    }

    /**
     * Resets the SDK's playback tracker; a null tracker is skipped.
     */
    fun releasePlayer() {
        val stateTracker: PlaybackState? = XBesTVManager.getInstance().tracker
        stateTracker?.reset()
    }

    /**
     * Only acts while the layout manager is a LinearLayoutManager. Scrolling down (dy > 0) while
     * the list is not at the top pauses and covers the player. Scrolling up (dy < 0) until the top
     * is reached, for example dy = -40 landing where canScrollVertically(-1) is false, uncovers
     * and resumes it.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    if (recyclerView.layoutManager is LinearLayoutManager && recyclerView.canScrollVertically(-1)) {
                        besTVPlayView?.pausePlayback()
                        besTVPlayView?.setCoverVisible(true)
                    }
                } else if (dy < 0) {
                    if (recyclerView.layoutManager is LinearLayoutManager && !recyclerView.canScrollVertically(-1)) {
                        besTVPlayView?.setCoverVisible(false)
                        besTVPlayView?.resumeVideoWithStatus()
                    }
                }
            }

            // When scrolling stops with the selection above focusPosition, playback resumes and
            // focusPosition goes back to -1. Example: focusPosition 3 and selection 1 resumes;
            // while focusPosition is -1 no selection is below it, so nothing happens.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && besTVPlayView != null
                    && (recyclerView as VerticalGridView).selectedPosition < focusPosition
                ) {
                    focusPosition = -1
                    besTVPlayView?.setCoverVisible(false)
                    besTVPlayView?.resumeVideoWithStatus()
                }
            }
        }

    /**
     * Works out the first row that counts as below the player. With 2 or fewer items this is 0, so
     * any selection pauses. With more it is 2, or 3 when row 2 is an episode or four-item row, and
     * in that case the list is also aligned with a scaled offset of -216 (episode) or -288 for row
     * 2 and 0 for the rest. Example: row 2 is an episode row and row 3 is selected, so the player
     * pauses, is covered and focusPosition becomes 3.
     */
    private val itemFocusListener: OnChildSelectedListener2 = object : OnChildSelectedListener2 {
            override fun onChildSelected(
                parent: RecyclerView,
                view: RecyclerView.ViewHolder?,
                position: Int,
                id: Int
            ) {
                var firstIndex = 0
                if (playDetailAdapter.getItemCount() > 2) {
                    firstIndex = 2
                    val pitem = playDetailAdapter.getItem(2) as PlayDetailFeedVM
                    val show_episode = pitem.viewType == PlayDetailItemType.EPISODE.getCode()
                    val show_relative = pitem.viewType == PlayDetailItemType.RECOMMEND_FOUR.getCode()
                    if (show_episode || show_relative) {
                        firstIndex = 3
                        if (position == 2) {
                            (findViewById<DalsariaRecyclerView>(R.id.contentRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                                position, 0, true,
                                ScaleFacade.scaleVertical(if (show_episode) -216 else -288)
                            )
                        } else {
                            (findViewById<DalsariaRecyclerView>(R.id.contentRv).layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                                position,
                                0,
                                true,
                                0
                            )
                        }
                    }
                }
                if (position >= firstIndex) {
                    if (besTVPlayView != null) {
                        focusPosition = firstIndex
                        besTVPlayView?.pausePlayback()
                    }
                    if (besTVPlayView != null) {
                        besTVPlayView?.setCoverVisible(true)
                    }
                }
            }
        }

    // first row index below the player; scrolling back above it resumes playback
    private var focusPosition = -1

    /**
     * Packs the id and source into the "id" and "from" extras that onCreate and onNewIntent read.
     */
    companion object Launcher {
        fun start(context: Context, videoId: String?, name: String?, from: String) {
            val starter = Intent(context, BesTVPlayDetailActivity::class.java)
            starter.putExtra("id", videoId)
            starter.putExtra("from", from)
            context.startActivity(starter)
        }
    }


}
