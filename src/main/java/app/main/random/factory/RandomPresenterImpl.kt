/*
 * Runs the random-content requests and a one-shot timeout timer, and passes the results to a
 * RandomView held weakly. loadMenus and loadContent fetch through randomInteractor on the request
 * scheduler and map each outcome onto a view callback. startTimeout calls showTimeout once after
 * ten seconds, unless disposeRequest or a later startTimeout cancels it first. Every subscription
 * is added to the base presenter's set, while the disposable field tracks only the current timer.
 */
package app.main.random.factory

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.RandomContentService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RandomPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(), RandomPresenter {

    private var disposable: Disposable? = null
    /**
     * The cast throws ClassCastException at construction if the PlayerHost passed in is not a
     * RandomView. Because the reference is weak, results arriving after the view is collected are
     * dropped.
     */
    val viewRef: WeakReference<RandomView> = WeakReference(view as RandomView)
    /**
     * Must be assigned before loadMenus or loadContent is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var randomInteractor: RandomContentService

    fun disposeRequest() {
        disposeSafely(disposable)
    }

    fun disposeSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }


    fun startTimeout() {
        // Cancelling the previous timer first keeps at most one timeout pending, so repeated calls
        // restart the ten-second count.
        disposeSafely(disposable)
        Observable.just("")
                .delay(10 * 1000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.timerTransformer<String>())
                .subscribe(object : CompatNextObserver<String>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        // Kept here so disposeRequest can cancel just this timer; it is also added
                        // to the base set so it is disposed with the presenter.
                        this@RandomPresenterImpl.disposable = d
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: String?) {
                        viewRef.get()?.showTimeout()
                    }

                })
    }

    fun loadMenus() {
        randomInteractor.loadRandomMenus()
                .compose(RxTransformers.requestScheduler<List<RandomMenuEntity>>())
                .subscribe(object : CompatNextObserver<List<RandomMenuEntity>>() {

                    override fun onCompatNext(t: List<RandomMenuEntity>?) {
                        // A null or empty menu list leaves the view untouched, and errors reach
                        // only the base handler.
                        if (t == null || t.isEmpty()) return
                        viewRef.get()?.showMenus(t.toMutableList())
                    }

                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                    }
                })


    }

    fun loadContent(menuIndex: Int, currVideoIndex: Int, id: String) {
        randomInteractor.loadRandomContent(id)
                .compose(RxTransformers.requestScheduler<RandomContentEntity>())
                .subscribe(object : CompatNextObserver<RandomContentEntity>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: RandomContentEntity?) {
                        // Null content, null items and an empty items list all lead to showEmpty,
                        // echoing the caller's indexes so the view knows which slot has nothing.
                        if (t == null || t.items == null || t.items!!.isEmpty()) {
                            viewRef.get()?.showEmpty(menuIndex, currVideoIndex)
                        } else {
                            viewRef.get()?.showContent(menuIndex, currVideoIndex, t)
                        }
                    }

                    // Failures are shown the same way as empty content.
                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                        viewRef.get()?.showEmpty(menuIndex, currVideoIndex)
                    }
                })
    }
}
