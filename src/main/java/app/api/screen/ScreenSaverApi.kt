/*
 * Calls three screen saver endpoints over HTTPS POST: one reports shown items, one reports a
 * click, and one fetches the list. Every request is built through xRequestCreator, which init
 * fills via userStore.inject, and runs on the download scheduler. The two reporting calls reduce a
 * BaseHttpResponse to a Boolean through isBizSucceed(true). The fetch unwraps the list with
 * mapBizResponse and ScreenSaverListMapper.
 */
package app.api.screen

import app.data.repository.ScreenSaverService
import app.data.rx.RxTransformers
import app.json.GsonProvider
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverEntity
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverShowEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse
import com.wellavex.provider.dal.net.http.response.pingbao.ScreenSaverResponse
import io.reactivex.Observable

class ScreenSaverApi : ScreenSaverService, RxHelper() {
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun saveScreenSavers(screenSaverShowEntityList: List<ScreenSaverShowEntity>): Observable<Boolean> {
        val request = xRequestCreator.createHttpsRequest("/v3/fastsou/screenshow")
        request.usePost()
        // The whole list becomes one JSON string under the data parameter, so an empty list still
        // sends a request.
        request.addParameter("data", GsonProvider.getPlainGson().toJson(screenSaverShowEntityList))
        return request.execute(BaseHttpResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .map(ShowResultPredicate.INSTANCE)
    }

    override fun updateScreenSaver(id: String): Observable<Boolean> {
        val request = xRequestCreator.createHttpsRequest("/v3/fastsou/screenclick")
        request.usePost()
        // Only the id is sent, and the response's success flag is the emitted value.
        request.addParameter("id", id)
        return request.execute(BaseHttpResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .map(ClickResultPredicate.INSTANCE)
    }

    /**
     * This method has no override, so it is not part of ScreenSaverService and callers need the
     * concrete class.
     */
    fun fetchScreenSavers(): Observable<List<ScreenSaverEntity>> {
        val request = xRequestCreator.createHttpsRequest("/v3/fastsou/screensaver")
        request.usePost()
        return request.execute(ScreenSaverResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse<ScreenSaverResponse, List<ScreenSaverEntity>>(ScreenSaverListMapper.INSTANCE))
    }
}
