package com.wellavex.provider.dal.net.http.entity.cinema_movie

import java.io.Serializable

/**
 * 详情页数据bean
 */
data class MovieDetailData(
        var id: String,
        var title: String, //名称
        var page_from: String,
        var aid: String,
        var score: String, //评分
        var cat: String,//类型
        var desc: String,//描述
        var online_time: String,//上映时间
        var timelong: String,//片长
        var buyurl: String,
        var act: String,//演员
        var director: String,//导演
        var area: String,//地区
        var year: String,//年份
        var img: String,
        var video: String,
        var tags: String,//标签
        var normalpic: String,//图片
        var focuspic: String,
        var ad: String//广告
) : Serializable
