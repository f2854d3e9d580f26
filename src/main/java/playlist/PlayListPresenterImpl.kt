/*
 * Loads play lists for a given lastId and keeps only the entities whose type is "1". It hands the
 * gathered list to a weakly held PlayListView, or calls showError on failure. The request runs on
 * the download scheduler, and its disposable goes to the presenter's addDisposable.
 */
package playlist

import app.mvp.view.PlayerHost
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.data.repository.PlayListService
import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.lang.ref.WeakReference

class PlayListPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(), PlayListPresenter {
    lateinit var interactor: PlayListService
    /**
     * The constructor casts the host, so a PlayerHost that is not a PlayListView throws here. Once
     * the view is collected, results and errors are dropped.
     */
    private val viewRef: WeakReference<PlayListView> = WeakReference(view as PlayListView)

    fun loadPlayList(lastId : Int) {
        interactor.loadPlayLists(lastId)
                .subscribeOn(RxTransformers.downloadScheduler())
                .flatMap(ListFlattener())
                .filter(VideoTypeFilter())
                .toList()
                .toObservable()
                .subscribeOnUi(object : CompatNextObserver<List<PlayListEntity>>() {
                    override fun onCompatNext(t: List<PlayListEntity>?) {
                        getView().get()?.showPlayList(t)
                    }

                    override fun onCompatSubscribe(d: Disposable?) {
                        this@PlayListPresenterImpl.addDisposable(d)
                    }

                    override fun onCompatError(e: RxCompatException?) {
                        super.onCompatError(e)
                        getView().get()?.showError()

                    }
                })
    }

    fun getView(): WeakReference<PlayListView> {
        return viewRef
    }

    private class VideoTypeFilter: Predicate<PlayListEntity>{
        override fun test(playListEntity: PlayListEntity): Boolean {
            return playListEntity.type == "1";
        }

    }


    private class ListFlattener : Function<List<PlayListEntity>, Observable<PlayListEntity>> {
        override fun apply(resultList: List<PlayListEntity>): Observable<PlayListEntity> {
            return Observable.fromIterable(resultList)
        }

    }

}
