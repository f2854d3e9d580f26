/*
 * Loads the coupon tab list and the coupons for a chosen tab, then pushes them to a MineCouponView
 * that is held weakly, so results arriving after the view is gone are dropped. Each subscription
 * is registered through addDisposable so the base presenter can dispose it. interactor must be
 * assigned before loadCoupons runs.
 */
package app.mine.coupon

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.MineCouponService
import app.data.repository.UserInfoListener
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mine.filmticket.model.WatchFilmTicketStatusEntity
import app.mvp.view.PlayerHost
import app.rx.observer.CompatObserver
import app.util.function.VoidAction
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponData
import com.tv.wellavex.TV_application
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class MineCouponPresenter(view: PlayerHost) : BaseDisposablePresenter(), MineCouponContract {
    /**
     * The host passed to the constructor must also implement MineCouponView, or this cast throws
     * ClassCastException.
     */
    private val viewRef = WeakReference(view as MineCouponView)
    lateinit var loader: UserInfoListener
    lateinit var interactor: MineCouponService


    fun loadTabs() {
        // The tabs are built locally: an empty list passes through the transformers, and
        // CouponTabsLoader fills it before showTabs.
        Observable.just(arrayListOf<WatchFilmTicketStatusEntity>())
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext(CouponTabsLoader)
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<WatchFilmTicketStatusEntity>>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(data: ArrayList<WatchFilmTicketStatusEntity>) {
                        viewRef.get()?.showTabs(data)
                    }

                })
    }

    /**
     * Adds the two tabs in a fixed order; their ids "1" and "2" are the type values loadCoupons
     * accepts.
     */
    object CouponTabsLoader : Consumer<ArrayList<WatchFilmTicketStatusEntity>> {
        override fun accept(t: ArrayList<WatchFilmTicketStatusEntity>) {
            t.add(WatchFilmTicketStatusEntity("已有券", "1", false))
            t.add(WatchFilmTicketStatusEntity("兑换记录", "2", false))
        }

    }

    fun loadCoupons(type: String) {
        // Fetches coupon data for the current application user id and shows the host loading
        // indicator on subscribe.
        interactor.loadCouponData(TV_application.getInstance().ksUserId)
                .observeOn(RxTransformers.dbScheduler())
                .doOnSubscribe {
                    viewRef.get()?.showHostLoading("")
                }
                .compose(RxTransformers.observeWithCallback(VoidAction { viewRef.get()?.hideHostLoading() }))
                .subscribe(object : CompatObserver<MineCouponData>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(data: MineCouponData?) {
                        if (data == null) return
                        // Type "1" shows the nouse list and "2" the used list; any other type, or
                        // null data, shows nothing.
                        when (type) {
                            "1" -> viewRef.get()?.showCouponList(type, data.nouse.couponList)
                            "2" -> viewRef.get()?.showCouponList(type, data.used.couponList)
                        }

                    }
                })
    }

}
