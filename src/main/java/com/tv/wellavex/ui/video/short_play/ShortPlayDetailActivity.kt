/*
 * Shows the detail screen for one short-play video: a vertical feed of typed rows, with a small
 * player in the header row that can switch to full screen. onCreate and onNewIntent read the "id"
 * extra, initRecyclerView builds the adapter, and loadData asks the presenter for details. The
 * presenter answers through the ShortPlayDetailView callbacks (showFeedList, showFeed,
 * showSingleBuy, showAlert). Header focus then starts playback in onItemFocus, while the selection
 * and scroll listeners pause the player below the header rows and resume it near the top. Login
 * and purchase events set needsReload, which onResume acts on, and finish releases the player and
 * unregisters every event-bus subscription.
 */
package com.tv.wellavex.ui.video.short_play

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.bean.SearchDataBean
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.base.event.SingleBuySuccessEvent
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.sdk.short_play.play.ShortPlayVideoView
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.pay.SingleBuyActivity
import com.tv.wellavex.ui.video.short_play.view.ShortPlayDetailHeaderView
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.tv.wellavex.utils.uLog.ULog

import app.player.value.BooleanHolder
import app.zip.collection.CollectionUtils
import app.event.EventBus
import app.data.rx.RxTransformers
import app.router.JumpHelper
import app.util.check.Nullables
import app.util.function.ValueConsumer
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.base.list.SingleItemAdapter
import app.player.setting.presenter.VideoPlaySettingDialog
import player.placeholder.PlaceholderItem
import app.detail.plot.ActorDetailDialog
import app.detail.plot.PlotIntroDialog
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.episode.EpisodeHolderFactory
import app.video.detail.people.PeopleListFactory
import app.playdetail.fouritem.FourItemRowFactory
import app.playdetail.fouritem.FourItemRowHolder
import app.playdetail.recommend.RecommendRowFactory
import app.playdetail.recommend2.TriviaListHolderFactory
import app.video.detail.title.TitleHolderFactory
import app.video.function.ShortPlayDetailView
import app.video.shortplay.adapter.ShortPlayHeaderAdapter
import app.util.ResourceUtil
import app.util.ToastUtils
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.common.track.StatsTracker

import io.reactivex.functions.Consumer
import io.reactivex.Flowable

import kotlinx.android.synthetic.main.activity_short_play_layout.*

import java.util.ArrayList

/**
 * Implements the header, people and four-item row listener interfaces so the holder factories
 * registered in initRecyclerView can call back into this activity.
 */
class ShortPlayDetailActivity : BaseActivity(), ShortPlayDetailView, ShortPlayDetailHeaderView.PlayDetailHeaderListener, BasePeopleItemView.OnPeopleItemClickListener, FourItemRowHolder.OnPlayItemListener {
    /**
     * Makes the title bar visible as a side effect before reporting that one is used.
     */
    override fun hasTitleBar(): Boolean {
        setTitleVisible(true)
        return true
    }

    lateinit var presenter: ShortPlayDetailPresenter

    /**
     * Reads the lateinit adapter, so it throws if called before initRecyclerView has run.
     */
    fun isContentEmpty(): Boolean {
        if (CollectionUtils.isEmpty(playDetailAdapter.items)) {
            return true
        }
        return false
    }

    /**
     * Created lazily by onItemFocus and reused for later items; set back to null only by
     * releaseVideo.
     */
    var videoView: ShortPlayVideoView? = null
    /**
     * These Flowables are kept so finish can pass the same instances to EventBus.unregister;
     * episodeSubscription also tells initRecyclerView whether subscribeEvents has already run.
     */
    var episodeSubscription: Flowable<EpisodeSelectEvent>? = null
    var periodSelectSubscription: Flowable<PeriodSelectEvent>? = null
    var pendingSubscription: Flowable<BooleanHolder>? = null
    var headFocusSubscription: Flowable<BaseHeadFocusEvent>? = null
    var playStateSubscription: Flowable<PlaceholderItem>? = null
    var singleBuySubscription: Flowable<SingleBuySuccessEvent>? = null
    var loginSubscription: Flowable<LoginEvent>? = null
    /**
     * Filled by showSingleBuy; onItemFocus uses it for the header label and isTvod, and
     * onSingleChecked uses it to decide whether to open the purchase screen.
     */
    private var singleBuy: SingleBuy? = null
    private var videoId: String? = null
    private var jumpConfig: JumpConfig? = null
    private var primaryFeedVm: PlayDetailFeedVM? = null
    /**
     * Set by showFeed; supplies the batch play info in onItemFocus and the feed data for the
     * settings dialog.
     */
    private var currentFeedVm: PlayDetailFeedVM? = null
    private var videoContainer: FitConstraintLayout? = null
    var actorDialog: ActorDetailDialog? = null
    var isReported: Boolean = false
    /**
     * Cleared when the list moves past the player and set again when it returns; onResume resumes
     * playback only while this is true.
     */
    var canAutoPlay = true
    /**
     * Set by the login and purchase-success events, and consumed once in onResume, which then
     * releases the player and reloads.
     */
    var needsReload = false
    var detailAlert: DetailAlertInfo? = null
    /**
     * Written by setFullscreen; when false, hideLoading skips its failure toast so only the
     * off-shelf toast appears.
     */
    private var isOnShelf = true

    /**
     * On each selection, works out the first row index at which the small player counts as
     * scrolled away. It pauses playback when the selection reaches that index.
     */
    var itemSelectedListener: OnChildSelectedListener2 = object : OnChildSelectedListener2 {
        override fun onChildSelected(parent: RecyclerView, view: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            // position from which the small player is paused
            var playerPosition = 2
            val itemCount = playDetailAdapter.dataCount
            // With three or more rows, row 2 decides the threshold. An episode or four-item
            // recommend row there moves it to 3; otherwise it stays 2. With fewer rows it is 0, so
            // any selection pauses.
            if (itemCount > 2) {
                val itemVm = playDetailAdapter.getItem(2)
                val isEpisode = itemVm.viewType == PlayDetailItemType.EPISODE.code
                val isRecommend = itemVm.viewType == PlayDetailItemType.RECOMMEND_FOUR.code
                if (isEpisode || isRecommend) {
                    // Selecting row 2 scrolls it with a scaled negative offset (-216 for an
                    // episode row, -288 for a four-item row); any other row aligns with offset 0.
                    if (position == 2) {
                        (contentRv.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0, true, ScaleFacade.scaleVertical(if (isEpisode) -216 else -288))
                    } else {
                        (contentRv.layoutManager as GridLayoutManager).scrollToPositionWithOffset(position, 0, true, 0)
                    }
                    playerPosition = 3
                }
            } else {
                playerPosition = 0
            }
            // Example: with an episode row at 2, selecting 3 pauses and records anchorPosition =
            // 3, and selecting 2 leaves playback running.
            if (position >= playerPosition && videoView != null) {
                anchorPosition = playerPosition
                videoView!!.pausePlayback()
                canAutoPlay = false
            }
        }
    }

    /**
     * -1 means playback was not paused by a selection. The scroll listener resumes only when the
     * selection goes back above a real anchor.
     */
    var anchorPosition = -1
    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Fires once the list settles with the selection above the anchor. Resetting the
            // anchor to -1 makes the resume happen once per pause.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && videoView != null && (recyclerView as VerticalGridView).selectedPosition < anchorPosition) {
                anchorPosition = -1
                videoView?.resumeVideoWithStatus()
                canAutoPlay = true
            }
        }

        // This second pause/resume path works only when the layout manager is a
        // LinearLayoutManager; dy > 0 means the content moves toward later rows.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy > 0) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    // canScrollVertically(-1) is true when the list is not at its top, so moving
                    // down from anywhere below the top pauses the player.
                    val up = recyclerView.canScrollVertically(-1)
                    if (up) {
                        videoView?.pausePlayback()
                        canAutoPlay = false
                    }
                }
            } else if (dy < 0) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    // Here false means the upward scroll has reached the top, so playback resumes.
                    val down = recyclerView.canScrollVertically(-1)
                    if (!down) {
                        if (videoView != null) {
                            videoView?.resumeVideoWithStatus()
                            canAutoPlay = true
                        }
                    }
                }

            }
        }
    }

    /**
     * Back is handled in three steps: leave full screen, else return the list to the top, else
     * report the watch record and close.
     */
    override fun onBackPressed() {
        ULog.appendLog("ShortPlayDetailActivity  onBackPressed")

        // video mode 2 is full screen, 1 is the small window
        if (videoView != null && videoView?.playStateDesc != null && videoView?.playStateDesc?.position == 2) {
            ULog.appendLog("ShortPlayDetailActivity  onBackPressed TYPE_FULL_VIDEO")
            //全屏模式下，返回键处理为退出全屏
            videoView?.switchMode(1)
            // Notifies the view of the mode change only while the player is actually playing.
            if (videoView!!.shortPlayPlayer != null && videoView!!.shortPlayPlayer!!.isPlaying()) {
                videoView?.onScreenModeChanged(false)
            }
            // Leaving full screen can leave nothing focused inside the content; focus then goes to
            // the header's video container so the remote still has a target.
            if (contentContainer.findFocus() == null) {
                val vt = contentContainer.findViewById(R.id.detailVideoContainer) as FitConstraintLayout?
                vt?.requestFocus()
            }
            return
        }

        // A back press while scrolled down only returns to the top and resumes playback, without
        // leaving.
        if (scrollToTopIfNeeded()) return
        reportWatchRecord()
        super.onBackPressed()
    }

    /**
     * Called from back, onNewIntent and onUserLeaveHint. It saves a record only when the player
     * exists and has a watchRecord, using that record's jumpConfig with the current videoId.
     */
    private fun reportWatchRecord() {
        if (isReported) {
            return
        }

        val finishEvent = videoView?.watchRecord
        if (videoView != null && finishEvent != null) {
            presenter.saveWatchRecord(videoId, finishEvent.jumpConfig)
        }
    }

    /**
     * Returns true when any row below the header is selected. It scrolls to row 0, hides the cover
     * and resumes, so the caller stops handling back.
     */
    private fun scrollToTopIfNeeded(): Boolean {
        if (contentRv != null && contentRv.selectedPosition != -1 && contentRv.selectedPosition > 0) {
            (contentRv.layoutManager as GridLayoutManager).scrollToPosition(0)
            videoView?.setCoverVisible(false)
            videoView?.resumeVideoWithStatus()
            return true
        }
        return false
    }

    /**
     * Assigned a new instance on every initRecyclerView call, so onNewIntent starts from an empty
     * feed.
     */
    private lateinit var playDetailAdapter: PlayDetailFeedList

    /**
     * The presenter is injected before attachView uses it, and the layout is set before
     * initRecyclerView touches contentRv. The loading indicator is dismissed by showFeedList or
     * hideLoading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        presenter.attachView(this)
        videoId = intent.getStringExtra("id")
        setContentView(R.layout.activity_short_play_layout)
        window.setFormat(PixelFormat.TRANSLUCENT)
        showLoading("")
        initRecyclerView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The activity is reused for another id. The old video's record is reported before
     * releaseVideo nulls the player, then the feed is rebuilt and reloaded for the new id.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reportWatchRecord()

        videoId = intent.getStringExtra("id")
        setIntent(intent)
        releaseVideo()
        initRecyclerView()
        loadData()
    }

    private var isPaused: Boolean = false
    /**
     * The view focused at pause time; onResume restores focus to it once and then clears it.
     */
    private var savedFocusView: View?=null
    override fun onPause() {
        super.onPause()
        isPaused = true
        savedFocusView = contentContainer?.findFocus()

        if (videoView != null) {
            // Both the presenter and the player are paused, and only when a player exists.
            presenter.pause()
            videoView?.pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        if (savedFocusView != null) {
            savedFocusView?.requestFocus()
            savedFocusView = null
        }
        // Reloading drops the current player. The header's onItemFocus creates a new one after the
        // new feed arrives, because releaseVideo reset isLaunching.
        if (needsReload) {
            releaseVideo()
            loadData()
            needsReload = false
        } else {
            if (videoView != null && canAutoPlay) {
                videoView?.resumeVideoWithStatus()
            }
        }
    }

    /**
     * Clears all per-video state so the next onItemFocus starts fresh. The settings dialog is
     * dismissed and dropped because it was given the old feed data.
     */
    private fun releaseVideo() {
        isLaunching = false
        videoView?.releasePlayer()
        videoView?.removeAllViews()
        videoContainer?.removeAllViews()
        videoView = null
        videoContainer = null
        primaryFeedVm = null
        currentFeedVm = null
        jumpConfig = null
        singleBuy = null
        if (selectionDialog != null) {
            selectionDialog?.dismiss()
            selectionDialog = null
        }
    }


    /**
     * A null or empty id does nothing. Otherwise the presenter is reset and its results arrive
     * later through the view callbacks.
     */
    private fun loadData() {
        if (!videoId.isNullOrEmpty()) {
            presenter.reset()
            presenter.requestDetail(videoId)
        }
    }

    /**
     * Episode and period choices go to the presenter along with the current adapter rows.
     * PlaceholderItem events pause and release the player. Login and successful purchase only set
     * needsReload, so the reload waits for onResume. The returned disposables are not kept; finish
     * ends the streams through EventBus.unregister.
     */
    @SuppressLint("CheckResult")
    private fun subscribeEvents() {
        episodeSubscription = EventBus.getInstance().register(EpisodeSelectEvent::class.java)
        episodeSubscription!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).subscribe(object : Consumer<EpisodeSelectEvent> {
            override fun accept(event: EpisodeSelectEvent) {
                presenter.selectEpisode(playDetailAdapter.items, event.episodeEntity, event.isPaused)
            }
        })

        periodSelectSubscription = EventBus.getInstance().register(PeriodSelectEvent::class.java)
        periodSelectSubscription!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).subscribe(object : Consumer<PeriodSelectEvent> {
            override fun accept(event: PeriodSelectEvent) {
                presenter.selectPeriod(playDetailAdapter.items, event.fourRecommend, event.isPaused, event.selectType)
            }
        })

        headFocusSubscription = EventBus.getInstance().register(BaseHeadFocusEvent::class.java)
        // A head-focus event only triggers a focus search on the title view.
        headFocusSubscription!!.doOnNext(object : Consumer<BaseHeadFocusEvent> {
            override fun accept(event: BaseHeadFocusEvent) {
                event.component1()
                titleView.focusSearch()
            }
        }).subscribe()

        playStateSubscription = EventBus.getInstance().register(PlaceholderItem::class.java)
        playStateSubscription!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()
        ).doOnNext(object : Consumer<PlaceholderItem> {
            override fun accept(a1: PlaceholderItem) {
                if (videoView != null) {
                    videoView!!.pausePlayback()
                    videoView!!.releasePlayer()
                }
            }
        }).subscribe()

        loginSubscription = EventBus.getInstance().register(LoginEvent::class.java)
        loginSubscription!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()
        ).doOnNext(object : Consumer<LoginEvent> {
            override fun accept(loginEvent: LoginEvent) {
                needsReload = true
            }
        }).subscribe()

        singleBuySubscription = EventBus.getInstance().register(SingleBuySuccessEvent::class.java)
        singleBuySubscription!!.observeOn(RxTransformers.dbScheduler()).subscribe(object : Consumer<SingleBuySuccessEvent> {
            override fun accept(event: SingleBuySuccessEvent) {
                // A failed purchase leaves the page unchanged.
                if (event.isSuccess) {
                    needsReload = true
                }
            }
        })
    }

    override fun onFullScreen() {
        switchVideoModeToLarge()
    }

    /**
     * Stores the focused view so focus can return after full screen, then moves focus to the video
     * container. The touch-mode request is used when the cached flag is set. Mode 2 is the
     * full-screen value that onBackPressed checks for.
     */
    private fun switchVideoModeToLarge() {
        if (videoView != null) {
            //当前开启失焦保存、TV端全屏模式下焦点记忆
            videoView!!.setLastFocusedView(contentContainer.findFocus())
            val vt = contentContainer.findViewById(R.id.detailVideoContainer) as FitConstraintLayout?
            val isCache = ResourceUtil.getCachedFlag()
            if (isCache) {
                vt?.requestFocusFromTouch()
            } else {
                vt?.requestFocus()
            }
            ULog.appendLog("ShortPlayDetailActivity  switchVideoModeToLarge")
            videoView!!.switchMode(2)
        }
    }

    /**
     * The player is released first; each unregister uses the same event class that subscribeEvents
     * registered it with.
     */
    override fun finish() {
        releaseVideo()
        if (episodeSubscription != null) {
            EventBus.getInstance().unregister(EpisodeSelectEvent::class.java, episodeSubscription!!)
        }

        if (periodSelectSubscription != null) {
            EventBus.getInstance().unregister(PeriodSelectEvent::class.java, periodSelectSubscription!!)
        }

        if (pendingSubscription != null) {
            EventBus.getInstance().unregister(BooleanHolder::class.java, pendingSubscription!!)
        }

        if (headFocusSubscription != null) {
            EventBus.getInstance().unregister(BaseHeadFocusEvent::class.java, headFocusSubscription!!)
        }

        if (playStateSubscription != null) {
            EventBus.getInstance().unregister(PlaceholderItem::class.java, playStateSubscription!!)
        }
        if (loginSubscription != null) {
            EventBus.getInstance().unregister(LoginEvent::class.java, loginSubscription!!)
        }

        Nullables.acceptIfNonNull(singleBuySubscription, SingleBuySuccessBinder)
        super.finish()
    }

    /**
     * Also reports the watch record when the user leaves with Home rather than back.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        reportWatchRecord()
    }

    fun getIsPaused(): Boolean {
        return isPaused
    }

    /**
     * 是否需要显示屏保
     */
    override fun canShowScreenSaver(): Boolean {
        return false
    }

    /**
     * 启动单点支付的页面的回调函数
     */
    override fun onSingleChecked(isChecked: Boolean) {
        // 如果没有购买过，就启动单点支付
        if (singleBuy?.buyFlag != 1) {
            launchSingleBuy()
        } else {
            ToastUtils.showToast("\u5df2\u8d2d\u4e70\u8fc7\u8be5\u5185\u5bb9")
        }
    }

    /**
     * Writes the current videoId into the purchase data before opening the purchase screen; a null
     * videoId throws here.
     */
    fun launchSingleBuy() {
        val buy = singleBuy ?: return
        buy.aid = videoId!!
        SingleBuyActivity.start(this, buy, null, "77")
    }

    private var selectionDialog: VideoPlaySettingDialog? = null

    var isLaunching = false

    /**
     * isLaunching lets only the first header focus after releaseVideo start playback, so
     * refocusing the header does not restart it.
     */
    override fun onItemFocus(item: PlayDetailItemHead, detailHeaderView: ShortPlayDetailHeaderView, desc: TextView) {
        if (isLaunching) {
            return
        }

        isLaunching = true
        // Assumes the header's jump parameter has this type; any other type throws a
        // ClassCastException.
        val param = item.jumpConfig.param as IQiyiJumpParam
        // Without a purchasable aid, the label is hidden and isTvod is 0. With one, isTvod is 1
        // and the label shows one of two texts depending on buyFlag.
        if (singleBuy?.aid.isNullOrEmpty()) {
            desc.visibility = View.GONE
            param.isTvod = 0
        } else {
            if (singleBuy?.buyFlag != 1) {
                desc.text = "\u8d2d\u4e70\u5168\u7247"
                param.isTvod = 1
            } else {
                desc.text = "\u5df2\u8d2d\u4e70"
                param.isTvod = 1
            }
        }

        // 展现相应的描述
        detailHeaderView.setDetailAlert(detailAlert)

        videoContainer = detailHeaderView.getVideoContainer()
        videoContainer?.setBackgroundColor(Color.BLACK)

        val videoTitle = item.title

        jumpConfig = item.jumpConfig
        // The player is added to the header container once, filling it, and reused; startPlay runs
        // on every accepted focus.
        if (videoView == null) {
            videoView = ShortPlayVideoView(this)
            videoContainer!!.addView(videoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            videoView!!.initPlayer()
        }
        videoView!!.setVideoName(item.title)

        videoView!!.startPlay(jumpConfig)
        // Batch play info comes from the feed stored by showFeed; with no feed it is cleared by
        // passing null.
        if (currentFeedVm != null) {
            val batchPlayInfoList = presenter.getBatchPlayInfoList(currentFeedVm)
            videoView!!.setBatchPlayInfoList(batchPlayInfoList)
        } else {
            videoView!!.setBatchPlayInfoList(null)
        }
    }

    /**
     * 给视频设置 jumpConfig 数据
     */
    fun applyJumpConfig(jumpConfig: JumpConfig?) {
        // Does nothing until onItemFocus has created the player.
        videoView?.startPlay(jumpConfig)
    }

    override fun showAlert(detailAlert: DetailAlertInfo) {
        this.detailAlert = detailAlert
    }

    override fun onAdvConfig(adverConfigInfo: AdverConfigInfo?) {

    }

    /**
     * Passed to Nullables.acceptIfNonNull in finish, so the purchase subscription is unregistered
     * only when it exists.
     */
    object SingleBuySuccessBinder : ValueConsumer<Flowable<SingleBuySuccessEvent>> {
        override fun accept(t: Flowable<SingleBuySuccessEvent>) {
            EventBus.getInstance()
                    .unregister(SingleBuySuccessEvent::class.java, t)
        }
    }

    /**
     * Posted through runOnUiThread by setFullscreen, because the toast must be shown on the UI
     * thread.
     */
    object OffShelfNotifier : Runnable {
        override fun run() {
            ToastUtils.showToast("\u8be5\u5185\u5bb9\u5df2\u4e0b\u67b6\uff0c\u6682\u65f6\u65e0\u6cd5\u89c2\u770b")
        }
    }

    companion object {
        /**
         * Null or empty ids are ignored. The id is stored under "id", the key that onCreate and
         * onNewIntent read.
         */
        fun start(context: Context, videoId: String?) {
            if (videoId.isNullOrEmpty()) return
            val intent = Intent(context, ShortPlayDetailActivity::class.java)
            intent
                    .putExtra("id", videoId)
            context.startActivity(intent)
        }
    }

    /**
     * The argument is stored as the on-shelf flag. When it is false, the off-shelf toast is shown.
     */
    override fun setFullscreen(isShow: Boolean) {
        this.isOnShelf = isShow
        if (!isOnShelf) {
            this.runOnUiThread(OffShelfNotifier)
        }
    }

    /**
     * Dismisses the loading indicator and, while the content is on shelf, shows a failure toast.
     */
    override fun hideLoading() {
        dismissLoading()
        if (!isOnShelf) {
            return
        }
        ToastUtils.showToast("\u8bf7\u6c42\u5f71\u7247\u6570\u636e\u5931\u8d25!")
    }

    override fun setVipVisible(isVisible: Boolean) {
        val message = "onIsVideoInBlackList:$isVisible"
    }

    override fun setFavorite(isFavorite: Boolean) {
        // Broadcasts the favorite state as a CollcetionEvent for any views listening for it.
        EventBus.getInstance().post(CollcetionEvent(isFavorite))
    }

    override fun setEpisodeIndex(index: Int) {
        // Out-of-range indexes are ignored; with 4 rows, index 3 refreshes and index 4 does
        // nothing.
        if (playDetailAdapter.dataCount > index) {
            playDetailAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Each row's view type, taken from PlayDetailFeedVM::getViewType, selects one of seven
     * registered factories. The feed adapter is then wrapped in a SingleItemAdapter for the grid
     * view.
     */
    private fun initRecyclerView() {
        contentRv.setOnChildViewHolderSelectedListener(itemSelectedListener)
        contentRv.addOnScrollListener(scrollListener)
        contentRv.setItemMargin(ScreenScaler.scaleHeight(30))
        contentRv.clipChildren = false
        contentRv.clipToPadding = false
        ScreenScaler.setScaledPadding(contentRv, 77, 50, 77, 50)
        contentRv.setInterval(150)
        playDetailAdapter = PlayDetailFeedList().also { adapter ->
            adapter.setTypeMapper(PlayDetailFeedVM::getViewType)
            adapter.registerFactory(PlayDetailItemType.TITLE.code, TitleHolderFactory(this@ShortPlayDetailActivity, adapter))
            adapter.registerFactory(PlayDetailItemType.HEADER.code, ShortPlayHeaderAdapter(this@ShortPlayDetailActivity, adapter, this@ShortPlayDetailActivity))
            adapter.registerFactory(PlayDetailItemType.EPISODE.code, EpisodeHolderFactory(this@ShortPlayDetailActivity, adapter))
            adapter.registerFactory(PlayDetailItemType.RECOMMEND_SIX.code, RecommendRowFactory(this@ShortPlayDetailActivity, adapter))
            adapter.registerFactory(PlayDetailItemType.RECOMMEND_FOUR.code, FourItemRowFactory(this@ShortPlayDetailActivity, adapter, this@ShortPlayDetailActivity))
            adapter.registerFactory(PlayDetailItemType.RECOMMEND_TRIVIA.code, TriviaListHolderFactory(this@ShortPlayDetailActivity, adapter))
            adapter.registerFactory(PlayDetailItemType.PEOPLE.code, PeopleListFactory(this@ShortPlayDetailActivity, adapter, this@ShortPlayDetailActivity))
        }
        contentRv.adapter = SingleItemAdapter.of(playDetailAdapter)
        playDetailAdapter.registerAttachListener(contentRv)

        // This runs on every onNewIntent too, so events are subscribed only on the first
        // call.
        if (episodeSubscription == null) {
            subscribeEvents()
        }
    }

    override fun showFeed(primaryFeed: PlayDetailFeedVM?) {
        this.currentFeedVm = primaryFeed
    }

    override fun showSingleBuy(singleBuy: SingleBuy?) {
        this.singleBuy = singleBuy
    }

    /**
     * Replaces every row and refreshes the whole list, then dismisses the loading indicator.
     */
    override fun showFeedList(feedItemList: List<PlayDetailFeedVM>) {
        dismissLoading()
        playDetailAdapter.setItems(feedItemList)
        playDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Null or empty titles are ignored; otherwise the loop 0..7 prefixes eight spaces to the title
     * shown in the dialog.
     */
    override fun onDesc(fullTitle: String?) {
        if (!fullTitle.isNullOrEmpty()) {
            val buffer = StringBuilder()
            for (i in 0..7) {
                buffer.append(" ")
            }
            val desc = buffer.append(fullTitle).toString()
            StatsTracker.getInstance().trackEvent("click_detail_moreinfo")
            PlotIntroDialog(this, "", desc).run {
                startBlur(this@ShortPlayDetailActivity)
                show()
            }
        }
    }

    override fun onJump(jumpInfo: RouterInfo?) {
        JumpHelper.jump(this, jumpInfo)
    }

    override fun onPeopleClick(onlineId: String?, roleName: String, showName: String) {
        // Only showName is used to open the star page.
        StarDetailActivity.start(this, showName)
    }


    override fun onCollect(contentId: String, playUrl: String) {
        presenter.collect(contentId, playUrl)
    }

    override fun onPlayItem(contentId: String, playId: String) {
    }

    /**
     * 显示选择清晰度对话框
     */
    fun showDefinitionDialog() {
        if (selectionDialog == null) {
            selectionDialog = VideoPlaySettingDialog(this, 7)
        }
        selectionDialog?.setFeedData(currentFeedVm, primaryFeedVm)
        selectionDialog?.setCurrentTab("definition")
        selectionDialog?.show()
    }

    fun showRecommendDialog() {
        if (selectionDialog == null) {
            selectionDialog = VideoPlaySettingDialog(this, 7)
        }
        selectionDialog?.setFeedData(currentFeedVm, primaryFeedVm)
        selectionDialog?.setCurrentTab("recommend")
        selectionDialog?.show()
    }

    /**
     * The first call creates the dialog with the results, plus a callback that empties and
     * dismisses it. Later calls reuse it with new items, and blur starts only on creation. Any
     * exception is logged and not rethrown.
     */
    override fun onSearchResult(title: String, dataList: ArrayList<SearchDataBean>) {
        try {
            if (actorDialog == null) {
                actorDialog = ActorDetailDialog(this, dataList
                ) { _, _ ->
                    if (actorDialog != null) {
                        if (actorDialog!!.isShowing) {
                            actorDialog!!.setItems(null)
                            actorDialog!!.dismiss()
                        }
                    }
                }
                actorDialog!!.setTitle(title)
                actorDialog!!.show()
                actorDialog!!.startBlur(this)
            } else {
                actorDialog!!.setItems(dataList)
                actorDialog!!.setTitle(title)
                actorDialog!!.show()
            }
        } catch (e: Exception) {
            ULog.appendLog("ShortPlayDetailActivity  onSearchResult error: $e")
        }
    }
}
