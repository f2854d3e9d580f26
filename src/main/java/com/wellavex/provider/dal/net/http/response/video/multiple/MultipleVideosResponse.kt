/*
 * Response type whose JSON "data" field Gson maps onto videosRoot through SerializedName,
 * alongside the fields of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.video.multiple

import com.google.gson.annotations.SerializedName
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosRoot
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class MultipleVideosResponse(
    @SerializedName("data")
    val videosRoot: VideosRoot
) : BaseHttpResponse()
