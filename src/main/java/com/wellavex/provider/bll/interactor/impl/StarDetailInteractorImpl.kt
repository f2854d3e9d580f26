/*
 * Fetches one star detail record over GET and emits its PlayDetailRoot payload. It sets a
 * Gson-backed converter for parsing and applies downloadObserveTransformer before mapResponseData
 * unwraps the data.
 */
package com.wellavex.provider.bll.interactor.impl

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRoot
import com.wellavex.provider.dal.net.http.response.video.detail.PlayDetailResponse

import app.json.GsonProvider
import app.net.request.ApiRequestBuilder as XRequestCreator
import app.net.rx.RxHelper
import app.data.repository.PlayDetailService
import app.data.rx.RxTransformers
import app.json.GsonConverter

import io.reactivex.Observable

class StarDetailInteractorImpl : RxHelper(), PlayDetailService {

    /**
     * Must be filled by the injection in init; otherwise the first loadPlayDetail call throws.
     */
    lateinit var xRequestCreator: XRequestCreator

    init {
        getUserStore().inject(this)
    }

    override fun loadPlayDetail(id: String, vipinfo: String): Observable<PlayDetailRoot> {
        return xRequestCreator.create("/v4/star/stardetail")
                .apply {
                    useGet()
                    addParam("id", id)
                    addParam("vipinfo", vipinfo)
                    // Set inside apply, before execute, so the converter is in place when the
                    // response is parsed.
                    setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
                }
                .execute<PlayDetailResponse>(PlayDetailResponse::class.java)
                .compose(RxTransformers.downloadObserveTransformer())
                .compose(RxHelper.mapResponseData(PlayDetailResponse::getData))
    }

}
