/*
 * Loads home tab content through two injected services and pushes the results to a weakly held
 * view. Each load is an Rx chain that flattens the emitted lists into single entities, drops rows
 * without items, wraps each entity in a view model, collects them into one list and hands that
 * list to the view. Both services are lateinit and must be assigned before any fetch or load call.
 * Every subscription is passed to addDisposable so the base presenter holds it.
 */
package app.home.tabs

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.HomeCustomApi
import app.data.repository.ShortVideoListService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import app.rx.observer.SuccessObserver
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.video.shortvideo.vm.ShortVideoContentVM
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Presenter for a single home tab.
 * Manages content loading between recommendations, short videos, and custom rows.
 */
class HomeTabPresenter(view: PlayerHost) : BaseDisposablePresenter(), HomeTabContract {

    /**
     * The constructor argument must also implement HomeTabView or this cast throws; because it is
     * held weakly, each callback reads get() and skips the view update once the view is gone.
     */
    val viewRef: WeakReference<HomeTabView> = WeakReference(view as HomeTabView)

    fun fetchTabRows(entity: MainTabEntity) {

        // toList waits for the source to complete, so every list it emits is merged into one
        // result; for example, lists of 2 and 3 rows where one row has no items reach onValue as 4
        // view models.
        customInteractor.getTabRows(entity)
                .observeOn(RxTransformers.downloadScheduler())
                .flatMap(RecommendRowsFlattener)
                .filter(NonEmptyRowFilter)
                .map(RowToViewModelMapper)
                .toList()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : SuccessObserver<MutableList<HomeAppRowVM>>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    // Rows are filtered twice, first on the raw items before mapping and then here
                    // on the converted itemVMs, since a row with items can still produce no item
                    // view models.
                    override fun onValue(list: MutableList<HomeAppRowVM>) {
                        // Drop rows whose item view models came out empty
                        list.removeAll { CollectionUtils.isEmpty(it.itemVMs) }
                        viewRef.get()?.showRecommendRows(list)
                    }
                })
    }

    fun loadShortVideos() {
        // toList turns the short video chain into a single list, which is converted back to an
        // Observable so it can take dbTransformer and a CompatNextObserver.
        val shortCollector = shortVideoInteractor.loadShortVideoList()
                .compose(RxTransformers.downloadObserveTransformer())
                .flatMap(ShortVideoListFlattener)
                .map(ShortVideoListItemMapper)
                .toList()
        shortCollector.toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<List<ShortVideoContentVM>>() {
                    override fun onCompatSubscribe(disposable: Disposable?) {
                        addDisposable(disposable)
                    }

                    override fun onCompatNext(t: List<ShortVideoContentVM>?) {
                        t?.let { viewRef.get()?.showShortVideos(t) }
                    }

                    // Errors go only to the base handler; unlike fetchTabRowsOrError, the view is
                    // not told to show an error state.
                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                    }
                })
    }

    /**
     * Stateless singletons reused by every subscription; this one turns each emitted list into a
     * stream of its rows.
     */
    private object RecommendRowsFlattener : Function<List<HomeRowEntity>, Observable<HomeRowEntity>> {
        override fun apply(t: List<HomeRowEntity>): Observable<HomeRowEntity> = Observable.fromIterable(t)
    }

    private object NonEmptyRowFilter : Predicate<HomeRowEntity> {
        override fun test(t: HomeRowEntity) = !CollectionUtils.isEmpty(t.items)
    }

    private object RowToViewModelMapper : Function<HomeRowEntity, HomeAppRowVM> {
        override fun apply(t: HomeRowEntity) = HomeAppRowVM(t)
    }

    /**
     * Same pipeline as fetchTabRows, but it reads getTabRowsAlt, delivers to showCustomRows and
     * also reports failures to the view.
     */
    fun fetchTabRowsOrError(entity: MainTabEntity) {
        val rows = customInteractor.getTabRowsAlt(entity)

        rows.observeOn(RxTransformers.downloadScheduler())
                .flatMap(CustomRowsFlattener)
                .filter(NonEmptyCustomRowFilter)
                .map(CustomRowToViewModelMapper)
                .toList()
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : SuccessObserver<MutableList<HomeAppRowVM>>() {
                    override fun onCompatSubscribe(disposable: Disposable) {
                        addDisposable(disposable)
                    }

                    override fun onValue(list: MutableList<HomeAppRowVM>) {
                        // Drop rows whose item view models came out empty
                        list.removeAll { CollectionUtils.isEmpty(it.itemVMs) }
                        viewRef.get()?.showCustomRows(list)
                    }

                    // Only the failure path calls showLoadError, and only with true; a later
                    // success does not clear the error state here.
                    override fun onCompatError(e: RxCompatException) {
                        super.onCompatError(e)
                        viewRef.get()?.showLoadError(true)
                    }
                })
    }

    private object CustomRowsFlattener : Function<List<HomeRowEntity>, Observable<HomeRowEntity>> {
        override fun apply(t: List<HomeRowEntity>): Observable<HomeRowEntity> = Observable.fromIterable(t)
    }

    private object NonEmptyCustomRowFilter : Predicate<HomeRowEntity> {
        override fun test(t: HomeRowEntity) = !CollectionUtils.isEmpty(t.items)
    }

    private object CustomRowToViewModelMapper : Function<HomeRowEntity, HomeAppRowVM> {
        override fun apply(t: HomeRowEntity) = HomeAppRowVM(t)
    }

    private object ShortVideoListFlattener : Function<List<ShortVideoListItemEntity>, Observable<ShortVideoListItemEntity>> {
        override fun apply(t: List<ShortVideoListItemEntity>): Observable<ShortVideoListItemEntity> = Observable.fromIterable(t)
    }

    private object ShortVideoListItemMapper : Function<ShortVideoListItemEntity, ShortVideoContentVM> {
        override fun apply(t: ShortVideoListItemEntity) = ShortVideoContentVM(t)
    }

    /**
     * Must be set before loadShortVideos runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shortVideoInteractor: ShortVideoListService

    lateinit var customInteractor: HomeCustomApi

}
