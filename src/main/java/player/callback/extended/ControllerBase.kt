package player.callback.extended

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import app.mvp.view.PlayerHost

/**
 * Written from its one subclass (fitness.training.player.TrainingPlayer) and its screen
 * (FitTrainingActivity): the steps of a training controller. bind(host) hands the controller to the
 * host's lifecycle list, so the host's resume and destroy reach onResumed and onReleased.
 */
abstract class ControllerBase : ExtendedLifecycle {

    fun bind(host: PlayerHost) {
        host.addLifecycle(this)
    }

    override fun resume() {
        onResumed()
    }

    override fun pause() {
    }

    override fun destroy() {
        onReleased()
    }

    /** The player menu covers the training, which waits like behind the feedback dialog. */
    open fun onDialogShown() {
        pauseBgm()
        refreshProgress()
    }

    abstract fun onResumed()
    abstract fun onReleased()
    abstract fun handleIntent(intent: Intent?)
    abstract fun downloadPlan(s: String?)
    abstract fun onDownloadPath(s: String?)
    abstract fun onPathReadyUnused()
    abstract fun loadVideoPath()
    abstract fun startTraining()
    abstract fun startTimer()
    abstract fun disposeSubscription()
    abstract fun updateCountdown()
    abstract fun refreshProgress()
    abstract fun reportProgress(currentActionIndex: Int)
    abstract fun reportTotalDuration()
    abstract fun showFirstAction()
    abstract fun showActions()
    abstract fun showPauseDialog()
    abstract fun showFeedbackDialog()
    abstract fun dismissDialog()
    abstract fun onKeyNext(event: KeyEvent)
    abstract fun onKeyPreviousUnused(event: KeyEvent)
    abstract fun onKeyAction(event: KeyEvent)
    abstract fun playStartSound(context: Context?)
    abstract fun playCueSound(context: Context?)
    abstract fun playLoopSound(context: Context?)
    abstract fun playCountSound(context: Context?, count: Int)
    abstract fun startBgm()
    abstract fun pauseBgm()
    abstract fun startLoopPlayer()
    abstract fun pauseLoopPlayer()
    abstract fun releasePlayers()
}
