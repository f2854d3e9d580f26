/*
 * Delivers a play URL to a PlayUrlView. When VideoReportManager reports the given URL as expired,
 * it fetches a new one through the injected ShortVideoService and shows that; otherwise it shows
 * the given URL at once. Subscriptions join the base presenter's disposables, and the view is held
 * weakly, so a collected view receives nothing.
 */
package app.main.shortvideo.view

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import video.report.VideoReportManager
import app.mvp.view.PlayerHost
import app.data.repository.ShortVideoService
import app.data.rx.CompatNextObserver
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortNewUrl
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class PlayUrlPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(), PlayUrlPresenter {

    /**
     * Read only in the expired branch; reaching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var injector: ShortVideoService

    /**
     * The host must implement PlayUrlView, or construction throws ClassCastException.
     */
    val viewRef = WeakReference(view as PlayUrlView)

    override fun loadPlayUrl(vid: String, url: String) {
        // Only requests a replacement play URL when the given one needs it
        if (VideoReportManager.getInstance().isExpired(url)) {
            val observable = injector.loadShortNewUrl(vid, url)
            observable.subscribeOnUi(object : CompatNextObserver<ShortNewUrl>() {

                override fun onCompatSubscribe(d: Disposable?) {
                    this@PlayUrlPresenterImpl.addDisposable(d)
                }

                override fun onCompatNext(shortUrl: ShortNewUrl?) {
                    // A null response or a missing newPlayUrl leaves the view untouched.
                    shortUrl?.newPlayUrl?.also {
                        val v = viewRef.get()
                        v?.showPlayUrl(it)
                    }
                }

            })
        } else {
            val v = viewRef.get()
            v?.showPlayUrl(url)
        }
    }

}
