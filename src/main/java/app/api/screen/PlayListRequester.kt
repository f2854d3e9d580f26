/*
 * Loads one page of short-video play lists with a GET request. The response is parsed into
 * PlayListResponse, and the shared PlayListMapper reduces it to the list in its data.
 */
package app.api.screen

import app.data.repository.PlayListService
import app.data.rx.RxTransformers
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity
import com.wellavex.provider.dal.net.http.response.playlist.PlayListResponse
import io.reactivex.Observable
import javax.inject.Inject

class PlayListRequester : RxHelper(), PlayListService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadPlayLists(page: Int): Observable<List<PlayListEntity>> {
        val httpRequest = xRequestCreator.createHttpRequest("/v4/shortvideo/singlelist").apply {
            useGet()
            // The page number is sent unchanged as the page query parameter, with no check here
            // for zero or negative values.
            addParameter("page", page)
        }
        return httpRequest.execute(PlayListResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(PlayListMapper.instance))
    }
}
