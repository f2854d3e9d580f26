/*
 * Loads the black list and the play records on RxJava chains, turns each result into a list of
 * item view models, and hands it to the viewer. The viewer is reached through a weak reference, so
 * nothing is shown once the view has been collected. Every subscription's Disposable is passed to
 * addDisposable on the base presenter. Both service fields are lateinit, so they must be assigned
 * before any load call or Kotlin throws UninitializedPropertyAccessException.
 */
package app.children.black.inject

import app.base.disposable.BaseDisposablePresenter
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM
import app.mvp.view.PlayerHost
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.data.repository.ChildrenModeService
import app.data.repository.PlayService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import java.lang.ref.WeakReference

class ChildrenBlackPresenter(val view: PlayerHost) : BaseDisposablePresenter(), ChildrenBlackPresenterApi {

    lateinit var childrenInteractor: ChildrenModeService

    lateinit var recordInteractor: PlayService

    /**
     * The initializer casts the host, so construction throws ClassCastException unless the
     * PlayerHost passed in also implements ChildrenBlackViewer.
     */
    var viewRef: WeakReference<ChildrenBlackViewer> = WeakReference(view as ChildrenBlackViewer)

    fun loadBlackList() {
        // Each response is flattened into its entries and mapped one-to-one to
        // ChildrenBlackItemVM. toList then emits one list only when the upstream completes; for
        // example, a response with three entries reaches the view as a single list of three.
        childrenInteractor.loadChildrenBlackList().flatMap {
            Observable.fromIterable(it.list)
        }.map {
            ChildrenBlackItemVM(it)
        }.toList()
                .toObservable()
                // once the black list is delivered, the play records are loaded as well
                .compose(RxTransformers.subscribeWithCallback { loadRecordList() })
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<List<ChildrenBlackItemVM>>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        this@ChildrenBlackPresenter.addDisposable(d)
                    }

                    override fun onCompatNext(value: List<ChildrenBlackItemVM>) {
                        viewRef.get()?.showBlackList(value)
                    }
                })
    }

    /**
     * Loads the play records and maps each one to a PlayRecordItemVM. Like the black list, they
     * are collected into one list that is delivered when the source completes.
     */
    fun loadRecordList() {
        recordInteractor.loadPlayRecords()
                .compose(RxTransformers.downloadObserveTransformer())
                .flatMap {
                    Observable.fromIterable(it)
                }.map {
                    PlayRecordItemVM(it)
                }.toList()
                .toObservable()
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<List<PlayRecordItemVM>>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        this@ChildrenBlackPresenter.addDisposable(d)
                    }

                    override fun onCompatNext(value: List<PlayRecordItemVM>) {
                        viewRef.get()?.showRecordList(value)
                    }
                })
    }

    /**
     * Passes the string and position to verifyChildrenPassword, then asks the view to update that
     * item for each value emitted. The emitted Boolean itself is not inspected.
     */
    fun updateBlackItem(baseVideoModel: String, position: Int) {
        childrenInteractor.verifyChildrenPassword(baseVideoModel, position)
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<Boolean>() {
                    override fun onCompatSubscribe(d: Disposable?) {
                        this@ChildrenBlackPresenter.addDisposable(d)
                    }

                    override fun onCompatNext(value: Boolean) {
                        viewRef.get()?.updateBlackItem(baseVideoModel, position)
                    }
                })
    }
}
