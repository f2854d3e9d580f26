/*
 * Serializable base for feed entries; both fields start null until something sets them.
 */
package com.wellavex.provider.dal.net.http.entity.video.multiple

import java.io.Serializable

open class VideosFeedItem : Serializable {
    var kindId: String? = null
    var mediaDetailId: String? = null
}
