/*
 * Asks FitnessPlanService for a plan's status and reports to the dialog view. Any emitted value
 * counts as a successful join, and errors become a toast. The view is held weakly so a closed
 * dialog can be collected. Each subscription goes into the base presenter's disposables.
 */
package app.fitness.makeplan.question

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.FitnessPlanService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class PlanJoinPresenter @Inject
constructor(view: PlayerHost) : BaseDisposablePresenter(), PlanDialogContract {
    private val viewRef: WeakReference<PlanDialogView>

    @Inject internal lateinit var courseInteractor: FitnessPlanService


    init {
        // The injected host must also be a PlanDialogView, or construction throws
        // ClassCastException.
        this.viewRef = WeakReference(view as PlanDialogView)
    }

    fun joinPlan(planId: String) {
        courseInteractor
                .loadPlanStatus(planId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<Int>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    // The value is not examined, so any emission, even null, triggers
                    // onJoinSuccess. It is skipped if the view is gone.
                    override fun onCompatNext(data: Int?) {
                        val view = viewRef.get()
                        view?.onJoinSuccess()
                    }

                    // Runs the base error handling first, then shows the message on the view if
                    // the view still exists.
                    override fun onCompatError(e: RxCompatException) {
                        super.onCompatError(e)
                        val view = viewRef.get()
                        view?.showHostToast(e.message)
                    }
                })
    }
}
