/*
 * Loads pages of collected short videos and pushes them to a weakly held ShortVideoCollectView.
 * loadPage cancels any request still running, subscribes to shortVideoInteractor through
 * subscribeOnUi, and routes the result to showCollects, to showStatus(2) when the list is empty,
 * or to showError. shortVideoInteractor must be assigned before loadPage is called.
 */
package app.mine.collect.presenter

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.ShortVideoService
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectInfo
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class ShortVideoCollectPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(),
    ShortVideoCollectPresenter {

    /**
     * As a lateinit property, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shortVideoInteractor: ShortVideoService

    private var disposable: Disposable? = null
    /**
     * The cast throws ClassCastException at construction if the host is not a
     * ShortVideoCollectView; the weak reference lets view calls be skipped once the view is gone.
     */
    private val viewRef: WeakReference<ShortVideoCollectView> = WeakReference(view as ShortVideoCollectView)


    fun loadPage(page: Int) {
        // Disposing the previous request keeps a slower earlier page from reaching the view after
        // a newer one.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        subscribeOnUi(
            shortVideoInteractor.loadShortVideoCollects(page, 20, 1.toString()),
            object : CompatNextObserver<List<ShortVideoCollectInfo>>() {
            override fun onCompatSubscribe(d: Disposable?) {
                this@ShortVideoCollectPresenterImpl.addDisposable(d)
                disposable = d
            }

            override fun onCompatNext(collectList: List<ShortVideoCollectInfo>?) {
                if (collectList != null && collectList.isNotEmpty()){
                    viewRef.get()?.showCollects(collectList)
                }else{
                    viewRef.get()?.showStatus(2)
                }
            }

            override fun onCompatError(e: RxCompatException?) {
                super.onCompatError(e)
                viewRef.get()?.showError()
            }
        })
    }
}
