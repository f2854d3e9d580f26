/*
 * Serializable block holding a height, an integer type code and its items.
 */
package com.wellavex.provider.dal.net.http.entity.video.multiple

import java.io.Serializable

data class VideosFeed(
        var height: Int,
        var type: Int,
        var items: List<VideosFeedItem>
) : Serializable
