/*
 * Loads a page of children-mode rows for this device and the saved child language. It can
 * optionally hold back the result so it arrives about 1500 ms after the request, then passes the
 * non-empty row models to a weakly held view. loadRows starts the timer and remainingMillis turns
 * it into a delay. Each subscription is registered with the presenter so teardown cancels it.
 */
package app.child.home

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.ChildrenModeService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.install3.DeviceIdUtil
import app.mvp.view.PlayerHost
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class HomeRowPresenter(view: PlayerHost) : BaseDisposablePresenter(), HomeRowContract {

    var viewRef = WeakReference(view as HomeRowView)

    lateinit var childrenInteractor: ChildrenModeService

    private val timeoutMillis: Long = 1500L

    /**
     * Set at the start of each loadRows call; remainingMillis measures from it.
     */
    private var lastRequestTime = 0L

    /**
     * Delay still owed before the result may be delivered, measured from [lastRequestTime].
     */
    fun remainingMillis(throttle: Boolean): Long {
        if (!throttle) {
            return 0L
        }
        //加载延时
        val now = System.currentTimeMillis()
        return when {
            // Example: 200 ms after the request this returns 1500 - 200 = 1300; at 1500 ms or
            // later it returns 0.
            now - lastRequestTime < timeoutMillis -> timeoutMillis - ((now - lastRequestTime))
            else -> 0L
        }
    }

    @JvmOverloads
    fun loadRows(page: Int, key: String?, throttle: Boolean = false) {
        lastRequestTime = System.currentTimeMillis()

        // Holds tagId and themeId from the response so they can still be passed to showRows after
        // the rows are flattened and collected.
        IntArray(2).let { array ->

            val did = DeviceIdUtil().getDeviceId(TV_application.getInstance())
            val language = SpUtil.getInt(SpUtil.SpKey.SP_KEY_CHILD_LANGUAGE, 0)

            childrenInteractor
                    .loadCustomData(language, page, did, key)
                    .subscribeOn(RxTransformers.downloadScheduler())
                    .delay(remainingMillis(throttle), TimeUnit.MILLISECONDS, true)
                    .doOnNext { (_, tagId, themeId) ->
                        array[0] = tagId
                        array[1] = themeId
                    }
                    .flatMap { (rows) -> Observable.fromIterable(rows) }
                    .filter { !CollectionUtils.isEmpty(it.items) }
                    .map { HomeAppRowVM(it) }
                    .toList()
                    .toObservable()
                    .observeOn(RxTransformers.dbScheduler())
                    .subscribe(object : CompatNextObserver<MutableList<HomeAppRowVM>>() {

                        override fun onCompatSubscribe(d: Disposable) {
                            this@HomeRowPresenter.addDisposable(d)
                        }

                        override fun onCompatNext(vms: MutableList<HomeAppRowVM>) {
                            val iterator = vms.iterator()
                            // Removes any view model whose itemVMs is empty, a check on the
                            // converted models separate from the earlier filter on raw items.
                            while (iterator.hasNext()) {
                                if (CollectionUtils.isEmpty(iterator.next().itemVMs)) {
                                    iterator.remove()
                                }
                            }
                            // The view is held weakly, so results arriving after it is gone are
                            // dropped.
                            viewRef.get()?.showRows(vms, array[0], array[1])
                        }

                        override fun onCompatError(e: RxCompatException) {
                            super.onCompatError(e)
                            viewRef.get()?.showErrorState(true)
                        }
                    })
        }
    }

}
