/*
 * One question entry: title, link URL and a selection flag.
 */
package com.wellavex.provider.dal.net.http.response.mine

import java.io.Serializable

data class Problem(
    val title: String,
    val url: String,
    var isSelected: Boolean = false
) : Serializable
