/*
 * Feeds the award screen's view with three data sets: two fixed filter menus built locally and the
 * award list fetched from the coupon service. Each load builds its own Rx chain and passes its
 * subscription to addDisposable so the base presenter can release it. Results reach the host
 * through a weak reference, so a view that is gone is skipped rather than called. The host given
 * to the constructor must implement MineAwardView, and interactor must be assigned before
 * loadAwards runs.
 */
package app.mine.award.injection

import app.mvp.view.PlayerHost
import app.util.function.VoidAction
import app.data.repository.MineCouponService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.base.disposable.BaseDisposablePresenter
import mine.award.entity.MineAwardMenuEntity
import mine.award.entity.MineAwardStatusEntity
import com.wellavex.provider.dal.net.http.entity.mine.MineAwardInfoEntity
import com.tv.wellavex.ui.main.mine.award.vm.MineAwardInfoEntityVM
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class MineAwardPresenterImpl(host: PlayerHost)
    : BaseDisposablePresenter()
        , MineAwardPresenter {

    /**
     * The cast throws ClassCastException at construction if the host is not a MineAwardView. The
     * weak reference does not keep the view alive, so every callback below checks get() for null.
     */
    val viewRef = WeakReference<MineAwardView>(host as MineAwardView?)

    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException, and loadAwards is the only reader.
     */
    lateinit var interactor: MineCouponService

    /**
     * The list starts empty and CouponTypeLoader fills it inside the chain, after
     * networkObserveTransformer and before dbTransformer. The view receives two entries, ids "1"
     * and "2", both unselected.
     */
    fun loadCouponTypes() {
        //todo HARDCODE
        Observable.just<ArrayList<MineAwardMenuEntity>>(ArrayList())
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext(CouponTypeLoader())
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<MineAwardMenuEntity>>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(filters: ArrayList<MineAwardMenuEntity>) {
                        viewRef.get()?.showCouponFilters(filters)
                    }
                })
    }

    /**
     * Same flow as loadCouponTypes, except that StatusTypeLoader adds three unselected entries
     * with ids "1" to "3".
     */
    fun loadStatusTypes() {
        Observable.just<ArrayList<MineAwardStatusEntity>>(ArrayList())
                .compose(RxTransformers.networkObserveTransformer())
                .doOnNext(StatusTypeLoader())
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<MineAwardStatusEntity>>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(filters: ArrayList<MineAwardStatusEntity>) {
                        viewRef.get()?.showStatusFilters(filters)
                    }
                })
    }

    /**
     * Flattens the service's lists into single entities and wraps each one in a view model stamped
     * with the requested status. toList then collects them, so the view gets one list only when
     * the source completes. For example, loadAwards("2", "1") returning three entities yields one
     * showAwards call with three items, each with status "1"; returning none yields an empty list.
     * The loading indicator is shown on subscribe, and the action given to observeWithCallback
     * hides it.
     */
    fun loadAwards(awardType: String, status: String) {
        interactor.loadAwardInfos(awardType, status)
                .compose(RxTransformers.networkObserveTransformer())
                .flatMap(AwardListToObservable())
                .map(AwardEntityToVm())
                .doOnNext(VmStatusSetter(status))
                .toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(t: Disposable) {
                        viewRef.get()?.run {
                            showHostLoading("")
                        }
                    }
                })
                .compose(RxTransformers.observeWithCallback(object : VoidAction {
                    override fun call() {
                        viewRef.get()?.hideHostLoading()
                    }
                }))
                .subscribe(object : CompatNextObserver<List<MineAwardInfoEntityVM>>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: List<MineAwardInfoEntityVM>) {
                        viewRef.get()?.showAwards(t)
                    }
                })
    }

    class CouponTypeLoader : Consumer<ArrayList<MineAwardMenuEntity>> {
        override fun accept(t: ArrayList<MineAwardMenuEntity>) {
            t.add(MineAwardMenuEntity("1", "折扣券", false))
            t.add(MineAwardMenuEntity("2", "代金券", false))
        }
    }

    class StatusTypeLoader : Consumer<ArrayList<MineAwardStatusEntity>> {
        override fun accept(t: ArrayList<MineAwardStatusEntity>) {
            t.add(MineAwardStatusEntity("1", "可使用", false))
            t.add(MineAwardStatusEntity("2", "已使用", false))
            t.add(MineAwardStatusEntity("3", "已过期", false))
        }
    }

    /**
     * Writes the status string the list was requested with onto every view model.
     */
    class VmStatusSetter(private val status: String) : Consumer<MineAwardInfoEntityVM> {
        override fun accept(vm: MineAwardInfoEntityVM) {
            vm.status = status
        }

    }

    class AwardEntityToVm : Function<MineAwardInfoEntity, MineAwardInfoEntityVM> {
        override fun apply(t: MineAwardInfoEntity): MineAwardInfoEntityVM {
            return MineAwardInfoEntityVM(t)
        }
    }

    class AwardListToObservable : Function<List<MineAwardInfoEntity>, Observable<MineAwardInfoEntity>> {
        override fun apply(t: List<MineAwardInfoEntity>): Observable<MineAwardInfoEntity> {
            return Observable.fromIterable(t)
        }
    }
}
