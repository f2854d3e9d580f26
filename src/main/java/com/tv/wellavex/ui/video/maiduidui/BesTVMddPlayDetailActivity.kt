/*
 * Hosts a detail page for one video played through the player SDK imported as XBesTVMddManager. It
 * reads an id and entry source from the intent, initialises the SDK once per instance, asks the
 * presenter for detail data and shows the returned rows in a grid, where each row type is built by
 * a registered holder factory. The presenter calls back through PlayDetailView; when the header
 * row is bound, a player view is created once inside the header's video container and starts
 * playing. Focus and scroll listeners pause the player and cover it when the user moves down into
 * later rows, and resume it when they come back up. A back press first leaves the enlarged player
 * mode, then scrolls to the top, and only then saves a watch record and closes, while a new intent
 * saves the current record, clears the player and reruns setup for the new id.
 */
package com.tv.wellavex.ui.video.maiduidui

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
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.FitConstraintLayout
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent
import com.tv.wellavex.ui.sdk.maiduidui.player.XBesTVMddPlayVideoView
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.maiduidui.view.BesTVMddPlayDetailHeaderView
import com.tv.wellavex.ui.video.star.StarDetailActivity
import com.tv.wellavex.utils.uLog.ULog
import com.melsanix.common.player.model.SdkInitModel

import app.device.util.StringUtils2
import app.zip.collection.CollectionUtils
import app.data.rx.RxTransformers
import app.router.JumpHelper
import app.event.EventBus
import app.util.function.ValueConsumer
import app.jump.route.JumpDispatcher
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.crypto.PlayStats
import app.base.list.SingleItemAdapter
import data.message.MessageListCache
import app.player.sdk.PlayerSdk2 as XBesTVMddManager
import app.player.sdk.callback.PlayerSdkCallback
import app.player.setting.presenter.VideoPlaySettingDialog
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.title.TitleHolderFactory
import app.video.detail.episode.EpisodeHolderFactory
import app.playdetail.recommend.RecommendRowFactory
import app.playdetail.fouritem.FourItemRowFactory
import app.playdetail.recommend2.TriviaListHolderFactory
import app.video.detail.people.PeopleListFactory
import app.detail.plot.PlotIntroDialog
import app.ui.video.playdetail.PlayDetailView
import app.ui.video.playdetail.adapter.PlayDetailHeaderAdapterFactory
import app.util.ResourceUtil as ResUtil
import app.util.ViewUtils
import app.autosize.ScreenScaler
import app.autosize.ScaleFacade
import app.util.image.ImageLoader
import app.common.track.StatsTracker
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.android.synthetic.main.activity_play_detail_test.*

import java.util.UUID

/**
 * The injected presenter drives this activity through these callbacks. The player view created in
 * onHeadBound is the shared state that most of them check for null before using it.
 */
class BesTVMddPlayDetailActivity : BaseActivity(), PlayDetailView {

    private val tag = "BesTVMaiDuiDuiPlayDetailActivity"

    companion object {
        /**
         * Launches the page with the id and entry source as extras. A null id is stored as it is,
         * and loadData then skips every request.
         */
        fun start(context: Context, id: String?, from: String){
            val intent = Intent(context, BesTVMddPlayDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    /**
     * Answers the base activity's screen-saver check with false for this page.
     */
    override fun canShowScreenSaver(): Boolean { return false }

    /**
     * Latest feed delivered by showFeed. It is passed to the settings dialog, used in onHeadBound
     * to build the player's batch list, and reset to null by clearPlayData.
     */
    private var playDetailFeed: PlayDetailFeedVM? = null

    /**
     * Assigned by the injection in onCreate, so it must not be used before that call.
     */
    lateinit var presenter: BesTVMddPlayDetailPresenter

    private var vid: String? = null
    //入口
    private var from: String = ""
    /**
     * Header row view captured on the first onHeadBound. showAlert can only forward alert info
     * once it exists, so onHeadBound also reapplies the stored detailAlert.
     */
    private var headerView: BesTVMddPlayDetailHeaderView? = null

    /**
     * Container inside the header that holds the player view. The player is created lazily in
     * onHeadBound, and clearPlayData drops both references.
     */
    private var videoContainer: FitConstraintLayout? = null
    private var besTVPlayVideoView: XBesTVMddPlayVideoView? = null

    /**
     * Both event streams are kept so that subscribeEvents and onDestroy can remove them from the
     * event bus before resubscribing or on teardown.
     */
    private var episodeSelectSubscriber: Flowable<EpisodeSelectEvent>? = null
    private var headFocusSubscription: Flowable<BaseHeadFocusEvent>? = null
    private var selectDialog: VideoPlaySettingDialog? = null
    /**
     * Set in onPause, cleared in onResume and exposed through isPaused.
     */
    private var paused: Boolean = false
    /**
     * Guards onHeadBound so the player setup runs once per loaded video. clearPlayData resets it
     * so that a new intent can set the player up again.
     */
    private var containerCreated: Boolean = false

    /**
     * Focus saved in onPause and restored once in onResume.
     */
    private var lastFocusedView: View? = null

    /** sdk在本地是否初始化过一次，如果已经初始化过一次，
     * 立刻加载相关的逻辑
     */
    private var isLocal = false

    /**  资源相关 */
    private var detailAlert: DetailAlertInfo? = null


    /**
     * Init model returned by the SDK builder in loadData and handed to the player view constructor
     * in onHeadBound.
     */
    private var sdkInitModel:SdkInitModel?=null
    /**
     * Order matters here. Injection must come before the presenter call, the extras must be read
     * before loadData, and the layout must be set before initView touches the synthetic views such
     * as contentRv and titleView. A missing from extra becomes "5".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        vid = intent.getStringExtra("id")
        ULog.appendLog("$tag  onCreate vid = $vid")
        from = intent.getStringExtra("from") ?: "5"
        setContentView(R.layout.activity_play_detail_test)
        window.setFormat(PixelFormat.TRANSLUCENT)
        setTitleVisible(false)
        initView()
        loadData()
    }


    /**
     * Row adapter for contentRv. It is created in initView, so every listener that reads it
     * assumes initView has already run.
     */
    lateinit private var playDetailAdapter: PlayDetailFeedList

    /**
     * Configures the grid and builds a fresh adapter that maps row view types to holder factories.
     * onNewIntent calls it again, which is why the scroll listener is removed before it is added,
     * so it is never registered twice.
     */
    private fun initView() {
        titleView.vipCate = "4"
        contentRv.setOnChildViewHolderSelectedListener(selectListener)
        contentRv.removeOnScrollListener(scrollListener)
        contentRv.addOnScrollListener(scrollListener)
        contentRv.setItemMargin(ScreenScaler.scaleHeight(30))
        contentRv.setClipChildren(false)
        contentRv.setClipToPadding(false)
        ScreenScaler.scalePadding(contentRv, 77, 50, 77, 50)
        contentRv.setInterval(150)
        playDetailAdapter = PlayDetailFeedList()
        // Each row view model reports its own type code, and that code selects one of the
        // factories registered below.
        playDetailAdapter.setTypeMapper(PlayDetailFeedVM::getViewType)
        playDetailAdapter.registerFactory(PlayDetailItemType.TITLE.code, TitleHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.HEADER.code, PlayDetailHeaderAdapterFactory(this, playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.EPISODE.code, EpisodeHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_SIX.code, RecommendRowFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_FOUR.code, FourItemRowFactory(this, playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_TRIVIA.code, TriviaListHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.PEOPLE.code, PeopleListFactory(this, playDetailAdapter, this))
        // The row adapter is wrapped before it is set on the grid, while the attach listener is
        // registered on the unwrapped adapter.
        val mappedAdapter = SingleItemAdapter.of(playDetailAdapter)
        contentRv.adapter = mappedAdapter
        playDetailAdapter.registerAttachListener(contentRv)
        subscribeEvents()
    }

    private var mddUserId: String =""
    /**
     * Takes the SDK user id only for a logged-in user; otherwise it stays empty. With a non-empty
     * vid, the first call builds the SDK init model and requests detail data only from the
     * completion callback, which also sets isLocal. Later calls on the same instance request the
     * detail directly. Alert info, cached messages and a new statistics session all start in the
     * same branch, so a null or empty vid loads nothing.
     */
    private fun loadData() {
        val userInfo = TV_application.getInstance().getUserInfo()
        if (userInfo!=null){
            if (userInfo.isLogin){
                mddUserId = userInfo.mddUserId
            }
        }
        if(vid != null && vid?.isNotEmpty() == true) {
            if (isLocal) {
                presenter.requestBesTVPlayDetail(vid!!)
            } else {
                // The detail request waits for the SDK to report completion. vid is read when the
                // callback runs, so if onNewIntent changed it in the meantime, the newer id is
                // requested.
                sdkInitModel =  XBesTVMddManager.getInstance().buildInitModel(mddUserId,object : PlayerSdkCallback{
                    override fun onComplete() {
                        isLocal = true
                        presenter.requestBesTVPlayDetail(vid!!)
                    }
                })
            }
            presenter.loadAlertInfo()
            MessageListCache.requestMessagesCached(ValueConsumer { messageList
                ->titleView.setMessageList(messageList) })
            // Every load resets play statistics and assigns a random session id, so a new intent
            // also starts a new session.
            PlayStats.reset()
            PlayStats.sessionId = UUID.randomUUID().toString()
            PlayStats.mode = "1"
        }
    }

    /**
     * Records the focused view on the player, moves focus to the player container (from touch mode
     * when the device is in it) and then switches the player to mode 2. onBackPressed treats mode
     * 2 as the state to leave first. Does nothing before the player exists.
     */
    private fun switchVideoModeToLarge() {
        if (besTVPlayVideoView != null) {
            besTVPlayVideoView!!.setLastFocusedView(contentContainer.findFocus())
            val flower = contentContainer.findViewById<FitConstraintLayout>(R.id.playVideoContainer)
            val flag = ResUtil.isInTouchMode()
            if (flag) {
                flower?.requestFocusFromTouch()
            } else {
                flower?.requestFocus()
            }

            ULog.appendLog("$tag  switchVideoModeToLarge")
            besTVPlayVideoView!!.switchToVideoMode(2)
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeEvents() {
        if (episodeSelectSubscriber != null) {
            EventBus.getInstance().remove(EpisodeSelectEvent::class.java, episodeSelectSubscriber!!)
        }
        if (headFocusSubscription != null) {
            EventBus.getInstance().remove(BaseHeadFocusEvent::class.java, headFocusSubscription!!)
        }
        episodeSelectSubscriber = EventBus.getInstance().observe(EpisodeSelectEvent::class.java)
        // Each episode selection is handed to the presenter together with the current rows, the
        // chosen episode and the paused flag.
        episodeSelectSubscriber!!.subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(Consumer<EpisodeSelectEvent> { event ->
                    presenter.scrollToEpisode(playDetailAdapter.items, event.getEpisodeEntity(), event.isPaused())
                })

        headFocusSubscription = EventBus.getInstance().observe(BaseHeadFocusEvent::class.java)
        // A head-focus event starts a focus search on the title bar.
        headFocusSubscription!!.doOnNext(Consumer<BaseHeadFocusEvent> {
            titleView.focusSearch()
        }).subscribe()
    }

    /**
     * Saves a record only when the player has one. It is called on back, on a new intent and on a
     * user leave hint.
     */
    private fun requestWatchRecord() {
        // 退出详情页，保存观看记录
        val watchRecord = besTVPlayVideoView?.watchRecord
        if (watchRecord != null) {
            ULog.appendLog("$tag  requestWatchRecord watchRecord = $watchRecord")
            presenter.saveWatchRecord(vid, watchRecord.jumpConfig)
        }
    }

    /**
     * Resets the SDK's player settings when it returns any.
     */
    private fun stopTask() {
        val playerSettings = XBesTVMddManager.getInstance().getSettings()
        playerSettings?.reset()
    }


    /**
     * Releases the player and clears the feed, container, player and containerCreated, so the next
     * onHeadBound builds a new player.
     */
    private fun clearPlayData() {
        ULog.appendLog("$tag  clearPlayData")
        stopTask()
        besTVPlayVideoView?.release()
        playDetailFeed = null
        videoContainer = null
        besTVPlayVideoView = null
        containerCreated = false
    }

    /**
     * Both dialog methods share one lazily created dialog. Each refreshes it with the current feed
     * and opens it on a different tab.
     */
    fun showDefinitionDialog() {
        if (null == selectDialog) {
            selectDialog = VideoPlaySettingDialog(this, 6)
        }
        selectDialog?.setFeedData(playDetailFeed,null)
        selectDialog?.setCurrentTab("definition")
        selectDialog?.show()
    }

    fun showRecommendDialog() {
        if (null == selectDialog) {
            selectDialog = VideoPlaySettingDialog(this, 6)
        }
        selectDialog?.setFeedData(playDetailFeed,null)
        selectDialog?.setCurrentTab("recommend")
        selectDialog?.show()
    }

    /**
     * The flag is logged as the collection state and posted to the event bus as a CollcetionEvent.
     */
    override fun setLoading(b: Boolean) {
        ULog.appendLog("$tag  onRequestCollection isCollection = " + b)
        EventBus.getInstance().post(CollcetionEvent(b))
    }
    /**
     * Threshold row stored when the player was stopped by a selection; -1 means it was not
     * stopped. The scroll listener compares it with the selection to decide when to resume.
     */
    private var focusedPosition = -1
    private var selectListener:OnChildSelectedListener2 = object : OnChildSelectedListener2{
        // Looks at row 2 only when there are more than two rows. If row 2 is an episode or
        // four-item row, selecting it scrolls with a scaled upward offset (-216 for episodes, -288
        // otherwise) and the threshold becomes 3; otherwise the threshold is 2. With two rows or
        // fewer the threshold is 0, so any selection stops the player. Example: if row 2 is an
        // episode row, selecting row 3 pauses, covers and releases the player and stores 3, while
        // selecting row 2 only scrolls.
        override fun onChildSelected(parent: RecyclerView?, view: RecyclerView.ViewHolder, position: Int, subposition: Int) {
            var firstRecommendItemPos = 2
            if (playDetailAdapter.itemCount > 2)
            {
                val vmtypids=  playDetailAdapter.getItem(2).viewType
                val isEpisodePos = vmtypids == PlayDetailItemType.EPISODE.code

                val isRecommendPos = vmtypids == PlayDetailItemType.RECOMMEND_FOUR.code
                if (isEpisodePos || isRecommendPos) {
                    val manager = contentRv.getLayoutManager() as GridLayoutManager
                    if (position == 2) {
                        manager.scrollToPositionWithOffset(position, 0,true,
                                ScaleFacade.scaleVertical(if (isEpisodePos) -216 else -288))
                    } else {
                        manager.scrollToPositionWithOffset(position, 0,true,0)
                    }
                    firstRecommendItemPos = 3
                }

            }else{
                firstRecommendItemPos= 0
            }
            if (position>=firstRecommendItemPos && besTVPlayVideoView!=null){
                // The threshold is stored, not the selected position.
                focusedPosition = firstRecommendItemPos
                besTVPlayVideoView!!.pausePlayback()
                besTVPlayVideoView!!.setCoverVisible(true)
                besTVPlayVideoView!!.release()
            }
        }

    }

    private var scrollListener:RecyclerView.OnScrollListener = object :RecyclerView.OnScrollListener(){
        // When scrolling settles with the selection above the stored threshold, this clears the
        // threshold, uncovers the player and resumes it. With the threshold at -1, no selected
        // position is below it, so nothing resumes.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && besTVPlayVideoView != null) {
                if ((recyclerView as VerticalGridView).getSelectedPosition() < focusedPosition) {
                    focusedPosition = -1
                    besTVPlayVideoView!!.setCoverVisible(false)
                    besTVPlayVideoView!!.playIfNotPlaying()
                }
            }
        }

        // A downward scroll that leaves the list away from its top pauses and covers the player.
        // An upward scroll that reaches the top uncovers it and resumes. Both checks need a
        // LinearLayoutManager-based layout manager, and a dy of 0 changes nothing.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy > 0) {
                if (recyclerView.layoutManager is LinearLayoutManager
                        && recyclerView.canScrollVertically(-1) && besTVPlayVideoView != null) {
                    besTVPlayVideoView!!.pausePlayback()
                    besTVPlayVideoView!!.setCoverVisible(true)
                }
            } else {
                if (dy < 0 && recyclerView.layoutManager is LinearLayoutManager && !recyclerView.canScrollVertically(-1) && besTVPlayVideoView != null) {
                    besTVPlayVideoView!!.setCoverVisible(false)
                    besTVPlayVideoView!!.playIfNotPlaying()
                }
            }
        }
    }

    /**
     * Shows the title bar and replaces all rows. If row 0 carries a head item, it then reports an
     * enter_detail action with the entry source, ids and title. When row 0 is missing or has an
     * empty head list, nothing is reported.
     */
    override fun showFeedList(list: List<PlayDetailFeedVM>) {
        setTitleVisible(true)
        playDetailAdapter.setItems(list)
        playDetailAdapter.notifyDataSetChanged()
        val playDetailFeedVM = playDetailAdapter.getItemSafe(0)
        if (playDetailFeedVM != null){
            val headitemlist = playDetailFeedVM.getItemList(PlayDetailItemHead::class.java)
            if (CollectionUtils.isEmpty(headitemlist)){
                return
            }
            val playDetailItemHead = headitemlist.get(0)
            // 在播放列表显示之后的上报事件
            val bestv = ArrayMap<String, String>()
            bestv.put("function", "enter_detail")
            bestv.put("from", from)
            bestv.put("cid", playDetailItemHead.cid.toString())
            bestv.put("source", "3")
            bestv.put("video_id", playDetailItemHead.aid.toString())
            bestv.put("video_name", playDetailItemHead.title)
            StatisticsHttpManager.getInstance().reportAction("dbys_detail_page", "click", System.currentTimeMillis(), bestv)

        }
    }

    /**
     * Passes the router info to JumpHelper for navigation.
     */
    override fun onRouterJump(jumpConfig: RouterInfo?) {
        ULog.appendLog("$tag  onAdvImageClick jumpConfig = $jumpConfig")
        JumpHelper.jump(this, jumpConfig)
    }

    /**
     * Only a false flag opens the VIP purchase link, which carries the current vid as fromAid.
     */
    override fun onSinglePieceChecked(player: Boolean) {
        if (!player) {
            ULog.appendLog("$tag  onVipBuyClick")
            JumpDispatcher.openLink(this, "dbys://vipcardpay?category=4&from=2&fromAid=$vid")
        }
    }

    /**
     * Resumes the player, if one exists, when the presenter reports an empty result.
     */
    override fun showEmpty() {
        if (besTVPlayVideoView != null) {
            besTVPlayVideoView!!.playIfNotPlaying()
        }
    }

    /**
     * Only stores the feed. A player already created in onHeadBound keeps the batch list it was
     * given at that time.
     */
    override fun showFeed(feed: PlayDetailFeedVM) {
        ULog.appendLog("$tag  onRequestEpisodeInfo")
        playDetailFeed = feed
    }

    override fun showPageIndex(index: Int) {
        // The presenter has marked the playing episode in the episode row at index; the row is
        // redrawn in place. Out-of-range indexes are ignored instead of throwing.
        if(playDetailAdapter.itemCount > index){
            playDetailAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Kept in detailAlert so that onHeadBound can apply it to a header bound later.
     */
    override fun showAlert(detailAlertInfo: DetailAlertInfo?){
        this.detailAlert = detailAlertInfo
        headerView?.setDetailAlert(this.detailAlert)
    }

    /**
     * The loop over 0..7 prefixes eight spaces as an indent before the text is shown in a blurred
     * plot dialog. Null or empty text opens nothing.
     */
    override fun onDescClicked(info: String?) {
        if (info?.isNotEmpty() == true){
            val tmpStr = StringBuilder()
            for (i in 0..7) {
                tmpStr.append(" ")
            }
            var builder =   tmpStr.append(info)
            StatsTracker.getInstance().trackEvent("click_detail_moreinfo")
            val dialog =  PlotIntroDialog(this, "", builder.toString())
            dialog.startBlur(this)
            dialog.show()
        }
    }

    override fun onCollectClicked(collection: String, cid: String) {
        ULog.appendLog("$tag  onCollectClick")
        presenter.toggleCollect(collection,cid)
    }

    /**
     * Only the star id is used; without one, nothing opens.
     */
    override fun onPeopleClick(starId: String?, starName: String?, starPic: String?) {
        starId?.let { StarDetailActivity.start(this, it) }
    }

    /**
     * In player mode 2 with a play state loaded: if neither ads nor video are playing and the
     * player is not full screen, it returns to mode 1, saves the watch record and closes.
     * Otherwise it only returns to mode 1 and focuses the player container when nothing in the
     * content has focus. Outside mode 2, the first back scrolls the list to the top, and a back at
     * the top saves the record and closes.
     */
    override fun onBackPressed() {
        if (besTVPlayVideoView != null && besTVPlayVideoView!!.playStateDesc != null) {
            val state = besTVPlayVideoView!!.playStateDesc.playMode
            if (state == 2) {
                val mddVideoView = besTVPlayVideoView!!.mddVideoView
                if (mddVideoView != null
                        && !mddVideoView.isAdsPlaying
                        && !mddVideoView.isPlaying
                        && !besTVPlayVideoView!!.isFullScreen){
                    ULog.appendLog("$tag  onBackPressed onBackPressed"
                    )
                    besTVPlayVideoView!!.switchToVideoMode(1)
                    if (!mddVideoView.isPlaying){
                        requestWatchRecord()
                        super.onBackPressed()
                    }
                    return
                }
                besTVPlayVideoView!!.switchToVideoMode(1)
                if (contentContainer.findFocus()==null){
                    val flower = contentContainer.findViewById<FitConstraintLayout>(R.id.playVideoContainer)
                    flower?.requestFocus()
                }

                return
            }
        }
        if (scrollToTop()) {
            return
        }
        requestWatchRecord()
        super.onBackPressed()
    }

    /**
     * Returns true only when a row past 0 is selected. In that case it jumps to row 0, uncovers
     * and resumes the player, and the back press is consumed. A selection of -1 or 0 returns
     * false, so the caller goes on to close.
     */
    private fun scrollToTop(): Boolean {
        val recyclerview =  contentRv
        if (recyclerview == null) {
            return false
        } else if (recyclerview.selectedPosition == -1) {
            return false
        } else if (recyclerview.selectedPosition <= 0) {
            return false
        } else {
            val manager = recyclerview.layoutManager as GridLayoutManager
            manager.scrollToPosition(0)
            if (besTVPlayVideoView != null) {
                besTVPlayVideoView!!.setCoverVisible(false)
            }
            if (besTVPlayVideoView != null) {
                besTVPlayVideoView!!.playIfNotPlaying()
            }
            return true
        }
    }

    /**
     * Tells the base activity that this page has a title bar, which setTitleVisible shows or
     * hides.
     */
    override fun hasTitleBar(): Boolean { return true  }

    /**
     * Saves the record for the video being left before vid is replaced, then clears the player and
     * reruns setup. Here a missing from extra becomes "3".
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 当前播放详情直接进入其他详情页
        requestWatchRecord()
        vid = intent.getStringExtra("id")
        ULog.appendLog("$tag  onNewIntent vid = $vid")
        from =  intent.getStringExtra("from") ?:"3"
        setIntent(intent)
        clearPlayData()
        initView()
        loadData()
    }

    /**
     * Restores the saved focus once and, when a player exists, asks the presenter for detail data
     * again.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        ULog.appendLog("$tag  onResume besTVPlayVideoView != null ${besTVPlayVideoView != null} || lastFocusedView = $lastFocusedView")
        if (lastFocusedView != null) {
            lastFocusedView!!.requestFocus()
            lastFocusedView = null
        }
        if (besTVPlayVideoView != null ) {
            presenter.callForDetailData()
        }
        StatisticsHttpManager.getInstance().resume()
    }

    /**
     * Saves focus for onResume. When a player exists, it also cancels pending presenter work and
     * pauses playback.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        lastFocusedView =  contentContainer?.findFocus()
        if (besTVPlayVideoView != null) {
            presenter.cancelPending()
            besTVPlayVideoView!!.pausePlayback()
        }
        ULog.appendLog("$tag  onPause besTVPlayVideoView != null " +
                "${besTVPlayVideoView != null} || lastFocusedView = $lastFocusedView")
        StatisticsHttpManager.getInstance().pause()
    }

    /**
     * Also saves a watch record when the user navigates away, so leaving without pressing back
     * still records progress.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        ULog.appendLog("$tag  onUserLeaveHint")
        requestWatchRecord()
    }

    /**
     * Releases the player and removes both event subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销
        clearPlayData()
        if (episodeSelectSubscriber != null) {
            EventBus.getInstance().remove(EpisodeSelectEvent::class.java, episodeSelectSubscriber!!)
        }
        if (headFocusSubscription != null) {
            EventBus.getInstance().remove(BaseHeadFocusEvent::class.java, headFocusSubscription!!)
        }
    }


    /**
     * Ignores configs without a param and does nothing before the player is created.
     */
    fun playWithConfig(jumpConfig: JumpConfig?) {
        if (jumpConfig?.param == null) {
            return
        }

        if (besTVPlayVideoView!=null){

            besTVPlayVideoView!!.startPlay(jumpConfig) //往下传
        }
    }



    /**
     * containerCreated makes the body run once per loaded video, so later rebinds of the header
     * row return early. A player view is created only if none exists and fills the header's video
     * container. It then gets a cover, the title, the head item's jump config, and a batch list
     * built from the feed if showFeed has already delivered one, or null if not.
     */
    override fun onHeadBound(feedItem: PlayDetailItemHead,
                                    headView: BesTVMddPlayDetailHeaderView, tvBuy:TextView){
        val jumpConfig = feedItem.jumpConfig
        if (containerCreated) return
        containerCreated = true
        tvBuy.text ="购买会员"

        headerView = headView
        headerView?.setDetailAlert(detailAlert)
        videoContainer =  headerView?.getVideoContainer()

        if (besTVPlayVideoView == null){
            besTVPlayVideoView =  XBesTVMddPlayVideoView(this,sdkInitModel)
            videoContainer!!.addView(besTVPlayVideoView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        besTVPlayVideoView!!.setCoverUrl()
        besTVPlayVideoView!!.setVideoName(feedItem.title)
        besTVPlayVideoView!!.startPlay(jumpConfig)
        if (playDetailFeed!=null) {
            besTVPlayVideoView!!.setBatchPlayInfoList(presenter.buildPlayInfoList(playDetailFeed))
        }else {
            besTVPlayVideoView!!.setBatchPlayInfoList(null)
        }

    }

    /**
     * Hides the ad image when the alert has no picture; otherwise it is visible only when
     * isFromHome is true. GIF pictures are displayed with a layer-type argument of 0 and no
     * transformation, and all other pictures go through the rounded-corner loader.
     */
    override fun onDetailAlertFocusChanged(alert: DetailAlertInfo?, isFromHome: Boolean) {
        val pic = alert?.pic
        val flag = StringUtils2.isEmpty(pic)
        if (flag) {
            detail_ad_show.visibility = View.GONE
        } else {
            detail_ad_show.visibility = if (isFromHome) View.VISIBLE else View.GONE
            if (pic!!.contains(".gif")) {
                ViewUtils.setLayerType(detail_ad_show, 0)
                ImageLoader.display(pic, detail_ad_show)
            } else {
                ViewUtils.setLayerType(detail_ad_show, ScreenScaler.scaleWidth(20))
                ImageLoader.display(pic,
                        detail_ad_show,
                        ScreenScaler.scaleWidth(0),
                        RoundedCornersTransformation.CornerType.ALL,
                        -1)
            }

        }
    }

    /**
     * Reports the flag maintained by onPause and onResume.
     */
    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Full-screen clicks enlarge the player through switchVideoModeToLarge.
     */
    override fun onFullScreenClicked() {
        switchVideoModeToLarge()
    }

    /**
     * These two callbacks do nothing on this page.
     */
    override fun onAdvClicked(info: AdverConfigInfo?) {}

    override fun onPlayItem(score: String, id: String) {}
}
