/*
 * Loads favourites, topic collections, videos within a topic and play records, and forwards each
 * result to a weakly held CollectView tagged with a type string. loadCollectList goes through
 * CollectService with Rx and cancels its previous request. The topic and video lists use
 * ApiRequests callbacks. Records and the collect and delete operations run through RxTransformers
 * chains. Both interactors are lateinit and must be set before the methods that use them run.
 */
package mine.collect

import app.base.disposable.BaseDisposablePresenter
import app.anim.subscribeOnUi
import app.data.repository.CollectService
import app.data.repository.PlayService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.http.callback.HttpCallback
import app.mvp.view.PlayerHost
import app.net.ApiRequests
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.response.collect.CollectListEntity
import com.wellavex.provider.dal.net.http.response.collect.CollectVideoAndTopicResponse
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import okhttp3.Call

class CollectPresenterImpl(view: PlayerHost) : BaseDisposablePresenter(), CollectPresenter {

    lateinit var collectInteractor: CollectService
    lateinit var recordInteractor: PlayService

    /**
     * Holds only the latest loadCollectList subscription; other loads are not tracked here, so a
     * new call cannot cancel them.
     */
    private var disposable: Disposable? = null
    /**
     * The cast fails with ClassCastException if the host is not a CollectView; the weak reference
     * means view calls do nothing after the view is collected.
     */
    private var viewRef: WeakReference<CollectView> = WeakReference(view as CollectView)

    /**
     * 获取收藏夹数据
     */
    fun loadCollectList(type: String, page: Int) {
        // Cancels an unfinished previous load, so a slower earlier page or type cannot overwrite a
        // newer result in the view.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        subscribeOnUi(
            collectInteractor.loadCollectList(type, page),
            object : CompatNextObserver<CollectListEntity>() {

                override fun onCompatSubscribe(d: Disposable?) {
                    // The subscription is registered with the base presenter as well as kept in
                    // disposable, so the base presenter also holds it.
                    this@CollectPresenterImpl.addDisposable(d)
                    disposable = d
                }

                override fun onCompatNext(collectListEntity: CollectListEntity?) {
                    // A null entity, a null list and an empty list all count as empty; the type is
                    // echoed back so the view knows which list is empty.
                    if (collectListEntity != null
                        && collectListEntity.list != null
                        && !collectListEntity.list!!.isEmpty()
                    ) {
                        viewRef.get()?.showCollectList(collectListEntity)
                    } else {
                        viewRef.get()?.showEmpty(type)
                    }
                }

                override fun onCompatError(e: RxCompatException?) {
                    // The base error handling runs first, then the view is told which type failed.
                    super.onCompatError(e)
                    viewRef.get()?.showError(type)
                }
            })
    }


    fun loadTopicCollection(page: Int) {
        // Topic collections are reported with type "3"; the response is tagged with that type
        // before it reaches the view, so showVideoTopicList can tell it apart from the
        // video-in-topic result tagged "4".
        ApiRequests.getCollectList(page, object : HttpCallback<CollectVideoAndTopicResponse>() {
            override fun onSuccess(response: CollectVideoAndTopicResponse?) {
                if (response != null
                    && response.list != null
                    && !response.list.isNullOrEmpty()
                ) {
                    response.type = "3"
                    viewRef.get()?.showVideoTopicList(response)
                } else {
                    viewRef.get()?.showEmpty("3")
                }
            }

            override fun onFailure(call: Call, e: Exception) {
                viewRef.get()?.showError("3")
            }

            override fun onResponse(response: String) {
            }
        })

    }

    /**
     * Fetches the collected videos of one topic; results, empty lists and failures are all
     * reported with type "4".
     */
    fun loadVideoCollection(topicId: Int) {
        ApiRequests.getTopicCollectList(
            topicId,
            object : HttpCallback<CollectVideoAndTopicResponse>() {
                override fun onSuccess(response: CollectVideoAndTopicResponse?) {
                    if (response != null
                        && response.list != null
                        && !response.list.isNullOrEmpty()
                    ) {
                        response.type = "4"
                        viewRef.get()?.showVideoTopicList(response)
                    } else {
                        viewRef.get()?.showEmpty("4")
                    }
                }

                override fun onFailure(call: Call?, e: Exception?) {
                    viewRef.get()?.showError("4")
                }

                override fun onResponse(response: String?) {
                }
            })
    }

    /**
     * 获取观看记录
     */
    fun loadRecords() {
        // Play records pass through both RxTransformers chains and are reported with type "5";
        // unlike loadCollectList, a new call does not cancel an earlier one.
        recordInteractor.loadPlayRecords()
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<List<PlayRecordItem>>() {

                override fun onCompatSubscribe(d: Disposable) {
                    this@CollectPresenterImpl.addDisposable(d)
                }

                override fun onCompatNext(ps: List<PlayRecordItem>) {
                    // Here the list parameter is non-null, so only emptiness decides between
                    // showRecords and showEmpty.
                    if (ps.isNotEmpty()) {
                        viewRef.get()?.showRecords(ps)
                    } else {
                        viewRef.get()?.showEmpty("5")
                    }
                }

                override fun onCompatError(e: RxCompatException?) {
                    viewRef.get()?.showError("5")
                }
            })
    }

    fun addCollect(videoId: String) {
        collectInteractor.isCollected(videoId)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Boolean>() {
                override fun onCompatSubscribe(d: Disposable) {
                }

                override fun onCompatNext(t: Boolean?) {
                }
            })
    }

    fun removeCollect(videoId: String) {
        collectInteractor.removeCollect(videoId)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Boolean>() {
                override fun onCompatSubscribe(d: Disposable) {
                }

                override fun onCompatNext(t: Boolean?) {
                }
            })
    }

    fun updateCollect(videoId: String, topic: String) {
        collectInteractor.addCollect(videoId, topic)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Boolean>() {
                override fun onCompatSubscribe(d: Disposable) {
                }

                override fun onCompatNext(t: Boolean?) {
                }
            })
    }

    fun deleteRecord(id: String) {
        // Removes the play record with this id through recordInteractor; the result is not
        // forwarded to the view.
        recordInteractor.deletePlayRecords(id)
            .compose(RxTransformers.dbTransformer())
            .subscribe(object : CompatNextObserver<Boolean>() {
                override fun onCompatSubscribe(d: Disposable) {
                }

                override fun onCompatNext(t: Boolean?) {
                }
            })
    }
}
