/*
 * Holds one play URL string, and is Serializable so instances can go through Java serialization.
 */
package com.wellavex.provider.dal.net.http.response.shortvideo

import java.io.Serializable

data class ShortNewUrl(
    val newPlayUrl: String
):Serializable
