package app.data.repository

import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import io.reactivex.Observable

/**
 * 影院电影仓库接口。
 */
interface CinemaMovieService {
    /** 加载影院电影数据 */
    fun loadCinemaMovies(): Observable<List<CinemaMovieDataEntity>>
}
