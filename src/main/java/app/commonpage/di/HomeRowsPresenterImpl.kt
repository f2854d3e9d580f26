/*
 * Loads home rows and page info through HomePageService and pushes the results to a weakly held
 * HomeRowsView. Both row loads share one pipeline. A list of HomeRowEntity is flattened into
 * single rows, and rows with empty items are dropped. Each remaining row is wrapped in a
 * HomeAppRowVM, and the rows are collected back into one list. commonPageInteractor must be
 * assigned before any load method runs, and each subscription's Disposable is passed to
 * addDisposable.
 */
package app.commonpage.di

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.mvp.view.PlayerHost
import app.util.function.VoidAction
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.data.repository.HomePageService
import app.zip.collection.CollectionUtils
import app.data.rx.CompatNextObserver
import app.data.rx.CompatSingleObserver
import app.data.rx.RxTransformers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class HomeRowsPresenterImpl(host: PlayerHost) : BaseDisposablePresenter(), HomeRowsPresenter {

    /**
     * Held weakly so the presenter does not keep the host alive, and every view call is skipped
     * once the reference is cleared. The cast throws ClassCastException if the host is not a
     * HomeRowsView.
     */
    val viewRef: WeakReference<HomeRowsView> = WeakReference(host as HomeRowsView)

    /**
     * Because this is lateinit, calling any load method before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonPageInteractor: HomePageService

    /**
     * This load is Single-based, and toList emits exactly once. If every row is filtered out, the
     * result is an empty list and showErrorState(false), while a failure leads to
     * showErrorState(true). No loading indicator is shown here.
     */
    fun loadPagedRows(urlTab: String, urlCustom: String) {
        commonPageInteractor.loadHomeRowsForTab(
            urlTab, urlCustom
        ).observeOn(RxTransformers.downloadScheduler())
            .flatMap(RowsFlattener)
            .filter(NonEmptyRowFilter)
            .map(RowToVMMapper)
            .toList()
            .observeOn(RxTransformers.dbScheduler())
            .subscribe(object : CompatSingleObserver<List<HomeAppRowVM>>() {

                override fun onCompatSubscribe(b: Disposable?) {
                    this@HomeRowsPresenterImpl.addDisposable(b)
                }

                override fun onCompatSuccess(t: List<HomeAppRowVM>?) {
                    if (!t.isNullOrEmpty())
                        viewRef.get()?.showRows(t)
                    else viewRef.get()?.showErrorState(false)
                }

                override fun onCompatError(e: RxCompatException?) {
                    super.onCompatError(e)
                    viewRef.get()?.showErrorState(true)
                }
            })
    }

    /**
     * Subscribes through subscribeOnUi and forwards each non-null emission to showCustomPage.
     * There is no onCompatError override, so errors get only CompatNextObserver's own handling.
     */
    fun loadCustomPage(urlTab: String, urlCustom: String) {
        subscribeOnUi(
            commonPageInteractor.loadHomePageInfo(urlTab, urlCustom),
            object : CompatNextObserver<HomeCustomPageInfoEntity>() {
                override fun onCompatNext(t: HomeCustomPageInfoEntity?) {
                    t?.let { viewRef.get()?.showCustomPage(it) }
                }

                override fun onCompatSubscribe(b: Disposable?) {
                    this@HomeRowsPresenterImpl.addDisposable(b)
                }
            }
        )
    }

    /**
     * Refresh variant that uses loadHomeRowsByPage. It shows the host loading indicator on
     * subscribe and passes observeWithCallback an action that hides it. Unlike loadPagedRows, an
     * empty result list is ignored without any call to the view, while an error still leads to
     * showErrorState(true).
     */
    fun loadHomeRows(urlTab: String, urlCustom: String) {
        this.commonPageInteractor.loadHomeRowsByPage(urlTab, urlCustom).observeOn(RxTransformers.downloadScheduler()).flatMap(
            CustomRowsFlattener).filter(CustomNonEmptyRowFilter).map(
            CustomRowToVMMapper).toList().toObservable().observeOn(
            RxTransformers.dbScheduler()).doOnSubscribe(Consumer { _: Disposable? ->
            val host = this@HomeRowsPresenterImpl.viewRef.get()
            if (host != null) {
                val str = ""
                host.showHostLoading(str)
            }
        }).compose(
            RxTransformers.observeWithCallback<List<HomeAppRowVM>>(VoidAction { 
                val host = this@HomeRowsPresenterImpl.viewRef.get()
                if (host != null) {
                    host.hideHostLoading()
                }
            })).subscribe(object:
            CompatNextObserver<List<HomeAppRowVM>>() {
            override fun onCompatNext(rows: List<HomeAppRowVM>?) {
                if (!rows.isNullOrEmpty()) {
                    this@HomeRowsPresenterImpl.viewRef.get()?.showRefreshedRows(rows)
                }
            }

            override fun onCompatSubscribe(b: Disposable?) {
                this@HomeRowsPresenterImpl.addDisposable(b)
            }

            override fun onCompatError(error: RxCompatException?) {
                super.onCompatError(error)
                this@HomeRowsPresenterImpl.viewRef.get()?.showErrorState(true)
            }
        })
    }

    /**
     * Turns the emitted row list into one emission per row, so each row can be filtered and mapped
     * on its own.
     */
    private object RowsFlattener : Function<List<HomeRowEntity>, Observable<HomeRowEntity>> {
        override fun apply(rows: List<HomeRowEntity>): Observable<HomeRowEntity> {
            return Observable.fromIterable(rows)
        }
    }

    /**
     * Keeps a row only when CollectionUtils.isEmpty reports its items as non-empty; for example, a
     * row with zero items is dropped before mapping.
     */
    private object NonEmptyRowFilter : Predicate<HomeRowEntity> {
        override fun test(row: HomeRowEntity): Boolean {
            return !CollectionUtils.isEmpty(row.getItems())
        }
    }

    private object RowToVMMapper : Function<HomeRowEntity, HomeAppRowVM> {
        override fun apply(rows: HomeRowEntity): HomeAppRowVM {
            return HomeAppRowVM(rows)
        }
    }

    /**
     * Same logic as RowsFlattener, NonEmptyRowFilter and RowToVMMapper; these three Custom objects
     * are used only by loadHomeRows.
     */
    private object CustomRowsFlattener : Function<List<HomeRowEntity>, Observable<HomeRowEntity>> {
        override fun apply(t: List<HomeRowEntity>): Observable<HomeRowEntity> {
            return Observable.fromIterable(t)
        }
    }

    private object CustomNonEmptyRowFilter : Predicate<HomeRowEntity> {
        override fun test(t: HomeRowEntity): Boolean {
            return !CollectionUtils.isEmpty(t.getItems())
        }
    }

    private object CustomRowToVMMapper : Function<HomeRowEntity, HomeAppRowVM> {
        override fun apply(it: HomeRowEntity): HomeAppRowVM {
            return HomeAppRowVM(it)
        }
    }
}
