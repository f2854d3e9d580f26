/*
 * Plays a stream in an IQIYI player view and retries the player setup once the player reports that
 * it is ready. onCreate reads the intent extras and then calls initVideoPlayer. If the player is
 * not initialized yet, that call schedules initialization and shows a toast. Otherwise it builds
 * the video view once and plays a JumpConfig made from the extras. A true BooleanHolder event from
 * the event bus reruns initVideoPlayer on the UI thread. The stored config is replayed on each
 * resume, and playback stops on pause.
 */
package com.tv.wellavex.ui.live

import android.os.Bundle
import com.norlelor.sdk.player.ISdkError
import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.video.IQIYIVideoView
import io.reactivex.Flowable
import javax.inject.Inject
import app.fitness.plan.view.ExercisePresenter
import app.fitness.plan.view.PlanView as LiveSimpleViewer
import app.player.setting.presenter.VideoPlaySettingDialog
import app.util.ToastUtils
import app.player.iqiyi.IqiyiPlayerManager
import app.player.value.BooleanHolder
import app.event.EventBus as RxEventBus
import app.data.rx.RxTransformers

class LiveSimpleActivity : BaseActivity(), LiveSimpleViewer, IQiyiPlayVideoView.PlayEventListener {

    /**
     * Created in initVideoPlayer and reused on later calls; it stays null until a call finds the
     * player initialized.
     */
    var videoView: IQIYIVideoView? = null
    /**
     * Falls back to true when the intent has no "isLive" extra.
     */
    var isLive: Boolean? = null
    var title: String? = null
    var channelId: String? = null
    var programId: String? = null
    var selectionDialog: VideoPlaySettingDialog? = null
    /**
     * Kept so that onDestroy can unregister this same Flowable from the event bus.
     */
    var subscription: Flowable<BooleanHolder>? = null
    @Inject
    lateinit var simplePresenter: ExercisePresenter
    /**
     * Stays null until a successful initVideoPlayer call, so onResume plays nothing before the
     * player is ready.
     */
    var jumpConfig: JumpConfig? = null


    fun readIntentExtras() {
        isLive = intent.getBooleanExtra("isLive", true)
        val s = "isLive:" + this.isLive
        title = intent.getStringExtra("title")
        channelId = intent.getStringExtra("channelId")
        programId = intent.getStringExtra("programId")
    }

    /**
     * Called from onCreate and again from the event bus. The null checks stop the view and config
     * from being rebuilt, but play is requested on every call that finds the player initialized.
     */
    fun initVideoPlayer() {
        if (!IqiyiPlayerManager.getInstance().isInitialized) {
            IqiyiPlayerManager.getInstance().scheduleInit()
            ToastUtils.showToast("播放器正在初始化，请稍候...")
        }else {
            if (videoView == null) {
                // The block returns the configured view through the final `this`. Both layer
                // containers are looked up in the activity layout, so this must run after
                // setContentView.
                videoView = with(IQIYIVideoView(this)) {
                    setPlayerVisible(false)
                    setThirdPlayerOption(false)
                    setProgressBarHidden(true)
                    setVideoName(title ?: "")
                    (this@LiveSimpleActivity.findViewById<com.dalsaria.gonzalez.layout.GonFrameLayout>(R.id.liveSimpleVideoContainer)).run {
                        this@with.addTopLayer(this)
                    }
                    (this@LiveSimpleActivity.findViewById<com.tv.wellavex.ui.thirdplay.iqiyi.view.FullScreenView>(R.id.liveSimpleFullContainer)).run {
                        this@with.addBottomLayer(this)
                    }
                    setPlayListener(this@LiveSimpleActivity)
                    this
                }
            }
            if (jumpConfig == null) {
                // Only isLive, channelId and programId come from the intent; when they are missing
                // they fall back to true and empty strings.
                jumpConfig = JumpConfig(
                    "",
                    "",
                    "",
                    "",
                    0L,
                    "",
                    isLive ?: true,
                    channelId ?: "",
                    programId ?: "",
                    "",
                    "",
                    "",
                    "",
                    null,
                    null
                )
            }
            jumpConfig?.run {
                videoView?.play(this)
                videoView?.requestFocusView(null)
            }
        }
    }

    // Retries the player setup once the player reports a successful initialization
    fun subscribeEvents() {
        subscription = RxEventBus.getInstance().register(BooleanHolder::class.java)
        // Events are observed off the main thread, so the setup is posted back with runOnUiThread;
        // false values are ignored.
        subscription!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler())
            .doOnNext { if (it.value) runOnUiThread { initVideoPlayer() } }
            .subscribe()
    }

    /**
     * Opens the settings dialog on its "definition" tab. The dialog is created once and shared
     * with showRecommendSetting.
     */
    override fun release() {
        if (selectionDialog == null) {
            selectionDialog = VideoPlaySettingDialog(this, 1)
        }
        this.selectionDialog!!.setCurrentTab("definition")
        this.selectionDialog!!.show()
    }

    override fun showRecommendSetting() {
        if (selectionDialog == null) {
            selectionDialog = VideoPlaySettingDialog(this, 1)
        }
        this.selectionDialog!!.setCurrentTab("recommend")
        this.selectionDialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the presenter call below, because simplePresenter is lateinit and unset
        // until injected.
        createViewerComponent().inject(this)
        simplePresenter.onRadioItemSelected(this)
        // Must precede initVideoPlayer, which looks up the two layer containers by id.
        setContentView(2131427381)
        // Fills title, channelId and programId before initVideoPlayer uses them to build the view
        // and config.
        readIntentExtras()
        initVideoPlayer()
        subscribeEvents()
    }

    override fun canShowScreenSaver(): Boolean = false

    override fun hasBackground(): Boolean = false

    override fun isPaused(): Boolean = false

    override fun onDestroy() {
        videoView?.release()
        // Unregisters using the same Flowable instance that register returned.
        subscription?.run { RxEventBus.getInstance().unregister(BooleanHolder::class.java, this) }
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        videoView?.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the playback that onPause stopped; does nothing if the player was never ready.
        jumpConfig?.run {
            videoView?.play(this)
            videoView?.requestFocusView(null)
        }
    }

    override fun onPlayCompleted() {
    }

    override fun onAdStarted() {
    }

    override fun onAdEnded() {
    }

    override fun onStarted() {
    }

    override fun onError(p0: ISdkError?) {
    }

}
