package app.channel.presenter

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.ChannelService
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class ChannelPresenter(view: PlayerHost) : BaseDisposablePresenter(), ChannelPresenterBase {

    /**
     * Held weakly so the presenter does not keep the screen alive. The cast throws if the host is
     * not a ChannelView.
     */
    val viewRef = WeakReference<ChannelView>(view as ChannelView)

    /**
     * Must be assigned before loadChannels is called, or the lateinit access throws.
     */
    lateinit var pptvInteractor : ChannelService

    /**
     * 加载频道数据
     */
    fun loadChannels() {
        pptvInteractor.loadChannels().subscribeOnUi(object : CompatNextObserver<List<ChannelDataEntity>>() {
            override fun onItemClick2(d: Disposable) {
                // Handed to the base presenter so the request is tracked with the presenter's
                // disposables.
                addDisposable(d)
            }

            override fun onCompatNext(list: List<ChannelDataEntity>?) {
                // Null lists and a view that has already been collected are both dropped without
                // notice.
                if (list != null) {
                    val view = viewRef.get()
                    view?.showChannels(list)
                }
            }
        })
    }

}
