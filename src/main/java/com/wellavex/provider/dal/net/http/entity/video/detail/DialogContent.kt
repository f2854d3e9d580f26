/*
 * Holds a dialog payload parsed from an HTTP response, including a RouterInfo jump target and a
 * daily show limit.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.support.router.RouterInfo

import java.io.Serializable

/**
 * The JSON key tip_count is read into dayShowCount.
 */
data class DialogContent(
    val id: String,
    val tip: Int,
    val tip_img: String,
    val jumpConfig: RouterInfo,
    @SerializedName("tip_count")
    val dayShowCount: Int
) : Serializable
