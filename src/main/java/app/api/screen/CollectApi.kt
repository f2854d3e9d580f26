/*
 * Wraps the collection endpoints under /v3/record as RxJava observables for CollectService. Each
 * method builds a POST request through the injected ApiRequestBuilder and parses the reply into a
 * response class. The three Boolean calls apply downloadObserveTransformer and then map the raw
 * result code with their own checker object. The list call instead sets subscribeOn and sends the
 * response through RxHelper's checkResponse, with a mapper that takes out the payload.
 */
package app.api.screen

import app.data.repository.CollectService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.collect.CollectListEntity
import com.wellavex.provider.dal.net.http.response.collect.CollectListResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject

class CollectApi : RxHelper(), CollectService {

    init {
        userStore.inject(this)
    }

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * aids is sent unchanged as one form value. The Boolean is true only when the response code is
     * 0, so a nonzero code arrives as false in onNext and not as an error.
     */
    override fun isCollected(aids: String): Observable<Boolean> =
        xRequestCreator.createHttpRequest("/v3/record/delfilmcollect")
            .usePost()
            .addParameter("aids", aids)
            .execute(BaseHttpResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .map(DelFilmChecker)

    /**
     * Unlike the Boolean calls, this result passes through checkResponse with CollectListMapper.
     * Scheduling is set with subscribeOn rather than downloadObserveTransformer.
     */
    override fun loadCollectList(type: String, page: Int): Observable<CollectListEntity> =
        xRequestCreator.createHttpRequest("/v3/record/collectlist")
            .usePost()
            .addParameter("type", type)
            .addParameter("page", page)
            .execute(CollectListResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(checkResponse(CollectListMapper))

    override fun removeCollect(aids: String): Observable<Boolean> =
        xRequestCreator.createHttpRequest("/v3/record/deltopiccollect")
            .usePost()
            .addParameter("aids", aids)
            .execute(BaseHttpResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .map(DelTopicChecker)

    /**
     * Sends both type and ids, and like the other Boolean calls it reports true only for code 0.
     */
    override fun addCollect(type: String, ids: String): Observable<Boolean> =
        xRequestCreator.createHttpRequest("/v3/record/delcollect")
            .usePost()
            .addParameter("type", type)
            .addParameter("ids", ids)
            .execute(BaseHttpResponse::class.java)
            .compose(RxTransformers.downloadObserveTransformer())
            .map(DelCollectChecker)

    /**
     * DelFilmChecker, DelTopicChecker and DelCollectChecker have the same body. Each maps code 0
     * to true and any other code, for example 1, to false.
     */
    object DelFilmChecker : Function<BaseHttpResponse, Boolean> {
        override fun apply(response: BaseHttpResponse): Boolean = response.code == 0
    }

    object DelTopicChecker : Function<BaseHttpResponse, Boolean> {
        override fun apply(response: BaseHttpResponse): Boolean = response.code == 0
    }

    object DelCollectChecker : Function<BaseHttpResponse, Boolean> {
        override fun apply(response: BaseHttpResponse): Boolean = response.code == 0
    }

    object CollectListMapper : ValuePredicate<CollectListResponse, CollectListEntity> {
        override fun test(response: CollectListResponse): CollectListEntity = response.data
    }
}
