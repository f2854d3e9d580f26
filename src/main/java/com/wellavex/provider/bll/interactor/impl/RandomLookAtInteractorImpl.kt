/*
 * Fetches random look-at entries and their comments as RxJava Observables for
 * RandomInteractionService. Both methods build a paged GET request over HTTPS, execute it into a
 * response class, subscribe on the download scheduler and unwrap the payload with mapBizResponse.
 */
package com.wellavex.provider.bll.interactor.impl

import com.wellavex.provider.dal.net.http.entity.video.random.RandomCommentData
import com.wellavex.provider.dal.net.http.entity.video.random.RandomCommentResponce
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData
import com.wellavex.provider.dal.net.http.response.video.random.RandomLookAtResponse
import io.reactivex.Observable
import javax.inject.Inject
import app.net.request.ApiRequestBuilder
import app.net.url.ApiUrls
import app.data.repository.RandomInteractionService
import app.net.rx.RxHelper
import app.data.rx.RxTransformers

class RandomLookAtInteractorImpl : RxHelper(), RandomInteractionService {


    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        // This must run before either method reads the lateinit xRequestCreator field, because the
        // field stays unset until injection.
        userStore.inject(this)
    }

    override fun loadRandomLookAt(page: Int): Observable<RandomLookAtData> =
        xRequestCreator.createHttpsRequest(ApiUrls.WishApi.wish)
            .apply {
                useGet()
                addParameter("page", page)
            }
            .execute(RandomLookAtResponse::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(RxHelper.mapBizResponse(RandomLookAtResponse::getData))

    override fun loadRandomComments(id: String, page: Int): Observable<RandomCommentData> {
        return xRequestCreator.createHttpsRequest(ApiUrls.WishApi.wishCmt)
            .apply {
                useGet()
                addParameter("page", page)
                // The entry id travels under the key aid, alongside the page number.
                addParameter("aid", id)
            }
            .execute(RandomCommentResponce::class.java)
            .subscribeOn(RxTransformers.downloadScheduler())
            .compose(RxHelper.mapBizResponse(RandomCommentResponce::data))
    }

}
