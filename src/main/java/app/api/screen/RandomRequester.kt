/*
 * Serves the random-play feature with two GET requests: one fetches the menu list, and the other
 * fetches the content for a menu id. Each response is unwrapped by its own shared mapper,
 * RandomPlayListMapper for menus and RandomVideoMapper for content, through mapBizResponse on the
 * download scheduler.
 */
package app.api.screen

import app.data.repository.RandomContentService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.wellavex.provider.dal.net.http.response.random.RandomPlayListResponse
import com.wellavex.provider.dal.net.http.response.random.RandomVideoListResponse
import io.reactivex.Observable
import javax.inject.Inject

class RandomRequester : RxHelper(), RandomContentService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadRandomContent(id: String): Observable<RandomContentEntity> {
        val httpRequest = xRequestCreator.createHttpRequest("/v4/plan/planRec").apply {
            useGet()
            // The id is sent as given as the id query parameter; the caller is expected to pass an
            // id taken from loadRandomMenus.
            addParameter("id", id)
        }
        return httpRequest.execute(RandomVideoListResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(RandomVideoMapper.instance))
    }

    /**
     * This call takes no parameters and returns the menus whose ids feed loadRandomContent.
     */
    override fun loadRandomMenus(): Observable<List<RandomMenuEntity>> {
        val httpRequest = xRequestCreator.createHttpRequest("/v4/plan/planplay").apply {
            useGet()
        }
        return httpRequest.execute(RandomPlayListResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(RandomPlayListMapper.instance))
    }
}
