/*
 * Runs the TV video detail page: a vertical list of feed rows that the presenter builds, with a
 * third-party player embedded in the header row. The player can move between the inline header
 * container, a full-screen container and a small floating container. Presenter callbacks fill the
 * adapter and cache the episode, period and recommend view models, the single-buy data and the
 * alert. onHeadViewBound builds the IQiyiPlayVideoView and IQiyiThirdPlayer once and starts
 * playback. Selection and scroll listeners pause and cover the player when focus moves down into
 * the content rows, and resume it on return. Event-bus subscriptions made during list setup react
 * to selection, login and SDK-init events, and finish unregisters them and tears the player down
 * through releaseHeaderPlayer.
 */
package com.tv.wellavex.ui.video.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy
import com.wellavex.provider.dal.net.http.response.MessageList
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.bean.SearchDataBean
import com.tv.wellavex.common.view.baseView.KSFrameLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.base.event.MineAwardFilmTickeChangeEvent
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayShowVideoDesc
import com.tv.wellavex.ui.thirdplay.iqiyi.view.FullScreenView
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView
import com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.event.MusicJumpEvent
import com.tv.wellavex.ui.video.detail.presenter.PlayDetailPresenter
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.view.PlayDetailHeaderView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity
import com.tv.wellavex.ui.video.pay.SingleBuyActivity
import com.tv.wellavex.ui.video.star.StarDetailActivity

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2 as OnChildSelectedListener
import app.jump.route.JumpDispatcher as JumpRouter
import app.crypto.PlayStats as StatisticsSession
import app.base.list.SingleItemAdapter as CommonRecyclerAdapter
import app.children.dialog.ConfirmDialog as OfflineDialog
import data.message.MessageListCache as MessageRepository
import app.player3.BasePlayer as BaseThirdPlayer
import app.player3.IQiyiPlayer as IQiyiThirdPlayer
import app.player.setting.presenter.VideoPlaySettingDialog as PlaySettingDialog
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySkipTailEvent as PlaySettingChangeEvent
import app.player.inject.PlayerControl as PlayMenuListener
import app.video.detail.PlayDetailFeedView as PlayDetailViewer
import app.video.detail.adapter.PlayDetailFeedList as PlayDetailAdapter
import app.video.detail.episode.EpisodeHolderFactory as EpisodeViewHolderOwner
import app.video.detail.header2.PlayDetailHeaderFactory as HeaderViewHolderOwner
import app.video.detail.people.PeopleListFactory as PeopleViewHolderOwner
import app.playdetail.fouritem.FourItemRowHolder as RecommendFourViewHolder
import app.playdetail.fouritem.FourItemRowFactory as RecommendFourViewHolderOwner
import app.playdetail.recommend.RecommendRowFactory as RecommendSixViewHolderOwner
import app.playdetail.recommend2.TriviaListHolderFactory as TriviaViewHolderOwner
import app.video.detail.title.TitleHolderFactory as TitleViewHolderOwner
import app.detail.plot.ActorDetailDialog as ActorListDialog
import app.detail.plot.PlotIntroDialog as TextInfoDialog
import app.video.detail.fullscreen.dialog.FullScreenHeaderDialog as VideoIntroDialog
import app.util.PlayDetailActivityStack as ActivityStackManager
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils as ToastUtil
import app.util.ViewUtils as ViewUtil
import app.util.image.ImageLoader
import app.anim.showView
import app.autosize.ScreenScaler as ResolutionUtil
import app.autosize.ScreenScaler as ScreenAdapter
import app.common.track.StatsTracker as EventStatistics
import app.common.track.VideoClickTracker as PlaySourceStatistics
import app.player.iqiyi.IqiyiPlayerManager as XIQiyiManager
import app.player.value.BooleanHolder as IQiyiInitEvent
import shared.support.common.base.text.TextUtil
import app.zip.collection.CollectionUtils as CollectionUtil
import app.event.EventBus as RxBus
import app.router.JumpHelper as Router
import com.dalsaria.flames.provider.support.bridge.compat.SchedulerCompat as RxSchedulers
import app.util.function.ValueConsumer as Callback

import io.reactivex.functions.Consumer
import io.reactivex.Flowable

import java.util.UUID

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Serves as the presenter's view, the header row's listener, the player menu callback, the video
 * view listener and the item listener for people and four-item rows. Most overrides below are
 * therefore entry points that these collaborators call, not methods the activity drives itself.
 */
class PlayDetailActivity : BaseActivity(), PlayDetailViewer,
        PlayDetailHeaderView.OnPlayDetailHeaderViewListener, PlayMenuListener,
        BaseThirdVideoView.Listener,
        BasePeopleItemView.OnPeopleItemClickListener, RecommendFourViewHolder.OnPlayItemListener {

    /**
     * Holds the player while it is in window index 2 (full screen). It is created by
     * initFullScreenViews and emptied by releaseHeaderPlayer.
     */
    private var fullScreenContainer: KSFrameLayout? = null
    /**
     * Holds the player while it is in window index 3, a small box pinned to the top-right corner
     * of the content area.
     */
    private var floatContainer: KSFrameLayout? = null

    /**
     * Assigned in initRecyclerView. Any listener or presenter callback that reads it before then
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var playDetailAdapter: PlayDetailAdapter

    /**
     * Each Flowable below is kept only so finish can pass it back to RxBus.unregister together
     * with its event class.
     */
    private var episodeSelectSubscription: Flowable<EpisodeSelectEvent>? = null
    private var periodSelectSubscription: Flowable<PeriodSelectEvent>? = null
    private var headFocusSubscription: Flowable<BaseHeadFocusEvent>? = null
    private var iqiyiStateSubscription: Flowable<IQiyiInitEvent>? = null
    private var adEventSubscription: Flowable<PlaySettingChangeEvent>? = null
    private var musicJumpSubscription: Flowable<MusicJumpEvent>? = null
    private var loginSubscription: Flowable<LoginEvent>? = null
    private var showVideoDescSubscription: Flowable<IQiyiPlayShowVideoDesc>? = null

    /**
     * Set when the header row binds. showAlert pushes alerts into it once it exists.
     */
    private var headerView: PlayDetailHeaderView? = null
    /**
     * Cached so that an alert arriving before the header binds is still applied when
     * onHeadViewBound calls setDetailAlert with it.
     */
    private var detailAlert: DetailAlertInfo? = null

    /**
     * Filled by showSingleBuy. A non-empty aid switches the header label to single purchase, and
     * openSingleBuy requires it to be non-null.
     */
    private var singleBuy: SingleBuy? = null

    private var videoId: String? = null
    private var from: String? = null
    /**
     * The "fullscreen" extra. "1" or "2" can redirect onCreate to the full-screen activity, and a
     * missing value becomes "3", which keeps this page.
     */
    private var fullscreenMode: String? = null
    /**
     * Passed to the first detail request, then cleared by releaseHeaderPlayer.
     */
    private var playRecord: PlayRecordItem? = null

    /**
     * Stored by addFeed, showFeed and removeFeed respectively. They feed batch play lists and the
     * settings dialog and may stay null if the presenter never sends them.
     */
    private var episodeVm: PlayDetailFeedVM? = null
    private var recommendVm: PlayDetailFeedVM? = null
    private var periodVm: PlayDetailFeedVM? = null
    /**
     * The header data captured in onHeadViewBound and reused by the intro dialog and the settings
     * dialog.
     */
    private var itemHead: PlayDetailItemHead? = null

    private var actorDialog: ActorListDialog? = null
    /**
     * True while the period selection uses selectType 2. While it is true, saveWatchRecord does
     * nothing.
     */
    private var batchMode = false

    private var headDialog: VideoIntroDialog? = null

    /**
     * Tracks which row gains selection and decides where the content area below the player starts;
     * selecting at or past that row pauses the player. Example: rows [title, header, episode, …]
     * give start 3, so selecting row 2 keeps playing and row 3 pauses. If row 2 has any other
     * type, start stays 2 and row 2 already pauses.
     */
    private val itemClickListener = object : OnChildSelectedListener {
        override fun onChildSelected(parent: RecyclerView, child: RecyclerView.ViewHolder, to: Int, variance: Int) {
            // By default, rows from index 2 onward count as content below the player.
            var start = 2
            if (playDetailAdapter.getDataCount() > 2) {
                val viewType = playDetailAdapter.getItem(2).viewType
                val isEpisode = viewType == PlayDetailItemType.EPISODE.code
                val isRecommend4 = viewType == PlayDetailItemType.RECOMMEND_FOUR.code
                if (isEpisode || isRecommend4) {
                    // Selecting row 2 itself scrolls it with a scaled negative offset of -216 for
                    // episode rows or -288 for four-item rows. Any other row scrolls with offset
                    // 0.
                    if (to == 2) {
                        ((findViewCached(R.id.contentRv) as DalsariaRecyclerView).layoutManager as GridLayoutManager)
                                .scrollToPositionWithOffset(to, 0, true, ScreenAdapter.scaleHeight(if (isEpisode) -216 else -288))
                    } else
                        ((findViewCached(R.id.contentRv) as DalsariaRecyclerView).layoutManager as GridLayoutManager)
                                .scrollToPositionWithOffset(to, 0, true, 0)
                    // With an episode or four-item row at index 2, that row is treated as part of
                    // the player area.
                    start = 3
                }
            } else {
                // With two rows or fewer, every selection satisfies to >= 0 and so covers the
                // player.
                start = 0
            }
            if (to >= start) {
                // contentStartPosition is recorded only when a player exists, but the cover below
                // is shown either way.
                thirdPlayer?.run {
                    contentStartPosition = start
                    pauseVideo()
                }
                videoView?.setCoverVisible(true)
            }
        }
    }

    /**
     * Holds -1 when the player was not paused by list selection, otherwise the first content row
     * index. The scroll listener, scrollToTopIfNeeded and clearFeeds compare the selected row
     * against it.
     */
    private var contentStartPosition: Int = -1

    /**
     * Resumes the player once the list settles above the content area. Pauses or resumes it by
     * scroll direction when the layout manager is a LinearLayoutManager.
     */
    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The cast requires the list to be a VerticalGridView. When contentStartPosition is
            // -1, no selectedPosition can be below it, so nothing resumes unless a selection
            // paused the player.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && thirdPlayer != null
                    && (recyclerView as VerticalGridView).selectedPosition < contentStartPosition) {
                // Reset so that later idle states do not resume playback again.
                contentStartPosition = -1
                videoView?.setCoverVisible(false)
                thirdPlayer!!.resumeVideo()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scrolling down while the list is not at its top pauses and covers the player.
            // Scrolling up until the top is reached uncovers it and resumes playback.
            if (dy > 0) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    if (recyclerView.canScrollVertically(-1)) {
                        thirdPlayer?.pauseVideo()
                        videoView?.setCoverVisible(true)
                    }
                }
            } else if (dy < 0) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        videoView?.setCoverVisible(false)
                        thirdPlayer?.resumeVideo()
                    }
                }
            }
        }
    }

    /**
     * Created lazily by findViewCached. An id that resolved to null is stored as null and looked
     * up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    lateinit var presenter: PlayDetailPresenter

    /**
     * paused backs isPaused and resumed backs isPageResumed. Both are flipped in onPause and
     * onResume.
     */
    private var paused: Boolean = false
    private var resumed = false
    /**
     * The focused view captured in onPause, restored once in onResume and then dropped.
     */
    private var focusedViewBeforePause: View? = null

    /**
     * The window index read by the last switchVideoModeToLarge call.
     */
    private var videoType = -1

    /**
     * Created lazily by release or showRecommendSetting, and dismissed and cleared by
     * releaseHeaderPlayer.
     */
    private var selectDialog: PlaySettingDialog? = null
    var videoView: IQiyiPlayVideoView? = null

    /**
     * Stays null until onHeadViewBound builds it. Most methods use a null player to mean that
     * there is no playback to control.
     */
    var thirdPlayer: IQiyiThirdPlayer? = null
    /**
     * Copied from the bound header. Every use casts its param to IQiyiJumpParam, so any other
     * param type throws ClassCastException.
     */
    private var jumpConfig: JumpConfig? = null
    /**
     * Window index 1, the inline container inside the header row.
     */
    private var playerContainer: KSFrameLayout? = null

    /**
     * Consumes the down key while the list has no items, so focus cannot leave an empty page.
     */
    override fun onDownKey(): Boolean {
        if (CollectionUtil.isEmpty(playDetailAdapter.items)) {
            return true
        }
        return super.onDownKey()
    }

    override fun hasBackground(): Boolean = false
    override fun hasTitleBar(): Boolean = true

    override fun canShowScreenSaver(): Boolean = false

    override fun isPaused(): Boolean = paused

    /**
     * Called from onHeadViewBound just before the windows are registered. The float box is 600×340
     * in scaled units, end-aligned, with scaled right and top margins of 50.
     */
    fun initFullScreenViews() {
        // Full Screen View
        fullScreenContainer = FullScreenView(this)
        contentContainer?.addView(fullScreenContainer)
        // Float Screen View
        floatContainer = KSFrameLayout(this)
        val params = FrameLayout.LayoutParams(ScreenAdapter.scaleWidth(600), ScreenAdapter.scaleHeight(340))
        params.gravity = Gravity.END
        params.rightMargin = ScreenAdapter.scaleWidth(50)
        params.topMargin = ScreenAdapter.scaleHeight(50)
        contentContainer?.addView(floatContainer, params)
    }

    /**
     * Tears down everything tied to the current header player so that a later header bind can
     * build a new one, since its thirdPlayer guard then passes. Playback stops before the player
     * views are removed. Every step is null-guarded, so a repeated call from onDestroy after
     * finish finds these fields already null.
     */
    private fun releaseHeaderPlayer() {
        playRecord = null
        stopAdPlayback()
        thirdPlayer?.run {
            stopPlayback()
            releasePlayer()
        }
        playerContainer?.removeAllViews()
        fullScreenContainer?.removeAllViews()
        floatContainer?.removeAllViews()
        thirdPlayer = null
        videoView?.let {
            it.release()
            videoView = null
        }
        playerContainer = null
        episodeVm = null
        recommendVm = null
        periodVm = null
        jumpConfig = null
        singleBuy = null
        selectDialog?.let {
            it.dismiss()
            selectDialog = null
        }
    }

    /**
     * Configures the content list and registers one view-holder factory per PlayDetailItemType
     * code. Event subscriptions start only at the end, so their handlers always find
     * playDetailAdapter initialized.
     */
    fun initRecyclerView() {
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).setOnChildViewHolderSelectedListener(itemClickListener)
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).addOnScrollListener(scrollListener)
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).setItemMargin(ResolutionUtil.scaleHeight(30))
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).setClipChildren(false)
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).setClipToPadding(false)
        // Sets scaled padding of 77 left and right and 50 top and bottom.
        ResolutionUtil.setScaledPadding(findViewCached(R.id.contentRv) as DalsariaRecyclerView, 77, 50, 77, 50)
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).setInterval(150)
        playDetailAdapter = PlayDetailAdapter()
        playDetailAdapter.apply {
            // Each row's view type comes from its PlayDetailFeedVM, which selects the factory
            // registered for that code.
            setTypeMapper(PlayDetailFeedVM::getViewType)
            registerFactory(PlayDetailItemType.TITLE.code,
                    TitleViewHolderOwner(this@PlayDetailActivity, playDetailAdapter))
            registerFactory(PlayDetailItemType.HEADER.code,
                    HeaderViewHolderOwner(this@PlayDetailActivity, playDetailAdapter, this@PlayDetailActivity))
            registerFactory(PlayDetailItemType.EPISODE.code,
                    EpisodeViewHolderOwner(this@PlayDetailActivity, playDetailAdapter))
            registerFactory(PlayDetailItemType.RECOMMEND_SIX.code,
                    RecommendSixViewHolderOwner(this@PlayDetailActivity, playDetailAdapter))
            registerFactory(PlayDetailItemType.RECOMMEND_FOUR.code,
                    RecommendFourViewHolderOwner(this@PlayDetailActivity, playDetailAdapter, this@PlayDetailActivity))
            registerFactory(PlayDetailItemType.RECOMMEND_TRIVIA.code,
                    TriviaViewHolderOwner(this@PlayDetailActivity, playDetailAdapter))
            registerFactory(PlayDetailItemType.PEOPLE.code,
                    PeopleViewHolderOwner(this@PlayDetailActivity, playDetailAdapter, this@PlayDetailActivity))
        }
        (findViewCached(R.id.contentRv) as DalsariaRecyclerView).setAdapter(CommonRecyclerAdapter.of(playDetailAdapter))
        // Listens to the same list view whose adapter wraps playDetailAdapter.
        playDetailAdapter.registerAttachListener(findViewCached(R.id.contentRv) as DalsariaRecyclerView)
        subscribeEvents()
    }

    fun isPageResumed(): Boolean = resumed

    /**
     * Sends the first detail request, or defers it until the player SDK is ready. While the SDK is
     * uninitialized, it starts initialization, shows loading and returns. The IQiyiInitEvent
     * handler calls this again on success. An empty videoId sends nothing and leaves the list
     * empty.
     */
    private fun requestPlayDetail() {
        if (!XIQiyiManager.getInstance().isInitialized()) {
            XIQiyiManager.getInstance().initSdk()
            showLoading("")
            return
        }
        if (!videoId.isNullOrEmpty()) {
            presenter.loadDetailAlert()
            presenter.requestPlayDetailDetail(videoId, playRecord)
            // Each request starts a fresh statistics session with a random UUID as its session id
            // and source "1".
            StatisticsSession.reset()
            StatisticsSession.sessionId = UUID.randomUUID().toString()
            StatisticsSession.source = "1"
            // The message list fills the title bar through the callback.
            MessageRepository.requestMessages(Callback<MessageList> { titleView.setMessageList(it) })
        }
    }

    /**
     * Lint's CheckResult warning is suppressed because the Disposables returned by subscribe are
     * dropped. Cleanup instead relies on passing each stored Flowable to RxBus.unregister in
     * finish.
     */
    @SuppressLint("CheckResult")
    fun subscribeEvents() {
        // EpisodeSelectEvent
        episodeSelectSubscription = RxBus.getInstance().register(EpisodeSelectEvent::class.java).apply {
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).subscribe(Consumer<EpisodeSelectEvent> {
                // Marks the chosen episode as playing in the current rows and then saves the watch
                // record.
                presenter.markEpisodePlaying(playDetailAdapter.items, it.episodeEntity, it.isPaused)
                saveWatchRecord()
            })
        }
        // PeriodSelectEvent
        periodSelectSubscription = RxBus.getInstance().register(PeriodSelectEvent::class.java).apply {
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).subscribe(Consumer<PeriodSelectEvent> {
                // selectType 2 switches the player's batch list to recommendVm, and any other
                // value switches it to episodeVm. Both branches pass null through when that model
                // never arrived.
                batchMode = it.selectType == 2
                if (batchMode) {
                    videoView?.setBatchPlayInfoList(presenter.buildPlayInfoList(recommendVm))
                } else {
                    videoView?.setBatchPlayInfoList(presenter.buildPlayInfoList(episodeVm))
                }
                // saveWatchRecord then returns early whenever batch mode was just turned on.
                presenter.markRecommendPlaying(playDetailAdapter.items, it.fourRecommend, it.isPaused, it.selectType)
                saveWatchRecord()
            })
        }
        // HeadFocusEvent
        headFocusSubscription = RxBus.getInstance().register(BaseHeadFocusEvent::class.java).apply {
            // This chain sets no schedulers, so the handler runs on whatever thread posts the
            // event.
            doOnNext(Consumer<BaseHeadFocusEvent> {
                titleView.focusSearch()
            }).subscribe()
        }
        // IQiyiStateEvent
        iqiyiStateSubscription = RxBus.getInstance().register(IQiyiInitEvent::class.java).apply {
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).doOnNext(Consumer<IQiyiInitEvent> {
                // A true value retries the deferred request; false shows an error toast from a
                // string resource.
                if (it.value) {
                    requestPlayDetail()
                } else {
                    ToastUtil.showToast(ResUtil.getString(2131689567))
                }
            }).subscribe()
        }
        // player setting change
        adEventSubscription = RxBus.getInstance().register(PlaySettingChangeEvent::class.java).apply {
            // Applies the skip-intro-and-outro setting from the event to the live player, if there
            // is one.
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).doOnNext(Consumer<PlaySettingChangeEvent> { thirdPlayer?.setSkipHeadAndTail(it.isSkipTail) }).subscribe()
        }
        // LoginEvent
        loginSubscription = RxBus.getInstance().register(LoginEvent::class.java).apply {
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).doOnNext(Consumer<LoginEvent> {
                // Refreshes right away only when the page is resumed and a player view exists.
                // Otherwise onResume refreshes later, as long as videoView is set.
                if (isPageResumed() && videoView != null) {
                    presenter.refreshPlayDetail()
                }
            }).subscribe()
        }
        // Music jump event
        musicJumpSubscription = RxBus.getInstance().register(MusicJumpEvent::class.java).apply {
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).doOnNext(Consumer<MusicJumpEvent> {
                // With no jumpConfig, nothing happens. Otherwise the header player is torn down
                // for every videoType except the one compared here.
                if (jumpConfig != null) {
                    val jumpParam = (jumpConfig!!.param as IQiyiJumpParam)
                    if (jumpParam.videoType != "1969")
                        releaseHeaderPlayer()
                }
            }).subscribe()
        }
        // show video desc
        showVideoDescSubscription = RxBus.getInstance().register(IQiyiPlayShowVideoDesc::class.java).apply {
            subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.main()).doOnNext(Consumer<IQiyiPlayShowVideoDesc> {
                // Opens the intro dialog. It does nothing until a header has been bound.
                showHeadInfoDialog()
            }).subscribe()
        }
    }

    /**
     * This dialog instance is shared with showRecommendSetting. Feeds and head are pushed again on
     * every show, so it reflects the latest data.
     */
    override fun release() {
        if (selectDialog == null) {
            selectDialog = PlaySettingDialog(this, 1)
        }
        selectDialog!!.run {
            // Either model may be null here and is passed on as it is.
            setFeedData(periodVm, episodeVm)
            setDetailHead(itemHead)
            setCurrentTab("definition")
            show()
        }
    }

    /**
     * Hands the video view's current watch record to presenter.jumpToPlay along with videoId. It
     * is skipped in batch mode, without a video view, or when there is no record yet. Episode and
     * period selection, back navigation and onUserLeaveHint call it.
     */
    private fun saveWatchRecord() {
        if (batchMode) return
        videoView?.let { view ->
            view.watchRecord?.let { record ->
                presenter.jumpToPlay(videoId, record.jumpConfig)
            }
        }
    }

    /**
     * Stops whatever player the SDK manager currently holds; the safe call does nothing when it
     * has none.
     */
    fun stopAdPlayback() {
        XIQiyiManager.getInstance().player?.stop()
    }

    /**
     * Returns true after jumping back to the top. It does so only when selection paused the player
     * and the selected row is still at or below contentStartPosition and above 0. Example:
     * contentStartPosition 3 and selection 5 scroll to row 0 and consume the key, while selection
     * 1 returns false.
     */
    fun scrollToTopIfNeeded(): Boolean {
        if (findViewCached(R.id.contentRv) != null
                && contentStartPosition != -1
                && (findViewCached(R.id.contentRv) as BaseGridView).selectedPosition >= contentStartPosition
                && (findViewCached(R.id.contentRv) as BaseGridView).selectedPosition > 0) {
            ((findViewCached(R.id.contentRv) as DalsariaRecyclerView).layoutManager as GridLayoutManager).scrollToPosition(0)
            videoView?.setCoverVisible(false)
            if (thirdPlayer != null) {
                // A refresh is requested only when a player exists. contentStartPosition is left
                // for the scroll listener to reset once the list settles.
                presenter.refreshPlayDetail()
            }
            return true
        }
        return false
    }

    /**
     * Uses the same lazily created dialog as release, but opens it on the recommend tab.
     */
    override fun showRecommendSetting() {
        if (selectDialog == null) {
            selectDialog = PlaySettingDialog(this, 1)
        }
        selectDialog!!.run {
            setFeedData(periodVm, episodeVm)
            setDetailHead(itemHead)
            setCurrentTab("recommend")
            show()
        }
    }

    /**
     * Does nothing before a header has been bound. The dialog is created once, and each call shows
     * it and then binds the latest head.
     */
    private fun showHeadInfoDialog() {
        itemHead?.let { head ->
            if (headDialog == null) {
                headDialog = VideoIntroDialog(this@PlayDetailActivity)
            }
            headDialog!!.show()
            headDialog!!.bindHead(head)
        }
    }

    /**
     * Requires that showSingleBuy already delivered a non-null entity; the !! throws otherwise.
     */
    fun openSingleBuy() {
        SingleBuyActivity.start(this, singleBuy!!)
    }

    /**
     * Passes the currently focused view so the video view can record it before the player moves to
     * full screen.
     */
    fun switchToLargeFromFocus() {
        contentContainer?.let {
            switchVideoModeToLarge(it.findFocus())
        }
    }

    /**
     * The player gets the first chance at every key. A non-repeated key release it handled also
     * triggers scrollToTopIfNeeded.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val handled: Boolean = thirdPlayer?.handleKeyEvent(event) ?: false
        if (handled && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
            scrollToTopIfNeeded()
        }
        // Play/pause toggles on key release: a paused player resumes, a playing one pauses, and
        // any other state is left alone. This runs whether or not the player already handled the
        // key.
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (thirdPlayer == null) return handled || super.dispatchKeyEvent(event)
            thirdPlayer!!.run {
                when {
                    player.isPaused -> resumeVideo()
                    player.isPlaying -> pauseVideo()
                }
            }
        }
        return handled || super.dispatchKeyEvent(event)
    }

    /**
     * Back handling depends on the player window: index 2 is the full-screen container registered
     * in onHeadViewBound.
     */
    override fun onBackPressed() {
        val player = thirdPlayer
        if (player != null && player.getCurrentWindow()?.index == 2) {
            val mediaPlayer = player.player
            // A paused full-screen player first gets the back key. The page closes only if
            // playback has not resumed 80 ms later.
            if (mediaPlayer != null && mediaPlayer.isPaused) {
                val view = videoView
                if (view != null) {
                    view.onBackKeyEvent()
                    // give the player a moment to resume before leaving the page
                    Handler().postDelayed({
                        if (!mediaPlayer.isPlaying) {
                            saveWatchRecord()
                            super.onBackPressed()
                        }
                    }, 80)
                    return
                }
            }
            // Otherwise back returns a full-screen player to the inline window without leaving the
            // page.
            player.onWindowChange(1)
            return
        }
        // Outside full screen, back first jumps the list to the top when selection paused the
        // player. Only then does it save the record and leave.
        if (scrollToTopIfNeeded()) return
        saveWatchRecord()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because presenter is used right after.
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        videoId = intent.getStringExtra("id")
        // Missing extras default to "5" for from and "3" for fullscreen.
        from = intent.getStringExtra("from") ?: "5"
        fullscreenMode = intent.getStringExtra("fullscreen") ?: "3"
        // Holds a PlayRecordItem when the page was started through the second start helper.
        playRecord = intent.getSerializableExtra("playRecord") as PlayRecordItem?
        val openFullscreen = fullscreenMode == "1"
                || (fullscreenMode == "2"
                && TV_application.getInstance().getUserInfo()?.vipinfo
                ?.any { it.category == "1" && !TextUtil.isEmpty(it.expiry) } ?: false)
        // "1" always redirects to the full-screen activity. "2" redirects only if the user has a
        // vipinfo entry with category "1" and a non-empty expiry. Any other value, including the
        // default "3", stays here.
        if (openFullscreen) {
            PlayDetailFullScreenActivity.start(this, videoId, from)
            // finish runs before any view, player or subscription exists, so its null-guarded
            // steps are skipped.
            finish()
            return
        } else {
            stopAdPlayback()
        }
        setContentView(R.layout.activity_play_new)
        ActivityStackManager.getInstance().addActivity(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        // The title bar stays hidden until showFeeds or hideLoading makes it visible.
        setTitleVisible(false)
        initRecyclerView()
        requestPlayDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After finish has already run, the player and dialog fields are null, so only the ad stop
        // and the container clearing repeat.
        releaseHeaderPlayer()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        paused = true
        // Remembered so onResume can give focus back to the same view.
        focusedViewBeforePause = contentContainer?.findFocus()
        if (thirdPlayer != null) {
            // Pending presenter requests are cancelled and playback paused only when a player
            // exists.
            presenter.cancelPendingRequest()
            thirdPlayer?.pauseVideo()
        }
        // Pending statistics are flushed both here and in onResume.
        StatisticsHttpManager.getInstance().flush()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        paused = false
        focusedViewBeforePause?.let {
            it.requestFocus()
            focusedViewBeforePause = null
        }
        // A video view means the header was set up, so the detail is reloaded on every return to
        // the page.
        if (videoView != null) {
            presenter.refreshPlayDetail()
        }
        StatisticsHttpManager.getInstance().flush()
    }

    override fun finish() {
        releaseHeaderPlayer()
        thirdPlayer?.releasePlayer()
        videoView?.release()
        // Every stored Flowable is handed back with the event class it was registered for. Null
        // ones, from a page that finished before list setup, are skipped.
        episodeSelectSubscription?.let {
            RxBus.getInstance().unregister(EpisodeSelectEvent::class.java, it)
        }
        periodSelectSubscription?.let {
            RxBus.getInstance().unregister(PeriodSelectEvent::class.java, it)
        }
        iqiyiStateSubscription?.let {
            RxBus.getInstance().unregister(IQiyiInitEvent::class.java, it)
        }
        headFocusSubscription?.let {
            RxBus.getInstance().unregister(BaseHeadFocusEvent::class.java, it)
        }
        adEventSubscription?.let {
            RxBus.getInstance().unregister(PlaySettingChangeEvent::class.java, it)
        }
        musicJumpSubscription?.let {
            RxBus.getInstance().unregister(MusicJumpEvent::class.java, it)
        }
        showVideoDescSubscription?.let {
            RxBus.getInstance().unregister(IQiyiPlayShowVideoDesc::class.java, it)
        }
        loginSubscription?.let {
            RxBus.getInstance().unregister(LoginEvent::class.java, it)
        }
        // The activity is removed from the stack before the platform finish runs.
        ActivityStackManager.getInstance().removeActivity(this)
        super.finish()
    }

    /**
     * Android calls this when the user sends the activity to the background, for example with the
     * Home key, so the watch record is saved then.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        saveWatchRecord()
    }

    /**
     * Moves the player into the full-screen window. Example: from window 1 or 3, it records the
     * given focus view and calls onWindowChange(2). From window 2, it returns without change. A
     * missing player or window also returns.
     */
    fun switchVideoModeToLarge(view: View?) {
        val player = thirdPlayer ?: return
        val container = player.getCurrentWindow() ?: return
        videoType = container.index
        if (videoType == 2) return
        if (thirdPlayer == null) return
        val currentVideoView = videoView
        if (currentVideoView != null && view != null) {
            currentVideoView.setLastFocusedView(view)
        }
        thirdPlayer!!.onWindowChange(2)
    }

    /**
     * Stores the episode model used for batch play lists and the settings dialog.
     */
    override fun addFeed(vm: PlayDetailFeedVM?) {
        episodeVm = vm
    }

    /**
     * Resumes playback only while the player surface is visible. It does not resume when selection
     * has paused the player at or below contentStartPosition, or while the video view reports
     * itself locked.
     */
    override fun clearFeeds() {
        val player = thirdPlayer
        if (player != null && player.surfaceView != null) {
            if (player.surfaceView.visibility == View.VISIBLE) {
                if (contentStartPosition != -1
                        && (findViewCached(R.id.contentRv) as BaseGridView).selectedPosition >= contentStartPosition) return
                if (videoView?.isPlayerLocked() == true) return
                thirdPlayer?.resumeVideo()
            }
        }
    }

    override fun onCollectionClick(entityID: String, msgID: String) {
        presenter.toggleCollect(entityID, msgID)
    }

    override fun onFullScreenClick() {
        switchToLargeFromFocus()
    }

    /**
     * Type 1 with single-buy data opens the purchase page. Type 2 exchanges a coupon for videoId,
     * which must be non-null, and the header's albumId, and does nothing without a jumpConfig.
     * Every other case, including type 1 with no single-buy data, opens the VIP card payment link
     * for this video.
     */
    override fun onVipBuyClick(type: Int) {
        if (type == 1 && singleBuy != null) {
            SingleBuyActivity.start(this, singleBuy!!)
        } else if (type == 2) {
            if (jumpConfig != null) {
                val jumpParam = (jumpConfig!!.param as IQiyiJumpParam)
                val videoClipId = videoId!!
                val albumId = jumpParam.albumId
                presenter.exchangeCoupon(videoClipId, albumId)
            }
        } else {
            JumpRouter.openLink(this, "dbys://vipcardpay?category=1&from=2&fromAid=" + videoId)
        }
    }

    /**
     * Finds the last row whose feed type is 106 and removes it along with the row just before it.
     * Example: a match at index 5 removes rows 5 and 4 and notifies two removals starting at 4. No
     * match, or a match at index 0, leaves the list unchanged.
     */
    override fun showEmpty() {
        var showCardIndex: Int = -1
        // Every item must be a PlayDetailFeedVM whose model is a PlayDetailFeed, or the casts
        // throw.
        playDetailAdapter.items.forEachIndexed { index, o ->
            if (((o as PlayDetailFeedVM).model as PlayDetailFeed).type == 106) {
                showCardIndex = index
            }
        }
        if (showCardIndex > 0) {
            val list = playDetailAdapter.items
            // Removing the higher index first keeps showCardIndex - 1 pointing at the intended
            // row.
            list.removeAt(showCardIndex)
            list.removeAt(showCardIndex - 1)
            playDetailAdapter.setList(list)
            playDetailAdapter.notifyItemRangeRemoved(showCardIndex - 1, 2)
        }
    }

    /**
     * If a type-106 row exists past index 0, it is replaced in place by the second incoming model,
     * so vmList needs at least two entries. Otherwise all models are inserted at index 3. Example:
     * a match at 4 notifies a change at 4, while no match with three new models notifies an insert
     * of 3 at 3. The insert needs at least three existing rows, or addAll throws
     * IndexOutOfBoundsException.
     */
    override fun addFeeds(vmList: List<PlayDetailFeedVM>) {
        var showCardIndex = -1
        playDetailAdapter.items.forEachIndexed { index, o ->
            if (((o as PlayDetailFeedVM).model as PlayDetailFeed).type == 106) {
                showCardIndex = index
            }
        }
        if (showCardIndex > 0) {
            val list = playDetailAdapter.items
            list[showCardIndex] = vmList[1]
            playDetailAdapter.setList(list)
            playDetailAdapter.notifyItemChanged(showCardIndex)
        } else {
            val list = playDetailAdapter.items
            list.addAll(3, vmList)
            playDetailAdapter.setList(list)
            playDetailAdapter.notifyItemRangeInserted(3, vmList.size)
        }
    }

    /**
     * Makes the title visible and shows a failure toast. Despite the name, no loading view is
     * touched here.
     */
    override fun hideLoading() {
        setTitleVisible(true)
        ToastUtil.showToast("请求影片数据失败!")
    }

    /**
     * The blacklist flag of every load: true shows a dialog that closes the page when dismissed.
     * (The original also showed an "offline" tip when false; that tip class is missing, so false
     * does nothing.)
     */
    override fun setRefreshing(z: Boolean) {
        if (z) {
            val dialog = OfflineDialog.create(this)
            dialog.setDismissListener(DialogInterface.OnDismissListener { this@PlayDetailActivity.finish() })
            dialog.show()
        }
    }

    /**
     * entityID and categoryID are ignored; only starID decides which star page opens.
     */
    override fun onPeopleClick(entityID: String?, categoryID: String, starID: String) {
        StarDetailActivity.start(this, starID)
    }

    /**
     * The first result builds the actor dialog, blurs the page behind it and shows it. Later
     * results reuse the dialog with the new items and title and skip the blur. Any exception is
     * logged instead of crashing the page.
     */
    override fun onSearchResult(starID: String, searchData: ArrayList<SearchDataBean>) {
        try {
            if (actorDialog == null) {
                actorDialog = ActorListDialog(this,
                        searchData,
                        object : ActorDetailItemView.ActorItemClickListener {
                            // Any item click clears the list and dismisses the dialog while it is
                            // showing.
                            override fun onItemClick(s: String, currentStar: Boolean) {
                                if (actorDialog != null && actorDialog!!.isShowing) {
                                    actorDialog!!.setItems(null)
                                    actorDialog!!.dismiss()
                                }
                            }
                        })
                actorDialog!!.setTitle(starID)
                actorDialog!!.show()
                actorDialog!!.startBlur(this@PlayDetailActivity)
            } else {
                actorDialog!!.setItems(searchData)
                actorDialog!!.setTitle(starID)
                actorDialog!!.show()
            }
        } catch (e: Exception) {
            Log.e(TAG, "failed to show actor dialog", e)
        }
    }

    /**
     * Stores the model that the period selection uses for batch play when selectType is 2.
     */
    override fun removeFeed(vm: PlayDetailFeedVM?) {
        recommendVm = vm
    }

    /**
     * Replaces every row with the presenter's list and then reports an enter_detail statistic. The
     * report uses the first PlayDetailItemHead of row 0 and is skipped when there is no row 0 or
     * it carries no head.
     */
    override fun showFeeds(vmList: List<PlayDetailFeedVM>) {
        PlaySourceStatistics.startVideo(videoId, "爱奇艺", 12)
        setTitleVisible(true)
        playDetailAdapter.setList(vmList)
        playDetailAdapter.notifyDataSetChanged()
        val vm = playDetailAdapter.getItemSafe(0) ?: return
        // report entering the detail page
        val itemList = vm.getItemList(PlayDetailItemHead::class.java)
        if (CollectionUtil.isEmpty(itemList)) {
            return
        }
        val itemHead = itemList[0]
        val map = ArrayMap<String, String>()
        map["function"] = "enter_detail"
        // from is normally non-null because onCreate defaults it to "5"; an empty string covers
        // null.
        map["from"] = from ?: ""
        map["cid"] = itemHead.cid.toString()
        map["source"] = "1"
        map["video_id"] = itemHead.aid.toString()
        map["video_name"] = itemHead.title
        StatisticsHttpManager.getInstance().report("dbys_detail_page", "click", System.currentTimeMillis(), map)
    }

    /**
     * Stores the period model, which has first priority for the batch list when the header binds.
     */
    override fun showFeed(vm: PlayDetailFeedVM?) {
        periodVm = vm
    }

    /**
     * feedType is used directly as an adapter position. Example: with 3 rows, feedType 3 is
     * ignored and feedType 2 refreshes the last row.
     */
    override fun showCount(feedType: Int) {
        if (playDetailAdapter.getDataCount() > feedType) {
            playDetailAdapter.notifyItemChanged(feedType)
        }
    }

    override fun onDescClick(copyRight: String?) {
        if (copyRight.isNullOrEmpty()) return
        val builder: StringBuilder = StringBuilder()
        for (index in 0..7) {
            builder.append(" ")
        }

        builder.append(copyRight)
        EventStatistics.getInstance().trackEvent("click_detail_moreinfo")
        TextInfoDialog(this, "", builder.toString()).apply {
            startBlur(this@PlayDetailActivity)
            show()
        }
    }

    override fun showCoupon(coupons: MineCouponUseEntity) {
        // The failure text replaces info when info is null or empty.
        ToastUtil.showToast((coupons.info ?: "兑换失败！").takeIf { it.isNotEmpty() } ?: "兑换失败！")
        if (coupons.isResult && coupons.isReduce) {
            // A successful reducing exchange lowers the stored ticket count by one without going
            // below zero. Example: 2 becomes 1, and 0 becomes -1, which is then clamped to 0.
            val count = SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, 0).dec().takeIf { it >= 0 } ?: 0
            SpUtil.putInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, count)
            RxBus.getInstance().post(MineAwardFilmTickeChangeEvent(count))
            // The current position is copied into the jump param, so restarting playback continues
            // from there rather than from the start.
            if (jumpConfig != null && thirdPlayer != null && thirdPlayer!!.player != null) {
                (jumpConfig!!.param as IQiyiJumpParam).playStartTime = thirdPlayer!!.player.currentPosition
            }
            thirdPlayer?.startPlayback(jumpConfig)
        }
    }

    override fun showAlert(alertInfo: DetailAlertInfo) {
        detailAlert = alertInfo
        headerView?.setDetailAlert(alertInfo)
    }

    override fun showSingleBuy(entity: SingleBuy?) {
        singleBuy = entity
    }

    override fun onAdvertJump(info: RouterInfo?) {
        Router.route(this, info)
    }

    /**
     * Shows or hides the alert picture. With no picture URL, it hides the view and returns. Any
     * URL containing ".gif" loads with a corner radius of 0. Other URLs get a scaled radius of 20
     * and load through the rounded-corners transformation.
     */
    override fun onDetailAlertFocusChanged(info: DetailAlertInfo?, show: Boolean) {
        val t = info?.pic
        if (TextUtil.isEmpty(t)) {
            (findViewCached(R.id.detail_ad_show) as KSImageView).visibility = View.GONE
            return
        }
        (findViewCached(R.id.detail_ad_show) as KSImageView).visibility = if (show) View.VISIBLE else View.GONE
        if (t!!.contains(".gif")) {
            ViewUtil.setCornerRadius(findViewCached(R.id.detail_ad_show) as KSImageView, 0)
            ImageLoader.load(t, (findViewCached(R.id.detail_ad_show) as KSImageView))
        } else {
            ViewUtil.setCornerRadius(findViewCached(R.id.detail_ad_show) as KSImageView, ResolutionUtil.scaleWidth(20))
            ImageLoader.load(t, (findViewCached(R.id.detail_ad_show) as KSImageView), ResolutionUtil.scaleWidth(0),
                    RoundedCornersTransformation.CornerType.ALL, -1)
        }
    }

    override fun onPlayItem(videoId: String, desc: String) {
        presenter.requestTriviaVideo(videoId, desc)
    }

    override fun setFavorite(isFavoriteNow: Boolean) {
        RxBus.getInstance().post(CollcetionEvent(isFavoriteNow))
    }

    /**
     * Builds the player only once. It returns early until the SDK is initialized and whenever a
     * player already exists, so rebinding the header row does not restart playback.
     */
    override fun onHeadViewBound(head: PlayDetailItemHead, playerView: PlayDetailHeaderView, playThirdImage: KSImageView, headBuyTips: TextView) {
        if (!XIQiyiManager.getInstance().isInitialized()) {
            return
        }
        if (thirdPlayer != null) {
            return
        }
        itemHead = head
        playerContainer = playerView.getVideoContainer()
        initFullScreenViews()
        val jumpParam = head.jumpConfig.param as IQiyiJumpParam
        // Label choice: a coupon header with at least one stored ticket offers exchange, non-empty
        // single-buy data offers single purchase, and anything else offers VIP. The single-buy
        // check depends on showSingleBuy having run before this bind.
        if (head.isCoupon == 1
                && SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, 0) > 0) {
            headBuyTips.text = "观影券兑换"
            // The TVOD flag is set on the same param object that jumpConfig carries into
            // startPlayback below.
            jumpParam.setIsTvod(1)
            playerView.getVideoVipTv().showView()
        } else {
            if (!singleBuy?.aid.isNullOrEmpty()) {
                headBuyTips.text = "购买单片"
                jumpParam.setIsTvod(1)
                playerView.getVideoVipTv().showView()
            } else {
                headBuyTips.text = "购买会员"
                jumpParam.setIsTvod(0)
            }
        }
        headerView = playerView
        headerView?.setDetailAlert(detailAlert)

        jumpConfig = head.jumpConfig
        videoView = IQiyiPlayVideoView(this@PlayDetailActivity)
        videoView!!.setVideoName(head.title)
        // The batch list prefers periodVm, then episodeVm, and is set to null when neither has
        // arrived.
        if (periodVm != null)
            videoView!!.setBatchPlayInfoList(presenter.buildPlayInfoList(periodVm))
        else if (episodeVm != null)
            videoView!!.setBatchPlayInfoList(presenter.buildPlayInfoList(episodeVm))
        else
            videoView!!.setBatchPlayInfoList(null)
        videoView!!.setListener(this@PlayDetailActivity)
        // The player and the video view get references to each other before any window is
        // registered.
        thirdPlayer = IQiyiThirdPlayer(videoView)
        thirdPlayer!!.setStatisticsKey("BestvDB_click_qiyi")
        thirdPlayer!!.onAdEvent(ArrayList<Int>().also {
            it.add(3304)
        })
        thirdPlayer!!.setListener(videoView)
        videoView!!.setIQiyiPlayer(thirdPlayer)
        // Window indices 1 (inline), 2 (full screen) and 3 (float) are the values that
        // onBackPressed and switchVideoModeToLarge compare against.
        thirdPlayer!!.addWindow(BaseThirdPlayer.PlayWindow(playerContainer, 1))
        thirdPlayer!!.addWindow(BaseThirdPlayer.PlayWindow(fullScreenContainer, 2))
        thirdPlayer!!.addWindow(BaseThirdPlayer.PlayWindow(floatContainer, 3))
        // The stored skip-intro-and-outro preference defaults to true until the settings event
        // changes it.
        thirdPlayer!!.setSkipHeadAndTail(SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER, true))
        videoView!!.setCoverFromImageView(playThirdImage)
        videoView!!.setCoverUrl()
        thirdPlayer!!.startPlayback(jumpConfig)
    }

    /**
     * Never consumes keys, so row items keep their own handling.
     */
    override fun onItemKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean = false

    /**
     * Each id is looked up with findViewById only until it resolves; after that the cached view is
     * returned.
     */
    private fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {

        val TAG: String = PlayDetailActivity::class.java.simpleName

        /**
         * Null or empty ids start nothing. No fullscreen extra is sent, so onCreate uses its
         * default "3" and stays on this page.
         */
        fun start(context: Context, id: String?, from: String) {
            if (id.isNullOrEmpty()) return
            val intent = Intent(context, PlayDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        /**
         * Sends the play record but no from extra, so onCreate falls back to "5". The id is not
         * checked for emptiness here.
         */
        fun start(context: Context, id: String, playRecord: PlayRecordItem) {
            context.startActivity(Intent(context, PlayDetailActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("playRecord", playRecord))
        }
    }
}
