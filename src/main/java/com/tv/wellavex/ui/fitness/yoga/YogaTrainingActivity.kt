package com.tv.wellavex.ui.fitness.yoga

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.fitness.course.PlanProgress
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.fitness.view.FitDetailVideoView
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import fitness.yoga.YogaPresenter
import fitness.yoga.YogaUi

/**
 * Written from its callers (FitnessDetailActivity.start, ScreenVisitor, YogaMembersInjector,
 * YogaUi): plays one action of a yoga course from where the user stopped. When the video ends, or
 * the user leaves with Back, the progress goes to the server through YogaPresenter.saveProgress,
 * which then calls hideLoading (or showErrorState) and the screen closes.
 */
class YogaTrainingActivity : BaseActivity(), YogaUi, FitDetailVideoView.OnDetailVideoViewListener {

    lateinit var presenter: YogaPresenter
    private lateinit var videoView: FitDetailVideoView
    private var trainingInfo: TrainingInfo? = null
    private var action: TrainingInfo.InfoBean.Action? = null
    private var lastDuration: Long = -1
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yoga_training)
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        trainingInfo = intent.getSerializableExtra(EXTRA_TRAINING_INFO) as TrainingInfo?
        action = intent.getSerializableExtra(EXTRA_ACTION) as TrainingInfo.InfoBean.Action?
        lastDuration = intent.getLongExtra(EXTRA_LAST_DURATION, -1)
        videoView = findViewById(R.id.yogaVideoView)
        videoView.setOnDetailVideoViewListener(this)
        val url = action?.videourl
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        videoView.startPlay(url)
    }

    override fun onPlayPrepared() {
        if (lastDuration > 0) {
            videoView.seekTo(lastDuration)
        }
        videoView.start()
    }

    override fun onVideoEnd() {
        saveProgress(1)
    }

    override fun onVideoError() {
        showErrorState()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveProgress(0)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun saveProgress(done: Int) {
        val info = trainingInfo?.info
        if (saving || info == null) {
            finish()
            return
        }
        saving = true
        val position = videoView.currentPosition
        val duration = info.duration ?: 0L
        val progress = PlanProgress()
        progress.title = info.id
        progress.done = done
        progress.startTime = position
        // Calories as the training screen counts them: power scaled by the share played.
        progress.endTime = if (duration == 0L || info.power == null) 0L else info.power * position / duration
        progress.status = info.actionList?.indexOfFirst { it.id == action?.id } ?: -1
        progress.progress = presenter.getPlayerType().ordinal
        progress.startCount = action?.id?.toIntOrNull()
        videoView.pause()
        presenter.saveProgress(progress)
    }

    override fun hideLoading() {
        finish()
    }

    override fun showErrorState() {
        finish()
    }

    override fun onDestroy() {
        if (::videoView.isInitialized) {
            videoView.release()
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_TRAINING_INFO = "extra_training_info"
        private const val EXTRA_ACTION = "extra_action"
        private const val EXTRA_LAST_DURATION = "extra_last_duration"
        private const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun start(context: Context, info: TrainingInfo, action: TrainingInfo.InfoBean.Action, lastDuration: Long, type: String) {
            context.startActivity(Intent(context, YogaTrainingActivity::class.java)
                    .putExtra(EXTRA_TRAINING_INFO, info)
                    .putExtra(EXTRA_ACTION, action)
                    .putExtra(EXTRA_LAST_DURATION, lastDuration)
                    .putExtra(EXTRA_TYPE, type))
        }
    }
}
