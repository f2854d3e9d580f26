/*
 * Loads home page rows and page info as RxJava observables for HomePageService. Each method sends
 * a GET with two query values through the injected ApiRequestBuilder and subscribes on the
 * download scheduler. It then hands the parsed response to checkResponse with a mapper that picks
 * out the payload. The two row calls read different URLs but parse the same HomeExtraDataResponse
 * type and return its rows field.
 */
package app.api.screen

import app.data.repository.HomePageService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import app.net.url.ApiUrls
import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.dal.net.http.response.home.HomeCustomPageInfoResponse
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse
import io.reactivex.Observable
import javax.inject.Inject

class HomeApi : RxHelper(), HomePageService {

    /**
     * The injection must complete before any load method reads the lateinit xRequestCreator.
     */
    init {
        userStore.inject(this)
    }

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * Requests ApiUrls.CustomApi.customTop, and the rows come out through HomeRowsByCidMapper.
     */
    override fun loadHomeRowsByPage(id: String, cid: String): Observable<List<HomeRowEntity>> =
        xRequestCreator.createHttpRequest(ApiUrls.CustomApi.customTop)
            .useGet()
            .addParameter("id", id)
            .addParameter("cid", cid)
            .execute(HomeExtraDataResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(checkResponse(HomeRowsByCidMapper))

    /**
     * navId is sent under the lowercase key navid, while cid keeps its own name.
     */
    override fun loadHomePageInfo(navId: String, cid: String): Observable<HomeCustomPageInfoEntity> =
        xRequestCreator.createHttpRequest(ApiUrls.CustomApi.customNavId)
            .useGet()
            .addParameter("navid", navId)
            .addParameter("cid", cid)
            .execute(HomeCustomPageInfoResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(checkResponse(HomePageInfoMapper))

    /**
     * Has the same shape as loadHomeRowsByPage, but it requests ApiUrls.CustomApi.customRec and
     * uses HomeRowsByIdMapper.
     */
    override fun loadHomeRowsForTab(id: String, cid: String): Observable<List<HomeRowEntity>> =
        xRequestCreator.createHttpRequest(ApiUrls.CustomApi.customRec)
            .useGet()
            .addParameter("id", id)
            .addParameter("cid", cid)
            .execute(HomeExtraDataResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(checkResponse(HomeRowsByIdMapper))

    /**
     * HomeRowsByCidMapper and HomeRowsByIdMapper have identical bodies that return response.rows
     * as it is.
     */
    object HomeRowsByCidMapper : ValuePredicate<HomeExtraDataResponse, List<HomeRowEntity>> {
        override fun test(response: HomeExtraDataResponse): List<HomeRowEntity> = response.rows
    }

    object HomePageInfoMapper : ValuePredicate<HomeCustomPageInfoResponse, HomeCustomPageInfoEntity> {
        override fun test(response: HomeCustomPageInfoResponse): HomeCustomPageInfoEntity = response.data
    }

    object HomeRowsByIdMapper : ValuePredicate<HomeExtraDataResponse, List<HomeRowEntity>> {
        override fun test(response: HomeExtraDataResponse): List<HomeRowEntity> = response.rows
    }
}
