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
import g.a.a0.g_2
import g.a.a0.i_2
import g.a.l_2
import g.a.x.b_2
import java.lang.ref.WeakReference

class MineAwardPresenterImpl(host: PlayerHost)
    : BaseDisposablePresenter()
        , MineAwardPresenter {

    /**
     * The view is held weakly so a pending load never keeps it alive; each callback drops its
     * result once get() returns null. host must implement MineAwardView, or this cast throws
     * ClassCastException.
     */
    val viewRef = WeakReference<MineAwardView>(host as MineAwardView?)

    /**
     * Must be assigned before loadAwards is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: MineCouponService

    /**
     * The coupon filters come only from the fixed entries in CouponTypeLoader; interactor is never
     * asked for them.
     */
    fun loadCouponTypes() {
        //todo HARDCODE
        l_2.a<ArrayList<MineAwardMenuEntity>>(ArrayList())
                .a(RxTransformers.networkObserveTransformer())
                .b(CouponTypeLoader())
                .a(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<MineAwardMenuEntity>>() {
                    // The handle goes to addDisposable so this subscription is tracked by the
                    // presenter.
                    override fun onItemClick2(d: b_2?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(filters: ArrayList<MineAwardMenuEntity>) {
                        viewRef.get()?.showCouponFilters(filters)
                    }
                })
    }

    /**
     * Same flow as loadCouponTypes, filled with the three fixed entries of StatusTypeLoader.
     */
    fun loadStatusTypes() {
        l_2.a<ArrayList<MineAwardStatusEntity>>(ArrayList())
                .a(RxTransformers.networkObserveTransformer())
                .b(StatusTypeLoader())
                .a(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<ArrayList<MineAwardStatusEntity>>() {
                    override fun onItemClick2(d: b_2?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(filters: ArrayList<MineAwardStatusEntity>) {
                        viewRef.get()?.showStatusFilters(filters)
                    }
                })
    }

    /**
     * awardType and status go to interactor unchanged. Each returned entity becomes one view model
     * whose status is then overwritten with the requested status.
     */
    fun loadAwards(awardType: String, status: String) {
        interactor.loadAwardInfos(awardType, status)
                .a(RxTransformers.networkObserveTransformer())
                .b(AwardListToObservable())
                .c(AwardEntityToVm())
                .b(VmStatusSetter(status))
                .b()
                .b()
                .a(RxTransformers.dbTransformer())
                .c(object : g_2<b_2> {
                    override fun accept(t: b_2) {
                        viewRef.get()?.run {
                            setName2("")
                        }
                    }
                })
                .a(RxTransformers.observeWithCallback(object : VoidAction {
                    override fun call() {
                        viewRef.get()?.release2()
                    }
                }))
                .subscribe(object : CompatNextObserver<List<MineAwardInfoEntityVM>>() {
                    // Registered like the filter loads, so this request is tracked by the
                    // presenter as well.
                    override fun onItemClick2(d: b_2?) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(t: List<MineAwardInfoEntityVM>) {
                        viewRef.get()?.showAwards(t)
                    }
                })
    }

    class CouponTypeLoader : g_2<ArrayList<MineAwardMenuEntity>> {
        override fun accept(t: ArrayList<MineAwardMenuEntity>) {
            // Both entries start unselected; the holders' setChecked flips isSelected on these
            // same objects later.
            t.add(MineAwardMenuEntity("1", "折扣券", false))
            t.add(MineAwardMenuEntity("2", "代金券", false))
        }
    }

    class StatusTypeLoader : g_2<ArrayList<MineAwardStatusEntity>> {
        override fun accept(t: ArrayList<MineAwardStatusEntity>) {
            t.add(MineAwardStatusEntity("1", "可使用", false))
            t.add(MineAwardStatusEntity("2", "已使用", false))
            t.add(MineAwardStatusEntity("3", "已过期", false))
        }
    }

    /**
     * Every item gets the status that was requested, whatever status its entity carried.
     */
    class VmStatusSetter(private val status: String) : g_2<MineAwardInfoEntityVM> {
        override fun accept(vm: MineAwardInfoEntityVM) {
            vm.status = status
        }

    }

    class AwardEntityToVm : i_2<MineAwardInfoEntity, MineAwardInfoEntityVM> {
        override fun apply(t: MineAwardInfoEntity): MineAwardInfoEntityVM {
            return MineAwardInfoEntityVM(t)
        }
    }

    class AwardListToObservable : i_2<List<MineAwardInfoEntity>, l_2<MineAwardInfoEntity>> {
        override fun apply(t: List<MineAwardInfoEntity>): l_2<MineAwardInfoEntity> {
            return l_2.a(t)
        }
    }
}
