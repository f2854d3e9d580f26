/*
 * Top-level serializable result holding counts, identifiers and the list of feed blocks.
 */
package com.wellavex.provider.dal.net.http.entity.video.multiple

import java.io.Serializable

class VideosRoot(
        val allnum: Int,
        val pagenum: Int,
        val topId: String,
        val vodId: String,
        val vodType: String,
        val filmlist: List<VideosFeed>
) : Serializable
