/*
 * Runs a timeline-driven training session on top of a weakly held view. handleIntent stores a
 * TrainingInfo and a download path, then loadTimeLines parses a JSON "time" file into TimeLineVM
 * entries. startTraining subscribes to a 500 ms interval. On each tick, onTimerTick fires the
 * entries whose time falls in the current window, advances playbackPosition, and updates the view
 * according to actionState. Clicks and keys move playbackPosition to the entry of the next or
 * previous action index. Three MediaPlayer fields play timeline audio and raw cues, a looping
 * track, and count sounds. The feedback dialog shows sport data and saves a PlanProgress through
 * the presenter.
 */
package fitness.training.player

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.annotation.RawRes
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.fitness.course.PlanProgress
import app.fitness.plan.PlanPresenter
import app.json.GsonProvider
import app.mvp.view.PlayerHost
import com.google.gson.reflect.TypeToken
import com.wellavex.provider.dal.net.http.entity.fitness.TimeLine
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.tv.wellavex.R
import com.tv.wellavex.ui.fitness.training.dialog.TrainingFeedbackDialog
import com.tv.wellavex.ui.fitness.training.vm.TimeLineVM
import fitness.training.FitTrainingListener
import fitness.training.FitTrainingUi
import fitness.training.player2.PlayerSelectDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import player.callback.extended.ControllerBase

/**
 * The constructor argument is cast to FitTrainingUi when viewer is initialised, so the host passed
 * in must also implement FitTrainingUi or construction throws ClassCastException.
 */
class TrainingPlayer(fitTrainingPreview: PlayerHost) : ControllerBase(), FitTrainingListener, TrainingFeedbackDialog.FeedbackListener, PlayerSelectDialog.PlayerSelectListener {

    /**
     * Values for actionState; they are only assigned and compared for equality, never used as
     * numbers.
     */
    companion object {
        const val IDLE = 0
        const val DONE = 705

        const val BUSY = 624

        const val REST = 229
        const val STAY = 756
    }


    private val TAG = TrainingPlayer::class.java.simpleName


    /**
     * Subclassing TypeToken keeps the generic type Array<TimeLine> at runtime, so Gson in
     * loadTimeLines can build a typed array from the JSON.
     */
    class TimeLineListType : TypeToken<Array<TimeLine>>()


    /**
     * Must be assigned before loadTimeLines meets a failure, and before onFeedbackConfirmed,
     * playLoopSound or downloadPlan run; otherwise the lateinit access throws.
     */
    lateinit var presenter: PlanPresenter


    /**
     * Because the view is held weakly, most UI calls go through viewer.get()?. and are silently
     * skipped once the view is collected.
     */
    private val viewer: WeakReference<FitTrainingUi> = WeakReference(fitTrainingPreview as FitTrainingUi)

    /**
     * 手动点击按钮
     */
    private val keyIntervalMs = 1000

    /**
     * 当前播放的时间点
     */
    private var playbackPosition: Long = 0
    /**
     * 当前动作已进行的时间
     */
    private var elapsedTime: Long = 0

    /**
     * Starts as IDLE. "rest" entries set REST, "video" entries and updateCountdown set STAY,
     * refreshProgress turns any non-IDLE state into BUSY, and the "end" entry sets DONE.
     */
    private var actionState = IDLE

    /**
     * BGM播放器
     */
    private var bgmPlayer: MediaPlayer? = null

    /**
     * 循环音频
     */
    private var loopPlayer: MediaPlayer? = null

    /**
     * Used only by playCountSound, so count cues never interrupt the BGM or loop players.
     */
    private var countPlayer: MediaPlayer? = null

    //数据
    private var trainingInfo: TrainingInfo? = null

    /**
     * Stays at -1 until the first "video" entry fires or a skip moves it. While it is -1,
     * updateCountdown returns early and sumDurationBefore yields 0.
     */
    private var currentActionIndex: Int = -1

    /**
     * 零碎的视频片段，在指定的时间点播放指定视频
     */
    private var timeLineVMs: Array<TimeLineVM?>? = null

    /**
     * Milliseconds since the latest "rest" entry. It is reset to 0 by that entry and increased
     * after each updateTime call, so the first REST tick reports 0.
     */
    private var restElapsed: Int = 0
    /**
     * 定时器
     */
    private var subscription: Disposable? = null

    /**
     * Null until startTraining, so startTimer has nothing to subscribe to before then.
     */
    private var timer: Observable<Long>? = null
    /**
     * 反馈对话框
     */
    private var feedbackDialog: TrainingFeedbackDialog? = null
    /**
     * 选择播放器对话框
     */
    private var pauseDialog: PlayerSelectDialog? = null
    /**
     * 上或下一步按钮时间间隔
     */
    private var lastKeyTime: Long = 0

    /**
     * buildPath and loadTimeLines append the plan id directly with no separator, so this value
     * must end with one. If it is null, Kotlin string concatenation inserts the text "null".
     */
    private var downloadPath: String? = null

    /**
     * Wall-clock milliseconds, while endTime is a timeline time in milliseconds. The two are
     * not compared with each other.
     */
    var startTime: Long = 0
    var endTime: Long = 0


    /**
     * Rewinds playbackPosition to the entry whose index equals the current action. The next tick
     * then re-fires that "video" entry, which restarts the action from elapsedTime 0.
     */
    override fun onPlayerChanged() {
        if (timeLineVMs == null) return
        for (timeLineVM in timeLineVMs!!) {
            if (timeLineVM != null && timeLineVM.model?.index != null && currentActionIndex == timeLineVM.model!!.index) {
                playbackPosition = timeLineVM.model!!.time!!
                viewer.get()?.showHostToast("播放器切换成功")
                break
            }
        }
    }


    override fun onReleased() {

    }

    override fun onReset() {
    }

    /**
     * Rebuilds the loop player with whatever track the presenter now reports as selected.
     */
    override fun onBackgroundMusicChanged(context: Context) {
        playLoopSound(context)
    }


    override fun onFeedbackDismissed(pos: Int) {
        // Video is re-enabled only when the dialog reports position 1; any other value disables
        // it.
        viewer.get()?.setVideoEnabled(pos == 1)
        feedbackDialog?.dismiss()
    }

    //完成训练
    override fun onFeedbackConfirmed(pos: Int, trainnum: Int) {
        if (trainingInfo == null) return
        if (viewer.get() == null) return
        (trainingInfo!!.info!!).let {
            // Fills a PlanProgress. total comes from the dialog, startTime is the timeline
            // position, and status is the current action index.
            var p = PlanProgress()
            p.title = it.id
            // Compares the timeline position played with 90% of the "end" entry's timeline
            // time. For example, with endTime 600000 the plan counts as done past position
            // 540000.
            if (playbackPosition > (endTime * 0.9))
                p.done = 1
            else
                p.done = 0
            p.total = pos
            p.startTime = playbackPosition
            // The value is power × position ÷ duration, with 0 when duration is null or 0, which
            // avoids dividing by zero. For example, power 300, position 300000 and duration 600000
            // give 150.
            p.endTime = if (trainingInfo!!.info!!.duration == null || trainingInfo!!.info!!.duration == 0L) {
                0L
            } else {
                it.power!! * playbackPosition / trainingInfo!!.info!!.duration!!
            }
            p.progress = presenter.getPlanCount()
            p.status = currentActionIndex
            presenter.savePlanProgress(p)
            feedbackDialog?.dismiss()
            // showError is called on the view after saving; unlike most UI calls here, it uses !!,
            // although the null check above has already run.
            viewer.get()!!.showError()
        }
    }


    override fun onDialogDismissed() {
        viewer.get()?.showCountdown()

    }


    override fun onResumed() {
        viewer.get()?.hideProgress()
    }

    /**
     * 开始训练
     *
     */
    override fun startTraining() {
        onDownloadPath("xlkc_xl_" + trainingInfo?.info?.id)
        timer = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
        startTimer()
        startTime = System.currentTimeMillis()
    }

    /**
     * Each subscription to the interval starts its own count from zero. The Long value delivered
     * is ignored, and all progress is kept in the fields.
     */
    override fun startTimer() {
        timer?.compose(RxTransformers.mainTransformer<Long>())?.subscribe(object : CompatNextObserver<Long>() {
            override fun onCompatSubscribe(pDisposable: Disposable) {
                subscription = pDisposable
            }

            override fun onCompatNext(aLong: Long?) {
                onTimerTick()
            }

        })
    }

    /**
     * 定时器任务
     */
    private fun onTimerTick() {
        if (timeLineVMs != null && trainingInfo != null) {
            for (timeLineVM in timeLineVMs!!) {
                if (timeLineVM == null) return
                // An entry fires when its time is at the playback position or less than 500 ms
                // after it. With 500 ms steps, every time matches on exactly one tick, so an
                // off-grid time such as 1200 matches at 1000 only.
                if (timeLineVM.model!!.time!! - playbackPosition in 0L until 500L) {
                    onTimeLineReached(timeLineVM)
                }
            }


            // The position advances only after entries are checked, so the entry that sets
            // actionState on this tick is followed by the state update in the same tick.
            playbackPosition += 500
            when (actionState) {
                REST -> {
                    // Example: after a "rest" entry, ticks report restElapsed 0, 500, 1000, and so
                    // on, together with the already advanced playbackPosition.
                    viewer.get()?.updateTime(restElapsed, playbackPosition)
                    restElapsed += 500
                }
                STAY -> {
                    // On the tick where a "video" entry fires, elapsedTime goes from 0 to 500
                    // here, so the first update shown is at 500 ms.
                    elapsedTime += 500
                    val currentAction = trainingInfo!!.info!!.actionList!![currentActionIndex]!!
                    // A null or zero period falls back to 1000 ms, which keeps the step division
                    // below from dividing by zero.
                    val actionperiod = if (currentAction.actionperiod == null || currentAction.actionperiod == 0) {
                        1000
                    } else {
                        currentAction.actionperiod!!
                    }
                    // Example: elapsedTime 7000, actionstarttime 2000 and period 1000 give step 5.
                    // That step is shown if it is at most trainnum for action type 1, or at most
                    // stay/1000 for other types; for example, stay 30000 allows steps up to 30.
                    val stepElapsed = elapsedTime - currentAction.actionstarttime!!
                    if (stepElapsed >= 0L) {
                        val currentStep = (stepElapsed / actionperiod).toInt()
                        if (currentStep <= when (currentAction.actiontype) {
                                    1 -> {
                                        currentAction.trainnum!!
                                    }
                                    else -> currentAction.stay!! / 1000
                                }) {
                            viewer.get()?.onStepChanged(currentStep)
                        }
                    }

                    // Despite the name, this is a difference in ms: elapsedTime minus the action's
                    // countdownTime. It can be negative early in the action.
                    val currentSecond = (elapsedTime - currentAction.countdownTime!!).toInt()
                    viewer.get()?.setActionAt(currentSecond, trainingInfo!!.info!!.actionList!![currentActionIndex])


                }
            }
            // The view is seeked every tick, including in BUSY and DONE states, so it follows
            // playbackPosition even after skips.
            viewer.get()?.seekTo(playbackPosition)
        }

    }


    /**
     * 读取时间线文件
     */
    fun loadTimeLines() {
        val timeLines: Array<TimeLine>? = try {
            InputStreamReader(FileInputStream(downloadPath + trainingInfo!!.info!!.id + File.separator + "time"), "UTF-8").use { GsonProvider.getGson().fromJson<Array<TimeLine>>(it, TimeLineListType().type) }
        } catch (e: Throwable) {
            try {
                // The finally block makes the toast, download and hideLoading run even if printing
                // the stack trace throws.
                e.printStackTrace()
            } finally {
                viewer.get()?.showHostToast("视频素材下载错误!")
                presenter.downloadPlan(trainingInfo!!.info!!.zipurl)
                viewer.get()?.hideLoading()
            }
            return
        }
        if (timeLines != null && timeLines.isNotEmpty()) {
            timeLineVMs = arrayOfNulls(timeLines.size)
            for (i in timeLines.indices) {
                val timeLine = timeLines[i]
                timeLineVMs!![i] = TimeLineVM(timeLine)
                // endTime takes the time of the last "end" entry in the file. If there is none, it
                // keeps its earlier value, which starts at 0.
                if (StringUtils2.equalsSafe(timeLine.type, "end")) {
                    endTime = timeLine.time!!
                }
            }
            return
        }
        viewer.get()?.showHostToast("视频素材下载错误!")
        presenter.downloadPlan(trainingInfo!!.info!!.zipurl)
        viewer.get()?.hideLoading()
    }

    /**
     * Example: downloadPath "/d/", id 42 and fileName "a.mp4" give "/d/42/a.mp4" on Android.
     */
    private fun buildPath(fileName: String?): String {
        return downloadPath + trainingInfo!!.info!!.id + File.separator + fileName
    }


    /**
     * 播放BGM <br></br>
     *
     * @param s
     */
    private fun playBgmFile(s: String) {
        // The player is created lazily and reused. reset returns it to the idle state that
        // MediaPlayer requires before setDataSource.
        if (bgmPlayer == null) {
            bgmPlayer = MediaPlayer()
        }

        try {
            bgmPlayer?.run {
                reset()
                setDataSource(s)
                prepareAsync()
                setOnPreparedListener(PathPreparedListener)
                setOnCompletionListener(PathCompletionListener)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 下一步
     */
    private fun skipToNext() {
        if (trainingInfo == null || timeLineVMs == null) return

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastKeyTime < keyIntervalMs && lastKeyTime != 0L) {
            return
        }
        lastKeyTime = System.currentTimeMillis()
        if (viewer.get()!!.checkAction(currentActionIndex, elapsedTime, trainingInfo!!.info!!.actionList!!.size)) return
        for (timeLineVM in timeLineVMs!!) {
            // Jumps to the first entry with the next index. On the next tick, that entry's time
            // equals the position, so its "video" handling runs and sets the index again from the
            // model. If no entry matches, nothing moves.
            if (timeLineVM != null && timeLineVM.model?.index != null && currentActionIndex + 1 == timeLineVM.model!!.index) {
                playbackPosition = timeLineVM.model!!.time!!
                currentActionIndex += 1
                break
            }
        }
    }

    /**
     * 上一步
     */
    private fun skipToPrevious() {
        if (trainingInfo == null || timeLineVMs == null) return

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastKeyTime < keyIntervalMs && lastKeyTime != 0L) {
            return
        }
        lastKeyTime = System.currentTimeMillis()
        if (viewer.get()!!.isReady(currentActionIndex, elapsedTime)) return
        for (timeLineVM in timeLineVMs!!) {
            if (timeLineVM != null && timeLineVM.model?.index != null && currentActionIndex - 1 == timeLineVM.model!!.index) {
                playbackPosition = timeLineVM.model!!.time!!
                currentActionIndex += -1
                break
            }
        }

    }


    /**
     * 点击事件
     *
     * @param v
     */
    override fun onClick(v: View) {
        // One view id goes forward and the other goes back; any other id is ignored.
        when (v.id) {
            R.id.fragment_download_tv_resume -> skipToNext()
            R.id.fragment_download_ib_new -> skipToPrevious()
            else -> {
            }
        }
    }

    /**
     * 按键下一步
     */
    override fun onKeyNext(event: KeyEvent) {
        if (viewer.get() == null || trainingInfo == null || timeLineVMs == null || event.repeatCount > 0) {
            return
        }

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastKeyTime < keyIntervalMs && lastKeyTime != 0L) {
            return
        }
        lastKeyTime = System.currentTimeMillis()
        if (viewer.get()!!.checkAction(currentActionIndex, elapsedTime, trainingInfo!!.info!!.actionList!!.size)) return
        for (timeLineVM in timeLineVMs!!) {
            if (timeLineVM != null && timeLineVM.model?.index != null && currentActionIndex + 1 == timeLineVM.model!!.index) {
                playbackPosition = timeLineVM.model!!.time!!
                currentActionIndex += 1
                break
            }
        }
    }

    /**
     * 按键上一步
     */
    override fun onKeyPreviousUnused(event: KeyEvent) {
        if (event.repeatCount > 0) {
            return
        }

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastKeyTime < keyIntervalMs && lastKeyTime != 0L) {
            return
        }
        lastKeyTime = System.currentTimeMillis()
        when {
            viewer.get()!!.isReady(currentActionIndex, elapsedTime) -> return
            else -> for (timeLineVM in timeLineVMs!!) {
                if (timeLineVM != null && timeLineVM.model?.index != null && currentActionIndex - 1 == timeLineVM.model!!.index) {
                    playbackPosition = timeLineVM.model!!.time!!
                    currentActionIndex += -1
                    break
                }
            }
        }
    }

    /**
     * 训练进行中时转发按键
     */
    override fun onKeyAction(event: KeyEvent) {
        if (event.repeatCount > 0) {
            return
        }
        if (actionState != REST && actionState != IDLE) {
            viewer.get()?.hideControls()
        }
    }

    /**
     * In IDLE, visibility is based on the first action. Afterwards, once an action index exists,
     * the state is forced to STAY, which also resumes tick updates after BUSY. Example:
     * elapsedTime 10000 and countdownTime 5000 give 5000 > 4000, so the countdown is visible.
     */
    override fun updateCountdown() {
        if (actionState == IDLE) {
            val currentAction = trainingInfo!!.info!!.actionList!![0]
            val currentSecond = (elapsedTime - currentAction.countdownTime!!).toInt()
            viewer.get()?.setCountdownVisible(currentSecond > 4000)
        }
        if (currentActionIndex == -1) return
        actionState = STAY
        val currentAction = trainingInfo!!.info!!.actionList!![currentActionIndex]
        val currentSecond = (elapsedTime - currentAction.countdownTime!!).toInt()
        viewer.get()?.setCountdownVisible(currentSecond > 4000)

    }

    /**
     * The dialog is created once from the host context and reused. If the host has no context,
     * nothing is shown.
     */
    override fun showPauseDialog() {

        viewer.get()?.run {
            val context = getHostContext()
            if (context != null) {
                if (pauseDialog == null) {
                    pauseDialog = PlayerSelectDialog(context)
                    pauseDialog?.setListener(this@TrainingPlayer)
                }
                pauseDialog?.show()
            }
        }

    }

    /**
     * Pauses BGM and freezes progress, because refreshProgress sets BUSY. It then shows the dialog
     * with kind 0, the position, the power-based value (0 when duration is missing or zero) and
     * the 1-based action number.
     */
    override fun showFeedbackDialog() {

        if (viewer.get() == null) return
        if (trainingInfo == null) {
            return
        }

        if (feedbackDialog == null) {
            feedbackDialog = TrainingFeedbackDialog(viewer.get()!!.getHostContext(), this@TrainingPlayer)
        }
        pauseBgm()
        refreshProgress()
        feedbackDialog?.show()
        onDownloadPath("xlkc_xltc_" + trainingInfo!!.info!!.id)
        feedbackDialog?.showSportData(0, playbackPosition,
                if (trainingInfo!!.info!!.duration == null || trainingInfo!!.info!!.duration == 0L) {
                    0L
                } else {
                    trainingInfo!!.info!!.power!! * playbackPosition / trainingInfo!!.info!!.duration!!
                }, currentActionIndex + 1)


    }

    /**
     * Setting BUSY stops the REST and STAY updates in onTimerTick while the timer keeps advancing
     * playbackPosition.
     */
    override fun refreshProgress() {
        when {
            actionState != IDLE -> actionState = BUSY
        }
        viewer.get()?.updateProgress(trainingInfo!!.info!!.actionList!!.size, currentActionIndex, elapsedTime, playbackPosition)
    }

    /**
     * 暂停BGM
     */
    override fun pauseBgm() {

        if (bgmPlayer != null && bgmPlayer?.isPlaying!!) {
            bgmPlayer?.pause()
        }
    }

    override fun startBgm() {
        if (bgmPlayer != null && !bgmPlayer?.isPlaying!!) {
            bgmPlayer?.start()
        }
    }

    override fun startLoopPlayer() {
        if (loopPlayer != null && !loopPlayer?.isPlaying!!) {
            loopPlayer?.start()
        }
    }

    override fun pauseLoopPlayer() {
        if (loopPlayer != null && loopPlayer?.isPlaying!!) {
            loopPlayer?.pause()
        }
    }

    /**
     * The players are released but the fields keep their references, so they are not recreated
     * lazily afterwards.
     */
    override fun releasePlayers() {
        bgmPlayer?.release()
        loopPlayer?.release()
        countPlayer?.release()
    }

    override fun dismissDialog() {
        feedbackDialog?.dismiss()

    }

    override fun showFirstAction() {
        viewer.get()?.showAction(trainingInfo!!.info!!.actionList!![0])

    }

    override fun showActions() {
        if (trainingInfo == null) return
        viewer.get()?.showActions(trainingInfo!!.info!!.actionList)
    }

    /**
     * Disposing keeps playbackPosition, elapsedTime and actionState, so a later startTimer
     * continues from where ticking stopped.
     */
    override fun disposeSubscription() {
        subscription?.dispose()
    }


    /**
     * This is a single shared object, so it starts whichever player finished preparing. The
     * completion listener resets the player to idle, ready for the next setDataSource.
     */
    object PathPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            mp.start()
        }
    }

    object PathCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            mp.reset()
        }
    }

    /**
     * 播放raw资源音频
     */
    private fun playRawSound(context: Context, @RawRes resid: Int) {
        if (bgmPlayer == null) {
            bgmPlayer = MediaPlayer()
        }

        try {
            bgmPlayer?.reset()
            val uri = Uri.parse("android.resource://" + context.packageName
                    + "/" + resid)
            bgmPlayer?.setDataSource(context, uri)
            bgmPlayer?.prepareAsync()
            bgmPlayer?.setOnPreparedListener(RawPreparedListener)
            bgmPlayer?.setOnCompletionListener(RawCompletionListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A sex value of 1 selects startb; null or any other value selects startg.
     */
    override fun playStartSound(context: Context?) {

        if (trainingInfo != null && context != null) {
            val sex = trainingInfo!!.info!!.sex
            playRawSound(context, if (sex == null || sex != 1) {
                R.raw.startg
            } else {
                R.raw.startb
            })
        }


    }

    /**
     * 按性别播放另一组raw音频
     */
    override fun playCueSound(context: Context?) {

        if (trainingInfo != null && context != null) {
            val sex = trainingInfo!!.info!!.sex
            playRawSound(context, if (sex == null || sex != 1) {
                2131623937
            } else {
                2131623936
            })
        }

    }

    private fun playBgmRawSoundEnd() {
    }

    object RawPreparedListener : MediaPlayer.OnPreparedListener {

        override fun onPrepared(mp: MediaPlayer) {

            mp.start()
        }
    }

    object RawCompletionListener : MediaPlayer.OnCompletionListener {

        override fun onCompletion(mp: MediaPlayer) {

            mp.reset()
        }
    }

    /**
     * 循环播放presenter指定的raw音频
     */
    override fun playLoopSound(context: Context?) {
        if (context == null) return
        if (loopPlayer == null) {
            loopPlayer = MediaPlayer()
        }

        try {
            loopPlayer?.reset()
            val identifier = context.resources.getIdentifier(presenter.getSelectedMusic(), "raw", context.packageName)
            val uri = Uri.parse("android.resource://" + context.packageName
                    + "/" + identifier)
            loopPlayer?.setDataSource(context, uri)
            loopPlayer?.isLooping = true
            loopPlayer?.prepareAsync()
            loopPlayer?.setOnPreparedListener(LoopPreparedListener)
            loopPlayer?.setOnCompletionListener(LoopCompletionListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object LoopPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            mp.start()
        }
    }

    object LoopCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            mp.reset()
        }
    }

    /**
     * 播放计数音频，计数类动作播放按性别的数字，其余播放提示音
     */
    override fun playCountSound(context: Context?, count: Int) {
        if (context == null || trainingInfo == null) return
        if (countPlayer == null) {
            countPlayer = MediaPlayer()
        }

        try {
            countPlayer?.reset()
            val sex = trainingInfo!!.info!!.sex ?: 1
            var number = count
            if (number > 30 || number < 1) {
                number = 1
            }
            val currentAction = trainingInfo!!.info!!.actionList!![currentActionIndex]!!
            val soundName = if (currentAction.actiontype == null || currentAction.actiontype != 1) {
                "di"
            } else {
                "count_" + (if (sex == 1) "boy" else "girl") + "_" + number
            }
            val uri = Uri.parse("android.resource://" + context.packageName
                    + "/" + context.resources.getIdentifier(soundName, "raw", context.packageName))
            countPlayer?.setDataSource(context, uri)
            countPlayer?.prepareAsync()
            countPlayer?.setOnPreparedListener(CountPreparedListener)
            countPlayer?.setOnCompletionListener(CountCompletionListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object CountPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            mp.start()
        }
    }

    object CountCompletionListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            mp.reset()
        }
    }

    /**
     * Acts only when the training-info extra is present. Parsing the timeline runs synchronously
     * here, so the file must already be downloaded.
     */
    override fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val serializableExtra = intent.getSerializableExtra("extra_training_info")
        if (serializableExtra != null) {
            trainingInfo = serializableExtra as TrainingInfo
            downloadPath = intent.getStringExtra("extra_download_path")
            loadTimeLines()
        }
    }

    override fun downloadPlan(s: String?) {
        presenter.downloadPlan(s)
    }

    /**
     * "mp3" plays the file after a 5 ms timer whose disposable is not kept. "rest" enters REST.
     * "video" enters STAY, resets elapsedTime, takes the index from the model and resolves
     * absolute paths. "end" sets DONE and shows the feedback dialog with kind 1.
     */
    private fun onTimeLineReached(timeLineVM: TimeLineVM) {

        when (timeLineVM.model!!.type) {
            "mp3" ->
                Observable.timer(5, TimeUnit.MILLISECONDS).compose(RxTransformers.mainTransformer<Long>()).subscribe(object : CompatNextObserver<Long>() {
                    override fun onCompatSubscribe(d: Disposable) {
                    }

                    override fun onCompatNext(t: Long?) {
                        playBgmFile(buildPath(timeLineVM.model!!.filename))
                    }

                })

            "rest" -> {
                restElapsed = 0
                actionState = REST
                viewer.get()?.showTimeLine(timeLineVM, currentActionIndex, trainingInfo!!.info!!.actionList!!.size)
            }
            "video" -> {
                actionState = STAY
                elapsedTime = 0
                currentActionIndex = timeLineVM.model!!.index!!
                timeLineVM.backgroundImageAbsolutePath = buildPath(timeLineVM.model!!.background)
                timeLineVM.videoAbsolutePath = buildPath(timeLineVM.model!!.filename)
                viewer.get()?.showTrainingInfo(trainingInfo!!.info, timeLineVM, currentActionIndex)
            }
            "end" -> {
                actionState = DONE

                viewer.get()?.onFinish()
                if (feedbackDialog == null) {
                    feedbackDialog = TrainingFeedbackDialog(viewer.get()!!.getHostContext(), this@TrainingPlayer)
                }

                feedbackDialog?.show()
                trainingInfo!!.info!!.let {
                    onDownloadPath("xlkc_xlwc_" + it.id)
                    feedbackDialog?.showSportData(1, playbackPosition,
                            if (trainingInfo!!.info!!.duration == null || trainingInfo!!.info!!.duration == 0L) {
                                0L
                            } else {
                                it.power!! * playbackPosition / trainingInfo!!.info!!.duration!!
                            }, currentActionIndex + 1)
                }
            }
        }
    }

    /**
     * 任务进度
     *
     * @param currentActionIndex
     */
    override fun reportProgress(currentActionIndex: Int) {
        val unitSize = sumDurationBefore(currentActionIndex)
        viewer.get()?.setTrainingProgress((unitSize + elapsedTime).toInt())
    }

    /**
     * 总时间
     */
    override fun reportTotalDuration() {

        if (trainingInfo == null) return
        var c = 0
        for (action in trainingInfo!!.info!!.actionList!!) {
            c += when (action.actiontype) {
                1 -> action.trainnum!! * action.actionperiod!!
                else -> action.stay!!
            }

        }

        viewer.get()?.setStatus(c)
    }

    /**
     * Sums the actions before toIndex, because subList excludes the end. An index of -1 gives 0,
     * an index above the size gives 0, and an index equal to the size sums every action.
     */
    private fun sumDurationBefore(toIndex: Int): Int {
        if (toIndex == -1) return 0
        var sum = 0
        if (toIndex > trainingInfo!!.info!!.actionList!!.size) return sum
        val units = trainingInfo!!.info!!.actionList!!.subList(0, toIndex)
        for (unit in units) {
            sum += when (unit.actiontype) {
                1 -> unit.trainnum!! * unit.actionperiod!!
                else -> unit.stay!!
            }
        }
        return sum

    }

    /**
     * Reports the path of the first "video" entry. Any throwable, including a null timeLineVMs, is
     * swallowed, and the view then receives null.
     */
    override fun loadVideoPath() {

        var videopath: String? = null

        try {
            val timeLineVMIterator = timeLineVMs!!.iterator()
            while (timeLineVMIterator.hasNext()) {
                val timeLineVM = timeLineVMIterator.next()
                if (StringUtils2.equalsSafe("video", timeLineVM?.model?.type)) {
                    videopath = buildPath(timeLineVM?.model?.filename)
                    break
                }
            }
        } catch (e: Throwable) {

        }

        viewer.get()?.showMessage(videopath)
    }

    override fun onDownloadPath(s: String?) {
    }

    override fun onPathReadyUnused() {
    }
}
