package com.wellavex.provider.dal.net.http.response.cinema_movie

import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 影院预览页视频列表数据
 */
data class CinemaMovieDataResponse(val data: List<CinemaMovieDataEntity>): BaseHttpResponse()
