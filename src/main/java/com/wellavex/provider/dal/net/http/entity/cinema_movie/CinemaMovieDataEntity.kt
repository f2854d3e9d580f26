package com.wellavex.provider.dal.net.http.entity.cinema_movie

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import java.io.Serializable

/**
 *@description 电影详情数据bean
 */
data class CinemaMovieDataEntity(val detail: MovieDetailData,
                                 @SerializedName("list")
                                 val list: List<PlayDetailFeed>
) : Serializable
