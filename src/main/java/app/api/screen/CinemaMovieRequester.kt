/*
 * Fetches the list of popular cinema movies with one GET request. The response is parsed with an
 * explicitly set Gson converter, and CinemaMovieDataAdapter then unwraps its data property.
 */
package app.api.screen

import app.data.repository.CinemaMovieService
import app.data.rx.RxTransformers
import app.json.GsonProvider
import app.json.GsonConverter
import app.net.request.ApiRequestBuilder
import app.net.rx.RxHelper
import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import com.wellavex.provider.dal.net.http.response.cinema_movie.CinemaMovieDataResponse
import io.reactivex.Observable
import javax.inject.Inject

class CinemaMovieRequester : RxHelper(), CinemaMovieService {

    @Inject
    lateinit var xRequestCreator: ApiRequestBuilder

    init {
        userStore.inject(this)
    }

    override fun loadCinemaMovies(): Observable<List<CinemaMovieDataEntity>> {
        // The version query value is written into the path string itself rather than added with
        // addParameter.
        val httpRequest = xRequestCreator.createHttpRequest("/v4/cinema/hotmovie?version=10").apply {
            useGet()
            // Among the requesters shown here, only this one sets a response converter.
            setResponseConverter(GsonConverter.create(GsonProvider.getGson()))
        }
        return httpRequest.execute(CinemaMovieDataResponse::class.java)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(mapBizResponse(CinemaMovieDataAdapter(CinemaMovieDataResponse::data)))
    }
}
