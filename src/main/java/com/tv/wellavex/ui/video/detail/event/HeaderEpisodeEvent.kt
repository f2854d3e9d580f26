/*
 * Serializable event that carries the playEpisode string.
 */
package com.tv.wellavex.ui.video.detail.event

import java.io.Serializable

data class HeaderEpisodeEvent(val playEpisode: String) : Serializable
