/*
 * Sends a click report through MainApi and hands the subscription to addDisposable so the base
 * presenter holds it; the reply is ignored. The interactor must be assigned before reportClick
 * runs.
 */
package app.main.title.di

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MainApi
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class ClickStatisticsPresenter(view: PlayerHost) : BaseDisposablePresenter(), ClickStatisticsPresenterApi {

    init {
        // The host must implement ClickStatisticsView; this hard cast throws ClassCastException at
        // construction otherwise.
        WeakReference<ClickStatisticsView>(view as ClickStatisticsView)
    }

    lateinit var interactor: MainApi;

    fun reportClick(id: String) {
        val observable = interactor.submitFeedback(id);
        observable.subscribeOnUi(object : CompatNextObserver<BaseHttpResponse?>() {
            override fun onCompatSubscribe(d: Disposable) {
                addDisposable(d);
            }

            override fun onCompatNext(response: BaseHttpResponse?) {
            }
        })
    }
}
