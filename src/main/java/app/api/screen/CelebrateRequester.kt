/*
 * Loads the celebration sign-in page data and submits a sign-in, each through its own POST request
 * built by the injected request builder. Both methods follow the same chain: execute into a
 * response class, subscribe on the download scheduler, then pass the result through mapBizResponse
 * with a SignResponseAdapter that reads the response's data property. The builder is filled in by
 * the injection in the initializer.
 */
package app.api.screen

import app.data.repository.CelebrateSignService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity
import io.reactivex.Observable
import javax.inject.Inject

class CelebrateRequester : RxHelper(), CelebrateSignService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    /**
     * The injection must run before either method, because reading the lateinit builder while it
     * is unset throws UninitializedPropertyAccessException.
     */
    init {
        userStore.inject(this)
    }

    override fun loadCelebrateSignData(): Observable<CelebrateSignDataEntity> {
        val httpRequest = xRequestCreator.createHttpRequest("/v4/anniversary7th/signinindex").apply {
            usePost()
        }
        // No request is sent until the returned Observable is subscribed, and subscribeOn moves
        // that subscription, and so the call, onto the download scheduler.
        return httpRequest.execute(com.wellavex.provider.dal.net.http.response.celebrate.CelebrateSignDataResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(SignResponseAdapter(com.wellavex.provider.dal.net.http.response.celebrate.CelebrateSignDataResponse::data)))
    }

    /**
     * This method has no body parameters; the POST carries only what the builder adds itself.
     */
    override fun submitCelebrateSign(): Observable<CelebrateSignResultEntity> {
        val httpRequest = xRequestCreator.createHttpRequest("/v4/anniversary7th/signin").apply {
            usePost()
        }
        return httpRequest.execute(com.wellavex.provider.dal.net.http.response.celebrate.CelebrateSignResultResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(SignResponseAdapter(com.wellavex.provider.dal.net.http.response.celebrate.CelebrateSignResultResponse::data)))
    }
}
