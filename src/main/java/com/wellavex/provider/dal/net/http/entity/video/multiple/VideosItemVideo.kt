/*
 * Feed entry for one video, holding its display fields and routing data.
 */
package com.wellavex.provider.dal.net.http.entity.video.multiple

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.support.router.RouterInfo

data class VideosItemVideo(
        val id: String,
        val aid: String,
        val title: String,
        val pic: String,
        val ptype: String,
        @SerializedName("jtype") val jumpType: Int?,
        val jumpConfig: RouterInfo
) : VideosFeedItem()
