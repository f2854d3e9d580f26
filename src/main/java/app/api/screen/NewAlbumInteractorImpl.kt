/*
 * Calls the topic endpoints over HTTPS for AlbumListApi, to toggle a topic's collection, read its
 * collection info and load its album list. Each method builds its request from ApiUrls through the
 * injected ApiRequestBuilder and applies downloadObserveTransformer. It then passes the parsed
 * response to checkResponse with a mapper that turns it into the returned value.
 */
package app.api.screen

import app.data.repository.AlbumListApi
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import app.net.url.ApiUrls
import app.util.function.ValuePredicate
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse
import com.wellavex.provider.dal.net.http.response.album.NewAlbumData
import com.wellavex.provider.dal.net.http.response.album.NewAlbumListDataResponse
import io.reactivex.Observable
import javax.inject.Inject

class NewAlbumInteractorImpl : RxHelper(), AlbumListApi {

    init {
        userStore.inject(this)
    }

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * flag chooses the type value: false sends "1" and true sends "2".
     */
    override fun collectAlbumList(topicId: String, flag: Boolean): Observable<Boolean> =
        xRequestCreator.createHttpsRequest(ApiUrls.TopicRealtimeApi.topicCollect)
            .usePost()
            .addParameter("topicid", topicId)
            .addParameter("type", if (!flag) "1" else "2")
            .execute(BaseHttpResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(checkResponse(CollectCheckMapper))

    /**
     * times is the current epoch milliseconds, so two otherwise equal requests carry different
     * parameters.
     */
    override fun getCollectList(aid: String, pgType: String): Observable<CollectInfoComb?> =
        xRequestCreator.createHttpsRequest(ApiUrls.TopicRealtimeApi.pgRealInfo)
            .usePost()
            .addParameter("aid", aid)
            .addParameter("pgtype", pgType)
            .addParameter("times", System.currentTimeMillis())
            .execute(CollectInfoResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(checkResponse(CollectInfoMapper))

    /**
     * This is the only GET in this class, and the data property reference itself serves as the
     * mapper.
     */
    override fun getNewAlbum(topicId: String, type: String): Observable<NewAlbumData> =
        xRequestCreator.createHttpsRequest(ApiUrls.TopicApi.topicList)
            .useGet()
            .addParameter("topicId", topicId)
            .addParameter("type", type)
            .execute(NewAlbumListDataResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(checkResponse(NewAlbumListDataResponse::data))

    /**
     * Returns true for every response handed to it, so the emitted Boolean never depends on the
     * response content.
     */
    object CollectCheckMapper : ValuePredicate<BaseHttpResponse, Boolean> {
        override fun test(response: BaseHttpResponse): Boolean = true
    }

    /**
     * Wraps the response items in a new CollectInfoComb. The non-null return type narrows the
     * interface's nullable type, so this mapper never yields null.
     */
    object CollectInfoMapper : ValuePredicate<CollectInfoResponse, CollectInfoComb?> {
        override fun test(response: CollectInfoResponse): CollectInfoComb = CollectInfoComb(response.items)
    }
}
