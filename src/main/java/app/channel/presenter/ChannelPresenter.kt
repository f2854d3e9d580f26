package app.channel.presenter

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.data.repository.ChannelService
import app.data.rx.CompatNextObserver
import android.content.Context
import app.http.callback.HttpCallback
import app.mvp.view.PlayerHost
import com.tv.wellavex.api.ApiClient
import com.tv.wellavex.bean.LiveChannelsData
import com.tv.wellavex.ui.channel.NewTvChannelsActivity
import com.tv.wellavex.ui.live.channel.TvChannelsActivity
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity
import io.reactivex.disposables.Disposable
import okhttp3.Call
import java.lang.ref.WeakReference

class ChannelPresenter(view: PlayerHost) : BaseDisposablePresenter(), ChannelPresenterBase {

    /**
     * Held weakly so the presenter does not keep the screen alive. Null when the host is not a
     * ChannelView (the old channel list, TvChannelsActivity, which loads through loadByCatId/loadByUrl).
     */
    val viewRef = WeakReference<ChannelView>(view as? ChannelView)

    /** The old live-TV channel list, when that is the host. */
    val channelsRef = WeakReference<TvChannelsActivity>(view as? TvChannelsActivity)

    /** The older copy of that list (ui/channel's NewTvChannelsActivity), when that is the host. */
    val newChannelsRef = WeakReference<NewTvChannelsActivity>(view as? NewTvChannelsActivity)

    /**
     * Must be assigned before loadChannels is called, or the lateinit access throws.
     */
    lateinit var pptvInteractor : ChannelService

    /**
     * 加载频道数据
     */
    fun loadChannels() {
        pptvInteractor.loadChannels().subscribeOnUi(object : CompatNextObserver<List<ChannelDataEntity>>() {
            override fun onCompatSubscribe(d: Disposable) {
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

    /** A category's channels (the cat and its items) for the old channel list. */
    fun loadByCatId(catId: String?) {
        ApiClient.requestLiveChannels(catId, this, object : HttpCallback<LiveChannelData>() {
            override fun onSuccess(response: LiveChannelData?) {
                channelsRef.get()?.showChannelItems(response)
                newChannelsRef.get()?.showChannelData(response)
            }

            override fun onResponse(jsonStr: String?) {
            }

            override fun onFailure(call: Call?, e: Exception?) {
                channelsRef.get()?.showError()
                newChannelsRef.get()?.showErrorView()
            }
        })
    }

    /** The stations (and the local areas) that a channel list url answers, for the old channel list. */
    fun loadByUrl(context: Context, url: String?) {
        ApiClient.requestChannelsByUrl(url, context, object : HttpCallback<LiveChannelsData>() {
            override fun onSuccess(response: LiveChannelsData?) {
                channelsRef.get()?.showStarTvChannels(response)
                newChannelsRef.get()?.showChannelsData(response)
            }

            override fun onResponse(jsonStr: String?) {
            }

            override fun onFailure(call: Call?, e: Exception?) {
                channelsRef.get()?.showError()
                newChannelsRef.get()?.showErrorView()
            }
        })
    }
}
