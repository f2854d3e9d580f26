/*
 * Runs the two sign requests, loading sign data and submitting a sign, through
 * CelebrateSignService with the UI subscribe helper, and routes each outcome to the view. Each
 * subscription is registered with addDisposable so that the base presenter can drop it. For each
 * request, a null result and an error both end in that request's error callback. The view is held
 * weakly, so callbacks that arrive after it is gone are dropped. celebrateInteractor must be
 * assigned before either call, or the lateinit read throws.
 */
package app.celebrate.mvp

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.CelebrateSignService
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class CelebratePresenter(view: PlayerHost) : BaseDisposablePresenter(), CelebrateSignPresenter {

    /**
     * The cast fails at construction if the host does not also implement CelebrateSignView.
     */
    val viewRef: WeakReference<CelebrateSignView> = WeakReference(view as CelebrateSignView)

    lateinit var celebrateInteractor: CelebrateSignService

    fun signIn() {
        subscribeOnUi(celebrateInteractor.submitCelebrateSign(), object : CompatNextObserver<CelebrateSignResultEntity>() {
            override fun onCompatSubscribe(d: Disposable?) {
                addDisposable(d)
            }

            override fun onCompatNext(signResultEntity: CelebrateSignResultEntity?) {
                if (signResultEntity != null) {
                    viewRef.get()?.showSignResult(signResultEntity)
                } else {
                    viewRef.get()?.showSignResultError()
                }
            }

            override fun onCompatError(throwable: RxCompatException?) {
                super.onCompatError(throwable)
                viewRef.get()?.showSignResultError()
            }
        })


    }

    fun loadSignData() {
        subscribeOnUi(celebrateInteractor.loadCelebrateSignData(), object : CompatNextObserver<CelebrateSignDataEntity>() {
            override fun onCompatSubscribe(d: Disposable?) {
                addDisposable(d)
            }

            override fun onCompatNext(enity: CelebrateSignDataEntity?) {
                if (enity != null) {
                    viewRef.get()?.showSignData(enity)
                } else {
                    viewRef.get()?.showSignDataError()
                }
            }

            override fun onCompatError(throwable: RxCompatException?) {
                super.onCompatError(throwable)
                viewRef.get()?.showSignDataError()
            }
        })

    }

}
