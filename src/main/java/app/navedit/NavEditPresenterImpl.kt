/*
 * Loads and saves the main tab list through MainTabService and passes loaded lists to the view.
 * loadTabs subscribes to the service's stream, registers the subscription with the base
 * presenter's disposables, and calls showTabs only while the view is still reachable.
 * navEditInterceptor is lateinit, so it must be assigned before loadTabs or updateTabs is called.
 */
package app.navedit

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MainTabService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class NavEditPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(), NavEditPresenter {

    /**
     * The cast throws unless the host also implements NavEditView; the weak reference lets the
     * view be collected while a load is still pending.
     */
    private val viewRef = WeakReference(view as NavEditView)

    lateinit var navEditInterceptor: MainTabService

    fun updateTabs(tabs: List<MainTabEntity>) {
        navEditInterceptor.saveMainTabs(tabs)
    }

    fun getView(): WeakReference<NavEditView> {
        return viewRef
    }

    fun loadTabs() {
        navEditInterceptor.loadMainTabs()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<List<MainTabEntity>>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        this@NavEditPresenterImpl.addDisposable(d)
                    }

                    override fun onCompatNext(list: List<MainTabEntity>?) {
                        // A null list or a collected view is silently ignored.
                        list?.let { getView().get()?.showTabs(it) }
                    }
                })
    }
}
