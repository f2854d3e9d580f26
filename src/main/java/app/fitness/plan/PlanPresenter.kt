/*
 * Reads playback settings, removes downloads and saves plan progress for a training screen whose
 * host it holds only weakly. Saving runs through the database transformer and registers its
 * subscription with the base presenter for disposal. On success it hides progress, and it posts a
 * reload request when the progress is finished. All three lateinit interactors must be set before
 * use.
 */
package app.fitness.plan

import app.base.disposable.BaseDisposablePresenter
import app.event.EventBus
import app.data.repository.DownloadApi
import app.data.repository.PlanProgressApi
import app.data.repository.PlaybackSettings
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.fitness.course.PlanProgress
import app.mvp.view.PlayerHost
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.fitness.event.RequesMyPlanEvent
import fitness.training.FitTrainingUi
import fitness.training.FitTrainingView
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class PlanPresenter(view: PlayerHost) : BaseDisposablePresenter(), FitTrainingView {

    /**
     * Weak so that the presenter does not keep the screen alive; get() may return null, so every
     * callback checks it.
     */
    private val viewRef: WeakReference<FitTrainingUi>

    lateinit var interactor: PlanProgressApi

    lateinit var downloadInteractor: DownloadApi

    lateinit var globalInteractor: PlaybackSettings

    fun getSelectedMusic(): String = globalInteractor.getSelectMusic()

    fun getPlanCount(): Int {
        // Returns the skip-seconds setting unchanged.
        return globalInteractor.getSkipSeconds()
    }

    fun savePlanProgress(progress: PlanProgress?) {
        interactor.saveProgress(progress).compose(RxTransformers.dbObserveTransformer<Void>()).subscribe(object : CompatNextObserver<Void>() {
            override fun onCompatSubscribe(disposable: Disposable) {
                this@PlanPresenter.addDisposable(disposable)
            }

            override fun onCompatNext(e: Void?) {

                val view = viewRef.get()
                view?.hideProgress()


                // Only done == 1 posts the event; null progress or any other value just hides
                // progress.
                if (progress != null && progress!!.done == 1) {
                    EventBus.get().post(RequesMyPlanEvent())
                }

            }

            override fun onCompatError(e: RxCompatException) {
                super.onCompatError(e)
                (viewRef.get() as PlayerHost?)?.showHostToast(e.message)
                viewRef.get()?.hideLoadingOverlay()
            }
        })
    }

    init {
        viewRef = WeakReference<FitTrainingUi>(view as FitTrainingUi)
    }

    fun downloadPlan(url: String?) {
        downloadInteractor.removeDownload(url)
    }

}
