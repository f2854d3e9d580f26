package com.wellavex.provider.dal.net.http.entity.play

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.support.router.RouterInfo
import java.io.Serializable

/**
 * 视频播放界面，内容详情的广告信息
 */
data class DetailAdvInfo(
    @SerializedName("id")
    val adId: String,
    val pic1: String,
    val jumpConfig: RouterInfo? = null
) : Serializable
