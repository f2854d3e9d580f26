/*
 * Groups SportListItem entries under one date string, and is Serializable so the whole tree can be
 * serialized.
 */
package com.wellavex.provider.dal.net.http.response.sport

import java.io.Serializable

data class SportListInfo(
    val date: String,
    val items: List<SportListItem>
) : Serializable
