/*
 * Fetches problem data from the injected MineApi and shows its list on a weakly held ProblemView.
 * Loading is shown when the subscription starts and hidden on either a result or an error, and
 * errors are also shown as a host toast. mineInteractor is lateinit and must be set before
 * loadProblems, and the constructor's view must also implement ProblemView.
 */
package app.mysetting.problem

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MineApi
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.response.mine.ProblemData
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class ProblemPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(), ProblemPresenter {
    lateinit var mineInteractor: MineApi
    private val viewRef: WeakReference<ProblemView> = WeakReference(view as ProblemView)

    fun loadProblems() {
        val observable = mineInteractor.getProblemData()
        subscribeOnUi(observable, object : CompatNextObserver<ProblemData>() {
            override fun onCompatSubscribe(disposable: Disposable?) {
                // Loading is shown before the request emits, and it pairs with the hide in both
                // onCompatNext and onCompatError.
                viewRef.get()?.showHostLoading("")
                addDisposable(disposable)
            }

            override fun onCompatNext(problemData: ProblemData?) {
                // hideHostLoading runs on every result, including a null payload.
                viewRef.get()?.hideHostLoading()
                problemData?.let { viewRef.get()?.showProblems(it.list) }
            }

            override fun onCompatError(e: RxCompatException?) {
                super.onCompatError(e)
                viewRef.get()?.hideHostLoading()
                // The toast text is null when the exception or its message is null.
                viewRef.get()?.showHostToast(e?.message)
            }
        })
    }
}
