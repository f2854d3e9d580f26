/*
 * Loads random look-at videos and their comments through an injected RandomInteractionService and
 * pushes the results to a weakly held view, so results are dropped once the view is gone. Each
 * subscription is added to the base presenter's disposables. injector must be assigned before
 * either load runs, because reading an unset lateinit throws.
 */
package app.ui.video.randomlookat

import app.base.disposable.BaseDisposablePresenter
import app.anim.subscribeOnUi
import app.data.repository.RandomInteractionService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.video.random.RandomCommentData
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class RandomLookAtPresenter(view: PlayerHost)
    : BaseDisposablePresenter(), RandomLookAtBaseView {

    /**
     * The cast throws ClassCastException if the host is not a RandomLookAtView.
     */
    private val viewRef: WeakReference<RandomLookAtView> = WeakReference(view as RandomLookAtView)

    fun getView() = viewRef

    private var loading = false

    lateinit var injector: RandomInteractionService

    fun loadLookAt(uid: Int) {
        // A call made while a load is in flight is dropped, not queued. The flag is cleared only
        // in the observeWithCallback callback, together with hiding the host loading indicator.
        if (loading) {
            return
        }
        loading = true
        injector.loadRandomLookAt(uid)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .doOnSubscribe { viewRef.get()?.showHostLoading("") }
                .compose(RxTransformers.observeWithCallback {
                    viewRef.get()?.hideHostLoading()
                    loading = false
                })
                .subscribe(object : CompatNextObserver<RandomLookAtData>() {
                    override fun onCompatSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onCompatNext(data: RandomLookAtData) {
                        viewRef.get()?.showLookAt(data)
                    }
                })
    }

    fun loadComment(id: String, page: Int) {
        // Unlike loadLookAt, this has no in-flight guard and no loading indicator, and a null
        // payload is ignored.
        subscribeOnUi(injector.loadRandomComments(id, page), object : CompatNextObserver<RandomCommentData>() {
            override fun onCompatSubscribe(d: Disposable?) {
                addDisposable(d)
            }

            override fun onCompatNext(data: RandomCommentData?) {
                if (data != null) {
                    viewRef.get()?.showComment(data)
                }

            }
        })
    }

}
