/*
 * Plays one carousel channel picked by id and lays a sliding channel list and a program-detail
 * panel over the video, hiding both again after a quiet spell. onCreate injects the presenter,
 * wires the views and subscribes to auth results, then calls loadCurrentChannel. When the player
 * is authorized, that call asks the presenter for channels, which come back through showChannels,
 * and starts the intent's channel. When playback starts, onStarted opens the panels and starts
 * HideControl's 5-second timer, while program lists arriving in onSuccess fill the detail panel.
 * channelDataList, currentIndex, channelId and playbackStarted are shared by selection, key
 * handling and the lifecycle callbacks.
 */
package com.tv.wellavex.ui.sdk.pptv.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity
import com.ixraren.ottplayer.external.IGetCarouseProgramListener
import com.ixraren.ottplayer.external.OTTPlayerManager
import com.ixraren.protocols.databean.epg.bean.OTTCarouselProgramListBean
import com.ixraren.ottplayer.data.bean.SimpleVideoBean
import com.mivaro.ottstatistics.tools.StatisticConstant
import com.tv.wellavex.R
import com.tv.wellavex.common.view.MarqueeTextView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.main.sport.event.PPTVChannelChangeEvent
import com.tv.wellavex.ui.sdk.pptv.VM.SimpleVideoBeanVM
import com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView
import app.event.EventBus as AppEventBus
import com.dalsaria.flames.provider.support.bridge.compat.SchedulerCompat as RxSchedulers
import statistics.StatisticsManager2 as StatisticsRecorder
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.main.home.adapter.ChannelAdapter
import app.main.home.adapter.SimpleVideoAdapter
import app.channel.presenter.ChannelPresenter
import app.channel.presenter.ChannelView
import app.pptv.sdk.PptvSdk as XPPTVManager
import app.pptv.auth.event.AuthResult
import app.util.DrawableFactory
import app.util.ToastUtils
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.util.HashMap
import kotlinx.android.synthetic.main.acitvity_pptv_detail.*

class PPTVPlayDetailActivity : BaseActivity(), IGetCarouseProgramListener, ChannelView, ChannelAdapter.ChannelClickListener, View.OnClickListener, PPTVVideoView.StartedCallback {
    // Stores the channel id under the "channelId" extra, which loadCurrentChannel reads back.
    companion object {
        fun start(context: Context, channelId: String) {
            val intent = Intent(context, PPTVPlayDetailActivity::class.java)
            intent.putExtra("channelId", channelId)
            context.startActivity(intent)
        }
    }

    // Kept only so onDestroy can unregister the same stream from the event bus.
    var subscription: Flowable<AuthResult>? = null
    // Set by onStarted and cleared after an up/down key switch, so a second switch waits until the
    // new channel has begun playing.
    var playbackStarted: Boolean = false
    // Position in channelDataList of the playing channel, used by up/down switching and to restore
    // the list selection.
    var currentIndex: Int = 0
    var channelId: String? = null
    lateinit var presenter: ChannelPresenter
    // Stays null until showChannels runs, and while it is null showPanels and the up/down
    // switching do nothing.
    var channelDataList: List<ChannelDataEntity>? = null
    private lateinit var playListAdapter: ChannelAdapter
    private lateinit var playDetailListAdapter: SimpleVideoAdapter
    private lateinit var mDetailClShowAction: TranslateAnimation
    private lateinit var mDetailClHiddenAction: TranslateAnimation
    private lateinit var mChannelListShowAction: TranslateAnimation
    private lateinit var mChannelListHiddenAction: TranslateAnimation
    private lateinit var hideControl: HideControl
    // True only until the first onStarted callback, so only the first start opens the channel list
    // along with the detail panel.
    private var hideEnabled = true

    // Within the loaded list, the lazyWhen block handles the entity whose channel_id matches and
    // the resolveLazy block clears the rest. For [A, B, C] and "B", B is flagged, its title shown
    // and currentIndex becomes 1. Playing and the hide-timer restart happen even when the list is
    // null or nothing matches.
    fun selectChannel(newChannelId: String) {
        channelDataList?.let {
            it.forEachIndexed { index, entity ->
                (entity.channel_id == newChannelId).lazyWhen {
                    entity.isPlaying = true
                    setChannelName(entity.title)
                    currentIndex = index
                }.resolveLazy {
                    entity.isPlaying = false
                }
            }
            // The same list goes back to the adapter so the changed isPlaying flags are redrawn.
            playListAdapter.setChannelList(it)
        }
        playChannel(newChannelId)
        hideControl.scheduleHide()
    }

    fun setChannelName(name: String) {
        channelName.text = name
    }

    // Null or empty ids are ignored and channelId keeps its old value. The provider image hidden
    // here is shown again by onStarted.
    fun playChannel(newChannelId: String?) {
        if (!newChannelId.isNullOrEmpty()) {
            channelId = newChannelId
            pptvVideoView.play(newChannelId)
            pptvVideoView.setProviderImgVisibility(View.INVISIBLE)
            AppEventBus.getInstance().post(PPTVChannelChangeEvent(newChannelId!!))
        }
    }

    // The detail panel is always considered, but the channel list only when immediately is true.
    // Before channels load, nothing is shown at all.
    fun showPanels(immediately: Boolean = true) {
        channelDataList?.let {
            if (immediately) {
                if (channelFl.visibility != View.VISIBLE) {
                    channelFl.showView()
                    channelFl.startAnimation(mChannelListShowAction)
                    // Focus and selection move to the playing channel, so D-pad navigation starts
                    // from it.
                    channelList.requestFocus()
                    channelList.setSelectedPosition(currentIndex)
                }
            }
            if (detailCl.visibility != View.VISIBLE) {
                detailCl.showView()
                detailCl.startAnimation(mDetailClShowAction)
                // About 100 ms after the panel appears, both program titles are told they have
                // focus, which turns their horizontal scrolling on through the listeners set in
                // initViews.
                Handler().postDelayed(Runnable {
                    currentPlay.childFocusListener.onChildFocusChanged(true)
                }, 100)
                Handler().postDelayed(Runnable {
                    nextPlay.childFocusListener.onChildFocusChanged(true)
                }, 100)
            }
        }
    }

    // Each panel is hidden only if visible, and its marquee is switched off the same delayed way.
    // The pending auto-hide is then cancelled, so it does not fire later.
    fun hidePanels() {
        if (channelFl.visibility == View.VISIBLE) {
            channelFl.hideView()
            channelFl.startAnimation(mChannelListHiddenAction)
            channelList.clearFocus()
        }
        if (detailCl.visibility == View.VISIBLE) {
            detailCl.hideView()
            detailCl.startAnimation(mDetailClHiddenAction)
            Handler().postDelayed(Runnable {
                currentPlay.childFocusListener.onChildFocusChanged(false)
            }, 100)
            Handler().postDelayed(Runnable {
                nextPlay.childFocusListener.onChildFocusChanged(false)
            }, 100)
        }
        hideControl.cancelHide()
    }

    // Each animation lasts 300 ms. The detail panel slides in from one own height below and out
    // downward, and the channel list slides in from one own width to the left and out the same
    // way.
    fun initAnimations() {
        mDetailClShowAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
        mDetailClShowAction.duration = 300
        mDetailClHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
        mDetailClHiddenAction.duration = 300
        mChannelListShowAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        mChannelListShowAction.duration = 300
        mChannelListHiddenAction = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        mChannelListHiddenAction.duration = 300
    }

    // Events are observed on the UI scheduler because loadCurrentChannel touches views. Only
    // successful results reload the channel.
    fun subscribeStateEvents() {
        subscription = AppEventBus.getInstance().register(AuthResult::class.java)
        subscription!!.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.ui()).doOnNext(Consumer<AuthResult> { result ->
            if (result.isSuccess) {
                loadCurrentChannel()
            }
        }).subscribe()
    }

    // The layout must be set before the synthetic view properties are used, and injection must run
    // before attachView because presenter is lateinit. Views, adapters and hideControl must exist
    // before the auth stream or loadCurrentChannel can call back.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitvity_pptv_detail)
        createViewerComponent().inject(this)
        presenter.attachView(this)
        initViews()
        subscribeStateEvents()
        loadCurrentChannel()
    }

    fun initViews() {
        // Both lists get 30 units of top and bottom space, scaled to screen height.
        channelList.setTopSpace(ScreenScaler.scaleHeight(30))
        channelList.setBottomSpace(ScreenScaler.scaleHeight(30))
        detailInfoList.setTopSpace(ScreenScaler.scaleHeight(30))
        detailInfoList.setBottomSpace(ScreenScaler.scaleHeight(30))
        pptvVideoView.setFocusable(true)
        pptvVideoView.showProviderImg()
        pptvVideoView.setListener(this)
        pptvVideoView.setOnClickListener(this)
        pptvVideoView.setStartedCallback(this)
        ScreenScaler.setLayoutSize(pptvVideoView, -1, -1)
        playListAdapter = ChannelAdapter()
        playListAdapter.setClickListener(this)
        playDetailListAdapter = SimpleVideoAdapter()
        // Marquee scrolling follows the focus flag that showPanels and hidePanels pass in, not the
        // view's real focus.
        currentPlay.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                currentPlay.setHorizontallyScrolling(hasFocus)
            }
        })
        ScreenScaler.setTextSize(currentPlay, 30F)
        ScreenScaler.setTextSize(nextPlay, 30F)
        nextPlay.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                nextPlay.setHorizontallyScrolling(hasFocus)
            }
        })
        detailCl.setBackgroundDrawable(DrawableFactory.createRoundRectDrawable(Color.parseColor("#EEEEEE"),8f))
        // hideControl is created here, ahead of any callback that schedules or cancels a hide.
        hideControl = HideControl()
        channelList.adapter = playListAdapter
        detailInfoList.adapter = playDetailListAdapter
        initAnimations()
    }

    // Without authorization nothing loads until a successful AuthResult arrives. The id is read
    // from the intent each time, so a later auth success returns to the launch channel.
    fun loadCurrentChannel() {
        if (XPPTVManager.getInstance().isAuthorized()) {
            channelId = intent.getStringExtra("channelId")
            presenter.loadChannels()
            playChannel(channelId)
        }
    }

    // Flags the entity matching channelId and takes its index and title. If none matches,
    // currentIndex keeps its previous value, and flags on other entities are left as the presenter
    // sent them.
    override fun showChannels(channels: List<ChannelDataEntity>) {
        channels.forEachIndexed { index, entity ->
            if (entity.channel_id == channelId) {
                entity.isPlaying = true
                currentIndex = index
                setChannelName(entity.title)
            }
        }
        channelDataList = channels
        playListAdapter.setChannelList(channels)
    }

    // Re-enables key switching and shows the provider image again, which playChannel had hidden.
    override fun onStarted() {
        playbackStarted = true
        pptvVideoView.setProviderImgVisibility(View.VISIBLE)
        // Only the first start also opens the channel list
        Handler().postDelayed(Runnable {
            showPanels(hideEnabled)
            hideControl.resetHideTimer()
            hideEnabled = false
        },200)
    }

    // Clicking the video opens both panels and cancels the auto-hide. They stay open until Back or
    // a navigation key reschedules the hide.
    override fun onClick(p0: View?) {
        showPanels()
        hideControl.cancelHide()
    }

    override fun onRestart() {
        super.onRestart()
        OTTPlayerManager.onRestart(this)
        // Replays the last channel after the activity returns from the stopped state.
        playChannel(channelId)
    }

    override fun onStop() {
        super.onStop()
        OTTPlayerManager.onStop(this)
    }

    override fun onResume() {
        super.onResume()
        OTTPlayerManager.resume(this)
        // The same "curl" properties go with the resume record here and the pause record in
        // onPause.
        StatsTracker.getInstance().trackEvent("BestvDB_click_pp")
        val actionProperties = HashMap<String, String>()
        actionProperties.put("curl", "pgtp=播放器;pgnm=轮播频道页")
        StatisticsRecorder.recordData(this, StatisticConstant.DataType.ONRESUME, actionProperties)
    }

    // Keeps the screen saver from appearing over playback.
    override fun canShowScreenSaver(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        OTTPlayerManager.pause(this, false)
        val actionProperties = HashMap<String, String>()
        actionProperties.put("curl", "pgtp=播放器;pgnm=轮播频道页")
        StatisticsRecorder.recordData(this, StatisticConstant.DataType.ONPAUSE, actionProperties)
    }

    override fun onDestroy() {
        // The mark view is hidden before super.onDestroy. Services, the player and the auth
        // subscription are released afterwards.
        pptvVideoView.hideMarkView()
        super.onDestroy()
        OTTPlayerManager.stopServices(this)
        OTTPlayerManager.unInitPlayer(pptvVideoView)
        subscription?.let {
            AppEventBus.getInstance().unregister(AuthResult::class.java, it)
        }
    }

    override fun onSuccess(ottCarouselProgramListBean: OTTCarouselProgramListBean?) {
        // A null bean is ignored. The list and current program are read on the calling thread, and
        // only the view update is moved to the UI thread.
        ottCarouselProgramListBean ?: return
        val lists = ottCarouselProgramListBean.data.list
        val current_program = ottCarouselProgramListBean.data.currentProgram
        runOnUiThread {
            updateDetailList(lists, current_program)
        }
    }

    override fun onChannelClick(entity: ChannelDataEntity) {
        selectChannel(entity.channel_id)
    }

    // Back consumes the key only when a panel is open. Otherwise it falls through to
    // super.onKeyDown.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (channelFl.visibility == View.VISIBLE) {
                    hidePanels()
                    return true
                }
                if (detailCl.visibility == View.VISIBLE) {
                    hidePanels()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Up and down change channel only while the channel list is hidden, and return
                // false without calling super. Example: at index 0, Up shows a toast. At index 2
                // of 5, Down moves to index 3 and plays it, but only if playbackStarted is true.
                channelDataList?.let {
                    if (channelFl.visibility != View.VISIBLE) {
                        if (currentIndex > 0) {
                            if (playbackStarted) {
                                currentIndex--
                                selectChannel(it[currentIndex].channel_id)
                                // Cleared so repeated presses are ignored until onStarted sets it
                                // again.
                                playbackStarted = false
                            }
                        } else {
                            ToastUtils.showToast("已经在最顶部了")
                        }
                    }
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                channelDataList?.let {
                    if (channelFl.visibility != View.VISIBLE) {
                        if (currentIndex < it.size - 1) {
                            if (playbackStarted) {
                                currentIndex++
                                selectChannel(it[currentIndex].channel_id)
                                playbackStarted = false
                            }
                        } else {
                            ToastUtils.showToast("已经到底了")
                        }
                    }
                }
                // While the channel list is open, Down only restarts the 5-second hide timer.
                if (channelFl.visibility == View.VISIBLE) {
                    hideControl.scheduleHide()
                }
                return false
            }
            // Left and Right restart the hide timer while the list is open, then still reach
            // super.onKeyDown.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (channelFl.visibility == View.VISIBLE) {
                    hideControl.scheduleHide()
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (channelFl.visibility == View.VISIBLE) {
                    hideControl.scheduleHide()
                }
            }
            // Menu opens both panels and keeps them open by cancelling the auto-hide.
            KeyEvent.KEYCODE_MENU -> {
                showPanels()
                hideControl.cancelHide()
            }
            else -> {

            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // Wraps each program in a view model and flags the one equal to current_program, then selects
    // that row and shows the following program's title. For [P0, P1, P2] with P1 current, row 1 is
    // selected and P2's title is shown. With P2 current, or with no match, the next-program text
    // keeps its old value, and row 0 is selected when nothing matches.
    @SuppressLint("SetTextI18n")
    fun updateDetailList(lists: List<SimpleVideoBean>, current_program: SimpleVideoBean) {
        // Returns early when the synthetic view lookup yields null.
        if (channelName == null) {
            return
        }
        currentPlay.text = current_program.title
        var current = 0
        val answerVideoModels = mutableListOf<SimpleVideoBeanVM>()
        lists.forEachIndexed { index, any ->
            val model = SimpleVideoBeanVM(any)
            if (any == current_program) {
                model.isPlaying = true
                current = index
            }
            answerVideoModels.add(model)
        }
        playDetailListAdapter.setVideoList(answerVideoModels)
        detailInfoList.setSelectedPosition(current)
        lists.forEachIndexed { index, any ->
            if (any == current_program && index + 1 < lists.size) {
                nextPlay.text = lists[index + 1].title
            }
        }
    }

    // Hides the panels 5 seconds after the last interaction
    inner class HideControl {
        /**
         * Message code that HideHandler reacts to.
         */
        private val hideWhat = 0x1
        /**
         * Created through initViews on the main thread, so the no-argument Handler uses the main
         * looper and hidePanels runs on the UI thread.
         */
        private var handler: HideHandler? = HideHandler()
        /**
         * Sends a hideWhat message instead of hiding directly, and HideHandler turns that message
         * into hidePanels.
         */
        private val hideRunnable = Runnable {
            handler?.let {
                val message = it.obtainMessage(hideWhat)
                message?.sendToTarget()
            }
        }

        /**
         * Removes any pending hide before posting a new one, so the hide always happens 5000 ms
         * after the latest call. scheduleHide does the same.
         */
        fun resetHideTimer() {
            handler?.let {
                it.removeCallbacks(hideRunnable)
            }
            handler?.let {
                it.postDelayed(hideRunnable, 5000)
            }
        }

        /**
         * Drops the pending hide, so the panels stay until something schedules a new one.
         */
        fun cancelHide() {
            handler?.let {
                it.removeCallbacks(hideRunnable)
            }
        }

        fun scheduleHide() {
            handler?.let {
                it.removeCallbacks(hideRunnable)
            }
            handler?.let {
                it.postDelayed(hideRunnable, 5000)
            }
        }

        inner class HideHandler : Handler() {
            /**
             * Any message other than hideWhat is passed to the base handler and otherwise ignored.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == hideWhat) {
                    hidePanels()
                }
            }
        }
    }
}
