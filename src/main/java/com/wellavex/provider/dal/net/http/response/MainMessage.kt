/*
 * One Serializable message item: title defaults to empty, jumpConfig to null, and only fromPage is
 * var, so it can be reassigned after construction.
 */
package com.wellavex.provider.dal.net.http.response

import com.wellavex.provider.support.router.RouterInfo

import java.io.Serializable

data class MainMessage(
    val id: String,
    val pic: String,
    val type: Int,
    val title:String = "",
    val jumpConfig: RouterInfo? = null,
    var fromPage: String
):Serializable
