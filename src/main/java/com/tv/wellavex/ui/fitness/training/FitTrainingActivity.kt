/*
 * Runs a guided training session on screen: a video view, a countdown ring, an action ring, a seek
 * bar with action markers, and a detail panel for each action. The activity implements
 * FitTrainingUi, so the injected TrainingPlayer drives it through callbacks. The activity in turn
 * passes key presses, arrow clicks and lifecycle events back to that controller. Several callbacks
 * match exact millisecond values to step their rings one second at a time. Every exit goes through
 * finish, which posts MyPlanStateChangeEvent once the seek bar has advanced.
 */
package com.tv.wellavex.ui.fitness.training

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.dalsaria.gonzalez.view.GonView
import com.dalsaria.hqplayer.constant.HqPlayerState
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo.InfoBean
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.fitness.event.MyPlanStateChangeEvent
import com.tv.wellavex.ui.fitness.training.vm.TimeLineVM
import app.event.EventBus
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.screen.DimenConverter
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.receiver.HomeKeyMonitor
import fitness.training.FitTrainingUi
import fitness.training.player.TrainingPlayer
import app.util.DateUtils
import app.util.ResourceUtil
import app.util.image.ImageLoader2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_fit_training.*
import java.io.File
import java.util.concurrent.TimeUnit

class FitTrainingActivity : BaseActivity(), FitTrainingUi {

	/**
	 * Created in initHomeWatcher and unregistered in onDestroy; being lateinit, it throws if
	 * onDestroy runs before onCreate has set it.
	 */
	lateinit var mHomeWatcher: HomeKeyMonitor
	/**
	 * Set by createViewerComponent().inject(this) in onCreate; every other method here relies on
	 * that injection having happened first.
	 */
	lateinit var controller: TrainingPlayer
	/**
	 * Holds only the latest showMessage timer; a newer call overwrites it, and onDestroy disposes
	 * whichever is current.
	 */
	private var messageDisposable: Disposable? = null

	/**
	 * The action is looked up by vm.model.index, while the index parameter only feeds the
	 * displayed numbers; for example, index 0 with 5 actions shows "1/5 title" now and "2/5" as
	 * next.
	 */
	override fun showTrainingInfo(bean: InfoBean?, vm: TimeLineVM?, index: Int) {
		if (bean == null || vm == null) return


		//处理arrow
		if (!arrowNextIv.isInTouchMode) {
			arrowNextIv.visibility = View.GONE
			arrowPreviousIv.visibility = View.GONE
		}

		//处理bottom_tip
		bottomRl.visibility = View.GONE
		frontTipTv.text = "提示 : 播放中"
		behindTipTv.text = "键查看动作详情"
		behindTipTv.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ic_back_orange), 0, 30, 30)

		//处理当前进度
		currentProgressRl.visibility = View.GONE

		//处理圆圈
		countdownPb.visibility = View.GONE
		actionPb.visibility = View.GONE
		actionTv.visibility = View.GONE

		//处理next
		restTv.visibility = View.GONE
		restTitleTv.visibility = View.GONE

		maskIv.visibility = View.VISIBLE

		val model = vm.model
		val actionList = bean.actionList
		val idx = model.index
		// An index outside the list throws rather than returning; a null entry returns after the
		// views above are already hidden.
		val action = actionList[idx] ?: return


		//1 加载背景图
		ImageLoader2.get().load(action.coverpic, backgroundIv)

		//2 显示页数
		actionTv.text = "${index + 1}"
		actionTv.append("/")
		actionTv.append("${actionList.size}")
		actionTv.append(" ")
		val actionTitle = if (StringUtils2.isEmpty(action.title)) "" else action.title
		actionTv.append(actionTitle)

		currentProgressTv.text = "当前: "
		currentProgressTv.append("${index + 1}")
		currentProgressTv.append("/")
		currentProgressTv.append("${actionList.size}")
		currentProgressTv.append(" ")
		currentProgressTv.append(actionTitle)

		restTv.text = "下一个: "
		// The next number is written even on the last action, but the next title is appended only
		// when a following action exists.
		restTv.append("${index + 2}")
		restTv.append("/")
		restTv.append("${actionList.size}")
		restTv.append(" ")

		if (model.index + 1 < actionList.size) {
			val actionNext = actionList[model.index + 1]
			restTv.append(if (StringUtils2.isEmpty(actionNext.title)) "" else actionNext.title)
		}

		//3 加载视频
		val videoAbsolutePath = vm.videoAbsolutePath
		val file = File(videoAbsolutePath)
		// Without the local video it asks for the plan zip, shows a network error and finishes;
		// the return keeps startPlay from running on a missing file.
		if (!file.exists()) {
			controller.downloadPlan(bean.zipurl)
			showToast(getString(R.string.network_error))
			finish()
			return
		}
		videoView.startPlay(videoAbsolutePath)

		//4 加载图片&description
		actionTitleTv.text = actionTitle//动作名字

		ImageLoader2.get().load(action.bodypic, bodyDiagramIv)//人体模型
		essentialContentTv.text = action.action//要领内容

		breathContentTv.text = action.breath//呼吸内容
		mistakeContentTv.text = action.mistake//易错内容

		actionDetailRl.visibility = View.VISIBLE
		actionTitleTv.visibility = View.VISIBLE
		preparedTv.visibility = View.GONE
	}

	/**
	 * Switches to the rest state; the arrows are only made visible here, never hidden, when a
	 * neighbouring action exists.
	 */
	override fun showTimeLine(vm: TimeLineVM?, index: Int, count: Int) {
		vm ?: return

		maskIv.visibility = View.VISIBLE

		if (index + 1 < count)
			arrowNextIv.visibility = View.VISIBLE
		if (index != 0)
			arrowPreviousIv.visibility = View.VISIBLE

		actionTv.visibility = View.GONE
		actionPb.visibility = View.GONE
		countdownPb.visibility = View.VISIBLE

		// restTime is in milliseconds and truncated to whole seconds, so 15500 gives a ring of 15.
		countdownPb.setMax(vm.model.restTime.toInt() / 1000)
		countdownPb.setType(1)

		restTv.visibility = View.VISIBLE
		restTitleTv.visibility = View.VISIBLE
	}

	/**
	 * Refreshes only the detail panel and background; it leaves the video and the rings untouched.
	 */
	override fun showAction(action: InfoBean.Action?) {
		action ?: return
		ImageLoader2.get().load(action.bodypic, bodyDiagramIv)//人体模型
		essentialContentTv.text = action.action //要领内容

		breathContentTv.text = action.breath//呼吸内容
		mistakeContentTv.text = action.mistake//易错内容

		ImageLoader2.get().load(action.coverpic, backgroundIv)

		actionTitleTv.text = action.title
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_fit_training)
		// Injection must come before bind and initArrowButtons, which both use controller.
		createViewerComponent().inject(this)

		controller.bind(this)
		initArrowButtons()
		initHomeWatcher()

		// Hands over the launch Intent that Launcher.start filled; the start calls after it depend
		// on that data.
		controller.handleIntent(intent)

		controller.startTraining()
		controller.reportTotalDuration()
		controller.playStartSound(applicationContext)
		controller.showFirstAction()
		controller.loadVideoPath()
		controller.playLoopSound(this)
		controller.showActions()


	}

	/**
	 * Only these exact positions act, and any other value is ignored. At 3500 a 5-step ring
	 * appears, each further second lowers it by one until 8500 shows 0, and 9500 hides it and
	 * shows the playing tip.
	 */
	override fun seekTo(position: Long) {
		when (position.toInt()) {
			3500 -> {
				preparedTv.visibility = View.GONE
				countdownPb.setType(1)
				countdownPb.visibility = View.VISIBLE

				countdownPb.setMax(5)
				countdownPb.progress = 5
			}
			4500 -> countdownPb.progress = 4
			5500 -> countdownPb.progress = 3
			6500 -> countdownPb.progress = 2
			7500 -> countdownPb.progress = 1
			8500 -> countdownPb.progress = 0
			9500 -> {
				countdownPb.visibility = View.GONE
				tipLl.visibility = View.VISIBLE
				frontTipTv.text = "提示 : 播放中"
				behindTipTv.text = "键查看动作详情"
				behindTipTv.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ic_back_orange), 0, 30, 30)
			}
		}
	}

	override fun setStatus(max: Int) {
		seekBar.max = max
	}

	/**
	 * Uses controller as the click listener, so it must run after injection.
	 */
	fun initArrowButtons() {
		// In touch mode the arrows are clickable, otherwise they are hidden
		resolveLazy(lazyWhen(arrowPreviousIv.isInTouchMode) {
			arrowPreviousIv.setOnClickListener(controller)
		}) {
			arrowPreviousIv.visibility = View.GONE
		}
		resolveLazy(lazyWhen(arrowNextIv.isInTouchMode) {
			arrowNextIv.setOnClickListener(controller)
		}) {
			arrowNextIv.visibility = View.GONE
		}
	}

	/**
	 * The count sound plays only when the step rises by exactly one; for example, progress 4 to
	 * step 5 plays it, while a jump to 7 or a reset to 0 updates silently.
	 */
	override fun onStepChanged(step: Int) {
		if (step - actionPb.progress == 1) {
			controller.playCountSound(applicationContext, step)
		}
		actionPb.progress = step
	}

	/**
	 * A true flag closes the screen; a false flag lets the controller update the countdown.
	 */
	override fun setVideoEnabled(exit: Boolean) {
		if (exit) {
			this.finish()
		} else {
			controller.updateCountdown()
		}
	}

	override fun setTrainingProgress(progress: Int) {
		seekBar.progress = progress
	}

	/**
	 * Enters the paused state. It stops background music, the subscription and the video, reports
	 * nextIndex, then shows the bottom bar with the menu hint and the detail panel.
	 */
	override fun updateProgress(index: Int, nextIndex: Int, totalMs: Long, remainMs: Long) {
		durationTv.text = DateUtils.formatDuration(remainMs)

		controller.pauseBgm()
		controller.disposeSubscription()

		if (videoView != null) {
			videoView.pause()
		}
		controller.reportProgress(nextIndex)

		countdownPb.visibility = View.GONE
		bottomRl.visibility = View.VISIBLE
		frontTipTv.text = "按"
		behindTipTv.text = "菜单键更换播放器"
		behindTipTv.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ic_menu_orange), 0, 30, 30)

		//设置当前进度在seekbar上的位置
		if (!StringUtils2.isEmpty(currentProgressTv.text)) {
			currentProgressRl.visibility = View.VISIBLE
		}

		// Delayed 50 ms so the bubble has a measured width after becoming visible. x = toPx(200) +
		// toPx(1550) * progress / max, then minus half the width; if toPx kept its input, progress
		// 30 of 60 with width 100 gives leftMargin 925.
		currentProgressRl.postDelayed({
			val baseX = DimenConverter.get().toPx(200)
			val offsetX = 1f * DimenConverter.get().toPx(1550) * seekBar.progress / seekBar.max + baseX

			val x = offsetX - currentProgressRl.measuredWidth / 2f
			val params = currentProgressRl.layoutParams as RelativeLayout.LayoutParams
			params.leftMargin = (x).toInt()
			currentProgressRl.layoutParams = params
		}, 50)

		actionDetailRl.visibility = View.VISIBLE
		actionTitleTv.visibility = View.VISIBLE
		maskIv.visibility = View.VISIBLE
	}

	/**
	 * Lifts the action ring and label 150 px; showCountdown puts them back at 0.
	 */
	override fun onFinish() {
		actionPb.translationY = -150f
		actionTv.translationY = -150f
	}

	override fun hideProgress() {

	}

	/**
	 * Every exit path here ends in this override, so the event is posted only when
	 * seekBar.progress is above 0.
	 */
	override fun finish() {
		if (seekBar.progress > 0) {
			EventBus.getDefault().post(MyPlanStateChangeEvent())
		}
		super.finish()
	}

	override fun showCountdown() {
		actionPb.translationY = 0f
		actionTv.translationY = 0f
	}

	/**
	 * Closes the controller's dialog before leaving.
	 */
	override fun hideLoadingOverlay() {
		controller.dismissDialog()
		this.finish()
	}

	/**
	 * After 300 ms the message string is passed to videoView.startPlay as what to play; an empty
	 * or null message does nothing.
	 */
	override fun showMessage(message: String?) {
		if (StringUtils2.isEmpty(message)) {
			return
		}
		Observable.timer(300, TimeUnit.MILLISECONDS)
				.observeOn(RxTransformers.scheduler())
				.subscribe(object : CompatNextObserver<Long>() {
					override fun onCompatSubscribe(d: Disposable) {
						messageDisposable = d
					}

					override fun onCompatNext(aLong: Long?) {
						videoView.startPlay(message)
					}
				})
	}

	/**
	 * Sums each action's length, trainnum * actionperiod for actiontype 1 and stay otherwise, and
	 * places a marker at each running total. The total is divided by seekBar.max, so both must
	 * share one unit, and setStatus must already have set max.
	 */
	override fun showActions(actions: List<InfoBean.Action>?) {
		actions ?: return
		var time = 0
		actions.forEach {
			when {
				it.actiontype == 1 -> time += (it.trainnum * it.actionperiod)
				else -> time += it.stay
			}
			//设置不动的seekbar
			val baseX = DimenConverter.get().toPx(200)
			// Example: lengths 30000 and 20000 with max 50000 put markers at toPx(200) plus 930
			// and 1550 of toPx(1550).
			val offsetX = 1f * DimenConverter.get().toPx(1550) * time / seekBar.max + baseX
			val v = GonView(this)
			bottomRl.addView(v)
			v.setGonWidth(2)
			v.setGonHeight(10)
			// Each marker is a 2 by 10 bar of half-transparent black.
			v.setBackgroundColor(0x88000000.toInt())
			v.setGonMarginLeft(offsetX.toInt())
			// These params exist only after addView, which is why the rule is added afterwards.
			val params = v.layoutParams as RelativeLayout.LayoutParams
			params.addRule(RelativeLayout.CENTER_VERTICAL)
		}
		// The markers stay inside bottomRl, which updateProgress shows again when paused.
		bottomRl.visibility = View.GONE
	}

	/**
	 * The Home key closes the session; the recent-apps key does nothing.
	 */
	fun initHomeWatcher() {
		mHomeWatcher = HomeKeyMonitor(this)
		mHomeWatcher.setListener(object : HomeKeyMonitor.HomeKeyListener {
			override fun onHomeKey() {
				finish()
			}

			override fun onRecentApps() {

			}
		})
		mHomeWatcher.register()
	}

	/**
	 * A paused player makes the controller update the countdown, and a clear playing state
	 * refreshes progress; other states do nothing.
	 */
	override fun hideControls() {
		//强制恢复暂停
		if (videoView.playerState == HqPlayerState.PLAYER_STATE_PAUSED)
			controller.updateCountdown()
		else if (videoView.playerState == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)//播放视频
			controller.refreshProgress()
	}

	/**
	 * True means the move is blocked, either while paused or at the first action with a toast;
	 * otherwise it reports index + 1 and returns false.
	 */
	override fun isReady(index: Int, timeMs: Long): Boolean {
		if (videoView.playerState == HqPlayerState.PLAYER_STATE_PAUSED) {
			return true
		}
		if (index == 0) {
			showToast("已经是第一个动作")
			return true
		}
		controller.reportProgress(index + 1)
		return false
	}

	/**
	 * Mirrors isReady for the last action, where index equals count - 1.
	 */
	override fun checkAction(index: Int, timeMs: Long, count: Int): Boolean {
		if (videoView.playerState == HqPlayerState.PLAYER_STATE_PAUSED) {
			return true
		}
		if (index == count - 1) {
			showToast("已经是最后一个动作")
			return true
		}
		controller.reportProgress(index + 1)
		return false
	}

	/**
	 * index is read as elapsed milliseconds; for example, max 15 with index 4200 leaves 11.
	 */
	override fun updateTime(index: Int, elapsedMs: Long) {
		countdownPb.progress = countdownPb.maxProgress - index / 1000
		durationTv.text = DateUtils.formatDuration(elapsedMs)
	}

	/**
	 * Resumes the session by restarting the loop player, background music and timer, and the video
	 * if it was paused. It restores the playing tip, and clearDetail also hides the detail panel
	 * and mask.
	 */
	override fun setCountdownVisible(clearDetail: Boolean) {
		controller.startLoopPlayer()
		controller.startBgm()
		controller.startTimer()
		if (videoView.playerState == HqPlayerState.PLAYER_STATE_PAUSED)
			videoView.start()
		countdownPb.visibility = View.GONE
		if (!arrowNextIv.isInTouchMode) {
			arrowNextIv.visibility = View.GONE
			arrowPreviousIv.visibility = View.GONE
		}

		//处理bottom
		bottomRl.visibility = View.GONE
		frontTipTv.text = "提示 : 播放中"
		behindTipTv.text = "键查看动作详情"
		behindTipTv.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ic_back_orange), 0, 30, 30)

		currentProgressRl.visibility = View.GONE

		if (clearDetail) {
			actionDetailRl.visibility = View.GONE
			actionTitleTv.visibility = View.GONE
			maskIv.visibility = View.GONE
		}
	}

	override fun hideLoading() {
		this.finish()
	}

	override fun showError() {
		this.finish()
	}

	override fun showPlayer() {
		actionPb.visibility = View.GONE
		actionTv.visibility = View.GONE
	}

	/**
	 * index is matched as elapsed milliseconds. At 0 a 3-step ring starts with a cue sound, and
	 * 1000 to 3000 count it down. At 4000 the ring switches to type 2, with max set to trainnum
	 * reps for actiontype 1 or stay / 1000 seconds otherwise, so a stay of 30000 gives 30.
	 */
	override fun setActionAt(index: Int, action: InfoBean.Action?) {
		when (index) {
			0 -> {
				actionPb.setType(1)
				actionPb.setMax(3)
				actionPb.progress = 3
				actionPb.visibility = View.VISIBLE
				controller.playCueSound(applicationContext)
			}
			1000 -> actionPb.progress = 2
			2000 -> actionPb.progress = 1
			3000 -> actionPb.progress = 0
			4000 -> {
				maskIv.visibility = View.GONE
				actionTv.visibility = View.VISIBLE
				actionDetailRl.visibility = View.GONE
				actionTitleTv.visibility = View.GONE
				actionPb.setType(2)

				// With a null action the ring keeps its previous max and progress.
				if (action != null) {
					val max: Int
					if (action.actiontype == 1) {
						max = action.trainnum
					} else {
						max = action.stay / 1000
					}
					actionPb.setMax(max)
					actionPb.progress = 0
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()
		// Progress is refreshed before the players are paused.
		controller.refreshProgress()
		controller.pauseLoopPlayer()
		if (videoView != null) {
			videoView.pause()
		}
	}

	override fun onResume() {
		super.onResume()
		val currentPosition = videoView.currentPosition
		// Only restarts the video when a URL is set and it has already played past 0; the restart
		// is posted to the view's queue.
		if (!StringUtils2.isEmpty(videoView.videoUrl) && currentPosition != 0L) {
			videoView.post { videoView.startPlay(videoView.videoUrl) }
			controller.updateCountdown()
		}
	}

	override fun onDestroy() {
		// Disposed first so a pending message timer cannot reach videoView after teardown.
		messageDisposable?.dispose()
		controller.disposeSubscription()
		controller.releasePlayers()
		controller.dismissDialog()
		mHomeWatcher.unregister()
		super.onDestroy()
	}

	/**
	 * Matches on event.keyCode. Each listed key goes to the controller and is consumed, and any
	 * other key falls through to the default handling.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		val handled: Boolean
		when (event.keyCode) {
			KeyEvent.KEYCODE_DPAD_UP -> {
				controller.onReset()
				handled = true
			}

			KeyEvent.KEYCODE_MENU -> {
				controller.showPauseDialog()
				handled = true
			}

			KeyEvent.KEYCODE_DPAD_LEFT -> {
				controller.onKeyPreviousUnused(event)
				handled = true
			}
			KeyEvent.KEYCODE_DPAD_RIGHT -> {
				controller.onKeyNext(event)
				handled = true
			}

			KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
				controller.onKeyAction(event)
				handled = true
			}

			// Back opens the feedback dialog and is consumed, so the default back handling does
			// not close the screen.
			KeyEvent.KEYCODE_BACK -> {
				controller.showFeedbackDialog()
				return true
			}

			else -> return super.onKeyDown(keyCode, event)
		}
		return handled
	}


	/**
	 * The extra keys are private, so start is the only shown way to fill them.
	 */
	companion object Launcher {
		private val EXTRA_DOWNLOAD_PATH = "extra_download_path"
		private val EXTRA_TRANINGG_INFO = "extra_training_info"

		fun start(context: Context, info: TrainingInfo, downloadPath: String) {
			val starter = Intent(context, FitTrainingActivity::class.java)
					.putExtra(EXTRA_TRANINGG_INFO, info)
					.putExtra(EXTRA_DOWNLOAD_PATH, downloadPath)
			context.startActivity(starter)
		}
	}
}
