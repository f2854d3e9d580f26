/*
 * Lists the callbacks the movie presenter uses to show results or a failure.
 */
package app.cinema.movie

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity

interface CinemaMovieView : PlayerHost {

    fun showMovies(list: List<CinemaMovieDataEntity>)

    fun showNetworkErrorState(isNetWorkError: Boolean)
}
