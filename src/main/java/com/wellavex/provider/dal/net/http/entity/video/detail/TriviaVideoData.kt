/*
 * Response carrying one PlayDetailFeed on the shared base; data stays null when the JSON lacks it.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailFeed
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class TriviaVideoData(
        val data: PlayDetailFeed?): BaseHttpResponse()
