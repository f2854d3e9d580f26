/*
 * Shows a detail page for one video, identified by the "id" intent extra, as a vertical
 * leanback-style list whose header row hosts an inline SelfVideoView. onCreate and onNewIntent
 * build the list adapter, subscribe to EventBus streams and ask the injected presenter for data.
 * The presenter answers through the PlayerControlView callbacks (showFeeds, addFeed, showFeed,
 * showSingleBuy, setUrl, showJump and others). The player is created only when the header row is
 * first bound, and resetPlayer discards it so a later bind builds a new one. Lifecycle callbacks
 * and the list listeners share the flags isStop, mAutoPlay, isNeedReload and mDownPlayPosition to
 * decide when playback pauses, resumes or the page reloads.
 */
package com.tv.wellavex.ui.video.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalsaria.hqplayer.constant.HqPlayerState
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity
import com.wellavex.provider.dal.net.http.entity.play.DetailAlertInfo
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.BestvPauseAd
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.dal.thirdplay.iqiyi.bean.PlayInfo
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.bean.SearchDataBean
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.base.event.MineAwardFilmTickeChangeEvent
import com.tv.wellavex.ui.base.event.SingleBuySuccessEvent
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.sdk.kuran.player.SelfVideoView
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.video.detail.dialog.view.ActorDetailItemView
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.presenter.SelfPlayerDetailPresenter
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.view.PlayDetailHeaderView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.pay.SingleBuyActivity
import com.tv.wellavex.ui.video.star.StarDetailActivity

import app.player.value.BooleanHolder
import app.device.util.StringUtils2 as StringUtil
import app.zip.collection.CollectionUtils
import app.event.EventBus
import app.router.JumpHelper
import app.data.rx.RxTransformers
import app.util.check.Nullables
import app.jump.route.JumpDispatcher
import app.base.list.SingleItemAdapter
import app.player.setting.presenter.VideoPlaySettingDialog
import player.placeholder.PlaceholderItem
import app.video.detail.PlayerControlView
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.episode.EpisodeHolderFactory
import app.video.detail.header2.PlayDetailHeaderFactory
import app.video.detail.people.PeopleListFactory
import app.playdetail.fouritem.FourItemRowFactory
import app.playdetail.fouritem.FourItemRowHolder
import app.playdetail.recommend.RecommendRowFactory
import app.playdetail.recommend2.TriviaListHolderFactory
import app.video.detail.title.TitleHolderFactory
import app.detail.plot.ActorDetailDialog
import app.detail.plot.PlotIntroDialog
import app.util.ToastUtils
import app.util.ViewUtils
import app.util.image.ImageLoader
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2 as OnChildSelectedListener

import io.reactivex.functions.Consumer
import io.reactivex.Flowable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import java.util.ArrayList

import javax.inject.Inject

/**
 * Besides being the presenter's view, the activity listens to the header row, people rows,
 * four-item recommend rows and the video view itself, so all of their callbacks land on this one
 * object and its shared state.
 */
class SelfPlayerDetailActivity : BaseActivity(), PlayerControlView, PlayDetailHeaderView.OnPlayDetailHeaderViewListener,
        BasePeopleItemView.OnPeopleItemClickListener, SelfVideoView.SelfVideoViewListener, FourItemRowHolder.OnPlayItemListener {

    /**
     * Each Flowable is kept so the same instance can later be handed to EventBus.removeEvents in
     * finish or removeEventFlowables; the Disposables returned by subscribe are not stored.
     */
    private var mEpisodeSelectEventFlowable: Flowable<EpisodeSelectEvent>? = null
    private var mRecommendSelectEventFlowable: Flowable<PeriodSelectEvent>? = null
    private var mVideoPayResultFlowable: Flowable<BooleanHolder>? = null
    private var mRefreshFlowable: Flowable<BaseHeadFocusEvent>? = null
    private var mRefreshDetailFlowable: Flowable<PlaceholderItem>? = null
    private var mLoginEventFlowable: Flowable<LoginEvent>? = null
    private var mPaySuccessEventFlowable: Flowable<SingleBuySuccessEvent>? = null
    /**
     * Filled by showAlert and read only in onHeadViewBound, when it is passed to the header view.
     */
    private var mDetailAlertInfo: DetailAlertInfo? = null
    /**
     * Set by showSingleBuy; onVipBuyClick opens the single-purchase screen only while this is
     * non-null, and resetPlayer clears it.
     */
    private var mSingleBuy: SingleBuy? = null
    private var mVideoId: String? = null
    /**
     * Read from the intent and passed to requestPlayDetailDetail; resetPlayer nulls it, so a
     * reload triggered in onResume requests the detail with no record.
     */
    private var playRecord: PlayRecordItem? = null

    /**
     * mCurrentFeed comes from addFeed and mSelectedFeed from showFeed; onHeadViewBound prefers
     * mSelectedFeed when building play infos, and both go to the settings dialog.
     */
    private var mCurrentFeed: PlayDetailFeedVM? = null
    private var mSelectedFeed: PlayDetailFeedVM? = null

    private var mActorDetailDialog: ActorDetailDialog? = null

    /**
     * saveHistory returns immediately while this is true.
     */
    private var isStopPlayer = false
    /**
     * Cleared whenever list focus or scrolling pauses the player and set again when it resumes;
     * onResume restarts playback only while it is true.
     */
    private var mAutoPlay = true
    /**
     * Set by login events, successful single-buy events and setReloadOnResume; onResume consumes
     * it by resetting the player and reloading the detail.
     */
    private var isNeedReload = false
    /**
     * Derived in showSingleBuy from a non-empty aid, and read in onHeadViewBound to choose the
     * purchase button text and the isTvod value on the jump parameter.
     */
    var isTvod = false //是否是单片  默认false
        private set
    /**
     * Built in onHeadViewBound and handed to presenter.postPlayInfo when playback completes.
     */
    private var playInfos: List<PlayInfo>? = null
    /**
     * List position at or below which focus paused the player; -1 means no pause is pending, so
     * the scroll listener never resumes anything.
     */
    private var mDownPlayPosition: Int = -1

    private var mVideoTitle: String = ""

    @Inject
    lateinit var presenter: SelfPlayerDetailPresenter
    /**
     * True from onPause until the next onResume; showJump ignores incoming jumps while it is set.
     */
    var isStop: Boolean = false//是否onPause
        private set
    /**
     * Focused view captured in onPause and refocused once, then dropped, in onResume.
     */
    private var savedFocus: View? = null

    /**
     * Shared by showDefinitionDialog and showRecommendDialog, which differ only in the tab they
     * open; resetPlayer discards it.
     */
    private var mDefinitionDialog: VideoPlaySettingDialog? = null
    /**
     * Created once per player lifetime in onHeadViewBound; while it is null, every player call
     * made through ?. does nothing.
     */
    var videoView: SelfVideoView? = null
        private set
    /**
     * Taken from the header data, then replaced by applyJumpConfig; its param is always cast to
     * IQiyiJumpParam where it is read.
     */
    private var jumpConfig: JumpConfig? = null

    private var videoContainer: FitConstraintLayout? = null

    /**
     * Assigned anew by each initRecyclerView call, which onCreate runs before anything else reads
     * it.
     */
    private lateinit var playDetailAdapter: PlayDetailFeedList

    /**
     * With no rows loaded (for example when the id was empty and nothing was requested), the down
     * key is consumed so focus does not move.
     */
    override fun onDownKey(): Boolean {
        return if (CollectionUtils.isEmpty(playDetailAdapter.items)) {
            true
        } else super.onDownKey()
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun canShowScreenSaver(): Boolean {
        return false
    }

    /**
     * Reuses this activity for another video; the steps run in this order for the reasons below.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // History is saved before mVideoId changes, so it is recorded against the video that was
        // playing.
        saveHistory()
        this.mVideoId = intent.getStringExtra("id")
        // Updates getIntent so later reads see the new extras.
        setIntent(intent)
        // resetPlayer nulls playRecord, so the new record must be read only after it runs, as the
        // next line does.
        resetPlayer()
        playRecord = intent.getSerializableExtra("playRecord") as PlayRecordItem?
        removeEventFlowables()
        initRecyclerView()
        loadPlayDetailData()
    }

    override fun onAdvertJump(routerInfo: RouterInfo?) {
        JumpHelper.route(this, routerInfo)
    }

    /**
    * 重置
    */
    fun resetPlayer() {
        // Clears everything tied to the current video; because onHeadViewBound returns early while
        // videoView is non-null, nulling it here lets the next header bind create a new player.
        playRecord = null
        videoView?.pause()
        videoView?.release()
        // Removing the container's children detaches the old SelfVideoView from the header row.
        videoContainer?.removeAllViews()
        videoView = null
        videoContainer = null

        mCurrentFeed = null
        mSelectedFeed = null

        jumpConfig = null
        mSingleBuy = null

        // The dialog holds feed data from the old video, so it is unsubscribed and dropped; the
        // next show call builds a new one.
        if (mDefinitionDialog != null) {
            mDefinitionDialog!!.unsubscribeEvents()
            mDefinitionDialog!!.dismiss()
            mDefinitionDialog = null
        }
    }

    /**
     * Defers the reload to the next onResume rather than reloading immediately.
     */
    fun setReloadOnResume() {
        isNeedReload = true
    }

    fun exitPage() {
        finish()
    }

    override fun onPlayItem(s: String, model: String) {
        // Forwards the row's two values to the presenter unchanged.
        presenter.loadTrivia(s,model)
    }

    override fun onPeopleClick(name: String?, router: String, actorId: String) {
        // Only actorId is used to open the star detail page.
        StarDetailActivity.start(this,actorId)
    }

    @SuppressLint("CheckResult")
    fun subscribeEvents() {

        // Episode selections are forwarded with the adapter's current items so the presenter can
        // update the list; events are delivered on RxTransformers.dbScheduler().
        mEpisodeSelectEventFlowable = EventBus.getInstance().getEvents(
            EpisodeSelectEvent::class.java
        )
        mEpisodeSelectEventFlowable!!.subscribeOn(RxTransformers.networkScheduler())
            .observeOn(RxTransformers.dbScheduler())
            .subscribe(Consumer<EpisodeSelectEvent> { select ->
                val feedVMs = playDetailAdapter.items
                presenter.updateEpisodeSelection(feedVMs, select.episodeEntity, select.isPaused)
            })
        // Recommend selections follow the same route, also passing the selection type.
        mRecommendSelectEventFlowable = EventBus.getInstance().getEvents(PeriodSelectEvent::class.java)
        mRecommendSelectEventFlowable!!.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(Consumer<PeriodSelectEvent> { select ->
                    var feedVMs = playDetailAdapter.items
                    presenter.updateRecommendPlaying(feedVMs, select.fourRecommend, select.isPaused, select.selectType)
                })

        // Any BaseHeadFocusEvent triggers focusSearch on the title bar; the event's position is
        // not used.
        mRefreshFlowable = EventBus.getInstance().getEvents(BaseHeadFocusEvent::class.java)
        mRefreshFlowable!!.doOnNext(Consumer<BaseHeadFocusEvent> { (position) ->
            titleView.focusSearch()
        }).subscribe()


        // On a PlaceholderItem event the player is paused and released but videoView stays
        // non-null, so onHeadViewBound still skips creation until resetPlayer runs.
        mRefreshDetailFlowable = EventBus.getInstance().getEvents(PlaceholderItem::class.java)
        mRefreshDetailFlowable!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext(Consumer<PlaceholderItem> { refreshEvent ->
            if (videoView != null) {
                videoView!!.pause()
                videoView!!.release()
            }
        }).subscribe()

        // A login only marks the page for reload; the reload itself happens in onResume.
        mLoginEventFlowable = EventBus.getInstance().getEvents(
            LoginEvent::class.java
        )
        mLoginEventFlowable!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext(Consumer<LoginEvent> { event ->
            isNeedReload = true
        }).subscribe()

        mPaySuccessEventFlowable = EventBus.getInstance().getEvents(SingleBuySuccessEvent::class.java)
        // Only a successful purchase marks the page for reload.
        mPaySuccessEventFlowable!!.observeOn(RxTransformers.dbScheduler()).subscribe(Consumer<SingleBuySuccessEvent> { flag ->
            if (flag.isSuccess)
                isNeedReload = true
        })
    }

    /**
     * Needs both a player and its watch record; the record's jump config and the current id go to
     * presenter.playWithJump. Called from onNewIntent, onUserLeaveHint and onBackPressed.
     */
    fun saveHistory() {
        if (isStopPlayer) return

        val watchRecord = videoView?.watchRecord
        if (videoView != null && watchRecord != null) {
            presenter.playWithJump(mVideoId, watchRecord.jumpConfig)
        }
    }

    /**
     * On the finishing path onDestroy skips its own cleanup, so the player teardown and every
     * EventBus unregistration happen here before super.finish.
     */
    override fun finish() {
        resetPlayer()
        if (videoView != null) {
            videoView!!.release()
        }
        if (mEpisodeSelectEventFlowable != null) {
            EventBus.getInstance().removeEvents(
                EpisodeSelectEvent::class.java,
                mEpisodeSelectEventFlowable!!
            )
        }
        if (mRecommendSelectEventFlowable != null) {
            EventBus.getInstance().removeEvents(
                PeriodSelectEvent::class.java,
                mRecommendSelectEventFlowable!!
            )
        }
        if (mVideoPayResultFlowable != null) {
            EventBus.getInstance().removeEvents(
                BooleanHolder::class.java,
                mVideoPayResultFlowable!!
            )
        }
        if (mRefreshFlowable != null) {
            EventBus.getInstance().removeEvents(
                BaseHeadFocusEvent::class.java,
                mRefreshFlowable!!
            )
        }
        if (mRefreshDetailFlowable != null) {
            EventBus.getInstance().removeEvents(
                PlaceholderItem::class.java,
                mRefreshDetailFlowable!!
            )
        }
        mLoginEventFlowable?.let {
            EventBus.getInstance().removeEvents(
                LoginEvent::class.java,
                it
            )
        }

        Nullables.acceptIfNonNull(mPaySuccessEventFlowable) {
            EventBus.getInstance().removeEvents(SingleBuySuccessEvent::class.java, it)
        }
        super.finish()
    }

    /**
     * Type 1 with a known offer opens SingleBuyActivity with source "6"; type 2 exchanges a coupon
     * for the album id, but only once jumpConfig is known; every other case opens the VIP card
     * link. For example, type 1 while mSingleBuy is still null falls through to the VIP link.
     */
    override fun onVipBuyClick(type: Int) {
        if (type == 1 && mSingleBuy != null) {
            SingleBuyActivity.start(this, mSingleBuy!!, "6")
        } else if (type == 2) {
            if (jumpConfig != null) {
                // mVideoId must be non-null here and the param must be an IQiyiJumpParam,
                // otherwise this throws.
                presenter.exchangeCoupon(mVideoId!!, (jumpConfig!!.param as IQiyiJumpParam).albumId)
            }
        } else {
            JumpDispatcher.openLink(this, "dbys://vipcardpay?category=1&from=2&fromAid=$mVideoId")
        }
    }

    override fun onFullScreenClick() {
        switchVideoModeToLarge()
    }

    /**
     * The given view, or else the currently focused view in contentContainer, is passed with the
     * fullscreen request; if contentContainer is null no request is made.
     */
    fun switchVideoModeToLarge(view: View? = null) {
        if (view != null) {
            videoView?.setFullscreen(true, view)
        } else {
            val container = contentContainer
            if (container != null) {
                videoView?.setFullscreen(true, container.findFocus())
            }
        }
        // The inline container is hidden in either case.
        videoContainer?.visibility = View.INVISIBLE
    }

    override fun setFavorite(favorite: Boolean) {
        // Broadcasts the favorite state to whatever listens for CollcetionEvent.
        EventBus.getInstance().post(CollcetionEvent(favorite))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because every later step uses the presenter.
        createViewerComponent().inject(this)
        // The presenter receives this activity through onRadioItemSelected before any request is
        // made.
        presenter.onRadioItemSelected(this)
        mVideoId = intent.getStringExtra("id")
        playRecord = intent.getSerializableExtra("playRecord") as PlayRecordItem?
        setContentView(R.layout.activity_play_new)
        window.setFormat(PixelFormat.TRANSLUCENT)
        // The title stays hidden until showFeeds or hideLoading makes it visible.
        setTitleVisible(false)
        initRecyclerView()
        loadPlayDetailData()
    }

    override fun onDestroy() {
        // When the activity is destroyed without finish having run, the player and subscriptions
        // are cleaned up here instead.
        if (!isFinishing) {
            resetPlayer()
            removeEventFlowables()
        }
        super.onDestroy()
    }

    /**
     * Unregisters each stored Flowable without nulling the fields, since initRecyclerView
     * overwrites them with new subscriptions.
     */
    private fun removeEventFlowables() {
        mEpisodeSelectEventFlowable?.let { EventBus.getInstance().removeEvents(EpisodeSelectEvent::class.java, it) }
        mRecommendSelectEventFlowable?.let { EventBus.getInstance().removeEvents(PeriodSelectEvent::class.java, it) }
        mVideoPayResultFlowable?.let { EventBus.getInstance().removeEvents(BooleanHolder::class.java, it) }
        mRefreshFlowable?.let { EventBus.getInstance().removeEvents(BaseHeadFocusEvent::class.java, it) }
        mRefreshDetailFlowable?.let { EventBus.getInstance().removeEvents(PlaceholderItem::class.java, it) }
        mLoginEventFlowable?.let { EventBus.getInstance().removeEvents(LoginEvent::class.java, it) }
        mPaySuccessEventFlowable?.let { EventBus.getInstance().removeEvents(SingleBuySuccessEvent::class.java, it) }
    }

    fun initRecyclerView() {
        val recyclerView = findViewById<DalsariaRecyclerView>(R.id.contentRv)
        // Setting the selection listener replaces any earlier one, so repeated calls keep a single
        // listener.
        recyclerView.setOnChildViewHolderSelectedListener(
            itemSelectedListener
        )
        // Removing before adding keeps exactly one scroll listener when this runs again from
        // onNewIntent.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)

        // Row spacing and padding go through ScreenScaler so they scale with the screen.
        recyclerView.setItemMargin(ScreenScaler.scaleHeight(30))

        recyclerView.setClipChildren(false)
        recyclerView.setClipToPadding(false)
        ScreenScaler.setScaledPadding(
            recyclerView,
            77,
            50,
            77,
            50
        )

        recyclerView.setInterval(150)


        // A new adapter is built on every call, discarding rows from a previous video.
        playDetailAdapter = PlayDetailFeedList()
        // Each feed view model reports its view type, and the code of each PlayDetailItemType
        // below selects the factory that creates its row holder.
        playDetailAdapter.setTypeMapper(PlayDetailFeedVM::getViewType)
        playDetailAdapter.registerFactory(PlayDetailItemType.TITLE.code, TitleHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.HEADER.code, PlayDetailHeaderFactory(this,playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.EPISODE.code, EpisodeHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory( PlayDetailItemType.RECOMMEND_SIX.code, RecommendRowFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_FOUR.code, FourItemRowFactory(this, playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_TRIVIA.code, TriviaListHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.PEOPLE.code, PeopleListFactory(this, playDetailAdapter,this))

        // The feed list is wrapped by SingleItemAdapter before being set on the view.
        var sigleAdapter= SingleItemAdapter.of(playDetailAdapter)
        recyclerView.setAdapter(sigleAdapter)

        playDetailAdapter.registerAttachListener(recyclerView)
        // Each call subscribes a new set of events, so callers that run it again must remove the
        // old set first, as onNewIntent does.
        subscribeEvents()
    }

    /**
     * 加载数据
     */
    fun loadPlayDetailData() {
        // With a null or empty id nothing is requested and the list stays empty.
        if(!mVideoId.isNullOrEmpty()) {
            presenter.requestPlayDetailDetail(mVideoId,playRecord)
            presenter.loadAlertInfo()
        }
    }

    /**
     * Answers the presenter.loadPauseAds request made when the player is created.
     */
    override fun showPauseAds(result: List<BestvPauseAd>?) {
        videoView?.setPauseAdList(result)
    }

    override fun onHeadViewBound(data: PlayDetailItemHead, headerView: PlayDetailHeaderView,imageView: KSImageView,buyText:TextView) {
        // The header can be bound repeatedly as rows recycle; only the first bind after a reset
        // creates the player.
        if (videoView != null) return //只需要创建一遍
        videoContainer = headerView.getVideoFitContainer()
        headerView.getVideoContainer()
        videoContainer?.setBackgroundColor(Color.BLACK)
        val imgProvider = headerView.imgProvider
        // The image provider is hidden so the video container shows in its place.
        imgProvider?.setVisibility(View.GONE)
        mVideoTitle = data.title
        jumpConfig = data.jumpConfig

        // The player fills its container.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        videoView = SelfVideoView(this)
        videoView!!.setParentView(videoContainer)
        videoView!!.setOnSelfVideoViewListener(this)
        videoContainer!!.addView(videoView,params)
        // Pause ads are requested once for each player created.
        presenter.loadPauseAds()

        var iqiyiParam = data.jumpConfig.param as IQiyiJumpParam
        // The coupon text is used only when the item allows coupons and the stored ticket count is
        // above 0; otherwise isTvod picks between the other two texts. For example, isCoupon 1
        // with 0 tickets falls through to the isTvod branch.
        if (data.isCoupon == 1 && SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, 0) > 0) {
            buyText.text = "观影券兑换"
            // The chosen isTvod value is written onto the same param object that jumpConfig holds.
            iqiyiParam.setIsTvod(1)
        } else {
            if (isTvod) {
                buyText.text ="购买单片"
                iqiyiParam.setIsTvod(1)
            } else {
                buyText.text = "购买会员"
                iqiyiParam.setIsTvod(0)
            }
        }

        // Passes whatever alert showAlert stored before this bind; it may still be null.
        headerView.setDetailAlert(mDetailAlertInfo)

        // Play infos come from the selected feed when there is one, else from the current feed; if
        // neither is set they stay null.
        var playInfoList:List<PlayInfo>? = null
        if (mSelectedFeed != null){
            playInfoList = presenter.buildPlayInfos(mSelectedFeed!!)
        }else if(mCurrentFeed != null){
            playInfoList = presenter.buildPlayInfos(mCurrentFeed!!)
        }
        playInfos = playInfoList

        // Submits the rating for the header's episode through applyJumpConfig.
        applyJumpConfig(jumpConfig)
    }

    override fun showJump(jump: JumpConfig?, finish: Boolean) {
        // Fullscreen is left even when the activity is stopped; the jump itself is applied only
        // while it is visible.
        if (finish) {
            videoView?.setFullscreen(false, null)
        }
        if (isStop) {
            return
        }
        if (jump != null) {
            applyJumpConfig(jump)
        }
    }

    override fun onCompleted() {
        ToastUtils.showToast("即将播放下一集")
        // 跳播逻辑
        presenter.postPlayInfo(playInfos, jumpConfig,false)
    }

    override fun setUrl(url: String?) {
        // A null url is ignored; otherwise the current id, title and jump config are sent along
        // with it.
        if (url == null) return

        videoView?.setPlayData(mVideoId,mVideoTitle,url,"", jumpConfig)
    }

    /**
     * Stores the jump and submits a rating for its episode; mVideoId and jump must be non-null and
     * jump.param an IQiyiJumpParam, or this throws.
     */
    fun applyJumpConfig(jump: JumpConfig? = jumpConfig) {
        this.jumpConfig = jump
        presenter.submitRating(mVideoId!!,(jump!!.param as IQiyiJumpParam).playEpisode)
    }


    override fun onPause() {
        super.onPause()

        // isStop blocks showJump until onResume.
        isStop = true
        savedFocus = contentContainer?.findFocus()
        // Pending presenter requests are cancelled only when a player exists.
        if (videoView != null) {
            presenter.cancelRequest()
            videoView?.pause()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Saves history when the user leaves the app, for example by pressing home.
        saveHistory()
    }

    override fun onResume() {
        super.onResume()
        isStop = false
        if (savedFocus != null) {
            savedFocus!!.requestFocus()
            savedFocus = null
        }
        // After resetPlayer, videoView is null, so the autoplay check below does nothing; the
        // reloaded header bind creates and starts the new player.
        if (isNeedReload) {
            resetPlayer()
            loadPlayDetailData()
            isNeedReload = false
        }

        // Playback resumes only if list navigation had not paused it.
        if (mAutoPlay) {
            //可播放
            if (videoView != null) {
                videoView!!.start()
            }
        }
    }

    /**
     * Rows are found by their PlayDetailFeed type; the last row of type 106 wins, and every item
     * must be a PlayDetailFeedVM wrapping a PlayDetailFeed or the casts throw.
     */
    override fun addFeeds(list: List<PlayDetailFeedVM>) {
        val items = playDetailAdapter.items
        var index = -1
        var i = 0
        items.forEach {
            val feed = (it as PlayDetailFeedVM)
            val viewType = (feed.model as PlayDetailFeed).type
            if(viewType?.toInt() == 106){
                index  = i
            }
            i++
        }
        // A match at index 0 counts as no match. With a match, only list[1] replaces it, so list
        // needs at least two entries; without one, the whole list goes in at index 3, which needs
        // at least three rows. For example, 6 rows plus 2 new feeds puts them at 3 and 4, shifting
        // the old rows 3 to 5 down to 5 to 7.
        if(index>0) {
            items.set(index, list[1])
            playDetailAdapter.setItems(items)
            playDetailAdapter.notifyItemChanged(index)
        }else{
            items.addAll(3, list)
            playDetailAdapter.setItems(items)
            playDetailAdapter.notifyItemRangeInserted(3, list.size)
        }
    }

    /**
     * Uses the same scan as addFeeds to find the last row of type 106.
     */
    override fun showEmpty() {
        val items = playDetailAdapter.items
        var index = -1
        var i = 0
        items.forEach {
            val feed = (it as PlayDetailFeedVM)
            val viewType = (feed.model as PlayDetailFeed).type
            if(viewType?.toInt() == 106){
                index  = i
            }
            i++
        }
        // drops the matched feed together with the one placed before it
        if(index>0) {
            items.removeAt(index)
            index--
            items.removeAt(index)
            playDetailAdapter.setItems(items)
            playDetailAdapter.notifyItemRangeRemoved(index, 2)
        }
    }


    override fun showCoupon(mineCouponUseEntity: MineCouponUseEntity) {
        val message = mineCouponUseEntity.info
        // Falls back to a fixed failure text when the reply has no info.
        ToastUtils.showToast(if (message.isNullOrEmpty()) "兑换失败！" else message)
        // The ticket count drops by one only when the exchange succeeded and used a ticket; it is
        // clamped at 0, so a stored 0 stays 0, and the new count is broadcast.
        if (mineCouponUseEntity.isResult && mineCouponUseEntity.isReduce) {
            var filmTicket =
                SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, 0) - 1
            if (filmTicket < 0) {
                filmTicket = 0
            }
            SpUtil.putInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, filmTicket)
            EventBus.getInstance().post(MineAwardFilmTickeChangeEvent(filmTicket))
        }
    }

    override fun showSingleBuy(buy: SingleBuy?) {
        mSingleBuy = buy
        // A null buy or an empty aid makes isTvod false.
        isTvod = !buy?.aid.isNullOrEmpty()
    }

    override fun showFeeds(v: List<PlayDetailFeedVM>) {
        // Replaces the whole list and redraws every row.
        setTitleVisible(true)
        playDetailAdapter.setItems(v)
        playDetailAdapter.notifyDataSetChanged()
    }

    override fun showFeed(v: PlayDetailFeedVM?) {
        mSelectedFeed = v
    }

    /**
     * The image shows only while the alert has focus and a non-empty pic; GIFs load with no corner
     * radius, while other images get a scaled radius of 20 on the view itself and a zero radius in
     * the loader.
     */
    override fun onDetailAlertFocusChanged(alertInfo: DetailAlertInfo?, hasFocus: Boolean) {
        var ivImage = findViewById<KSImageView>(R.id.detail_ad_show)

        val imageUrl = alertInfo?.pic
        val isEmpty = StringUtil.isEmpty(imageUrl)
        if (isEmpty) {
            ivImage.visibility = View.GONE
        } else {
            ivImage.visibility = if (hasFocus) View.VISIBLE else View.GONE

            if (imageUrl!!.contains(".gif")) {
                ViewUtils.setCornerRadius(ivImage, 0)
                ImageLoader.load(imageUrl, ivImage)
            } else {
                ViewUtils.setCornerRadius(ivImage, ScreenScaler.scaleWidth(20))
                ImageLoader.load(
                    imageUrl,
                    ivImage,
                    ScreenScaler.scaleWidth(0),
                    RoundedCornersTransformation.CornerType.ALL,
                    -1
                )
            }
        }
    }

    override fun onCollectionClick(favoriteId: String, isFavorite: String) {
        presenter.toggleCollect(favoriteId,isFavorite)
    }

    override fun showAlert(v: DetailAlertInfo) {
        mDetailAlertInfo = v
    }

    override fun showCount(i: Int) {
        // Indices at or beyond the row count are ignored.
        if (playDetailAdapter.itemCount > i){
            playDetailAdapter.notifyItemChanged(i)
        }
    }

    override fun onSearchResult(name: String, data: ArrayList<SearchDataBean>) {
        // The first result creates the dialog and blurs this activity behind it; later results
        // reuse it, replacing its items and title. Any exception raised here is ignored.
        try{
           if (mActorDetailDialog == null) {
               mActorDetailDialog = ActorDetailDialog(this, data, object : ActorDetailItemView.ActorItemClickListener {
                   // Clicking an actor only clears and dismisses the dialog; the id and isIqiyi
                   // values are not used.
                   override fun onItemClick(id: String, isIqiyi: Boolean) {
                       mActorDetailDialog?.let {
                           if (it.isShowing) {
                               it.setItems(null)
                               it.dismiss()
                           }
                       }
                   }
               })
               mActorDetailDialog?.apply {
                   setTitle(name)
                   show()
                   startBlur(this@SelfPlayerDetailActivity)
               }
           } else {
               mActorDetailDialog?.apply {
                   setItems(data)
                   setTitle(name)
                   show()
               }
           }
        }catch (e :Exception){}
    }

    override fun onDescClick(desc: String?) {
        // Null or empty text opens nothing.
        if (!desc.isNullOrEmpty()){
            var intro: String = desc
            var needMargin = ""
            // The range 0..7 is inclusive, so eight spaces are prefixed to the text.
            for (i in 0..7) {
                needMargin += " "
            }
            needMargin += intro

            // The click is tracked before the dialog opens.
            StatsTracker.getInstance().trackEvent("click_detail_moreinfo")
            val dialog = PlotIntroDialog(this,"", needMargin)
            dialog.startBlur(this)
            dialog.show()
        }
    }

    override fun removeFeed(v: PlayDetailFeedVM?) {
    }

    override fun hideLoading() {
        // Makes the title visible again and shows a failure toast.
        setTitleVisible(true)
        ToastUtils.showToast("请求影片数据失败!")
    }

    override fun addFeed(v: PlayDetailFeedVM?) {
        // Keeps the feed used for building play infos and filling the settings dialog.
        mCurrentFeed = v
    }

    override fun onBackPressed() {
        // Back is handled in order: scroll a paused list back to the top, then leave fullscreen by
        // sending the player its own back key, and only then save history, reset and leave.
        if (scrollToTopIfPaused()) {
            return
        }
        if (videoView != null && videoView!!.isFullscreen()) {
            videoView!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            return
        }
        saveHistory()
        resetPlayer()
        super.onBackPressed()
    }

    /**
     * Returns true only when a row above 0 is selected and the player is paused. For example, with
     * selection 3 and playback paused it scrolls to row 0 and consumes back; with selection 0 back
     * proceeds.
     */
    fun scrollToTopIfPaused(): Boolean {
        val recyclerView = findViewById<DalsariaRecyclerView>(R.id.contentRv)
        if(recyclerView!= null&& recyclerView.selectedPosition != -1){
            if(videoView!= null && videoView?.playerState== HqPlayerState.PLAYER_STATE_PAUSED) {
                if (recyclerView.selectedPosition > 0) {
                    (recyclerView.layoutManager as GridLayoutManager).scrollToPosition(0)
                    if (videoView != null) {
	                    // Playback restarts after a 200 ms delay, but mAutoPlay is set right away.
	                    Handler().postDelayed({
		                    videoView?.start()
	                    },200)
                        mAutoPlay = true
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Both dialog methods create the shared dialog lazily, refresh its feed data on every call and
     * then pick the tab to open.
     */
    fun showDefinitionDialog() {
        if (mDefinitionDialog == null) {
            mDefinitionDialog = VideoPlaySettingDialog(this,4)
        }
        mDefinitionDialog!!.setFeedData(mSelectedFeed,mCurrentFeed)
        mDefinitionDialog!!.setCurrentTab("definition")
        mDefinitionDialog!!.show()
    }

    fun showRecommendDialog() {
        if (mDefinitionDialog == null) {
            mDefinitionDialog = VideoPlaySettingDialog(this,4)
        }
        mDefinitionDialog!!.setFeedData(mSelectedFeed,mCurrentFeed)
        mDefinitionDialog!!.setCurrentTab("recommend")
        mDefinitionDialog!!.show()
    }

    /**
     * Pauses the player once focus moves far enough down the list. The threshold is row 2, or row
     * 3 when row 2 is an episode or four-item row, or 0 when there are at most two rows, so then
     * any selection pauses.
     */
    private val itemSelectedListener = object : OnChildSelectedListener {
        override fun onChildSelected(
            view: RecyclerView,
            holder: RecyclerView.ViewHolder,
            position: Int,
            id: Int
        ) {
            var targetPosition = 2
             if (playDetailAdapter.itemCount > 2 ) {
                val feed = playDetailAdapter.getItem(2) as PlayDetailFeedVM
                val typeCode = feed.viewType
                val isEpisodeItem = typeCode == PlayDetailItemType.EPISODE.code
                val isFourItem = typeCode == PlayDetailItemType.RECOMMEND_FOUR.code

                if (isEpisodeItem || isFourItem) {
                    targetPosition = 3
                    val recyclerView = findViewById<DalsariaRecyclerView>(R.id.contentRv)
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    // Selecting row 2 scrolls with a scaled offset of -216 for episodes or -288
                    // for four-item rows; other rows use offset 0.
                    if (position == 2) {
                        layoutManager.scrollToPositionWithOffset(
                            position,
                            0,
                            true,
                            ScaleFacade.scaleVertical(if (isEpisodeItem) -216 else -216 - 72)
                        )
                    } else {
                        layoutManager.scrollToPositionWithOffset(position, 0, true, 0)
                    }
                }
            } else {
                targetPosition = 0
            }

            // Records the threshold so the scroll listener knows when to resume. For example, with
            // an episode row at 2, selecting 3 pauses and stores 3.
            if (position >= targetPosition && videoView != null) {
                mDownPlayPosition = targetPosition
                videoView!!.pause()
                mAutoPlay = false
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Resumes only once scrolling settles with the selection above the stored threshold;
            // with -1 stored the comparison never holds.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                if (videoView != null) {
                    val playPosition = (recyclerView as VerticalGridView).selectedPosition
                    //小于才处理
                    if (playPosition < mDownPlayPosition) {
                        mDownPlayPosition = -1
                        videoView?.start()
                        mAutoPlay = true
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scrolling down while content remains above pauses playback; scrolling up to the very
            // top restarts it. Both apply only when the layout manager is a LinearLayoutManager.
            if (dy > 0) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    if (recyclerView.canScrollVertically(-1)) {
                        videoView?.pause()
                        mAutoPlay = false
                    }
                }
            } else if (dy < 0) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        if (videoView != null) {
                            videoView?.start()
                            mAutoPlay = true
                        }
                    }
                }
            }
        }
    }

    companion object Launcher {

        /**
         * A null or empty id starts nothing; only the id extra is set, so no play record is
         * passed.
         */
        fun start(context: Context, id: String?) {
            if (id.isNullOrEmpty()) return
            context.startActivity(Intent(context, SelfPlayerDetailActivity::class.java).putExtra("id", id))
        }
    }
}
