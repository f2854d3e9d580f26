/*
 * One VIP entry with title, picture, id and a RouterInfo jump target.
 */
package com.wellavex.provider.dal.net.http.response.mine

import com.wellavex.provider.support.router.RouterInfo

import java.io.Serializable

data class Vip(
    val title: String,
    val pic: String,
        val id: String,
    val jumpConfig:RouterInfo
) : Serializable
