/*
 * Loads the sport list through the injected SportApi and drives a SportListView. It shows the host
 * loading state, subscribes through subscribeOnUi, and then on each emission hides the loading
 * state and shows data.list. The view is held weakly, and each subscription is added to the base
 * presenter's disposables.
 */
package app.main.sport.presenter

import app.rx.observer.CompatObserver
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.mvp.view.PlayerHost
import app.data.repository.SportApi
import com.wellavex.provider.dal.net.http.response.sport.SportListData
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class SportListPresenter(view: PlayerHost) : BaseDisposablePresenter(), SportListPresenterContract {

    /**
     * Must be assigned before loadSportList runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sportInteractor: SportApi

    /**
     * The host must implement SportListView, or construction throws ClassCastException.
     */
    private val viewRef = WeakReference(view as SportListView)

    /**
     * 获取体育列表
     */
    fun loadSportList() {
        // Loading is shown before the request starts; only onCompatNext hides it again.
        viewRef.get()?.showHostLoading("")

        val observable = sportInteractor.getSportData()
        observable.subscribeOnUi(object : CompatObserver<SportListData>() {

            override fun onCompatSubscribe(d: Disposable?) {
                this@SportListPresenter.addDisposable(d)
            }

            override fun onCompatNext(data: SportListData?) {
                // hideHostLoading runs on every emission, even a null one. The list is shown only for
                // non-null data.
                viewRef.get()?.hideHostLoading()
                if (data != null) { //有数据
                    viewRef.get()?.showSportList(data.list)
                }
            }

        })
    }

}
