/*
 * Fetches album data and collect information, and changes the collect status, each through one Rx
 * request whose result goes to a weakly held AlbumView. Each subscription is handed to
 * addDisposable as it starts, so the base presenter can dispose it. newAlbumInteractor is lateinit
 * and must be assigned before any load or set method is called, or the access throws.
 */
package app.album.mvp

import app.anim.subscribeOnUi
import app.data.repository.AlbumListApi
import app.base.disposable.BaseDisposablePresenter
import app.mvp.view.PlayerHost
import app.rx.observer.CompatObserver
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb
import com.wellavex.provider.dal.net.http.response.album.NewAlbumData
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class NewAlbumPresenter(view: PlayerHost) : BaseDisposablePresenter(), AlbumPresenter {

    lateinit var newAlbumInteractor: AlbumListApi

    /**
     * The host is cast to AlbumView at construction, so a PlayerHost that is not an AlbumView
     * throws ClassCastException here. Once the view is collected, results are silently dropped.
     */
    private val viewRef = WeakReference(view as AlbumView)

    fun loadAlbumData(topicId: String, type: String) {
        subscribeOnUi(
            newAlbumInteractor.getNewAlbum(topicId, type),
            object : CompatObserver<NewAlbumData>() {
                override fun onCompatSubscribe(d: Disposable?) {
                    addDisposable(d)
                }

                override fun onCompatNext(data: NewAlbumData?) {
                    // Null emissions are ignored and nothing reaches the view.
                    data?.let {
                        viewRef.get()?.showAlbumData(data)
                    }
                }
            }
        )
    }

    fun loadCollectInfo(topicId: String) {
        subscribeOnUi(
            newAlbumInteractor.getCollectList(topicId, "2"),
            object : CompatObserver<CollectInfoComb>() {
                override fun onCompatSubscribe(d: Disposable?) {
                    addDisposable(d)
                }

                override fun onCompatNext(comb: CollectInfoComb?) {
                    comb?.let {
                        viewRef.get()?.showCollectInfo(it)
                    }
                }
            }

        )
    }

    /**
     * collectType is passed straight to collectAlbumList. The view is then set from the Boolean
     * the request emits, not from collectType.
     */
    fun setCollectStatus(topicId: String, collectType: Boolean) {
        subscribeOnUi(
            newAlbumInteractor.collectAlbumList(topicId, collectType),
            object : CompatObserver<Boolean>() {
                override fun onCompatSubscribe(d: Disposable?) {
                    addDisposable(d)
                }

                override fun onCompatNext(b: Boolean?) {
                    b?.let {
                        viewRef.get()?.setCollected(it)
                    }
                }

            }
        )
    }


}
