/*
 * Holds an exercise host weakly as a PlanView, plus an injectable interactor; construction throws
 * ClassCastException if the host is not a PlanView.
 */
package app.fitness.plan.view

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.EmptyService
import app.mvp.view.PlayerHost
import java.lang.ref.WeakReference

class ExercisePresenter(view: PlayerHost) : BaseDisposablePresenter(), PlanContract {
    private val viewRef: WeakReference<PlanView>

    lateinit var interactor: EmptyService

    init {
        viewRef = WeakReference<PlanView>(view as PlanView)
    }

}
