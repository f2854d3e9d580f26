/*
 * Serializable wrapper around a list of SportListInfo groups, each holding a date and its items.
 */
package com.wellavex.provider.dal.net.http.response.sport

import java.io.Serializable

data class SportListData(
    val list: List<SportListInfo>
) : Serializable
