/*
 * Loads pages of short videos through an injected service and hands them to a weakly held view. It
 * also runs a 30-second timer that moves the view to the next position. Both network and timer
 * subscriptions are added to the base presenter's disposables. The latest timer is also kept in
 * its own field, so each autoScroll call cancels the previous one first. injector must be assigned
 * before loadPage runs.
 */
package app.home.injection

import app.data.repository.ShortVideoService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import app.base.disposable.BaseDisposablePresenter
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ShortVideoPresenter(view: PlayerHost) : BaseDisposablePresenter(), ShortVideoContract {

    /**
     * Weak, so results that arrive after the view is gone are dropped instead of keeping it alive.
     */
    private var viewRef: WeakReference<ShortVideoView>
    private var disposable: Disposable? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var injector: ShortVideoService

    init {
        // The host must implement ShortVideoView, otherwise this cast throws ClassCastException.
        viewRef = WeakReference(view as ShortVideoView)
    }

    /**
     * Stops only the most recent timer; does nothing when none was started or it already finished.
     */
    fun cancelTimer() {
        disposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun loadPage(page: Int, pageSize: Int, id: String) {
        injector.loadShortVideoPage(page, pageSize, id)
            .compose(RxTransformers.downloadObserveTransformer())
            .map(ShortVideoListMapper)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<List<ShortVideoListItemEntity>>() {
                override fun onCompatSubscribe(b: Disposable) {
                    addDisposable(b)
                }
                override fun onCompatNext(list: List<ShortVideoListItemEntity>) {
                    viewRef.get()?.showVideos(list)
                }
            })
    }

    // After 30 seconds moves to the next item, wrapping around to the first
    fun autoScroll(position: Int, list: List<ShortVideoListItemEntity>) {
        cancelTimer()
        io.reactivex.Observable.timer(30L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : CompatNextObserver<Long>() {
                override fun onCompatSubscribe(b: Disposable) {
                    addDisposable(b)
                    // Kept separately so cancelTimer can stop this timer without disposing the
                    // network loads.
                    disposable = b
                }

                override fun onCompatNext(t: Long?) {
                    var position = position
                    // With 5 items, position 2 scrolls to 3 and position 4 wraps to 0; an empty
                    // list also yields 0.
                    position = if (position < (list.size - 1)) {
                        position + 1
                    } else {
                        0
                    }
                    viewRef.get()?.scrollTo(position)
                }
            })
    }
}
