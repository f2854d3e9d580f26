/*
 * Loads the elder home screen and shows it on a weakly held ElderHomeView. HomeCustomService
 * supplies rows plus two size values, and HomePageService supplies a background.
 * loadRowsWithThrottle stamps lastRequestTime on every call. When asked to throttle, it holds back
 * the result until refreshIntervalMillis has passed since the previous call. Both lateinit
 * services must be set before loading, and every subscription is registered with addDisposable.
 */
package app.elder.di

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.install3.DeviceIdUtil
import app.mvp.view.PlayerHost
import app.util.function.VoidAction
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.data.repository.HomeCustomService
import app.data.repository.HomePageService
import app.zip.collection.CollectionUtils
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import io.reactivex.Observable as l_2
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as i_2
import io.reactivex.functions.Predicate as j_2
import io.reactivex.disposables.Disposable as b_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ElderHomePresenterImpl(host: PlayerHost) : BaseDisposablePresenter(), ElderHomePresenter {
    /**
     * Minimum spacing, in milliseconds, between a throttled load and the call before it.
     */
    private val refreshIntervalMillis: Long = 1500L
    /**
     * Stays 0 until the first load, so the first throttled call is never delayed.
     */
    private var lastRequestTime: Long = 0L

    private val viewRef: WeakReference<ElderHomeView> = WeakReference(host as ElderHomeView)

    lateinit var elderInteractor: HomeCustomService
    lateinit var commonPageInteractor: HomePageService


    /**
     * Remaining part of the refresh interval since [lastRequestTime]; 0 when not throttled.
     */
    fun getRemainingDelay(shouldThrottle: Boolean): Long {
        if (!shouldThrottle) {
            return 0
        }
        val currentTimeMillis = System.currentTimeMillis()
        return when {
            // Example: if the last request was 1000 ms ago, 1500 - 1000 = 500 ms remain. At 1500
            // ms or more, or while lastRequestTime is still 0, the result is 0.
            currentTimeMillis - lastRequestTime < refreshIntervalMillis -> refreshIntervalMillis - (currentTimeMillis - lastRequestTime)
            else -> 0
        }
    }

    /**
     * Unthrottled load: the remaining delay is 0, but lastRequestTime is still updated.
     */
    fun loadRows(subMode: Int, deviceId: String?) {
        this.loadRowsWithThrottle(subMode, deviceId, false)
    }

    fun loadRowsWithThrottle(
        subMode: Int,
        deviceId: String?,
        shouldThrottle: Boolean
    ) {
        // The remaining delay is measured from the previous request before this one is stamped.
        val remainingDelay = getRemainingDelay(shouldThrottle)
        lastRequestTime = System.currentTimeMillis()
        // Holds bgSize and moduleSize, written in doOnNext and read in onCompatNext; an array lets
        // the anonymous callbacks write to it. Both stay 0 if no entity arrives.
        val rowAndMenuSize = intArrayOf(0, 0)
        val str: String = DeviceIdUtil().getDeviceId(TV_application.getInstance())
        val retainInTreeFacteSwitch = SpUtil.getInt(SpUtil.SpKey.SP_KEY_CHILD_LANGUAGE, 0)

        // delayError is true, so errors are also held back by remainingDelay. RxJava's delay emits
        // on its computation scheduler, so the flatMap, filter, map and toList steps after it run
        // there.
        elderInteractor
            .loadHomeCustomData(retainInTreeFacteSwitch, subMode, str, deviceId).observeOn(
                RxTransformers.downloadScheduler()
            )
            .delay(
                remainingDelay,
                TimeUnit.MILLISECONDS,
                true
            )
            .doOnNext(object : g_2<HomeCustomDataEntity> {
                override fun accept(entity: HomeCustomDataEntity) {
                    // component2 and component3 of the entity become the two sizes passed to
                    // showElderRows.
                    val bgSize = entity.component2()
                    val moduleSize = entity.component3()
                    rowAndMenuSize[0] = bgSize
                    rowAndMenuSize[1] = moduleSize
                }
            })
            .flatMap(object :
                i_2<HomeCustomDataEntity, ObservableSource<HomeRowEntity>> {
                override fun apply(entity: HomeCustomDataEntity): ObservableSource<HomeRowEntity> {
                    // component1 is the row list, and each row is emitted on its own for
                    // filtering.
                    return l_2.fromIterable(entity.component1())
                }
            })
            .filter(j_2<HomeRowEntity> {
                !CollectionUtils.isEmpty(it.items)
            })
            .map(
                object : i_2<HomeRowEntity, HomeAppRowVM> {
                    override fun apply(homeRowEntity: HomeRowEntity): HomeAppRowVM {
                        return HomeAppRowVM(homeRowEntity)
                    }
                })
            .toList()
            .toObservable()
            .observeOn(RxTransformers.dbScheduler())
            .doOnSubscribe(object : g_2<b_2> {
                override fun accept(disposable: b_2) {
                    // The loading indicator is shown only when subMode is 1, yet the
                    // hideHostLoading action is passed to attachCallback for every mode.
                    if (subMode == 1) {
                        viewRef.get()?.showHostLoading("")
                    }
                }
            })
            .compose(RxTransformers.attachCallback(object : VoidAction {
                override fun call() {
                    viewRef.get()!!.hideHostLoading()
                }
            })).subscribe(object :
                CompatNextObserver<MutableList<HomeAppRowVM>>() {

                override fun onCompatSubscribe(b: b_2) {
                    this@ElderHomePresenterImpl.addDisposable(b)
                }

                // This is a second pass after the entity filter. Rows whose HomeAppRowVM has no
                // itemVMs are removed in place through the iterator, and what remains goes to
                // showElderRows, which may receive an empty list.
                override fun onCompatNext(rows: MutableList<HomeAppRowVM>) {
                    // drop rows without item view models
                    val iterator: MutableIterator<*> = rows.iterator()
                    while (iterator.hasNext()) {
                        val row: HomeAppRowVM = iterator.next() as HomeAppRowVM
                        if (CollectionUtils.isEmpty(row.itemVMs)) {
                            iterator.remove()
                        }
                    }
                    viewRef.get()?.showElderRows(rows, rowAndMenuSize[0], rowAndMenuSize[1]);

                }
                // After the base handling, showErrorState(true) is called, and no rows are pushed.
                override fun onCompatError(error: RxCompatException) {
                    super.onCompatError(error);
                    viewRef.get()?.showErrorState(true);

                }
            })
    }

    /**
     * Requests page info with the fixed arguments "124" for both tab and custom URL, and passes
     * the customBg of each non-null result to showBackground.
     */
    fun loadCustomBackground() {
        subscribeOnUi(
            commonPageInteractor
                .loadHomePageInfo("124", "124"),
            object :
                CompatNextObserver<HomeCustomPageInfoEntity>() {
                override fun onCompatSubscribe(b: b_2?) {
                    this@ElderHomePresenterImpl.addDisposable(b)
                }

                override fun onCompatNext(t: HomeCustomPageInfoEntity?) {
                    if (t != null) {
                        viewRef.get()?.showBackground(t.customBg)
                    }
                }
            })
    }
}
