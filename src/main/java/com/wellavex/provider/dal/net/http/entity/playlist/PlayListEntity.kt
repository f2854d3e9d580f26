/*
 * Holds one playlist item that Gson reads from JSON, and it supports Java serialization through
 * Serializable.
 */
package com.wellavex.provider.dal.net.http.entity.playlist

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import com.wellavex.provider.support.router.RouterInfo

import java.io.Serializable

/**
 * Gson fills routerInfo from the "positiveConfig" key, and every other field uses its own name as
 * the JSON key.
 */
data class PlayListEntity(
    val id: String,
    val img: String,
    val jumpConfig: JumpConfig,
    val title: String,
    val type: String,
    @SerializedName("positiveConfig")
    val routerInfo: RouterInfo
) : Serializable
