/*
 * Serializable menu entry with a title, where isPlaying defaults to false if the constructor omits
 * it.
 */
package com.wellavex.provider.dal.net.http.response.sport

import java.io.Serializable

data class SportLeftMenuItem(
    val title: String,
    val isPlaying: Boolean = false
) : Serializable
