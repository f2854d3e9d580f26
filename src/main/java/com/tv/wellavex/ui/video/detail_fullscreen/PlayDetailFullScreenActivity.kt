/*
 * Shows a video detail page where a video plays full screen behind a vertical list of detail rows.
 * The presenter loads the detail, and showFeeds fills the list, sets its padding and takes the
 * first head item into enterPlay, which stores the jump config and the play list. The other view
 * callbacks store the episode, batch and recommend models that the settings dialog and play lists
 * read later. A WeakHandler sends message 100, either ten seconds after row 0 is focused or at
 * once on a play click; resumeOrPlay then plays and fades the background and list away, and Back
 * fades them in again. initView creates the list, the player and the bus subscriptions, and finish
 * tears them all down.
 */
package com.tv.wellavex.ui.video.detail_fullscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemHead
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy
import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig as VideoDetailJumpConfig
import com.wellavex.provider.dal.prefs.SpUtil
import com.ixraren.ottplayer.R as OttR
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.EpisodeSelectEvent
import com.tv.wellavex.ui.thirdplay.dialog.event.PeriodSelectEvent
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayFinishEvent
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlayShowVideoDesc
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import com.tv.wellavex.ui.video.detail.event.HeaderEpisodeEvent
import com.tv.wellavex.ui.video.detail.event.MusicJumpEvent
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM
import com.tv.wellavex.ui.video.detail_fullscreen.view.PlayDetailFullScreenHeaderView
import com.tv.wellavex.ui.video.pay.SingleBuyActivity
import com.tv.wellavex.ui.video.star.StarDetailActivity

import kotlinx.android.synthetic.main.activity_iqiyi_detail_full_screen.*

import app.anim.hideView
import app.anim.showView
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2 as OnChildSelectedListener
import app.crypto.PlayStats
import app.base.list.SingleItemAdapter as CommonRecyclerAdapter
import app.children.dialog.ConfirmDialog
import app.quatafen.ChildTimeLimit
import app.video.detail.adapter.PlayDetailFeedList
import app.video.detail.episode.EpisodeHolderFactory
import app.video.detail.people.PeopleListFactory
import app.playdetail.fouritem.FourItemRowFactory
import app.playdetail.fouritem.FourItemRowHolder
import app.playdetail.recommend.RecommendRowFactory
import app.playdetail.recommend2.TriviaListHolderFactory
import app.video.detail.title.TitleHolderFactory
import app.detail.jump.JumpConfigBuilder
import app.ui.video.detail.fullscreen.injection.PlayDetailView
import app.video.detail.fullscreen.dialog.FullScreenHeaderDialog
import app.video.detail.fullscreen.header.PlayDetailHeaderFactory
import app.player3.BasePlayer
import app.player3.IQiyiPlayer
import app.player.setting.presenter.VideoPlaySettingDialog
import player.placeholder.PlaceholderItem
import app.player.inject.PlayerControl
import app.util.DrawableFactory
import app.util.PlayDetailActivityStack
import app.util.ResourceUtil
import app.util.ToastUtils
import app.util.image.BlurUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.common.track.VideoClickTracker
import app.player.iqiyi.IqiyiPlayerManager as XIQiyiManager
import app.player.value.BooleanHolder
import app.zip.collection.CollectionUtils as CollectionUtil
import app.event.EventBus as RxBus
import app.data.rx.RxTransformers
import app.event.EventStream

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

/**
 * One activity receives the presenter's view callbacks, row selection, header, row and people
 * clicks, player control and video view events, so all of them share the fields below.
 */
class PlayDetailFullScreenActivity : BaseActivity(), PlayDetailView, OnChildSelectedListener,
        PlayDetailFullScreenHeaderView.HeaderActionListener, PlayerControl,
        FourItemRowHolder.OnPlayItemListener, BasePeopleItemView.OnPeopleItemClickListener,
        BaseThirdVideoView.Listener {

    /**
     * Injected in onCreate through createViewerComponent().inject(this), before the first
     * presenter call.
     */
    @Inject
    lateinit var presenter: PlayDetailFullScreenPresenter

    /**
     * Set by addFeed. enterPlay uses it for the play list when batchVm is null, a period selection
     * whose type is not 2 uses it, and the settings dialog receives it.
     */
    private var episodeVm: PlayDetailFeedVM? = null

    /**
     * Set by removeFeed and used for the play list only when a PeriodSelectEvent has selectType 2.
     */
    private var recommendVm: PlayDetailFeedVM? = null

    /**
     * Set by showFeed. enterPlay prefers it over episodeVm when building the play list.
     */
    private var batchVm: PlayDetailFeedVM? = null

    /**
     * The first PlayDetailItemHead of row 0, taken in showFeeds. While it is null,
     * showHeaderDialog does nothing and the settings dialog gets a null head.
     */
    private var itemHead: PlayDetailItemHead? = null

    /**
     * Set by showSingleBuy. A non-empty aid makes enterPlay mark the play as TVOD. openSingleBuy
     * dereferences it with !!.
     */
    private var singleBuy: SingleBuy? = null

    /**
     * Created in initView and nulled in releasePlayer, so every use goes through a null check.
     */
    var videoView: IQiyiPlayVideoView? = null
        private set

    /**
     * One instance is created lazily and shared by release and showRecommendSetting. It is
     * dismissed and dropped in releasePlayer.
     */
    private var dialog: VideoPlaySettingDialog? = null

    private var headerDialog: FullScreenHeaderDialog? = null

    /**
     * Set to null in finish, so any later ?. post or removal on it does nothing.
     */
    private var handler: WeakHandler? = null

    /**
     * True between onResume and onPause. The login subscription reloads only while it is true.
     */
    private var isResume = false

    /**
     * Reported through isPaused for the player control.
     */
    private var isPause = false

    /**
     * Read from the "id" extra. loadPlayDetail returns without a request when it is null or empty.
     */
    private var videoId: String? = null

    /**
     * Read from the "from" extra with a default of "5", and sent as "from" in the enter_detail
     * report.
     */
    private var from: String? = null

    /**
     * Optional extra that is passed to the detail request and cleared in releasePlayer.
     */
    private var playRecord: PlayRecordItem? = null

    private lateinit var playDetailAdapter: PlayDetailFeedList

    /**
     * While true, keys and Back are ignored. A forward fade holds it for 700 ms. A backward fade
     * holds it for 700 ms of background fade, 1500 ms of wait and 1000 ms of list fade, so about
     * 3.2 s.
     */
    private var animating: Boolean = false

    /**
     * True after a PeriodSelectEvent with selectType 2. saveWatchRecord skips saving while it is
     * set.
     */
    private var multiPeriod: Boolean = false

    /**
     * 0 means no image set yet, 1 the blurred image and 2 the dimmed one. applyPageBg compares
     * against it so it never sets the same bitmap twice.
     */
    private var pageBgState: Int = 0

    /**
     * Filled by showMessage. setPageBg does nothing while it is null or empty.
     */
    private var pageBgUrl: String? = null

    /**
     * Built together with dimBitmap from pageBgUrl. setPageBg reloads the image unless both are
     * present.
     */
    private var blurBitmap: Bitmap? = null

    private var dimBitmap: Bitmap? = null

    /**
     * Each of the seven streams below is kept so finish can unsubscribe it by its event class and
     * null it.
     */
    private var episodeSub: EventStream<EpisodeSelectEvent>? = null

    private var periodSub: EventStream<PeriodSelectEvent>? = null

    private var booleanSub: EventStream<BooleanHolder>? = null

    private var singleSub: EventStream<PlaceholderItem>? = null

    private var musicSub: EventStream<MusicJumpEvent>? = null

    private var loginSub: EventStream<LoginEvent>? = null

    private var iqiyiSub: EventStream<IQiyiPlayShowVideoDesc>? = null

    /**
     * The head's jump config, set in enterPlay. resumeOrPlay plays it and the music subscription
     * checks its videoType.
     */
    private var currentConfig: JumpConfig? = null

    var player: IQiyiPlayer? = null
        private set

    // region override

    override fun showError() {
        // Finds the last row whose feed type is 106, then removes it together with the row just
        // before it.
        val vms = playDetailAdapter.items
        var tipIndex = -1
        var i = 0
        // A later match overwrites an earlier one, so the last type-106 row wins.
        vms.forEach { vm ->
            val tip = (vm as PlayDetailFeedVM).model as PlayDetailFeed
            if (tip.type != null && tip.type == 106) {
                tipIndex = i
            }
            i++
        }
        // -1 means no match. A match at index 0 has no row before it to remove, so it is also left
        // alone.
        if (tipIndex <= 0) {
            return
        }
        // The tip is removed first so tipIndex - 1 still points at the row before it. For a tip at
        // 5, rows 5 and 4 go and the range (4, 2) is notified.
        vms.removeAt(tipIndex)
        vms.removeAt(tipIndex - 1)
        playDetailAdapter.setItems(vms)
        playDetailAdapter.notifyItemRangeRemoved(tipIndex - 1, 2)
    }

    /**
     * Either replaces the existing type-106 row or inserts the new rows after the first three.
     */
    override fun addFeeds(feeds: List<PlayDetailFeedVM>) {
        val itemFeed = playDetailAdapter.items
        var tipIndex = -1
        var i = 0
        itemFeed.forEach { vm ->
            val tip = (vm as PlayDetailFeedVM).model as PlayDetailFeed
            if (tip.type != null && tip.type == 106) {
                tipIndex = i
            }
            i++
        }

        // Only feeds[1] replaces the tip row, and only that position is rebound.
        if (tipIndex > 0) {
            itemFeed.set(tipIndex, feeds[1])
            playDetailAdapter.setItems(itemFeed)
            playDetailAdapter.notifyItemChanged(tipIndex)
        } else {
            // Needs at least three existing rows, or addAll throws IndexOutOfBoundsException. Two
            // new feeds give the inserted range (3, 2).
            itemFeed.addAll(3, feeds)
            playDetailAdapter.setItems(itemFeed)
            playDetailAdapter.notifyItemRangeInserted(3, feeds.size)
        }
    }

    /**
     * Opens the shared settings dialog on its "definition" tab. The data and head are set again
     * before every show, so the dialog reflects the latest models.
     */
    override fun release() {
        if (dialog == null) {
            dialog = VideoPlaySettingDialog(this, 1)
        }
        dialog!!.setFeedData(batchVm, episodeVm)
        dialog!!.setDetailHead(itemHead)
        dialog!!.setCurrentTab("definition")
        dialog!!.show()
    }

    /**
     * Same as release, but opens the "recommend" tab.
     */
    override fun showRecommendSetting() {
        if (dialog == null) {
            dialog = VideoPlaySettingDialog(this, 1)
        }
        dialog!!.setFeedData(batchVm, episodeVm)
        dialog!!.setDetailHead(itemHead)
        dialog!!.setCurrentTab("recommend")
        dialog!!.show()
    }

    override fun onCollectClick(albumId: String, collectDesc: String) {
        presenter.requestCollect(albumId, collectDesc)
    }

    override fun onPlayItem(albumId: String, actionDesc: String) {
        presenter.requestTriviaData(albumId, actionDesc)
    }

    override fun onPeopleClick(peopleName: String?, peopleId: String?, peopleType: String?) {
        // BasePeopleItemView passes (name, cid, sid): the third argument, sid, is the person's id.
        if (peopleType == null) return
        StarDetailActivity.start(this, peopleType)
    }

    /**
     * The message is kept as the URL of the page background image, which setPageBg loads on the
     * next row selection.
     */
    override fun showMessage(message: String?) {
        pageBgUrl = message
    }

    /**
     * Reports the video start, replaces all rows and sets the list padding from the type of the
     * third row. It then takes the head from row 0, prepares playback and sends the enter_detail
     * statistics.
     */
    override fun showFeeds(feeds: List<PlayDetailFeedVM>?) {
        VideoClickTracker.startVideo(videoId, "爱奇艺", 12)
        playDetailAdapter.setItems(feeds)
        playDetailAdapter.notifyDataSetChanged()
        // Top padding, before scaling: 255 when row 2 is episodes, 400 when it is the four-item
        // recommend row, 495 for any other row, and 500 when there are two rows or fewer.
        if (playDetailAdapter.itemCount > 2) {
            val thirdItem = playDetailAdapter.getItem(2) as PlayDetailFeedVM
            val type = thirdItem.viewType
            if (type == PlayDetailItemType.EPISODE.code) {
                ScreenScaler.setPadding(contentRv, 77, 255, 77, 50)
            } else if (type == PlayDetailItemType.RECOMMEND_FOUR.code) {
                ScreenScaler.setPadding(contentRv, 77, 400, 77, 50)
            } else {
                ScreenScaler.setPadding(contentRv, 77, 495, 77, 50)
            }
        } else {
            ScreenScaler.setPadding(contentRv, 77, 500, 77, 50)
        }

        // With no row 0 or no head item, the method returns early, so enterPlay and the report are
        // skipped.
        val headFeed: PlayDetailFeedVM = playDetailAdapter.getItemSafe(0) ?: return
        val headList = headFeed.getItemList(PlayDetailItemHead::class.java)
        if (CollectionUtil.isEmpty(headList)) return

        itemHead = headList[0]
        // When the server sent no jump config, one is built from playInfo, so enterPlay can always
        // cast its param to IQiyiJumpParam.
        if (itemHead!!.jumpConfig == null) {
            itemHead!!.jumpConfig = buildJumpConfig(itemHead!!.playInfo, itemHead!!)
        }
        enterPlay(itemHead!!)

        val data = ArrayMap<String, String>()
        data.put("function", "enter_detail")
        data.put("from", from)
        data.put("cid", itemHead!!.cid.toString())
        data.put("source", "1")
        data.put("video_id", itemHead!!.aid.toString())
        data.put("video_name", itemHead!!.title)
        StatisticsHttpManager.getInstance().report("dbys_detail_page", "click", System.currentTimeMillis(), data)
    }

    override fun addFeed(vm: PlayDetailFeedVM?) {
        episodeVm = vm
    }

    /**
     * Only stores the model as recommendVm. The list is not touched.
     */
    override fun removeFeed(vm: PlayDetailFeedVM?) {
        recommendVm = vm
    }

    /**
     * Broadcasts the loading flag on the bus as a CollcetionEvent.
     */
    override fun setLoading(isLoading: Boolean) {
        RxBus.getInstance().post(CollcetionEvent(isLoading))
    }

    override fun showSingleBuy(singleBuy: SingleBuy?) {
        this.singleBuy = singleBuy
    }

    override fun showFeed(vm: PlayDetailFeedVM?) {
        batchVm = vm
    }

    /**
     * Shows a toast saying the video data request failed.
     */
    override fun refresh() {
        ToastUtils.showToast("请求影片数据失败!")
    }

    /**
     * Rebinds only that row. Out-of-range positions are ignored.
     */
    override fun setSelectedIndex(position: Int) {
        if (playDetailAdapter.itemCount > position) {
            playDetailAdapter.notifyItemChanged(position)
        }
    }

    /**
     * When stop is true, a confirm dialog is shown and the activity finishes once it is dismissed.
     * When stop is false, nothing happens.
     */
    override fun setFullScreen(stop: Boolean) {
        if (stop) {
            val confirmDialog = ConfirmDialog.create(this)
            confirmDialog.setDismissListener(DialogInterface.OnDismissListener { finish() })
            confirmDialog.show()
        }
    }

    override fun isPaused(): Boolean {
        return isPause
    }

    override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        // rows before this index keep the blurred background, the rest get the dimmed one
        var episodeStart = 4
        // The scroll offset depends on the type of row 2 and on which row is selected. With
        // episodes at row 2, row 2 scrolls by scaleX(-384), row 4 by 223 and any other row by 0.
        // With the four-item row, row 2 scrolls by 300. With any other type, row 2 scrolls by 225.
        if (playDetailAdapter.itemCount > 2) {
            val thirdItem = playDetailAdapter.getItem(2) as PlayDetailFeedVM
            val type = thirdItem.viewType
            if (type == PlayDetailItemType.EPISODE.code) {
                val layoutManager = contentRv.layoutManager as GridLayoutManager
                if (position == 2) {
                    layoutManager.scrollToPositionWithOffset(position, 0, true, ScreenScaler.scaleX(-384))
                } else if (position == 4) {
                    layoutManager.scrollToPositionWithOffset(position, 0, true, 223)
                } else {
                    layoutManager.scrollToPositionWithOffset(position, 0, true, 0)
                }
            } else {
                val layoutManager = contentRv.layoutManager as GridLayoutManager
                if (type == PlayDetailItemType.RECOMMEND_FOUR.code) {
                    if (position == 2) {
                        layoutManager.scrollToPositionWithOffset(position, 0, true, 300)
                    } else {
                        layoutManager.scrollToPositionWithOffset(position, 0, true, 0)
                    }
                } else if (position == 2) {
                    layoutManager.scrollToPositionWithOffset(position, 0, true, 225)
                } else {
                    layoutManager.scrollToPositionWithOffset(position, 0, true, 0)
                }
                // Only the episode layout keeps the boundary at 4. For example, with a four-item
                // row at index 2, selecting row 1 shows the blurred background and selecting row 3
                // shows the dimmed one.
                episodeStart = 2
            }
        } else {
            episodeStart = 0
        }
        // Row 0 focused starts the ten-second timer for message 100, which ends in resumeOrPlay
        // unless a key press cancels it first.
        if (contentRv.hasFocus() && position == 0) {
            handler?.sendEmptyMessageDelayed(100, 10000)
        }
        if (position < episodeStart) {
            setPageBg(false)
        } else {
            setPageBg(true)
        }
    }

    /**
     * Wakes the player only when the list is hidden, the video overlay is not showing and the
     * player's surface is visible.
     */
    override fun clearFeeds() {
        if (contentRv.visibility == View.VISIBLE) {
            return
        }
        if (videoView != null && videoView!!.isOverlayVisible()) {
            return
        }
        if (player != null && player!!.surfaceView != null) {
            if (player!!.surfaceView.visibility == View.VISIBLE) {
                player?.wakeUp()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key is consumed while a fade runs, so focus and visibility can't change halfway
        // through.
        if (animating) {
            return true
        }
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Any key press cancels a pending auto-play.
            handler?.removeMessages(100)
        }
        // Releasing a key while the list is visible on row 0 restarts the ten-second countdown.
        if (event != null && event.action == KeyEvent.ACTION_UP
                && contentRv.visibility == View.VISIBLE
                && contentRv.selectedPosition == 0) {
            handler?.sendEmptyMessageDelayed(100, 10000)
        }
        var handled = false
        // While the list is hidden, the player sees keys first. A null player or a false result
        // lets normal dispatch continue.
        if (!(contentRv.visibility == View.VISIBLE)) {
            handled = player?.handleKeyEvent(event) == true
        }
        return if (handled) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun canShowScreenSaver(): Boolean {
        return false
    }

    override fun hasBackground(): Boolean {
        return false
    }

    override fun onItemKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Clears all pending messages and sends message 100 at once, so resumeOrPlay runs on the
     * handler's next turn instead of inside this click.
     */
    override fun onPlayClick() {
        handler?.removeCallbacksAndMessages(null)
        handler?.sendEmptyMessage(100)
        animatePageBg(false)
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: the content view comes before injection, and injection comes before
        // the first presenter call. The handler must exist before any row selection posts to it.
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_iqiyi_detail_full_screen)
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        handler = WeakHandler(this)

        videoId = intent.getStringExtra("id")
        from = intent.getStringExtra("from") ?: "5"
        playRecord = intent.getSerializableExtra("playRecord") as PlayRecordItem?

        stopAdPlayback()

        // The window uses a translucent pixel format and is registered on the detail activity
        // stack; finish removes it from the stack.
        window.setFormat(PixelFormat.TRANSLUCENT)
        PlayDetailActivityStack.getInstance().addActivity(this)

        val playerManager = XIQiyiManager.getInstance()
        // When the player manager is not ready, a loading view is shown and the method returns.
        // initView, loadPlayDetail and the time-limit tip are all skipped, so this instance has no
        // list, player or subscriptions.
        if (!playerManager.isInitialized()) {
            this.showLoading("")
            return
        }

        initView()
        loadPlayDetail()
        ChildTimeLimit.showTimeOutTip(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // finish has usually released already. A second call finds the fields null and only runs
        // stopAdPlayback again.
        releasePlayer()
    }

    /**
     * Back works in steps: ignored during a fade; with the list gone, the background and list fade
     * back in; below row 0, the list returns to the top and the cover hides; at row 0, the watch
     * record is saved and the activity closes.
     */
    override fun onBackPressed() {
        if (animating) {
            return
        } else if (contentRv.visibility == View.GONE) {
            animatePageBg(true)
        } else if (contentRv.selectedPosition > 0) {
            contentRv.scrollToPosition(0)
            videoView?.setCoverVisible(false)
        } else {
            saveWatchRecord()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        isPause = true
        // Requests are cancelled and the player sleeps only when a player was created. Statistics
        // are flushed either way.
        if (player != null) {
            presenter.cancelRequest()
            player?.enterSleep()
        }
        StatisticsHttpManager.getInstance().flush()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        isPause = false
        if (player != null) {
            // Screen mode 2 is set on the play record again each time the page returns.
            player!!.playRecord.screenMode = 2
        }
        // A delayed reload is triggered only after initView has created the video view.
        if (videoView != null) {
            presenter.loadDelayed()
        }
        StatisticsHttpManager.getInstance().flush()
    }

    /**
     * 按home键
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Home skips onBackPressed, so the watch record is saved here as well.
        saveWatchRecord()
    }

    override fun finish() {
        // The player is released and the handler dropped first, so a queued message 100 can't run
        // resumeOrPlay while the page closes.
        releasePlayer()
        handler = null

        // Each bus stream is unsubscribed under the same class it was subscribed with.
        if (episodeSub != null) {
            RxBus.getInstance().unsubscribe(EpisodeSelectEvent::class.java, episodeSub)
            episodeSub = null
        }
        if (periodSub != null) {
            RxBus.getInstance().unsubscribe(PeriodSelectEvent::class.java, periodSub)
            periodSub = null
        }
        if (booleanSub != null) {
            RxBus.getInstance().unsubscribe(BooleanHolder::class.java, booleanSub)
            booleanSub = null
        }
        if (singleSub != null) {
            RxBus.getInstance().unsubscribe(PlaceholderItem::class.java, singleSub)
            singleSub = null
        }
        if (musicSub != null) {
            RxBus.getInstance().unsubscribe(MusicJumpEvent::class.java, musicSub)
            musicSub = null
        }
        if (loginSub != null) {
            RxBus.getInstance().unsubscribe(LoginEvent::class.java, loginSub)
            loginSub = null
        }
        if (iqiyiSub != null) {
            RxBus.getInstance().unsubscribe(IQiyiPlayShowVideoDesc::class.java, iqiyiSub)
            iqiyiSub = null
        }

        PlayDetailActivityStack.getInstance().removeActivity(this)
        super.finish()
    }

    private fun initView() {
        // Row selection drives scrolling, the background and the auto-play timer. The margin is
        // scaled from 30, and the interval is 150.
        contentRv.setOnChildViewHolderSelectedListener(this)
        contentRv.setItemMargin(ScreenScaler.scaleY(30))
        contentRv.setInterval(150)

        playDetailAdapter = PlayDetailFeedList()
        // Each model is mapped to its viewType, and every PlayDetailItemType used here gets its
        // own holder factory. The header, four-item and people factories also receive this
        // activity as their click listener.
        playDetailAdapter.setTypeMapper { o -> (o as PlayDetailFeedVM).viewType }
        playDetailAdapter.registerFactory(PlayDetailItemType.TITLE.code, TitleHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.HEADER.code, PlayDetailHeaderFactory(this,
                playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.EPISODE.code, EpisodeHolderFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_SIX.code, RecommendRowFactory(this, playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_FOUR.code, FourItemRowFactory(this,
                playDetailAdapter, this))
        playDetailAdapter.registerFactory(PlayDetailItemType.RECOMMEND_TRIVIA.code, TriviaListHolderFactory(this,
                playDetailAdapter))
        playDetailAdapter.registerFactory(PlayDetailItemType.PEOPLE.code, PeopleListFactory(this, playDetailAdapter, this))

        val adapter = CommonRecyclerAdapter.of(playDetailAdapter)
        contentRv.adapter = adapter
        playDetailAdapter.registerAttachListener(contentRv)

        // The video view and player are wired both ways: the player drives the view, and the view
        // listens to the player. The player draws into fullScreenView in window mode 2.
        videoView = IQiyiPlayVideoView(this)
        videoView!!.setListener(this)
        player = IQiyiPlayer(videoView, 2)
        player!!.setTitle("BestvDB_click_qiyi")
        val eventTypes = ArrayList<Int>()
        eventTypes.add(3304)
        player!!.onAdEvent(eventTypes)
        player!!.setListener(videoView as BasePlayer.Listener?)
        videoView!!.setIQiyiPlayer(player)

        player!!.addWindow(BasePlayer.PlayWindow(fullScreenView, 2))
        // Skipping intros and outros follows the saved play setting and defaults to true.
        player!!.setSkipHeadAndTail(SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER, true))
        videoView!!.setCoverUrl()
        videoView!!.setScreenMode(2)

        // The shadow behind the list is a gradient from black to color_shadow, running from
        // bottom-left to top-right.
        shadowBg.background = DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.BL_TR,
                ResourceUtil.getColorSafe(OttR.color.black),
                ResourceUtil.getColorSafe(R.color.color_shadow))

        // Runs last because the handlers read the player, video view and adapter created above.
        subscribeEvents()
    }

    @SuppressLint("CheckResult")
    private fun subscribeEvents() {
        episodeSub = RxBus.getInstance().subscribe(EpisodeSelectEvent::class.java)
        // Each episode selection marks the matching episode as playing or paused in the current
        // rows.
        episodeSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).subscribe { epModel ->
            presenter.markEpisodePlaying(playDetailAdapter.items, epModel.episodeEntity,
                    epModel.isPaused)
        }

        periodSub = RxBus.getInstance().subscribe(PeriodSelectEvent::class.java)
        periodSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).subscribe { periodModel ->
            multiPeriod = periodModel.selectType == 2
            if (multiPeriod) {
                videoView?.setBatchPlayInfoList(presenter.buildPlayInfoList(recommendVm))
            } else {
                videoView?.setBatchPlayInfoList(presenter.buildPlayInfoList(episodeVm))
            }
            presenter.updateRecommendPlaying(playDetailAdapter.items, periodModel.fourRecommend,
                    periodModel.isPaused, periodModel.selectType)
        }

        booleanSub = RxBus.getInstance().subscribe(BooleanHolder::class.java)
        // A true value reloads the detail page. A false value shows the login-failure toast.
        booleanSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext { result ->
            if (result!!.value) {
                loadPlayDetail()
            } else {
                ToastUtils.showToast(ResourceUtil.getStringSafe(R.string.dialog_login_fail_title))
            }
        }.subscribe()

        singleSub = RxBus.getInstance().subscribe(PlaceholderItem::class.java)
        singleSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext {
            if (player != null) {
                player!!.recordPause()
            }
        }.subscribe()

        // A login triggers a delayed reload only while this page is resumed and has a player view.
        loginSub = RxBus.getInstance().subscribe(LoginEvent::class.java)
        loginSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext {
            if (isResume && videoView != null) {
                presenter.loadDelayed()
            }
        }.subscribe()

        // A music jump releases the player unless the current config's videoType is "1969".
        // Without a current config, nothing happens.
        musicSub = RxBus.getInstance().subscribe(MusicJumpEvent::class.java)
        musicSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext {
            if (currentConfig != null) {
                val playParam = currentConfig!!.param as IQiyiJumpParam
                if (playParam.videoType != "1969") {
                    releasePlayer()
                }
            }
        }.subscribe()

        iqiyiSub = RxBus.getInstance().subscribe(IQiyiPlayShowVideoDesc::class.java)
        iqiyiSub!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler()).doOnNext { showHeaderDialog() }.subscribe()
    }

    private fun loadPlayDetail() {
        // Each load starts fresh play statistics with a new random UUID and source type "1" before
        // requesting the detail.
        if (videoId.isNullOrEmpty()) return
        PlayStats.reset()
        PlayStats.uuid = UUID.randomUUID().toString()
        PlayStats.sourceType = "1"
        presenter.requestPlayDetailDetail(videoId, playRecord)
    }

    private fun showHeaderDialog() {
        // Returns early until showFeeds has found a head. The one dialog is shown first and then
        // bound to the head.
        val itemHead = itemHead ?: return
        if (headerDialog == null) {
            headerDialog = FullScreenHeaderDialog(this)
        }
        val engine = headerDialog!!
        engine.show()
        engine.bindHead(itemHead)
    }

    /**
     * A paused or sleeping player is woken. Otherwise playback starts from currentConfig, which
     * stays null until showFeeds has run. In every case the background fades out.
     */
    fun resumeOrPlay() {
        if (player?.player?.isPaused == true || player?.player?.isSleeping == true) {
            player?.wakeUp()
        } else {
            player?.startPlayback(currentConfig)
        }
        animatePageBg(false)
    }

    /**
     * Nothing is saved while multiple periods are selected or when the view has no finished-play
     * record. Otherwise that record's jump config is sent with videoId.
     */
    private fun saveWatchRecord() {
        if (multiPeriod) return
        if (videoView == null) return
        if (videoView!!.watchRecord == null) return
        val watchRecord: IQiyiPlayFinishEvent = videoView!!.watchRecord
        presenter.requestJumpPlay(videoId, watchRecord.jumpConfig)
    }

    private fun buildJumpConfig(config: VideoDetailJumpConfig?, head: PlayDetailItemHead): JumpConfig {
        // Type 5 with an IQiyiJumpParam is the shape enterPlay expects. The head supplies the
        // episode, and the config replaces it only when its episode is non-empty. For example,
        // head epupdnum "12" with an empty config episode keeps "12".
        val jumpConfig = JumpConfig()
        jumpConfig.type = 5
        val playParam = IQiyiJumpParam()
        jumpConfig.param = playParam
        playParam.isVip = head.vip
        playParam.isTvod = 0
        playParam.playEpisode = head.epupdnum
        playParam.playStartTime = 0L
        playParam.videoType = head.kindId
        playParam.videoId = head.mediaDetailId
        playParam.showType = head.showType
        if (config != null) {
            playParam.albumId = config.videoId
            playParam.tvId = config.episodeId
            playParam.playUrl = config.play_url
            if (!config.episode.isNullOrEmpty()) {
                playParam.playEpisode = config.episode
            }
        }
        return jumpConfig
    }

    private fun enterPlay(it: PlayDetailItemHead) {
        val playParam = it.jumpConfig.param as IQiyiJumpParam
        // isTvod becomes 1 when the head allows coupons and the saved ticket count is above 0.
        // Otherwise it is 1 only when singleBuy has a non-empty aid. So coupon 1, no tickets and
        // no single buy gives 0.
        if (it.isCoupon == 1 && SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT, 0) > 0) {
            playParam.isTvod = 1
        } else {
            playParam.isTvod = if (singleBuy?.aid.isNullOrEmpty()) 0 else 1
        }

        var playEpisode = ""
        // The episode text starts empty and gets its suffix from the param. It is posted as a
        // HeaderEpisodeEvent 500 ms later on the calling thread's looper.
        playEpisode = JumpConfigBuilder.appendEpisodeSuffix(playEpisode, playParam)

        Handler().postDelayed({ RxBus.getInstance().post(HeaderEpisodeEvent(playEpisode)) }, 500)

        // This only stores the config and play list; playback starts later in resumeOrPlay.
        currentConfig = it.jumpConfig
        val param = currentConfig?.param as IQiyiJumpParam
        val videoType = param.videoType

        if (videoView != null && player != null) {
            videoView!!.setVideoName(it.title)  //片名
            // For the play list, batch rows win over episode rows, and with neither the list is
            // cleared.
            if (batchVm != null) {
                videoView!!.setBatchPlayInfoList(presenter.buildPlayInfoList(batchVm))
            } else if (episodeVm != null) {
                videoView!!.setBatchPlayInfoList(presenter.buildPlayInfoList(episodeVm))
            } else {
                videoView!!.setBatchPlayInfoList(null)
            }
        }

    }

    /**
     * Forward fades the background in over 700 ms while the list fades in alongside. Backward
     * fades the background out, hides it, waits 1500 ms and then fades the list out.
     */
    fun animatePageBg(forward: Boolean) {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 700L
        animatorSet.interpolator = DecelerateInterpolator()
        if (forward) {
            animatorSet.play(ObjectAnimator.ofFloat(pageBg, "alpha", 0f, 1f))
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    animating = true
                    pageBg.showView()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    animating = false
                    // Once the background covers the video, the player sleeps if it is playing
                    // content or an ad, and the auto-play timer restarts when row 0 is selected.
                    if (player?.player?.isPlaying == true || player?.player?.isAdPlaying == true) {
                        player?.enterSleep()
                    }
                    if (contentRv.visibility == View.VISIBLE
                            && contentRv.selectedPosition == 0) {
                        handler?.sendEmptyMessageDelayed(100, 10000)
                    }
                }
            })
            animateContent(forward)
        } else {
            animatorSet.play(ObjectAnimator.ofFloat(pageBg, "alpha", 1f, 0f))
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    animating = true
                }

                // animating stays true here, and the delayed animateContent(false) clears it when
                // the list fade ends.
                override fun onAnimationEnd(animation: Animator?) {
                    pageBg.hideView()
                    Handler().postDelayed({ animateContent(forward) }, 1500L)
                }
            })
        }
        animatorSet.start()
    }

    /**
     * Over 1000 ms, the list slides between scaleX(60) to the left and its place while it and the
     * shadow fade.
     */
    private fun animateContent(forward: Boolean) {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 1000L
        animatorSet.interpolator = DecelerateInterpolator()
        if (forward) {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(shadowBg, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(contentRv, "translationX",
                            -ScreenScaler.scaleX(60).toFloat(), 0f),
                    ObjectAnimator.ofFloat(contentRv, "alpha", 0f, 1f))
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // Showing the list also resets the selection to row 0 and takes focus, so the
                // ten-second auto-play timer can start again.
                override fun onAnimationStart(animation: Animator?) {
                    contentRv.showView()
                    contentRv.selectedPosition = 0
                    contentRv.requestFocus()
                    shadowBg.showView()
                }
            })
        } else {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(shadowBg, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(contentRv, "translationX", 0f,
                            -ScreenScaler.scaleX(60).toFloat()),
                    ObjectAnimator.ofFloat(contentRv, "alpha", 1f, 0f))
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // The list and shadow are hidden only after they are fully transparent.
                override fun onAnimationEnd(animation: Animator?) {
                    animating = false
                    contentRv.hideView()
                    shadowBg.hideView()
                }
            })
        }
        animatorSet.start()
    }

    private fun stopAdPlayback() {
        // Asks the manager's player state, when one exists, to load its settings. onCreate and
        // releasePlayer both call this.
        val playerManager = XIQiyiManager.getInstance()
        val playerState = playerManager.playerState
        playerState?.loadSettings()
    }

    private fun setPageBg(isEpisodeShow: Boolean) {
        if (pageBgUrl.isNullOrEmpty()) return
        // The image is downloaded and processed once: blurred with radius 90, then a darkened copy
        // is made from the blurred one. Later selections only switch between the two cached
        // bitmaps.
        if (blurBitmap != null && dimBitmap != null) {
            applyPageBg(isEpisodeShow)
        } else {
            ImageLoader.loadBitmap(pageBgUrl) { bitmap ->
                if (bitmap == null) {
                    return@loadBitmap
                }
                blurBitmap = BlurUtil.blur(bitmap, 90)
                dimBitmap = BlurUtil.darken(this@PlayDetailFullScreenActivity, blurBitmap)
                applyPageBg(isEpisodeShow)
            }
        }
    }

    private fun applyPageBg(isEpisodeShow: Boolean) {
        if (isEpisodeShow) {
            // The state check skips setting the same image twice, and recycled bitmaps are never
            // set.
            if (pageBgState == 2) return
            if (dimBitmap == null || dimBitmap!!.isRecycled) return
            pageBg.setImageBitmap(dimBitmap)
            pageBgState = 2
        } else {
            if (pageBgState == 1) return
            if (blurBitmap == null || blurBitmap!!.isRecycled) return
            pageBg.setImageBitmap(blurBitmap)
            pageBgState = 1
        }
    }

    private fun releasePlayer() {
        // Queued handler messages are dropped first, so a delayed resumeOrPlay can't run after the
        // release.
        handler?.removeCallbacksAndMessages(null)
        playRecord = null

        stopAdPlayback()
        player?.let {
            // The surface is released before the player. Then the views, models, config and both
            // dialogs are dropped.
            it.releaseSurface()
            it.releasePlayer()
        }
        player = null

        fullScreenView?.removeAllViews()
        videoView?.release()
        videoView = null
        episodeVm = null
        recommendVm = null
        batchVm = null
        currentConfig = null
        singleBuy = null
        dialog?.dismiss()
        dialog = null
        headerDialog?.dismiss()
        headerDialog = null
    }

    fun openSingleBuy() {
        // Throws if no single-buy data has arrived through showSingleBuy.
        SingleBuyActivity.start(this, singleBuy!!)
    }

    companion object {
        /**
         * Holds the activity weakly, so a queued message does not keep the page alive. Only
         * message 100 does anything, and only while the activity is still reachable.
         */
        class WeakHandler(activity: PlayDetailFullScreenActivity) : Handler() {
            var activityRef: WeakReference<PlayDetailFullScreenActivity> = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = activityRef.get()
                if (msg.what == 100) {
                    if (activity != null) {
                        activity.resumeOrPlay()
                    }
                }
            }
        }

        /**
         * Does nothing for a null or empty id. A null from is passed through, and onCreate
         * replaces it with "5".
         */
        fun start(context: Context, id: String?, from: String?) {
            if (id.isNullOrEmpty()) return
            val intent = Intent(context, PlayDetailFullScreenActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
