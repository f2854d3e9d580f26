/*
 * Loads the main short-video list with one POST request. The response is parsed into
 * MainNewShortVideoTopResponse, and the shared ShortVideoResponseMapper turns it into a list of
 * items on the download scheduler.
 */
package app.api.screen

import app.data.repository.ShortVideoListService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity
import com.wellavex.provider.dal.net.http.response.main_short_video.MainNewShortVideoTopResponse
import io.reactivex.Observable
import javax.inject.Inject

class ShortVideoListRequester : RxHelper(), ShortVideoListService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadShortVideoList(): Observable<List<ShortVideoListItemEntity>> {
        val httpRequest = xRequestCreator.createHttpRequest("/v4/shortvideo/videolist").apply {
            // The request is a POST even though no parameters are added here, while
            // PlayListRequester fetches its list with GET.
            usePost()
        }
        return httpRequest.execute(MainNewShortVideoTopResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(ShortVideoResponseMapper.instance))
    }
}
