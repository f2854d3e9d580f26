/*
 * Shows the detail screen of one fitness training on TV as a vertical list with a header row
 * (preview player and buttons) and a training detail row. onCreate reads the id and type extras
 * and asks the presenter for the training. Once showTrainingInfo fills both adapters, a logged-in
 * user's training record is requested, and showTrainingRecord marks the last studied action. Type
 * "1" trainings download a zip whose progress comes back as event-bus events and ends in
 * FitTrainingActivity; other types play in the header or open YogaTrainingActivity. A login event
 * only sets needRefresh, and onResume applies it.
 */
package com.tv.wellavex.ui.fitness

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.jump.route.JumpDispatcher
import fitness.record.TrainingRecordView
import fitness.detail.FitDetailTopAdapter
import fitness.detail.TrainingDetailAdapter
import app.player.state2.TrainingDetailViewHolder
import fitness.image.ImageDialog
import fitness.di.FitnessTrainingPresenter
import app.util.PlayUtils
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import com.wellavex.provider.bll.interactor.event.FitDownLoadReportEvent
import com.wellavex.provider.dal.db.model.FitDownloadEntry
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.FitVerticalRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.fitness.adapter.viewholder.FitDetailTopViewHolder
import com.tv.wellavex.ui.fitness.event.FitDownLoadEvent
import com.tv.wellavex.ui.fitness.training.FitTrainingActivity
import com.tv.wellavex.ui.fitness.yoga.YogaTrainingActivity
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.wxapi.WXEntryActivity
import app.event.EventBus
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.util.function.VoidAction
import io.reactivex.Flowable
import javax.inject.Inject
import app.base.list.SingleItemAdapter as AdapterManager

/**
 * Acts as the listener of both adapters and as the presenter's view, so clicks and data callbacks
 * all land here and share the fields below.
 */
class FitnessDetailActivity : BaseActivity(),
        FitDetailTopAdapter.TopListener,
        TrainingDetailAdapter.ClickListener,
        TrainingRecordView {

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun onRefresh() {

    }

    /**
     * Moves the title bar's focus to the item at the selected position, keeping it in step with
     * the selected page.
     */
    override fun onPageSelected(position: Int) {
        titleView.requestItemFocus(position)
    }

    /**
     * Adapter position 0 is the header row. If that row is not laid out,
     * findViewHolderForAdapterPosition returns null and nothing happens.
     */
    override fun onMoreClick() {
        findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                .findViewHolderForAdapterPosition(0)
                ?.run {
                    (this as FitDetailTopViewHolder).resumePlayerIfPaused()
                }
    }

    /**
     * Created on the first download failure and reused for later failures.
     */
    private var downloadDialog: ImageDialog? = null
    /**
     * Set to true by progress events (state 2) and set back to false when state 4 or state 5
     * arrives.
     */
    private var downloading: Boolean = false
    /**
     * Set by the login subscription when any LoginEvent arrives. onResume reads it, refreshes the
     * header buttons and the list, then clears it.
     */
    private var needRefresh: Boolean = false
    private var loginSubscription: Flowable<LoginEvent>? = null
    /**
     * When row 1 is selected it is scrolled into place with an extra offset of -94. Every other
     * row uses offset 0.
     */
    private var scrollListener: OnChildSelectedListener2? = object : OnChildSelectedListener2 {
        override fun onChildSelected(parent: RecyclerView, view: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            if (position == 1) {
                (findViewById<FitVerticalRecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager)
                        .scrollToPositionWithOffset(position, 0, true, -94)
            } else {
                (findViewById<FitVerticalRecyclerView>(R.id.recyclerView).layoutManager as GridLayoutManager)
                        .scrollToPositionWithOffset(position, 0, true, 0)
            }
        }

    }
    /**
     * Training type code from the intent. "1" uses the zip download flow, "2" and "5" play a
     * single video, and "3", "4", "6" and "7" work on an action list.
     */
    private var type: String? = null
    /**
     * Set right after a training activity is started. The callback posted in onResume clears it.
     */
    private var trainingLaunched: Boolean = false
    private lateinit var topAdapter: FitDetailTopAdapter
    private lateinit var middleAdapter: TrainingDetailAdapter
    @Inject
    lateinit var presenter: FitnessTrainingPresenter
    /**
     * Null until showTrainingInfo runs. Most click handlers return early, or fall back to login,
     * while it is null.
     */
    private var trainingInfo: TrainingInfo? = null
    /**
     * Latest record from showTrainingRecord. Its cid and lastduration choose which action to
     * resume and the position to resume from.
     */
    private var trainingRecord: UserTrainingRecord? = null
    /**
     * Both subscriptions exist only for type "1" and are unregistered by name in onDestroy.
     */
    private var downloadSubscription: Flowable<FitDownLoadEvent>? = null
    private var reportSubscription: Flowable<FitDownLoadReportEvent>? = null

    companion object {
        /**
         * Both extras are required. If either is missing or empty, onCreate finishes the activity
         * at once.
         */
        fun start(activity: Context, id: String, type: String) {
            activity.startActivity(Intent(activity, FitnessDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("type", type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fitness_detail)
        // Injection must come before the first presenter call below, because presenter is
        // lateinit.
        createViewerComponent().inject(this)

        // Called with this activity before any presenter load call.
        presenter.onRadioItemSelected(this)

        // Runs before the extras are checked so that the lateinit adapters exist even when the
        // activity finishes straight away. onResume uses middleAdapter.
        setupRecyclerView()

        val id = intent.getStringExtra("id")
        type = intent.getStringExtra("type")
        if (id.isNullOrEmpty() || type.isNullOrEmpty()) {
            finish()
            return
        }

        // Only type "1" listens for download events.
        if (StringUtils2.equalsSafe(type, "1")) {
            subscribeDownloadEvents()
        }
        showLoading("")
        // The current user info may be null for a guest. The result arrives later through
        // showTrainingInfo.
        presenter.loadTrainingInfo(id, TV_application.getInstance().currentUserInfo)

        // trainingInfo is normally still null here, so this requests a record only if
        // showTrainingInfo has already run.
        loadTrainingInfo()

        // This stream only sets the flag. The actual refresh happens in onResume, once the login
        // screen has returned.
        loginSubscription = EventBus.getInstance().register(LoginEvent::class.java)
        loginSubscription!!
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext { needRefresh = true }
                .subscribe()

        StatsTracker.getInstance().trackEvent("BestvDB_click_fitness")
    }

    /**
     * Unregisters the same Flowable instances that were registered, then cancels type "1"
     * downloads before the activity is torn down.
     */
    override fun onDestroy() {
        loginSubscription?.apply {
            EventBus.getInstance().unregister(LoginEvent::class.java, loginSubscription!!)
            loginSubscription = null
        }

        if (StringUtils2.equalsSafe(type, "1")) {
            presenter.cancelDownloads()
            downloadSubscription?.apply {
                EventBus.getInstance().unregisterByName(FitDownLoadEvent::class.java.name, downloadSubscription!!)
                downloadSubscription = null
            }
            reportSubscription?.apply {
                EventBus.getInstance().unregisterByName(FitDownLoadReportEvent::class.java.name, reportSubscription!!)
                reportSubscription = null
            }
        }
        super.onDestroy()
    }

    /**
     * Back first tries to leave the header player's fullscreen. If the header is off screen, or
     * exitFullscreen returns false, default handling runs and may close the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fitTop = findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                    .findViewHolderForAdapterPosition(0)
            if (fitTop != null) {
                return if ((fitTop as FitDetailTopViewHolder).exitFullscreen()) {
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Calls the header holder's restartPlayer whenever the activity pauses, including when a
     * training activity opens on top.
     */
    override fun onPause() {
        super.onPause()

        findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                .findViewHolderForAdapterPosition(0)
                ?.run {
                    (this as FitDetailTopViewHolder).restartPlayer()
                }
    }

    /**
     * After returning from login or training, this applies a pending login refresh and calls
     * playCurrentTraining on the header. loadTrainingInfo then fetches the record again so that
     * resume positions are current.
     */
    override fun onResume() {
        super.onResume()
        val fitTop = findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                .findViewHolderForAdapterPosition(0)
        if (fitTop != null) {
            val topHolder = fitTop as FitDetailTopViewHolder
            if (needRefresh) {
                topHolder.refreshLoginButtons()
                middleAdapter.notifyDataSetChanged()

                needRefresh = false
            }

            topHolder.playCurrentTraining()
        }
        loadTrainingInfo()

        findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                .post {
                    if (trainingLaunched) {
                        trainingLaunched = false
                    }
                }
    }

    /**
     * Builds the list with topAdapter before middleAdapter. Code elsewhere casts the holder at
     * position 0 to FitDetailTopViewHolder and the holder at position 1 to
     * TrainingDetailViewHolder.
     */
    private fun setupRecyclerView() {
        topAdapter = FitDetailTopAdapter().apply {
            listener = this@FitnessDetailActivity
        }
        middleAdapter = TrainingDetailAdapter().apply {
            listener = this@FitnessDetailActivity
        }
        AdapterManager().apply { a(topAdapter, middleAdapter) }.let {
            with(findViewById<FitVerticalRecyclerView>(R.id.recyclerView)) {
                clipChildren = false
                setClipToPadding(false)

                adapter = it
                setOnChildViewHolderSelectedListener(scrollListener)
            }
            // Sets scaled padding of 73 and 50 on the left/right and top/bottom sides.
            ScreenScaler.setScaledPadding(findViewById<FitVerticalRecyclerView>(R.id.recyclerView), 73, 50, 73, 50)
        }
    }

    /**
     * Events are buffered on backpressure and handled on the db scheduler. Entries that are not
     * zips are ignored. State 2 updates the progress, state 4 hands the entry to
     * handleDownloadEntry, and state 5 shows the failure UI. Any exception is caught and printed
     * so that the stream keeps receiving events.
     */
    private fun subscribeDownloadEvents() {
        downloadSubscription = EventBus.getInstance().register(FitDownLoadEvent::class.java)
        downloadSubscription!!
                .subscribeOn(RxTransformers.downloadScheduler())
                .onBackpressureBuffer()
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext { c ->
                    try {
                        val downloadEntry = c.getFitDownloadEntry()
                        if (!downloadEntry.isZip()) {
                            return@doOnNext
                        }
                        when (downloadEntry.getState()) {
                            2 -> {
                                if (!downloading) {
                                    downloading = true
                                }
                                findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                                        .findViewHolderForAdapterPosition(0)
                                        ?.run {
                                            (this as FitDetailTopViewHolder).showDownloading(downloadEntry.getPercent())
                                        }
                                // Pause buttons appear only above 98 percent. For example, 99 and
                                // 100 switch the buttons, but 98 only shows the progress.
                                if (downloadEntry.getPercent() > 98) {
                                    findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                                            .findViewHolderForAdapterPosition(0)
                                            ?.run {
                                                (this as FitDetailTopViewHolder).showPauseButtons()
                                            }
                                }
                            }
                            4 -> {
                                if (downloading) {

                                }
                                handleDownloadEntry(downloadEntry)
                                downloading = false
                            }
                            5 -> {
                                downloading = false

                                // On failure the dialog shows the training's lxkfpic image, and
                                // the header buttons are reset so the user can try again.
                                showToast("素材下载异常...")
                                if (downloadDialog == null) {
                                    downloadDialog = ImageDialog(this)
                                }
                                downloadDialog!!.setImagePath(trainingInfo?.lxkfpic)
                                downloadDialog!!.show()


                                findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                                        .findViewHolderForAdapterPosition(0)
                                        ?.run {
                                            (this as FitDetailTopViewHolder).resetButtons()
                                        }

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .subscribe()

        // Each report message is passed unchanged to the presenter.
        reportSubscription = EventBus.getInstance().register(FitDownLoadReportEvent::class.java)
        reportSubscription!!
                .subscribeOn(RxTransformers.downloadScheduler())
                .onBackpressureBuffer()
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext { c -> presenter.reportDownloadProgress(c.getFitDownloadReportMessage()) }
                .subscribe()
    }

    /**
     * Inside run, the receiver is the entry, so md5 and downloadPath belong to the entry, and the
     * activity has to be named explicitly.
     */
    private fun handleDownloadEntry(entry: FitDownloadEntry?) {
        entry?.run {
            if (!isZip()) {
                return
            }
            findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                    .findViewHolderForAdapterPosition(0)
                    ?.run {
                        (this as FitDetailTopViewHolder).showResumeButtons()
                    }

            // A training starts only when the finished zip's md5 matches this training's zipmd5,
            // so a completed download of a different zip shows the resume buttons but launches
            // nothing.
            if (trainingInfo?.info?.zipmd5 == md5) {
                FitTrainingActivity.start(this@FitnessDetailActivity, trainingInfo!!, downloadPath)
                trainingLaunched = true
            }
        }
    }

    /**
     * Despite its name, this requests the user's training record. It does so only for a logged-in
     * user with trainingInfo loaded and a type from "2" to "7". Type "1" and unknown types request
     * nothing.
     */
    private fun loadTrainingInfo() {
        val userInfo = TV_application.getInstance().currentUserInfo

        if (userInfo != null && userInfo.isLogin && trainingInfo != null) {
            when (type) {
                "2",
                "3",
                "4",
                "5",
                "6",
                "7" -> {
                    presenter.loadUserTrainingRecord(trainingInfo!!.info.id)
                }
            }
        }
    }

    /**
     * Both adapters receive the same single-item list. The middle adapter gets the type as its
     * type, and the header gets it as its title. refreshAdapters then goes on to request the
     * record.
     */
    override fun showTrainingInfo(trainingInfo: TrainingInfo, userInfo: UserInfoEntity) {
        this.trainingInfo = trainingInfo

        val items = ArrayList<TrainingInfo>()
        items.add(trainingInfo)

        middleAdapter.type = type
        middleAdapter.setItems(items)

        topAdapter.title = type
        topAdapter.setItems(items)

        refreshAdapters()

        hideHostLoading()
    }

    /**
     * Types "2" and "5" only store the record for onPlayClick. The other listed types also mark
     * the matching action in the detail row.
     */
    override fun showTrainingRecord(w: UserTrainingRecord) {
        trainingRecord = w
        when (type) {
            "3",
            "4",
            "6",
            "7" -> {
                //课程中显示已学习的时间
                val viewHolder = findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                        .findViewHolderForAdapterPosition(1)

                // If row 1 is not laid out, no action is marked or scrolled.
                viewHolder?.run {
                    with(this as TrainingDetailViewHolder) {
                        var index = 0
                        val info = trainingInfo!!.info
                        val actions = info.actionList
                        val n = actions.size
                        // This scans for the action whose id equals the record's cid. For example,
                        // with ids [a, b, c] and cid b, index becomes 1, and that action gets
                        // lastduration and isToday set. With no match, nothing is marked and the
                        // scroll goes to index 0.
                        for (i in 0 until n) {
                            val action = actions[i]
                            if (StringUtils2.equalsSafe(action.id, w.cid)) {
                                index = i
                                action.lastDuration = w.lastduration
                                action.isToday = true
                                break
                            }
                        }
                        scrollActions(index)
                    }
                }
            }
        }
    }

    /**
     * Guests go to login: the WXEntryActivity screen in touch mode, otherwise NewLoginActivity.
     * Logged-in users without a valid VIP for category "2" are sent to the payment link.
     */
    override fun onItemClick(view: View, position: Int) {
        val userInfo = TV_application.getInstance().currentUserInfo
        if (userInfo != null && trainingInfo != null && userInfo.isLogin) {
            if (!PlayUtils.isVipValid("2")) {
                JumpDispatcher.openLink(this, "dbys://vipcardpay?category=2")
                return
            }

            val info = trainingInfo!!.info
            val actions = info.actionList
            val action = actions[position]
            // An empty video URL triggers a refresh of the training info. The callback then
            // repeats the same click, and it refreshes again if the URL is still empty.
            if (action.videourl.isNullOrEmpty()) {
                presenter.refreshTrainingInfo(info, object : VoidAction {
                    override fun call() {
                        onItemClick(view, position)
                    }
                })
                return
            }

            // Types "1", "2" and "5" play the action in the header from the start. List types open
            // YogaTrainingActivity.
            when (type) {
                "1",
                "2",
                "5" -> {
                    findViewById<FitVerticalRecyclerView>(R.id.recyclerView)
                            .findViewHolderForAdapterPosition(0)
                            ?.run {
                                (this as FitDetailTopViewHolder).playFromStart(action.videourl)
                            }
                }
                "3",
                "4",
                "6",
                "7" -> {
                    // -1 is passed unless the record's cid names this action, so only the last
                    // studied action resumes.
                    var lastDuration: Long = -1
                    if (trainingRecord != null) {
                        if (StringUtils2.equalsSafe(trainingRecord!!.cid, action.id)) {
                            lastDuration =
                                trainingRecord!!.lastduration
                        }
                    }
                    YogaTrainingActivity.start(
                        this,
                        trainingInfo!!,
                        action,
                        lastDuration,
                        type!!
                    )

                    trainingLaunched = true
                }
            }
        } else {
            // Touch mode picks the login screen variant.
            if (findViewById<FitVerticalRecyclerView>(R.id.recyclerView).isInTouchMode) {
                startActivity(Intent(this, WXEntryActivity::class.java))
            } else {
                NewLoginActivity.start(this)
            }
        }
    }

    /**
     * After the adapters are redrawn, this requests the user record for the new training.
     */
    private fun refreshAdapters() {
        topAdapter.notifyDataSetChanged()
        middleAdapter.notifyDataSetChanged()

        loadTrainingInfo()
    }

    /**
     * Unlike onItemClick, this handler checks only that trainingInfo is loaded and that the VIP is
     * valid.
     */
    override fun onPlayClick() {
        if (trainingInfo == null) {
            return
        }

        if (!PlayUtils.isVipValid("2")) {
            JumpDispatcher.openLink(this, "dbys://vipcardpay?category=2")
            return
        }

        val item = trainingInfo!!.info

        // For type "1" a zip URL is required. An empty one triggers a refresh, after which this
        // click is retried. The result of startDownload arrives through the download events.
        if (StringUtils2.equalsSafe("1", type)) {
            if (StringUtils2.isEmpty(item.zipurl)) {
                presenter.refreshTrainingInfo(item, object : VoidAction {
                    override fun call() {
                        onPlayClick()
                    }
                })
                return
            }
            presenter.startDownload(item)
        } else {
            when (type) {
                "2",
                "5" -> {
                    // Builds an action from the training's own zip URL, id, title and duration,
                    // and passes the record's lastduration, or -1 when there is no record.
                    val action = TrainingInfo.InfoBean.Action()
                    if (StringUtils2.isEmpty(item.zipurl)) {
                        presenter.refreshTrainingInfo(item, object : VoidAction {
                            override fun call() {
                                onPlayClick()
                            }
                        })
                        return
                    }
                    action.videourl = item.zipurl
                    action.id = item.id
                    action.title = item.title
                    action.duration = item.duration.toString()

                    YogaTrainingActivity.start(this, trainingInfo!!, action, if (trainingRecord == null) -1L else trainingRecord!!.lastduration, type!!)
                    trainingLaunched = true
                }
                "3",
                "4",
                "6",
                "7" -> {
                    // Starts from the action whose id equals the record's cid, falling back to the
                    // first action. actionList must therefore be non-empty. The record's
                    // lastduration is passed even when no action matched.
                    val actions = item.actionList
                    var action: TrainingInfo.InfoBean.Action = actions[0]
                    for (candidate in actions) {
                        if (StringUtils2.equalsSafe(candidate.id, if (trainingRecord == null) "" else trainingRecord!!.cid)) {
                            action = candidate
                            break
                        }
                    }
                    if (StringUtils2.isEmpty(action.videourl)) {
                        presenter.refreshTrainingInfo(item, object : VoidAction {
                            override fun call() {
                                onPlayClick()
                            }
                        })
                        return
                    }
                    YogaTrainingActivity.start(this, trainingInfo!!, action, if (trainingRecord == null) -1L else trainingRecord!!.lastduration, type!!)
                    trainingLaunched = true
                }
            }
        }
    }
}
