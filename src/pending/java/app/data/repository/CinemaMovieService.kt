package app.data.repository

import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import g.a.l_2

/**
 * 影院电影仓库接口。
 */
interface CinemaMovieService {
    /** 加载影院电影数据 */
    fun loadCinemaMovies(): l_2<List<CinemaMovieDataEntity>>
}
